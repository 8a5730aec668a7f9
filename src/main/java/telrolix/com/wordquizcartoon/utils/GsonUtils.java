package telrolix.com.wordquizcartoon.utils;

import com.google.gson.Gson;

/**
 * Converts the game's content objects to and from JSON
 */
public class GsonUtils {

    private static final Gson sGson = new Gson();

    //A null string gives null, so a first start gets fresh content
    public static <T> T fromJson(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }
}
