/*
 * Maps a command body to a stub JSON path. It reads the first module key and that module's first
 * method key from the body, takes the device model from the context, and joins them under
 * /stubs/light/.
 */
package com.midetec.light.lball.api;

import com.google.gson.JsonElement;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.tpcommon.tpclient.TPStubClient;

import java.util.Iterator;
import java.util.Map;

public class TPSmartBulbStubClient extends TPStubClient {
    public TPSmartBulbStubClient(IOTRequest iotRequest, Object context) {
        super(iotRequest, context);
    }

    /**
     * Example: the body {"smartlife.iot.common.cloud":{"get_info":{}}} with model " ABC1 " gives
     * /stubs/light/abc1/smartlife.iot.common.cloud/get_info.json. If the body has no key, or the
     * module has no method key, that name stays null and concatenation writes it as "null".
     */
    @Override
    protected String getStubLocation(String trimmedContent) {

        String moduleName = null;
        String methodName = null;

        // first key is the module, first key of its payload is the method
        Iterator moduleIterator = Utils.parseJsonObject(trimmedContent).entrySet().iterator();
        if (moduleIterator.hasNext()) {
            Map.Entry module = (Map.Entry) moduleIterator.next();
            moduleName = (String) module.getKey();
            JsonElement methodPayload = (JsonElement) module.getValue();
            // A payload that is present but not a JSON object, such as a number or JSON null,
            // makes getAsJsonObject throw IllegalStateException.
            if (methodPayload != null) {
                Iterator methodIterator = methodPayload.getAsJsonObject().entrySet().iterator();
                if (methodIterator.hasNext()) {
                    methodName = (String) ((Map.Entry) methodIterator.next()).getKey();
                }
            }
        }

        String model = iotContext.getDeviceContext().getModel();
        // The model is trimmed and lower-cased so " ABC1 " and "abc1" share a folder. When
        // Utils.isEmpty reports it empty, a fixed default folder is used instead.
        if (Utils.isEmpty(model)) {
            model = "hs100";
        } else {
            model = model.trim().toLowerCase();
        }

        return "/stubs/light/" + model + "/" + moduleName + "/" + methodName + ".json";
    }
}
