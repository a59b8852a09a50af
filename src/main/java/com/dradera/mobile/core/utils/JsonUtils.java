/*
 * Both overloads share one Gson instance, and the Class form wraps its type in a TypeToken, so all
 * parsing goes through one method.
 */
package com.dradera.mobile.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** JSON 解析：数据为空或无法解析时返回 null */
public class JsonUtils {
    static Gson gson = new Gson();

    public static <T> T parse(String json, Class<T> type) {
        return parse(json, TypeToken.get(type));
    }

    public static <T> T parse(String json, TypeToken<T> type) {
        try {
            // Gson reports malformed JSON with runtime exceptions, which become null here.
            return gson.fromJson(json, type.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
