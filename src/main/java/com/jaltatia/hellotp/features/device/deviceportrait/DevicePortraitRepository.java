/*
 * Looks up the default portrait name lists for a device from a bundled JSON asset, and hands the
 * saved per-device portrait and the pictures path over to PortraitStore. The name map is static,
 * so the first constructor that reads it successfully fills it for the whole process and later
 * instances skip the read. A device's lookup key is its device type, or the type plus "." plus the
 * base model when that model is in supportedModels.
 */
package com.jaltatia.hellotp.features.device.deviceportrait;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.jaltatia.hellotp.ui.dimmerslidingbar.DimmerSlidingBar;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.devices.DeviceContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DevicePortraitRepository {

    /**
     * This map is shared by all instances. LinkedHashMap keeps the entries in the order they
     * appear in the JSON.
     */
    private static final Map<String, List<String>> portraitNamesByDevice = new LinkedHashMap<>();
    // Models that have their own portrait set, keyed as "<deviceType>.<model>"
    private static final Set<String> supportedModels = new HashSet<String>() {{
        add("KP105");
        add("KP115");
        add("KP125");
        add("EP25");
        add("EP10");
        add("HS103");
        add("HS105");
        add("KP100");
        add("HS107");
        add("HS200");
        add("KS200M");
        add("HS210");
        add("HS220");
        add("KS220M");
        add("ES20M");
        add("KS230");
        add("KS200");
        add("KS220");
        add("HS300");
        add("KP200");
        add("KP303");
        add("KP400");
        add("EP40A");
        add("EP40");
        add("ES10");
        add("KP405");
        add("KP401");
        add("KL430");
        add("KL400L5");
        add("KL400L10");
        add("KL420L5");
        add("LB200");
        add("LB230");
    }};
    private PortraitStore store;

    public DevicePortraitRepository(Context context) {
        // The portrait names are loaded before the store is created, and on every construction
        // after the first the load returns at once.
        loadPortraitNames(context.getResources());
        store = new PortraitStore(context);
    }

    /**
     * Everything from the first dot on is dropped, for example "HS105.2" becomes "HS105". A model
     * without a dot is returned as it is. The regex "[.]" matches a literal dot.
     */
    private static String baseModel(String model) {
        if (model.contains(".")) {
            final String[] modelParts = model.split("[.]");
            return modelParts[0];
        }
        return model;
    }

    /**
     * This returns null for a null or empty model and for a base model that is not in
     * supportedModels, and in both cases getPortraitKey falls back to the device type alone.
     */
    private static String normalizeModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        final String baseModel = baseModel(model);
        if (supportedModels.contains(baseModel)) {
            return baseModel;
        }
        return null;
    }

    private String getPortraitKey(DeviceContext deviceContext) {
        String deviceType = deviceContext.getDeviceType();
        String modelName = normalizeModel(deviceContext.getModel());
        // For example, type "IOT.SMARTBULB" with model "KL430.1" gives the key
        // "IOT.SMARTBULB.KL430", while an unlisted model gives just "IOT.SMARTBULB".
        return TextUtils.isEmpty(modelName) ? deviceType : (deviceType + "." + modelName);
    }

    private void loadPortraitNames(Resources resources) {
        // A non-empty map means the names were already loaded. If a previous load left the map
        // empty, this load is tried again.
        if (!portraitNamesByDevice.isEmpty()){
            return;
        }

        String json = readIconJson(resources);
        // When parsing yields null, the map stays empty. If two entries share a device key, the
        // later one overwrites the earlier.
        DeviceDefaultPortraitNames[] deviceIcons = JsonUtils.fromJSON
            (json, DeviceDefaultPortraitNames[].class);
        if (deviceIcons != null) {
            for (DeviceDefaultPortraitNames deviceIcon : deviceIcons) {
                portraitNamesByDevice.put(deviceIcon.getDeviceKey(), deviceIcon.getPortraitNames());
            }
        }
    }

    private String readIconJson(Resources resources) {
        String json = null;
        try {
            InputStream is = resources.getAssets().open("deviceicons/device_icon.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            AppLog.error(DimmerSlidingBar.class.getSimpleName(), ex.getMessage(), ex);
        }

        return json;
    }

    public String getPicturesPath(Context context) {
        return store.getPicturesPath(context);
    }

    public List<DevicePortrait> getPortraitNames(DeviceContext deviceContext) {
        String key = getPortraitKey(deviceContext);
        // An unknown key returns null rather than an empty list, so callers must handle null. Each
        // call builds new DevicePortrait objects.
        return portraitNamesByDevice.containsKey(key)
            ? DevicePortrait.ofPortraitNames(portraitNamesByDevice.get(key)) : null;
    }

    public DevicePortrait getPortrait(DeviceContext deviceContext) {
        return store.loadPortrait(deviceContext);
    }

    public void savePortrait(DeviceContext deviceContext, DevicePortrait devicePortrait) {
        store.savePortrait(deviceContext, devicePortrait);
    }
}
