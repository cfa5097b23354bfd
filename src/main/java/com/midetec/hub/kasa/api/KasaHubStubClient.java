/*
 * Maps each hub request to the path of a stub JSON file. getStubLocation parses the request,
 * decides whether it targets a child device, and builds the path from a model folder plus the
 * first module and method keys. Every helper relies on the same test: a request is a child request
 * when getChildJsonObjectRoot finds a request_data object.
 */
package com.midetec.hub.kasa.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.tpcommon.tpclient.TPStubClient;

import java.util.Iterator;
import java.util.Map;

public class KasaHubStubClient extends TPStubClient {

    public KasaHubStubClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    private String getStubPath(JsonObject jsonObject) {
        String path = null;
        if (!isControllingChildDevice(jsonObject)) {
            path = "/stubs/hub/";
        } else {
            path = "/stubs/camera/";
        }
        return path;
    }

    private boolean isControllingChildDevice(JsonObject jsonObject) {
        return getChildJsonObjectRoot(jsonObject) != null;
    }

    /**
     * Steps down a level only when that key is present, so request_data at the top level, or
     * directly under control_device, also counts as a child request. Returns that object, or null
     * when no request_data is reached.
     */
    private JsonObject getChildJsonObjectRoot(JsonObject jsonObject) {
        if (jsonObject.has("smartlife.hub.device")) {
            jsonObject = jsonObject.getAsJsonObject("smartlife.hub.device");
        }
        if (jsonObject.has("control_device")) {
            jsonObject = jsonObject.getAsJsonObject("control_device");
        }
        if (jsonObject.has("request_data")) {
            return jsonObject.getAsJsonObject("request_data");
        } else {
            return null;
        }
    }

    // Stub path is <path><model>/<module>/<method>.json, taken from the first module and its first method
    @Override
    protected String getStubLocation(String request) {
        JsonObject jsonObject = Utils.parseJsonObject(request);
        String path = getStubPath(jsonObject);
        String folderName = null, fileName = null, methodName = null;
        // Child requests use the KC300 folder under /stubs/camera/, and hub requests use KH300
        // under /stubs/hub/.
        folderName = isControllingChildDevice(jsonObject) ? "KC300" : "KH300";
        JsonObject parsedJsonRoot = isControllingChildDevice(jsonObject) ? getChildJsonObjectRoot(jsonObject) : jsonObject;

        // For a child request the keys come from request_data, not the outer envelope. For
        // example, {"smartlife.hub.led":{"get_status":{}}} gives
        // /stubs/hub/KH300/smartlife.hub.led/get_status.json, and request_data
        // {"system":{"get_sysinfo":{}}} gives /stubs/camera/KC300/system/get_sysinfo.json.
        Iterator<Map.Entry<String, JsonElement>> apiIterator = parsedJsonRoot.entrySet().iterator();
        while (apiIterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = apiIterator.next();
            fileName = entry.getKey();
            JsonElement value = entry.getValue();
            Iterator<Map.Entry<String, JsonElement>> methodIterator = value != null
                    ? value.getAsJsonObject().entrySet().iterator() : null;
            methodName = methodIterator != null && methodIterator.hasNext()
                    ? methodIterator.next().getKey() : null;
            break;
        }
        return path + folderName + "/" + fileName + "/" + methodName + ".json";
    }
}
