/*
 * Test client that answers commands from canned JSON files instead of a device. It picks the file
 * from the first module key and that module's first method key in the command, under a folder
 * named for the device model. For example, content {"system":{"get_sysinfo":{}}} with model "
 * Plug-A " maps to "/stubs/smartplug/plug-a/system/get_sysinfo.json".
 */
package com.midetec.smartplug.linkie.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.tpcommon.tpclient.TPStubClient;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LinkieSmartPlugStubClient extends TPStubClient {

    public LinkieSmartPlugStubClient(IOTRequest iotRequest, Object data) {
        super(iotRequest, data);
    }

    @Override
    protected String getStubLocation(String content) {
        JsonObject object = Utils.parseJsonObject(content);
        String moduleName = null;
        String methodName = null;

        // only the first module and its first method name the stub file
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            moduleName = entry.getKey();
            // getAsJsonObject throws if the module's value is not a JSON object.
            JsonObject commandObj = entry.getValue() != null ? entry.getValue().getAsJsonObject() : null;

            if (commandObj != null) {
                Set<Map.Entry<String, JsonElement>> entryCommandObj = commandObj.entrySet();
                Iterator<Map.Entry<String, JsonElement>> itrCommandObj = entryCommandObj.iterator();
                if (itrCommandObj.hasNext()) {
                    methodName = itrCommandObj.next().getKey();
                }
            }
            break;
        }

        // A null or empty model falls back to "linkie"; otherwise the model is trimmed and
        // lowercased.
        String model = iotContext.getDeviceContext().getModel();
        model = !Utils.isEmpty(model) ? model.trim().toLowerCase() : "linkie";
        // With no module or no method in the content, the null name is concatenated as "null",
        // giving a path such as ".../linkie/null/null.json".
        return "/stubs/smartplug/" + model + "/" + moduleName + "/" + methodName + ".json";
    }
}
