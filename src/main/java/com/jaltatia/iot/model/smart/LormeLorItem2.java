package com.jaltatia.iot.model.smart;

import com.jaltatia.iot.cloud.bean.smart.common.SmartGroupAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartReferAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction;

/**
 * A row of a smart's action list; its type tells what it holds: 0 a referenced smart, 1 a thing
 * (device) action, 2 a group action.
 */
public class LormeLorItem2 {
    private final int type;
    private SmartThingAction thingAction;
    private SmartGroupAction groupAction;
    private SmartReferAction referAction;

    public LormeLorItem2(SmartThingAction thingAction, int type) {
        this.thingAction = thingAction;
        this.type = type;
    }

    public LormeLorItem2(SmartGroupAction groupAction, int type) {
        this.groupAction = groupAction;
        this.type = type;
    }

    public LormeLorItem2(SmartReferAction referAction, int type) {
        this.referAction = referAction;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public SmartThingAction getThingAction() {
        return thingAction;
    }

    public SmartGroupAction getGroupAction() {
        return groupAction;
    }

    public SmartReferAction getReferAction() {
        return referAction;
    }

    public String getSmartId() {
        return referAction == null ? null : referAction.getId();
    }

    public String getGroupId() {
        return groupAction == null ? null : groupAction.getId();
    }

    /** The device a thing action runs on is named by its thing name, which is the device id. */
    public String getThingName() {
        return thingAction == null ? null : thingAction.getThingName();
    }

    public String getDeviceId() {
        return getThingName();
    }

    public String getDeviceName() {
        return thingAction == null ? null : thingAction.getNickname();
    }

    public String getCategory() {
        return thingAction == null ? null : thingAction.getCategory();
    }
}
