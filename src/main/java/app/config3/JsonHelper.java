/*
 * Reads an int from a JSONObject and falls back to the default on a null object, a rejected key or
 * a value that cannot be read as an int.
 */
package app.config3;

import com.jaltatia.common.NameValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public static int getInt(JSONObject jsonObj, String key, int defaultValue) {
        if (jsonObj == null || NameValidator.isBlank(key)) {
            return defaultValue;
        }
        // An absent key yields 0, not the default.
        if (!jsonObj.has(key)) {
            return 0;
        }
        try {
            return jsonObj.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

}
