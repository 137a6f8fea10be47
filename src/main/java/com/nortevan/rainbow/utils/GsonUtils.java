package com.nortevan.rainbow.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * One shared Gson for the server's JSON (the envelope WrapperBean and the models in it).
 * Malformed JSON throws JsonSyntaxException, which the request classes turn into ParseError.
 */
public class GsonUtils {

    /**
     * Gson is thread-safe, so one instance serves all threads.
     */
    private static final Gson sGson = new Gson();

    public static Gson getGson() {
        return sGson;
    }

    /** Null for null or empty text. */
    public static <T> T parseToBean(String json, Class<T> clazz) throws JsonSyntaxException {
        return sGson.fromJson(json, clazz);
    }

    /** Null when there is no data (null or JSON null), e.g. an envelope whose "data" is null. */
    public static <T> T parseToBean(JsonElement json, Class<T> clazz) throws JsonSyntaxException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return sGson.fromJson(json, clazz);
    }

    /** The JSON array as a list of clazz; null when there is no data. */
    public static <T> List<T> parseToList(JsonElement json, Class<T> clazz) throws JsonSyntaxException {
        // Gson can't see clazz at runtime through T. So the List<clazz> type is built explicitly,
        // or Gson would make maps instead of beans.
        return parseToList(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /** typeOfList is the List type itself, e.g. new TypeToken&lt;List&lt;Course&gt;&gt;(){}.getType(). */
    public static <T> List<T> parseToList(JsonElement json, Type typeOfList) throws JsonSyntaxException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // A JSON object where an array is expected throws JsonSyntaxException.
        return sGson.fromJson(json, typeOfList);
    }

    public static <T> List<T> parseToList(String json, Class<T> clazz) throws JsonSyntaxException {
        // Null or empty text returns null, the same as parseToBean(String).
        return sGson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        return sGson.fromJson(json, clazz);
    }
}
