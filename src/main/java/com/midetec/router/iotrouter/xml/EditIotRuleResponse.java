/*
 * Reply to edit_iot_rule whose only content is the edit_iot_ruleResult element, which Simple XML
 * reads into a string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "edit_iot_ruleResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class EditIotRuleResponse {

    /**
     * Optional element; if it is absent, the getter returns null rather than an empty string.
     */
    @Element(required = false, name = "edit_iot_ruleResult")
    private String editIotRuleResult;

    public String getEditIotRuleResult() {
        return this.editIotRuleResult;
    }

    public void setEditIotRuleResult(String editIotRuleResult) {
        this.editIotRuleResult = editIotRuleResult;
    }
}
