package camera;

import com.jaltatia.hellotp.appwidget.camera.CameraWidgetData;
import com.jaltatia.libwidgetui.common.data.AppWidgetDataStore;

import java.util.Map;

/**
 * Camera widget data per widget id, loaded once per process and written back on each change.
 */
public class CameraWidgetStore extends AppWidgetDataStore {

    private static Map cache;

    public CameraWidgetStore(CameraWidgetSource source) {
        super(source);
        if (cache == null) {
            cache = storage.readMap();
        }
    }

    @Override
    protected Map getMap() {
        return cache;
    }

    public CameraWidgetData getData(int widgetId) {
        return (CameraWidgetData) getItem(widgetId);
    }

    public void save(int widgetId, CameraWidgetData data) {
        setItem(widgetId, data);
    }
}
