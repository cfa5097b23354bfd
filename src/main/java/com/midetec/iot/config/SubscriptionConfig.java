/*
 * Binds one required string, SystemCouponPrefix; Simple XML rejects the document when that element
 * is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class SubscriptionConfig {

    @Element(name = "SystemCouponPrefix")
    private String systemCouponPrefix;

    public String getSystemCouponPrefix() {
        return systemCouponPrefix;
    }

    public void setSystemCouponPrefix(String systemCouponPrefix) {
        this.systemCouponPrefix = systemCouponPrefix;
    }
}
