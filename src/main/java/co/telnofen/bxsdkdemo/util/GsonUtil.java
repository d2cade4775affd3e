/*
 * Parses JSON into a given class and turns parse failures into null.
 */
package co.telnofen.bxsdkdemo.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 解析json, 文本中没有该对象时返回null
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
