package com.midetec.lanmetro.kasasmart;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.lanmetro.kasasmart.imp.RetrieveLanmeTroHomeRequest;
import com.midetec.lanmetro.kasasmart.imp.RetrieveLanmeTroHomeResponse;

/**
 * Maps the method names of the "kasasmart/lanmetro-v3" module to their request and response
 * classes.
 */
public class LanmeTroSmartRequestFactory extends AbstractRequestFactory {

    public LanmeTroSmartRequestFactory() {
        // Module key under which this factory's method mappings are looked up; keep it equal to
        // the client's getModule value.
        super("kasasmart/lanmetro-v3");
    }

    @Override
    protected void initialize() {
        // The request and response maps share the key "retrieveLanmeTroHome", which must equal
        // RetrieveLanmeTroHomeRequest.getMethod.
        requestClzMap.put("retrieveLanmeTroHome", RetrieveLanmeTroHomeRequest.class);
        responseClzMap.put("retrieveLanmeTroHome", RetrieveLanmeTroHomeResponse.class);
    }

}
