/*
 * Stand-in for the maker's logging class, which no registry serves:
 * L.e writes the message to android.util.Log at error level.
 */
package co.bxvip.skin.utils;

import android.util.Log;

public class L {
    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
