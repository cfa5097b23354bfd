/*
 * Request for deleting the rule given by rule_id, sent together with the caller's
 * MobileDeviceInfo; Simple XML maps each field to the child element named in its annotation.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/*
 * Request Class of delete_iot_rule
 */
@Root(name = "delete_iot_rule")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeleteIotRule {
    /**
     * Both elements are optional, so a message lacking either one still reads and leaves that
     * field null.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;
    @Element(name = "rule_id", required = false)
    private Integer ruleId;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public Integer getRuleId() {
        return ruleId;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setRuleId(Integer ruleId) {
        this.ruleId = ruleId;
    }
}
