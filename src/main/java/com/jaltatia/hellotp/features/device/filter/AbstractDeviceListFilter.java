/*
 * Base for device list filters: a subclass decides per device in excludeDevice, and filter keeps
 * the remaining devices in their original order. Each instance records its concrete class name.
 * When JSON is read as a DeviceListFilter, the deserializer this class registers uses that name to
 * rebuild the right subclass.
 */
package com.jaltatia.hellotp.features.device.filter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDeviceListFilter implements DeviceListFilter {
    private static final String TAG = AbstractDeviceListFilter.class.getSimpleName();

    /**
     * Fully qualified name of the concrete subclass, set in the constructor; the deserializer
     * reads it back under the "typeUri" key and passes it to Class.forName.
     */
    private String typeUri;

    @Override
    public abstract boolean excludeDevice(DeviceContext deviceContext);


    public AbstractDeviceListFilter() {
        typeUri = getClass().getName();
    }

    @Override
    public List<DeviceContext> filter(List<DeviceContext> devices) {
        List<DeviceContext> filteredList = new ArrayList<>();
        // Always returns a new list and never null; null or empty input gives an empty list, and
        // the input list is not modified.
        if (devices == null || devices.isEmpty()) return  filteredList;
        for (DeviceContext device : devices) {
            if (!excludeDevice(device)) {
                filteredList.add(device);
            }
        }
        return filteredList;
    }

    static {
        // Runs once, when this class is initialized.
        JsonUtils.registerTypeAdapter(DeviceListFilter.class, new DeviceListFilterDeserializer());
    }

    public static final class DeviceListFilterDeserializer implements JsonDeserializer<DeviceListFilter> {

        @Override
        public DeviceListFilter deserialize(JsonElement json, Type typeOfT,
                                            JsonDeserializationContext context) {
            JsonObject jobj = json.getAsJsonObject();
            String typeUri = Utils.getAsString(jobj,"typeUri");
            // Without a typeUri no concrete filter can be built, so null is returned.
            if(Utils.isEmpty(typeUri)){
                return null;
            } else {
                Class<?> clazz = null;
                try {
                    clazz = Class.forName(typeUri);
                } catch (ClassNotFoundException e) {
                    // An unknown class name is only logged, and null is returned.
                    AppLog.warn(TAG, AppLog.getStackTraceString(e));
                }
                // The named class must implement DeviceListFilter or the cast throws; JsonUtils
                // fills an instance of that class from the same JSON object.
                return clazz == null ? null : (DeviceListFilter) JsonUtils.fromJSON(jobj, (Class<?>) clazz);
            }
        }
    }
}
