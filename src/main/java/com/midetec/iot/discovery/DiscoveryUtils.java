/*
 * Turns raw device model and device type strings into category names. A static initializer reads
 * discovery_mapping.json from the classpath once and builds two lookup tables. cleanUpDeviceType
 * and cleanUpDeviceModel check those tables first, then fall back to fixed aliases or to trimming
 * and upper-casing.
 */
package com.midetec.iot.discovery;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.device.common.DeviceMappingKey;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class DiscoveryUtils {
	private static final com.midetec.common.logging.SDKLogger logger = com.midetec.common.logging.SDKLogger
			.getLogger(DiscoveryUtils.class);
	private static Map<String, String> deviceTypesInverseIndex = new HashMap<>();
	private static Map<DeviceMappingKey, String> modelsInverseIndex = new HashMap<>();
	private static String LOG_PREFIX = "sdk.discovery";
	static {
		try {
			InputStream inputStream = DiscoveryUtils.class.getClassLoader().getResourceAsStream("discovery_mapping.json");
			JsonObject jsonObject = Utils.parseJsonObject(IOUtils.toString(inputStream));
			inputStream.close();
			for (Map.Entry<String, JsonElement> entry : jsonObject.getAsJsonObject("deviceTypes").entrySet()) {
				String category = entry.getKey();
				JsonArray deviceTypes = entry.getValue().getAsJsonArray();
				for (int index = 0; index < deviceTypes.size(); index++) {
					// Types are stored trimmed and upper-cased to match the lookup in
					// cleanUpDeviceType, and a type listed under two categories keeps the later
					// one.
					String deviceType = deviceTypes.get(index).getAsString().trim().toUpperCase();
					deviceTypesInverseIndex.put(deviceType, category);
				}
			}
			for (Map.Entry<String, JsonElement> entry : jsonObject.getAsJsonObject("models").entrySet()) {
				String category = entry.getKey();
				JsonArray models = entry.getValue().getAsJsonArray();
				for (int index = 0; index < models.size(); index++) {
					// Each model entry is a two-element array of model then type, stored as
					// written, while cleanUpDeviceModel builds its key from the upper-cased model
					// and the trimmed type.
					String model = models.get(index).getAsJsonArray().get(0).getAsString();
					String deviceType = models.get(index).getAsJsonArray().get(1).getAsString();
					modelsInverseIndex.put(new DeviceMappingKey(model, deviceType), category);
				}
			}
		} catch (Exception e) {
			logger.logSevereWithCause(e.getMessage(), e);
		}
	}

	public static String cleanUpDeviceModel(String model, String deviceType) {
		model = sanitizeModel(model);
		if (model == null) {
			return null;
		}
		// With no type the table is skipped: " ab-100(v2) " becomes AB-100(V2) and then AB-100.
		if (Utils.isEmpty(deviceType)) {
			return prepareDeviceModel(model);
		}
		deviceType = deviceType.trim();
		DeviceMappingKey key = new DeviceMappingKey(model, deviceType);
		String cleanedModel = modelsInverseIndex.get(key);
		if (!Utils.isEmpty(cleanedModel)) {
			return cleanedModel;
		}
		cleanedModel = prepareDeviceModel(model);
		// Uses the sanitized model when stripping leaves nothing, so "(X)" stays (X) here, while
		// the no-type path above returns an empty string for it.
		if (Utils.isEmpty(cleanedModel)) {
			return model;
		}
		return cleanedModel;
	}

	// Maps a raw device type to its canonical name, falling back to a few known aliases
	public static String cleanUpDeviceType(String deviceType) {
		if(Utils.isEmpty(deviceType)) {
			return null;
		}
		deviceType = deviceType.trim();
		if (Utils.isEmpty(deviceType)) {
			return null;
		}

		deviceType = deviceType.trim().toUpperCase();
		String cleanedDeviceType = deviceTypesInverseIndex.get(deviceType);
		if (!Utils.isEmpty(cleanedDeviceType)) {
			return cleanedDeviceType;
		}
		// The input is already upper-cased, and these aliases compare ignoring case: smartplug
		// becomes SMARTPLUG, misses the table and maps to IOT.SMARTPLUGSWITCH.
		if ("IoTRouter".equalsIgnoreCase(deviceType)) {
			cleanedDeviceType = "IOT.ROUTER";
		} else if ("Wi-Fi Smart Plug With Energy Monitoring".equalsIgnoreCase(deviceType)
				|| "smartlightswitch".equalsIgnoreCase(deviceType)
				|| "Wi-Fi Smart Light Switch".equalsIgnoreCase(deviceType)
				|| "smartplug".equalsIgnoreCase(deviceType)
				|| "smartswitch".equalsIgnoreCase(deviceType)){
			cleanedDeviceType = "IOT.SMARTPLUGSWITCH";
		} else if ("Range Extender".equalsIgnoreCase(deviceType)) {
			cleanedDeviceType = "IOT.BRIVALOR";
		}

		if (Utils.isEmpty(cleanedDeviceType)) {
			// An unknown type comes back trimmed and upper-cased, not null, so " hub " returns
			// HUB.
			return deviceType;
		}

		return cleanedDeviceType;
	}

	public static String discoveryRequestId() {
		return Utils.generateId(LOG_PREFIX);
	}

	public static String prepareDeviceModel(String model) {
		model = sanitizeModel(model);
		if (model == null) {
			return null;
		}
		// A model is cut only when it ends in a closing parenthesis with an opening one before it,
		// and the cut is at the first opening parenthesis: A(B)C(D) becomes A, while A(B)C stays
		// whole.
		if (!model.matches(".*\\(.*\\)$")) {
			return model;
		}
		model = model.substring(0, model.indexOf("("));
		return model;
	}

	public static String sanitizeModel(String model) {
		if (Utils.isEmpty(model)) {
			return null;
		}
		// The result is trimmed and upper-cased, so a second call changes nothing.
		return model.trim().toUpperCase();
	}

	public static String discoveryRequestId(String suffix) {
		// Joins the prefix, a space, a dot and the suffix, so the suffix abc gives "sdk.discovery
		// .abc".
		return LOG_PREFIX + " ." + suffix;
	}
}
