/*
 * Stub transport for smart plug commands that answers from canned JSON files instead of a device.
 * It derives the file path from the first module key and first method key of the serialized
 * request, combined with the device model. For example, a request of {"system":{"get_sysinfo":{}}}
 * for model " HS220 " maps to /stubs/smartplug/hs220/system/get_sysinfo.json.
 */
package com.midetec.smartplug.hsall.api;

import com.google.gson.JsonElement;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.tpcommon.tpclient.TPStubClient;

import java.util.Iterator;
import java.util.Map;

public class TPSmartPlugStubClient extends TPStubClient
{

    private static final SDKLogger logger = SDKLogger.getLogger(TPSmartPlugStubClient.class);

    /**
     * The request object is handed unchanged to TPStubClient.
     */
    public TPSmartPlugStubClient(IOTRequest iotRequest, Object request)
    {
        super(iotRequest, request);
    }

    @Override
    protected String getStubLocation(String request)
    {
        Iterator<Map.Entry<String, JsonElement>> iterator = Utils.parseJsonObject(request).entrySet().iterator();
        String moduleName = null;
        String methodName = null;
        // Only the first module and its first method pick the stub file
        if (iterator.hasNext())
        {
            Map.Entry<String, JsonElement> next = iterator.next();
            moduleName = next.getKey();
            // The module value must be a JSON object, since getAsJsonObject throws for any other
            // kind of element.
            JsonElement element = next.getValue();
            if (element != null)
            {
                for (Iterator<Map.Entry<String, JsonElement>> it = element.getAsJsonObject().entrySet().iterator(); it.hasNext(); )
                {
                    Map.Entry<String, JsonElement> nextEntry = it.next();
                    methodName = nextEntry.getKey();
                    break;
                }
            }
        }

        // The model is trimmed and lower-cased so that it matches directory names regardless of
        // how the device reports it. A missing or empty model falls back to the hs100 stubs.
        String model = iotContext.getDeviceContext().getModel();
        if (Utils.isEmpty(model))
        {
            model = "hs100";
        }
        else
        {
            model = model.trim().toLowerCase();
        }
        return "/stubs/smartplug/" + model + "/" + moduleName + "/" + methodName + ".json";
    }

}
