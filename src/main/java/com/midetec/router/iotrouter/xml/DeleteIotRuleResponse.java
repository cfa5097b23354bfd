/*
 * Reply to delete_iot_rule; its single optional element is kept as a String, and this class does
 * not interpret it.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/*
 * Response Class of delete_iot_rule
 */
@Root(name = "delete_iot_ruleResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeleteIotRuleResponse {
    /**
     * Because required=false, a reply without this element still parses, and the getter then
     * returns null.
     */
    @Element(name = "delete_iot_ruleResult", required = false)
    private String deleteIotRuleResult;

    public String getDeleteIotRuleResult() {
        return deleteIotRuleResult;
    }

    public void setDeleteIotRuleResult(String deleteIotRuleResult) {
        this.deleteIotRuleResult = deleteIotRuleResult;
    }
}
