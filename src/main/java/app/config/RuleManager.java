/*
 * Holds the device and rule objects that a rule-editing flow works on, as one lazily created
 * singleton in process memory. The selected device is kept both here and, through setSmartDevice,
 * in AppConfig's active_device entry, so getSmartDevice can rebuild it after the in-memory copy is
 * lost. It then refreshes that device from the app's saved device list. Rule objects are plain
 * fields with setters; only the time-control rule has extra add and update logic.
 */
package app.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaltatia.smarthome.model.AntiTheftRule;
import com.jaltatia.smarthome.model.CountDownRule;
import com.jaltatia.smarthome.model.ScheduleRule;
import com.jaltatia.smarthome.model.SmartDevice;
import com.jaltatia.smarthome.model.TimeControlRule;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;
import app.device.util.AppIotUtils;

import java.util.ArrayList;
import java.util.List;

public class RuleManager {

    private static List registry = new ArrayList();

    /**
     * Filled by the constructor from AppConfig's shared instance; getAppConfig also fills it if it
     * is null.
     */
    private AppConfig appConfig = null;

    private ScheduleRule scheduleRule;
    private CountDownRule countDownRule;
    private TimeControlRule timeControlRule;
    private AntiTheftRule antiTheftRule;
    /**
     * The selected device; setSmartDevice also persists it, but setDeviceContext does not.
     */
    private DeviceContext device;

    private List ruleList = new ArrayList();

    private String status = "";

    // Constructor
    public RuleManager() {
        if (appConfig == null) {
            appConfig = AppConfig.getOrCreateInstance(AppController.getApplication());
        }
    }

    // Singleton
    public static RuleManager getInstance() {
        // The holder class is initialized on the first call, and JVM class initialization makes
        // that creation happen once.
        return InstanceHolder.instance;
    }

    /**
     * Null rules are ignored; the first non-null rule creates the TimeControlRule that collects
     * them.
     */
    public void addTimeRule(ScheduleRule timeRule) {
        if (timeRule != null) {
            if (timeControlRule == null) {
                timeControlRule = new TimeControlRule();
            }
            timeControlRule.addTimeRule(timeRule);
        }
    }

    public SmartDevice getSmartDevice() {

            // If not found in memory, load from appconfig.
            if (device == null && appConfig.getActiveDevice() != null) {
                // Restoring through setSmartDevice also writes the device back to AppConfig.
                setSmartDevice(SmartDevice.getSmartDevice(appConfig.getActiveDevice()));
            }

            if (device == null) {
                return null;
            }
            SmartDevice savedSmartDevice = SmartDevice.getSmartDevice(device);

            // Need to get the latest device off the device list
            DeviceContext latestDeviceContext = AppIotUtils.findSavedDevice(AppController.getInstance().getAppManager(), savedSmartDevice.getDeviceId());
            // If the saved list no longer has this device id, the stored context is returned
            // unchanged.
            if (latestDeviceContext != null) {
                savedSmartDevice.setDeviceContext(latestDeviceContext);
            }
            return savedSmartDevice;
    }

    public DeviceContext getDeviceContext() {
        return device;
    }

    public ScheduleRule getScheduleRule() {
        return scheduleRule;
    }

    public AppConfig getAppConfig() {
        if (appConfig == null) {
            appConfig = AppConfig.getOrCreateInstance(AppController.getApplication());
        }
        return appConfig;
    }

    /**
     * The app's version name (for example "4.7.0"), which the web pages send as their version.
     */
    public synchronized String getVersionKey() {
        return AppInfo.getAppVersionName();
    }

    public TimeControlRule getTimeControlRule() {
        return timeControlRule;
    }

    public boolean isAppReady() {
        return appConfig.isAppReady();
    }

    public void setAntiTheftRule(AntiTheftRule rule) {
        this.antiTheftRule = rule;
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) AppController.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * The cast requires a DeviceContextImpl, and the device is saved to AppConfig before the field
     * is set.
     */
    public void setSmartDevice(SmartDevice device) {
        DeviceContextImpl deviceContext = (DeviceContextImpl) device.getDeviceContext();
        // set the active device
        appConfig.saveActiveDevice(deviceContext);
        this.device = deviceContext;
    }

    public void setDeviceContext(DeviceContext pDevice) {
        this.device = pDevice;
    }

    public void setScheduleRule(ScheduleRule scheduleRule) {
        this.scheduleRule = scheduleRule;
    }

    public void setCountDownRule(CountDownRule rule) {
        this.countDownRule = rule;
    }

    public void setTimeControlRule(TimeControlRule rule) {
        this.timeControlRule = rule;
    }

    /**
     * Does nothing when either the rule or the time-control container is missing, so an update
     * never creates the container.
     */
    public void updateTimeRule(ScheduleRule timeRule) {
        if (timeRule == null || timeControlRule == null) {
            return;
        }
        timeControlRule.updateRule(timeRule);
    }

    // Singleton static holder
    private static abstract class InstanceHolder {

        /**
         * Created when InstanceHolder is first touched, which happens in getInstance.
         */
        public static RuleManager instance = new RuleManager();
    }
}
