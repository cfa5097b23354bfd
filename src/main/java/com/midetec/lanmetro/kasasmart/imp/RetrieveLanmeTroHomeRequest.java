package com.midetec.lanmetro.kasasmart.imp;

import com.midetec.lanmetro.v3.impl.KCRequest;

/**
 * Request whose method name picks the "retrieveLanmeTroHome" mapping in
 * LanmeTroSmartRequestFactory.
 */
public class RetrieveLanmeTroHomeRequest extends KCRequest {

    @Override
    public String getMethod() {
        return "retrieveLanmeTroHome";
    }

}
