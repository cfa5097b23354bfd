/*
 * Extends NextEvent with a typed view of its desired states. The copy constructor copies the plain
 * fields of a given event, then converts its desired-states map into a DesiredStatesBean by
 * passing it through a Gson JSON tree.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result;

import app.support.GsonUtils;

import com.google.gson.JsonElement;
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean;

import java.util.Map;

public class PlugNextEvent extends NextEvent {

    /**
     * Marked transient, so Gson and Java serialization leave out this derived view.
     */
    private transient DesiredStatesBean formatDesiredStates;

    public PlugNextEvent() {
    }

    public DesiredStatesBean getFormatDesiredStates() {
        return formatDesiredStates;
    }

    public void setFormatDesiredStates(DesiredStatesBean formatDesiredStates) {
        this.formatDesiredStates = formatDesiredStates;
    }

    public PlugNextEvent(NextEvent nextEvent) {
        // A null event leaves every inherited field at its default and formatDesiredStates null.
        if (nextEvent != null) {
            setId(nextEvent.getId());
            setType(nextEvent.getType());
            setStartTime(nextEvent.getStartTime());
            setEndTime(nextEvent.getEndTime());
            setAction(nextEvent.getAction());
            Map<String, Object> desiredStates = nextEvent.getDesiredStates();
            if (desiredStates != null) {
                // The round trip through a JsonElement lets Gson map the untyped map keys onto the
                // bean's fields. When the map is null, the typed view stays null.
                JsonElement jsonElement = GsonUtils.toJsonTree(desiredStates);
                formatDesiredStates = (DesiredStatesBean) GsonUtils.fromJsonElement(jsonElement, DesiredStatesBean.class);
            }
        }
    }
}
