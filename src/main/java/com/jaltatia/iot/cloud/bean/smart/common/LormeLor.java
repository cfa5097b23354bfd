/*
 * Bundles three lists of actions (referenced smart actions, thing actions and group actions)
 * behind plain getters and setters, with value equality over all three lists.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.List;
import java.util.Objects;

public class LormeLor {
    private List<SmartReferAction> smarts;
    private List<SmartThingAction> things;
    private List<SmartGroupAction> groups;

    /**
     * Two instances are equal only when each list matches element by element in the same order;
     * two null lists compare equal, but a null list and an empty list do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LormeLor that = (LormeLor) o;
        return Objects.equals(smarts, that.smarts) && Objects.equals(things, that.things) && Objects.equals(groups, that.groups);
    }

    public List<SmartGroupAction> getGroups() {
        return groups;
    }

    public List<SmartReferAction> getSmarts() {
        return smarts;
    }

    public List<SmartThingAction> getThings() {
        return things;
    }

    @Override
    public int hashCode() {
        return Objects.hash(smarts, things, groups);
    }

    public void setGroups(List<SmartGroupAction> groups) {
        this.groups = groups;
    }

    public void setSmarts(List<SmartReferAction> smarts) {
        this.smarts = smarts;
    }

    public void setThings(List<SmartThingAction> things) {
        this.things = things;
    }
}
