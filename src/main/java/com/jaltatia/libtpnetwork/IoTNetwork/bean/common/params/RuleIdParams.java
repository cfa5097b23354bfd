package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params;

/**
 * One entry of a rule list that names a rule by its id.
 */
public class RuleIdParams {
    private String id;

    public RuleIdParams() {
    }

    public RuleIdParams(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
