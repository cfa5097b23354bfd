/*
 * Wraps a NextEvent so its desired-state map is also available as a typed DesiredStatesBean. The
 * copy constructor copies the id, type, start and end times and the raw map, then converts the map
 * through a Gson tree into the bean. The setter replaces only the bean and leaves the map
 * unchanged.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.result;

import app.support.GsonUtils;

import com.jaltatia.iot.cloud.bean.thing.common.NextEvent;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean;

import java.util.Map;

public class BulbNextEvent extends NextEvent {
    /**
     * Transient, so Gson leaves it out when this event is serialized; it mirrors the map only when
     * the copy constructor builds it.
     */
    private transient DesiredStatesBean formatDesiredStates;

    public BulbNextEvent() {
    }

    public DesiredStatesBean getFormatDesiredStates() {
        return formatDesiredStates;
    }

    public void setFormatDesiredStates(DesiredStatesBean formatDesiredStates) {
        this.formatDesiredStates = formatDesiredStates;
    }

    public BulbNextEvent(NextEvent nextEvent) {
        if (nextEvent != null) {
            setId(nextEvent.getId());
            setType(nextEvent.getType());
            setStartTime(nextEvent.getStartTime());
            setEndTime(nextEvent.getEndTime());
            setDesiredStates(nextEvent.getDesiredStates());
            Map<String, Object> desiredStates = nextEvent.getDesiredStates();
            // A null map leaves formatDesiredStates null, so callers of getFormatDesiredStates
            // must handle null.
            if (desiredStates != null) {
                formatDesiredStates = (DesiredStatesBean) GsonUtils.fromJsonElement(GsonUtils.toJsonTree(desiredStates), DesiredStatesBean.class);
            }
        }
    }
}
