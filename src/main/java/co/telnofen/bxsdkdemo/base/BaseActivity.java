/*
 * Fixed onCreate sequence for screens: register for loading dialogs, inflate the subclass layout,
 * optionally tint the status bar, then call bindEvent once the views exist.
 */
package co.telnofen.bxsdkdemo.base;

import android.app.Activity;
import android.os.Bundle;

import co.telnofen.bxsdkdemo.util.ProgressDialogUtil;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialogUtil.setActivity(this);
        setContentView(layoutInit());
        int color = setStatusBarColor();
        // Zero skips tinting; any other value is used as a color resource id, not as an ARGB
        // color.
        if (color != 0) {
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
        bindEvent();
    }

    /**
     * @return 状态栏颜色的资源id, 0为不设置
     */
    protected abstract int setStatusBarColor();

    protected abstract int layoutInit();

    protected abstract void bindEvent();
}
