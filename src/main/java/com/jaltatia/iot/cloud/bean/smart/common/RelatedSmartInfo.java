/*
 * Pairs a smart's id with its name in a mutable holder; with no equals override, two instances are
 * equal only when they are the same object.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

public class RelatedSmartInfo {
    private String smartId;
    private String smartName;

    public RelatedSmartInfo() {
    }

    public String getSmartId() {
        return smartId;
    }

    public String getSmartName() {
        return smartName;
    }

    public void setSmartId(String smartId) {
        this.smartId = smartId;
    }

    public void setSmartName(String smartName) {
        this.smartName = smartName;
    }
}
