/*
 * Reports whether the device currently has a connected active network.
 */
package co.telnofen.bxsdkdemo.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    /**
     * 当前网络是否已连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, and that case counts
        // as offline.
        return info != null && info.isConnected();
    }
}
