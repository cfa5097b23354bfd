package com.midetec.lanmetro.v3.impl;

/**
 * Asks for the LanmeTro service information of the signed-in account.
 */
public class KCRetrieveLanmeTroInfoRequest extends KCRequest {

    @Override
    public String getMethod() {
        return "retrieveLanmeTroInfo";
    }
}
