/*
 * Listing request for Kasa devices that adds a capability string, with its getter and setter
 * generated by Lombok.
 */
package com.midetec.kasa.device.capability.impl;

import com.midetec.iot.common.ListingRequest;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ListKasaDevicesRequest extends ListingRequest {

    private String capability;

    @Override
    public String getMethod() {
        return "listKasaDevices";
    }
}
