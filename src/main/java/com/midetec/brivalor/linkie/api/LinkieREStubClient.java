/*
 * Builds the path of a canned stub reply for a Linkie range-extender request instead of contacting
 * a device. The first top-level key of the request JSON is taken as the module and the first key
 * inside that module's object as the method. These are joined with the lowercased device model,
 * which defaults to re270k when empty, under /stubs/brivalor/.
 */
package com.midetec.brivalor.linkie.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.tpcommon.tpclient.TPStubClient;

import java.util.Iterator;
import java.util.Map;

public class LinkieREStubClient extends TPStubClient {

    public LinkieREStubClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    @Override
    protected String getStubLocation(String requestJson) {
        JsonObject jsonObject = Utils.parseJsonObject(requestJson);
        String moduleName = null;
        String methodName = null;

        // Only the first entry is read at each level, so any further modules or methods in the
        // same request are ignored; an empty request leaves both names null, and they append as
        // the text null.
        Iterator iterator = jsonObject.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, ?> entry = (Map.Entry<String, ?>) iterator.next();
            moduleName = entry.getKey();
            JsonElement value = (JsonElement) entry.getValue();
            if (value != null) {
                // The module's value is read as a JSON object, since its first key names the
                // method.
                Iterator iterator1 = value.getAsJsonObject().entrySet().iterator();
                if (iterator1.hasNext()) {
                    Map.Entry<String, ?> methodEntry = (Map.Entry<String, ?>) iterator1.next();
                    methodName = methodEntry.getKey();
                }
            }
        }
        // The model is trimmed and lowercased so that, for example, " RE270K " and "re270k"
        // resolve to the same stub folder.
        String model = iotContext.getDeviceContext().getModel();
        if (Utils.isEmpty(model))
            model = "re270k";
        else
            model = model.trim().toLowerCase();

        // Example: model re270k, module system, method get_sysinfo gives
        // /stubs/brivalor/re270k/system/get_sysinfo.json.
        StringBuilder sb = new StringBuilder();
        sb.append("/stubs/brivalor/");
        sb.append(model).append("/");
        sb.append(moduleName).append("/");
        sb.append(methodName).append(".json");
        return sb.toString();
    }

}
