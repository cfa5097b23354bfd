/*
 * Records a logged action in two nullable fields, a referenced smart action and a thing action;
 * the setters let both be set at once.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

public class SmartLogAction {
    private SmartReferAction smart;
    private SmartThingAction thing;

    public SmartReferAction getSmart() {
        return smart;
    }

    public SmartThingAction getThing() {
        return thing;
    }

    public void setSmart(SmartReferAction smart) {
        this.smart = smart;
    }

    public void setThing(SmartThingAction thing) {
        this.thing = thing;
    }
}
