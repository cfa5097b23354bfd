/*
 * Gson helpers that turn JSON arrays from device-group replies into model objects.
 * parseDeviceGroups maps each element to a DeviceGroup through Utils.fromJson.
 * parseActionResponses walks action entries and hands each nested actionIotResponses array to
 * parseActionIotResponses. That method rebuilds every per-device IOTResponse and attaches a
 * request rebuilt from its JSON. The ExecuteActionResponse and ListDeviceGroupsResponse
 * deserializers call these helpers.
 */
package com.midetec.device.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.device.groups.impl.ActionResponse;
import com.midetec.device.groups.model.DeviceGroup;
import com.midetec.iot.factory.JsonIotRequestBuilder;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupsUtils {
  private static final SDKLogger logger = SDKLogger.getLogger(DeviceGroupsUtils.class);

    /**
     * Output keeps array order, and an empty array gives an empty list. A null array throws at
     * size(), and a non-object element makes getAsJsonObject throw IllegalStateException.
     */
    public static List<DeviceGroup> parseDeviceGroups(JsonArray j_deviceGroups) {
        List<DeviceGroup> ret = new ArrayList<>();
        for (int i = 0; i < j_deviceGroups.size(); i++) {
            JsonObject j_DeviceGroup = j_deviceGroups.get(i).getAsJsonObject();
            DeviceGroup deviceGroup = Utils.fromJson(j_DeviceGroup, DeviceGroup.class);
            ret.add(deviceGroup);
        }
        return ret;
    }

    public static List<ActionResponse> parseActionResponses(JsonArray j_actions){
        // Returns null, not an empty list, when Utils.isEmpty reports the array empty, which is
        // why ExecuteActionResponse checks emptiness first. Entries lacking "actionIotResponses"
        // are skipped: three entries with one missing the key yield two ActionResponse items.
        List<ActionResponse> list = null;
        if(!Utils.isEmpty(j_actions)){
            list = new ArrayList<>();
            for(int i = 0; i < j_actions.size(); i++){

                JsonObject deviceActionResponses = j_actions.get(i).getAsJsonObject();
                if(deviceActionResponses != null && deviceActionResponses.has("actionIotResponses")){

                    JsonArray j_actionIotResponses = deviceActionResponses.get("actionIotResponses").getAsJsonArray();
                    ActionResponse actionResponse = new ActionResponse();
                    actionResponse.setActionIotResponses(parseActionIotResponses(j_actionIotResponses));

                    list.add(actionResponse);
                }
            }
        }
        return list;
    }

    /**
     * Every element needs a "request" object. Without it, get returns null and the chained
     * getAsJsonObject throws NullPointerException.
     */
    public static List<IOTResponse> parseActionIotResponses(JsonArray j_actionIotResponses){
        List<IOTResponse> actionIotResponses = new ArrayList<>();
        for(int i = 0; i < j_actionIotResponses.size(); i++){

            JsonObject j_iotResponse = j_actionIotResponses.get(i).getAsJsonObject();
            JsonObject j_request = j_iotResponse.get("request").getAsJsonObject();

            // The builder's build yields an intermediate object whose own build produces the
            // IOTRequest.
            IOTRequest executeActionIotRequest = JsonIotRequestBuilder.builder().request(j_request).build().build();
            IOTResponse executeActionIotResponse = Utils.fromJson(j_iotResponse, IOTResponse.class);
            // The response thus carries a request built by JsonIotRequestBuilder instead of one
            // from plain field mapping.
            executeActionIotResponse.setRequest(executeActionIotRequest);

            actionIotResponses.add(executeActionIotResponse);
        }
        return actionIotResponses;
    }
}
