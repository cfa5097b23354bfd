/*
 * Reads the widget map stored as JSON under one preference key and parses it with a Gson TypeToken
 * into widget ids mapped to CameraWidgetData. A missing or empty string, or one that fails to
 * parse, gives an empty map instead of an error.
 */
package camera;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jaltatia.hellotp.appwidget.camera.CameraWidgetData;
import com.jaltatia.libwidgetui.common.data.AbstractAppWidgetPersistence;
import com.midetec.common.json.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Camera widget data per widget id, kept in its own preference file.
 */
public class CameraWidgetSource extends AbstractAppWidgetPersistence {

    public CameraWidgetSource(Context context) {
        super(context, "camera_widget_pref_file");
    }

    @Override
    public Map load() {
        String mapStr = preferences.getString("app_widget_item_map", null);
        if (TextUtils.isEmpty(mapStr)) {
            return new HashMap();
        }
        // Starts as an empty map, so an exception during parsing leaves load returning it empty.
        Map<Integer, CameraWidgetData> map = new HashMap<>();
        Type type = new TypeToken<Map<Integer, CameraWidgetData>>() {
        }.getType();
        try {
            map = (Map<Integer, CameraWidgetData>) JsonUtils.fromJSON(mapStr, type);
        } catch (Exception e) {
            // No data
        }
        return map;
    }
}
