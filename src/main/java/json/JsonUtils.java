package json;

import java.lang.reflect.Type;

/**
 * The JSON helpers of {@link com.midetec.common.json.JsonUtils}, under the names these callers use.
 */
public class JsonUtils extends com.midetec.common.json.JsonUtils {

    public static String toJson(Object object) {
        return toJSON(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJSON(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return fromJSON(json, type);
    }
}
