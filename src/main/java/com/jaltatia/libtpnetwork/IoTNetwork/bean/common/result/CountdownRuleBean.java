/*
 * Extends a ThingRuleTimer with a typed DesiredStatesBean view of its desired-state map. The copy
 * constructor copies the id, enable, delay, remain, map and action, then converts the map through
 * a Gson tree. setFormatDesiredStates goes the other way and writes the bean back into the map
 * with toMap.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

import app.support.GsonUtils;

import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleTimer;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean;

import java.util.Map;

public class CountdownRuleBean extends ThingRuleTimer {

    /**
     * Transient, so only the parent's map is serialized.
     */
    private transient DesiredStatesBean formatDesiredStates;

    public CountdownRuleBean() {
    }

    public DesiredStatesBean getFormatDesiredStates() {
        return formatDesiredStates;
    }

    public void setFormatDesiredStates(DesiredStatesBean formatDesiredStates) {
        this.formatDesiredStates = formatDesiredStates;
        // A null bean clears only this field; the existing map is left as it was.
        if (formatDesiredStates != null) {
            setDesiredStates(formatDesiredStates.toMap());
        }
    }

    public CountdownRuleBean(ThingRuleTimer thingEntity) {
        super();
        if (thingEntity != null) {
            setId(thingEntity.getId());
            setEnable(thingEntity.isEnable());
            setDelay(thingEntity.getDelay());
            setRemain(thingEntity.getRemain());
            setDesiredStates(thingEntity.getDesiredStates());
            setAction(thingEntity.getAction());
            // Read back from this object after the copies above, so a null source map leaves
            // formatDesiredStates null.
            Map<String, Object> desiredStates = getDesiredStates();
            if (desiredStates != null) {
                formatDesiredStates = (DesiredStatesBean) GsonUtils.fromJsonElement(GsonUtils.toJsonTree(desiredStates), DesiredStatesBean.class);
            }
        }
    }
}
