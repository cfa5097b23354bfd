/*
 * Method payload giving latitude and longitude both as Doubles and as the Integer fields
 * latitude_i and longitude_i.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.system.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class SetDevLocation extends Method {
    public Double latitude;
    public Double longitude;
    public Integer latitude_i;
    public Integer longitude_i;
}
