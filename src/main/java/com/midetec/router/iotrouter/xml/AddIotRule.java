/*
 * Simple XML mapping for the add_iot_rule request body under the fixed namespace. It pairs the
 * calling mobile device's info with the rule to add. Both elements are optional, so a missing one
 * reads back as null and a null one is left out when written.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "add_iot_rule")
@Namespace(reference = "http://tpra.tp-link.com/")
public class AddIotRule {
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;
    @Element(name = "Rule", required = false)
    private Rule rule;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public Rule getRule() {
        return this.rule;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }
}
