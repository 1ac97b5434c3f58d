/*
 * Turns the backend's JSON answers into objects through one shared Gson instance, either as a
 * given class or as a reflected generic type.
 */
package welrelix.ddzn.com.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson wrapper for the backend's JSON answers. */
public class GsonUtil {
    private static final Gson sGson = new Gson();

    /**
     * Only class-level fields are filled, so a bean with generic fields loses their element types;
     * parseJsonToList takes a full Type for that case.
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }

    public static Object parseJsonToList(String json, Type type) {
        return sGson.fromJson(json, type);
    }
}
