/*
 * Gson target for the remote config answer: fields are filled reflectively from matching JSON
 * keys, and a missing key leaves its field null.
 */
package co.telnofen.bxsdkdemo.model;

/**
 * 远程配置: {"success": ..., "showWeb": ..., "url": ...}
 */
public class InterFaceBean {
    private String success;
    private String showWeb;
    private String url;

    public String getSuccess() {
        return success;
    }

    public String getShowWeb() {
        return showWeb;
    }

    public String getUrl() {
        return url;
    }
}
