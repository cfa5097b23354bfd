/*
 * Region supplier that ignores the request and account id and returns the IoT cloud region from
 * the global SDK configuration.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;

public class SDKConfigBasedRegionSupplier implements RegionSupplier {
    @Override
    public String getRegion(IOTRequest request, Long accountId) {
        return Configuration.getConfig().getIot().getIotCloud().getRegion();
    }
}
