/*
 * Maps raw discovery data to canonical device types and model names. On class load a static block
 * reads discovery_mapping.json from the classpath into two maps: upper-cased tokens to device
 * types, and model plus hardware version keys to model names. resolveDeviceType and resolveModel
 * consult those maps first. On a miss they fall back to hard-coded names or to stripping a
 * parenthesized variant, using normalizeModel for trimming and upper-casing.
 */
package com.midetec.device.common;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class DiscoveryUtils {
    private static final SDKLogger logger = SDKLogger.getLogger(DiscoveryUtils.class);

    /**
     * Keys are trimmed, upper-cased tokens. When one token is listed under two device types, the
     * one read later wins.
     */
    private static Map<String, String> deviceTypeByToken = new HashMap<String, String>();
    /**
     * Keys are only trimmed, so an entry matches resolveModel's upper-cased lookup only if its
     * model is written in upper case in the JSON.
     */
    private static Map<DeviceMappingKey, String> modelByKey = new HashMap<DeviceMappingKey, String>();

    private static String discoveryConfigKey = "sdk.discovery";

    static {
        // Any failure while reading or parsing is logged and swallowed. Both maps then stay empty
        // or partly filled, and the resolve methods rely on their fallbacks.
        try {
            InputStream inputStream = DiscoveryUtils.class.getClassLoader().getResourceAsStream("discovery_mapping.json");
            String mappingsStr = IOUtils.toString(inputStream);
            JsonObject j_mappings = Utils.parseJsonObject(mappingsStr);
            inputStream.close();

            JsonObject j_deviceTypes = j_mappings.getAsJsonObject("deviceTypes");
            for (Map.Entry<String, JsonElement> entry : j_deviceTypes.entrySet()) {
                String deviceType = entry.getKey();
                JsonArray tokens = entry.getValue().getAsJsonArray();
                for (int i = 0; i < tokens.size(); i++) {
                    deviceTypeByToken.put(tokens.get(i).getAsString().trim().toUpperCase(), deviceType);
                }
            }

            JsonObject j_models = j_mappings.getAsJsonObject("models");
            for (Map.Entry<String, JsonElement> entry : j_models.entrySet()) {
                String model = entry.getKey();
                JsonArray tokens = entry.getValue().getAsJsonArray();
                for (int i = 0; i < tokens.size(); i++) {
                    // Each models entry is an array of two-element arrays of model and hardware
                    // version; further elements are ignored.
                    String certainModel = tokens.get(i).getAsJsonArray().get(0).getAsString();
                    String certainHwVer = tokens.get(i).getAsJsonArray().get(1).getAsString();
                    DeviceMappingKey key = new DeviceMappingKey(certainModel, certainHwVer);
                    modelByKey.put(key, model);
                }
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
        }
    }

    public static String getDiscoveryConfig() {
        // Reads the property under the same name held in discoveryConfigKey.
        return Utils.getProperty("sdk.discovery");
    }

    /**
     * Resolve device type for given deviceType
     */
    public static String resolveDeviceType(String deviceType) {
        // Null or empty input returns null. The token is upper-cased for the map lookup. On a miss
        // the fixed names below are compared ignoring case, and if none matches the trimmed input
        // is returned in its original case. Example: " smartplug " becomes SMARTPLUG, and if the
        // JSON lacks it the check below yields IOT.SMARTPLUGSWITCH, while "FooBar" returns FooBar.
        String ret = null;
        if (!Utils.isEmpty(deviceType)) {
            String original = deviceType.trim();
            String token = original;
            if (!Utils.isEmpty(token)) {
                token = token.trim().toUpperCase();
                ret = deviceTypeByToken.get(token);
                if (Utils.isEmpty(ret)) {
                    if ("IoTRouter".equalsIgnoreCase(token)) {
                        ret = "IOT.ROUTER";
                    } else if ("Wi-Fi Smart Plug With Energy Monitoring".equalsIgnoreCase(token)) {
                        ret = "IOT.SMARTPLUGSWITCH";
                    } else if ("smartlightswitch".equalsIgnoreCase(token)) {
                        ret = "IOT.SMARTPLUGSWITCH";
                    } else if ("Wi-Fi Smart Light Switch".equalsIgnoreCase(token)) {
                        ret = "IOT.SMARTPLUGSWITCH";
                    } else if ("smartplug".equalsIgnoreCase(token)) {
                        ret = "IOT.SMARTPLUGSWITCH";
                    } else if ("smartswitch".equalsIgnoreCase(token)) {
                        ret = "IOT.SMARTPLUGSWITCH";
                    } else if ("Range Extender".equalsIgnoreCase(token)) {
                        ret = "IOT.BRIVALOR";
                    }
                    if (Utils.isEmpty(ret)) {
                        ret = original;
                    }
                }
            }
        }
        return ret;
    }

    public static String resolveModel(String model, String hwVer) {
        // Example: model hs100(us) with hwVer " 1.0 " normalizes to HS100(US) and looks up the key
        // for HS100(US) and 1.0. On a miss the variant is stripped, giving HS100. Without a
        // hardware version the map is skipped.
        String normalized = normalizeModel(model);
        String ret;
        if (normalized == null) {
            ret = null;
        } else {
            if (Utils.isEmpty(hwVer)) {
                ret = stripModelVariant(normalized);
            } else {
                String trimmedHwVer = hwVer.trim();
                DeviceMappingKey token = new DeviceMappingKey(normalized, trimmedHwVer);
                ret = modelByKey.get(token);

                if (Utils.isEmpty(ret)) {
                    ret = stripModelVariant(normalized);
                    // The stripped result is empty when the model begins with its parenthesis, as
                    // (X) does, so the normalized model is returned instead.
                    if (Utils.isEmpty(ret)) {
                        ret = normalized;
                    }
                }
            }
        }
        return ret;
    }

    public static String normalizeModel(String model) {
        return Utils.isEmpty(model) ? null : model.trim().toUpperCase();
    }

    /**
     * Normalizes the model and cuts off a trailing parenthesized variant:
     * HS100(CA)   =>  HS100
     * HS100       =>  HS100
     * Returns null for an empty model.
     */
    public static String stripModelVariant(String deviceModel) {
        String model = normalizeModel(deviceModel);

        if (model == null) {
            model = null;
        } else {
            // matches requires the whole string to end in a closing parenthesis after some opening
            // one. The cut is at the first opening parenthesis, so HS100(CA)(X) also becomes
            // HS100.
            if (model.matches(".*\\(.*\\)$")) {
                model = model.substring(0, model.indexOf("("));
            }
        }

        return model;
    }

    public static String buildDiscoveryRequestId(String requestId) {
        // The key and id are joined with a space and a dot, so requestId 42 gives "sdk.discovery
        // .42".
        return discoveryConfigKey + " ." + requestId;
    }

}
