/*
 * Callback pair for OkhttpUtil, which calls exactly one of them per request on the main thread;
 * CallBackString adds nothing, so subclasses implement both.
 */
package co.telnofen.bxsdkdemo.net.okhttp;

import okhttp3.Call;

public abstract class CallBackUtil {
    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(String response);

    /**
     * 以字符串返回响应体
     */
    public abstract static class CallBackString extends CallBackUtil {
    }
}
