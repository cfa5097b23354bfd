/*
 * Decides whether a device is on a certified list read from the app asset certified_devices.json.
 * loadCertifiedDevices parses the asset's "devices" array into a static map keyed by each entry's
 * model, and each value is that entry's JSON text. isCompatible first looks up the device's model
 * as a key and, if that misses, scans every entry, re-parsing its JSON and comparing make and
 * model without regard to case. Until a load succeeds the map is empty, and every check returns
 * false.
 */
package device.certification;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AssetUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.compatibility.UiCompatibility;

public class CertifiedDeviceChecker implements UiCompatibility {
    private static final String TAG;
    // Certified device entries as JSON strings, keyed by model
    private static Map certifiedDevices;

    static {
        TAG = "a";
        certifiedDevices = new HashMap();
    }

    /**
     * An entry that is kept but has no "make" key can never match, because matches needs both
     * keys. A model that getAsString rejects throws here, and addDevices catches it.
     */
    private void addDevice(JsonObject jsonObject) {
        if (!jsonObject.has("model")) {
            AppLog.warn(TAG, "Skipping certified device entry without model");
            return;
        }
        String normalizedModel = normalizeModel(jsonObject.get("model").getAsString());
        String deviceJson = jsonObject.toString();
        certifiedDevices.put(normalizedModel, deviceJson);
    }

    // Models are currently used as keys unchanged
    private String normalizeModel(String model) {
        return model;
    }

    /**
     * If the device reports a manufacturer, make must equal it and model must equal either the
     * device's model or its device model; otherwise only the model test applies. Example: make
     * "Abc" with model "X1" matches manufacturer "ABC" and model "x1", but not manufacturer "Def".
     * A null parse result gives false, and so do values that getAsString rejects.
     */
    private boolean matches(String deviceJson, DeviceContext deviceContext) {
        boolean result = false;
        try {
            JsonObject jsonObject = Utils.parseJsonObject(deviceJson);
            if (jsonObject != null) {
                if (!jsonObject.has("model") || !jsonObject.has("make")) {
                    return false;
                }
                String model = jsonObject.get("model").getAsString();
                String make = jsonObject.get("make").getAsString();
                if (!TextUtils.isEmpty(deviceContext.getManufacturer())) {
                    return make.equalsIgnoreCase(deviceContext.getManufacturer()) ? model.equalsIgnoreCase(deviceContext.getModel()) || model.equalsIgnoreCase(deviceContext.getDeviceModel()) : false;
                } else {
                    if (model.equalsIgnoreCase(deviceContext.getModel()) || model.equalsIgnoreCase(deviceContext.getDeviceModel())) {
                        result = true;
                    }
                    return result;
                }
            }
            return false;
        } catch (IllegalStateException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            return false;
        } catch (UnsupportedOperationException e2) {
            AppLog.warn(TAG, Log.getStackTraceString(e2));
            return false;
        }
    }

    /**
     * Because matches ignores case, device model "x1" still finds an entry stored under the key
     * "X1". The scan stops at the first match.
     */
    private boolean matchesAnyDevice(DeviceContext deviceContext) {
        if (certifiedDevices == null) {
            return false;
        }
        for (String deviceJson : (Collection<String>) certifiedDevices.values()) {
            if (matches(deviceJson, deviceContext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each element that fails is logged and skipped, so one bad entry doesn't stop the rest. A
     * null array adds nothing.
     */
    private void addDevices(JsonArray devices) {
        if (devices != null) {
            Iterator it = devices.iterator();
            while (it.hasNext()) {
                try {
                    addDevice(((JsonElement) it.next()).getAsJsonObject());
                } catch (IllegalStateException e) {
                    AppLog.warn(TAG, Log.getStackTraceString(e));
                } catch (UnsupportedOperationException e2) {
                    AppLog.warn(TAG, Log.getStackTraceString(e2));
                }
            }
        }
    }

    /**
     * Returns null, after logging, if reading or parsing throws.
     */
    private JsonArray loadDevicesFromAssets(Context context) {
        try {
            return Utils.parseJsonObject(AssetUtils.readAssetAsString(context.getAssets(), "certified_devices.json")).getAsJsonArray("devices");
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * The option argument is unused. An exact, case-sensitive key hit decides the result from that
     * one entry alone. Only a miss scans all the entries.
     */
    @Override
    public boolean isCompatible(DeviceContext deviceContext, String option) {
        if (certifiedDevices == null) {
            return false;
        }
        boolean compatible;
        String model = TextUtils.isEmpty(deviceContext.getDeviceModel()) ? deviceContext.getModel() : deviceContext.getDeviceModel();
        String normalizedModel = normalizeModel(model);
        if (certifiedDevices.containsKey(normalizedModel)) {
            compatible = matches((String) certifiedDevices.get(normalizedModel), deviceContext);
        } else {
            compatible = matchesAnyDevice(deviceContext);
        }
        return compatible;
    }

    /**
     * Loads only while the map is empty, so a failed load is tried again on the next call. Call it
     * before isCompatible.
     */
    public void loadCertifiedDevices(Context context) {
        if (certifiedDevices == null || certifiedDevices.isEmpty()) {
            addDevices(loadDevicesFromAssets(context));
        }
    }
}
