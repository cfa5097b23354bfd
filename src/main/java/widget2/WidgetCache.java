/*
 * Lazily builds five static stores, one per kind of per-widget value, and offers clear, get and
 * save calls keyed by widget id. Every call first runs its store's init method, so any method may
 * be called first. String getters turn empty values into null. getPlugId removes the plug value
 * once it has been read.
 */
package widget2;

import android.content.Context;
import android.text.TextUtils;

import camera.CameraWidgetSource;
import camera.CameraWidgetStore;
import name.NameSource;
import name.NameStore;
import app.widget.persistence.OnOffAppWidgetPersistence;
import app.widget.persistence.SharedMapWidgetPersistence;
import app.widget.pref.FanWidgetPersistence;
import app.widget.pref.FanWidgetStore;
import appwidget.SceneWidgetStore;
import appwidget.SingleSceneWidgetPersistence;

import com.jaltatia.hellotp.appwidget.camera.CameraWidgetData;

/**
 * Lazily created stores that keep per-widget values.
 */
public class WidgetCache
{
    /**
     * Backs getName, saveName and clearName.
     */
    private static SharedMapWidgetPersistence cameraStore;
    /**
     * Backs getRecord, saveRecord and clearRecord.
     */
    private static NameStore nameStore;
    private static CameraWidgetStore cameraDataStore;
    private static FanWidgetStore stateStore;
    /**
     * Only read and cleared here; this class never writes it.
     */
    private static SceneWidgetStore plugStore;

    /**
     * Each init method builds its store once, from the Context of the first call, and later
     * Contexts are not used for it.
     */
    private static void initCameraStore(Context context)
    {
        if (cameraDataStore == null)
        {
            CameraWidgetSource source = new CameraWidgetSource(context);
            cameraDataStore = new CameraWidgetStore(source);
        }
    }

    private static void initStateStore(Context context)
    {
        if (stateStore == null)
        {
            FanWidgetPersistence persistence = new FanWidgetPersistence(context);
            stateStore = new FanWidgetStore(persistence);
        }
    }

    /**
     * Fills cameraStore, the field that the name methods use.
     */
    private static void initNameStore(Context context)
    {
        if (cameraStore == null)
        {
            OnOffAppWidgetPersistence persistance = new OnOffAppWidgetPersistence(context);
            cameraStore = new SharedMapWidgetPersistence(persistance);
        }
    }

    /**
     * Fills nameStore, the field that the record methods use.
     */
    private static void initRecordStore(Context context)
    {
        if (nameStore == null)
        {
            NameSource source = new NameSource(context);
            nameStore = new NameStore(source);
        }
        
    }

    private static void initPlugStore(Context context)
    {
        if (plugStore == null)
        {
            SingleSceneWidgetPersistence persistance = new SingleSceneWidgetPersistence(context);
            plugStore = new SceneWidgetStore(persistance);
        }
    }

    public static void clearCamera(Context context, int widgetId)
    {
        initCameraStore(context);
        cameraDataStore.clear(widgetId);
    }

    public static void clearState(Context context, int widgetId)
    {
        initStateStore(context);
        stateStore.clear(widgetId);
    }

    public static void clearName(Context context, int widgetId)
    {
        initNameStore(context);
        cameraStore.clear(widgetId);
    }

    public static void clearRecord(Context context, int widgetId)
    {
        initRecordStore(context);
        nameStore.clear(widgetId);
    }

    public static void clearPlug(Context context, int widgetId)
    {
        initPlugStore(context);
        plugStore.clear(widgetId);
    }

    public static String getCameraDeviceId(Context context, int widgetId)
    {
        initCameraStore(context);
        CameraWidgetData data = cameraDataStore.getData(widgetId);
        // Missing data and an empty device id both come back as null.
        String deviceId = data == null ? null : data.getDeviceId();

        if (TextUtils.isEmpty(deviceId))
        {
            return null;
        }
        else
        {
            return deviceId;
        }
    }

    public static String getState(Context context, int widgetId)
    {
        initStateStore(context);
        String state = stateStore.get(widgetId);
        return TextUtils.isEmpty(state) ? null : state;
    }

    public static String getName(Context context, int widgetId)
    {
        initNameStore(context);
        String name = cameraStore.get(widgetId);
        return TextUtils.isEmpty(name) ? null : name;
    }

    public static String getRecord(Context context, int widgetId)
    {
        initRecordStore(context);
        String record = nameStore.get(widgetId);
        return TextUtils.isEmpty(record) ? null : record;
    }

    public static String getPlugId(Context context, int widgetId)
    {
        initPlugStore(context);
        // A null Long means no plug value is stored for this widget.
        Long plugId = plugStore.getLongValue(widgetId);

        if (plugId == null)
        {
            return null;
        }
        else
        {
            //The stored value is removed once it has been read
            clearPlug(context, widgetId);
            return plugId.toString();
        }

    }

    public static void saveCamera(Context context, int widgetId, String deviceId)
    {
        initCameraStore(context);

        // The saved data carries the widget id as well as being keyed by it.
        CameraWidgetData cameraWidgetData = new CameraWidgetData(widgetId, deviceId);

        cameraDataStore.save(widgetId, cameraWidgetData);
    }

    public static void saveState(Context context, int widgetId, String state)
    {
        initStateStore(context);
        stateStore.save(widgetId, state);
    }

    public static void saveName(Context context, int widgetId, String name)
    {
        initNameStore(context);
        cameraStore.save(widgetId, name);
    }

    public static void saveRecord(Context context, int widgetId, String record)
    {
        initRecordStore(context);
        nameStore.save(widgetId, record);
    }
}
