/*
 * Reads fields from the JSON string stored under the "iac" key of a push message's data map. Both
 * getters fall back to an empty string when the key is absent or the JSON does not parse.
 */
package app.misc;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser {

    private static String getDataValue(Map<String, String> data, String key, String defaultValue) {
        // A null map, an empty map, a missing key and a null value all produce the default.
        if (data != null && data.size() > 0 && data.containsKey(key)) {
            String value = data.get(key);
            if (value != null) {
                return value;
            }
        }
        return defaultValue;
    }

    public static String getMsgType(RemoteMessage pushMessage) {
        String iacStr = getDataValue(pushMessage.getData(), "iac", "");
        if (!TextUtils.isEmpty(iacStr)) {
            try {
                JSONObject iac = new JSONObject(iacStr);
                return iac.optString("msgType", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getTaskId(RemoteMessage pushMessage) {
        String iacStr = getDataValue(pushMessage.getData(), "iac", "");
        String msgType = getMsgType(pushMessage);

        // The task id is returned only when msgType is exactly "pushWithTaskId"; the JSON is
        // parsed once in getMsgType and again here.
        if (!TextUtils.isEmpty(iacStr) && "pushWithTaskId".equals(msgType)) {
            try {
                JSONObject iac = new JSONObject(iacStr);
                return iac.optString("taskId", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
