/*
 * Reply to add_iot_rule carrying a result string and a rule_id. Both elements are optional, so
 * either getter returns null when its element is absent. The id is a Long, so it must be
 * null-checked before unboxing.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "add_iot_ruleResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class AddIotRuleResponse {
    @Element(name = "add_iot_ruleResult", required = false)
    private String addIotRuleResult;
    @Element(name = "rule_id", required = false)
    private Long ruleId;

    public String getAddIotRuleResult() {
        return this.addIotRuleResult;
    }

    public Long getRuleId() {
        return this.ruleId;
    }

    public void setAddIotRuleResult(String addIotRuleResult) {
        this.addIotRuleResult = addIotRuleResult;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }
}
