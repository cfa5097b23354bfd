/*
 * Builds the request body for deleting rules: a remove_all flag and a rule_list of id wrappers.
 * The two-argument constructor wraps each id string in a RuleIdParams, keeping list order.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 删除规则设置类。
 */
public class RuleRemoveParams {
    @SerializedName(value = "remove_all")
    private boolean removeAll;
    @SerializedName(value = "rule_list")
    private List<RuleIdParams> ruleList;

    public RuleRemoveParams() {
    }

    public List<RuleIdParams> getRuleList() {
        return ruleList;
    }

    public boolean isRemoveAll() {
        return removeAll;
    }

    public void setRemoveAll(boolean removeAll) {
        this.removeAll = removeAll;
    }

    public void setRuleList(List<RuleIdParams> ruleList) {
        this.ruleList = ruleList;
    }

    public RuleRemoveParams(boolean isAll, List<String> idList) {
        this.removeAll = isAll;
        // A null id list leaves rule_list null rather than empty, an empty list gives an empty
        // rule_list, and duplicate ids are kept.
        if (idList != null) {
            this.ruleList = new ArrayList<>();
            for (String id : idList) {
                RuleIdParams rule = new RuleIdParams(id);
                this.ruleList.add(rule);
            }
        }
    }
}
