package com.midetec.lanmetro.kasasmart;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.network.response.ResponseHandler;

/**
 * Compliance service stub for the "kasasmart/lanmetro-v3" module; every asynchronous call is
 * reported as not supported.
 */
public class AbstractLanmeTroSmart extends ComplianceService {

    protected AbstractLanmeTroSmart() {
        // Passes null up to ComplianceService; anything the parent does with that argument gets
        // null.
        super(null);
    }

    @Override
    public String getModule() {
        // Must match the module name used by LanmeTroSmartRequestFactory and LanmeTroSmartClient,
        // or requests won't resolve to the right request and response classes.
        return "kasasmart/lanmetro-v3";
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        return null;
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler response) {
        // The callback form reports not supported for every method and never calls the synchronous
        // invoke.
        notSupported(request, response);
    }
}
