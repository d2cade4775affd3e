/*
 * Keeps one loading dialog tied to the most recently created BaseActivity; showLoading replaces
 * the stored dialog, and dismiss closes it.
 */
package co.telnofen.bxsdkdemo.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogUtil {
    private static Activity activity;
    private static ProgressDialog dialog;

    /**
     * BaseActivity创建时交给此处, 加载框显示在它上面
     */
    public static void setActivity(Activity current) {
        activity = current;
    }

    public static void showLoading() {
        dialog = ProgressDialog.show(activity, null, "加载中...");
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so a second dismiss does nothing.
        dialog = null;
    }
}
