/*
 * Turns a system-info reply into a DeviceContext. getDeviceContext builds a single smart-plug
 * context when no child responses are stored; otherwise it builds a parent context with a
 * ClassADeviceState and one child context per child response. Children are stored through
 * setChildSystemInfoResponses in an insertion-ordered map keyed by device id, and that order fixes
 * each child's slot index. Field values are copied into device state only when getDeviceContext
 * runs, so setters must be called before it.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.ClassADeviceState;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.NextAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmartPlugSystemInfoResponse extends GetSystemInfoResponse {
    private Integer relayState;
    private String feature;
    private String activeMode;
    private Integer overheatState;
    private String terminalId;
    /**
     * Keyed by each child's getDeviceId(). LinkedHashMap keeps first-insertion order, so a
     * repeated id replaces the earlier response but keeps its position.
     */
    private Map<String, SmartPlugSystemInfoResponse> childSystemInfoResponses;
    private NextAction nextAction;
    private Integer numChildren;

    /**
     * Each child context comes from the child's smart-plug view, not its getDeviceContext, so a
     * child's own children are never expanded. Each child context gets parentDeviceContext as its
     * parent, and the method returns null when no children are stored.
     */
    private List<DeviceContext> getChildDeviceContexts(DeviceContext parentDeviceContext) {
        List<SmartPlugSystemInfoResponse> childSystemInfoResponses = getChildSystemInfoResponses();
        if (childSystemInfoResponses == null) {
            return null;
        }
        List<DeviceContext> childDeviceContexts = new ArrayList<>();
        for (SmartPlugSystemInfoResponse child : childSystemInfoResponses) {
            DeviceContextImpl childDeviceContext = (DeviceContextImpl) child.getSmartPlugDeviceContext();
            childDeviceContext.setParentDeviceContext(parentDeviceContext);
            childDeviceContexts.add(childDeviceContext);
        }
        return childDeviceContexts;
    }

    /**
     * Maps each child device id to its position in the list: children A, B, C give {A=0, B=1,
     * C=2}. The list must be non-null, which holds because this is reached only on the non-empty
     * path.
     */
    private Map<String, Integer> getChildSlotsInfo(List<DeviceContext> childDeviceContexts) {
        Map<String, Integer> childSlotsInfo = new HashMap<>();
        for (int i = 0; i < childDeviceContexts.size(); i++) {
            DeviceContext childDeviceContext = childDeviceContexts.get(i);
            String childDeviceId = childDeviceContext.getDeviceId();
            childSlotsInfo.put(childDeviceId, i);
        }
        return childSlotsInfo;
    }

    private DeviceContext getClassADeviceContext() {
        // Requires the inherited context to be a DeviceContextImpl; otherwise the cast throws
        // ClassCastException.
        DeviceContextImpl parentDeviceContext = (DeviceContextImpl) super.getDeviceContext();

        List<DeviceContext> childDeviceContexts = getChildDeviceContexts(parentDeviceContext);
        parentDeviceContext.setChildDevices(childDeviceContexts);

        // The new ClassA state replaces any state already set on this context and carries only
        // location, the updating flag, the child count and the slot map.
        ClassADeviceState deviceState = new ClassADeviceState();
        parentDeviceContext.setDeviceState(deviceState);

        deviceState.setLatitude(this.getLatitude());
        deviceState.setLongitude(this.getLongitude());
        deviceState.setUpdating(this.getUpdating());
        // Comes from the reported numChildren field, not from the size of the child list, so the
        // two can differ.
        deviceState.setNumChildren(this.getNumChildren());
        deviceState.setChildSlotsInfo(getChildSlotsInfo(childDeviceContexts));

        return parentDeviceContext;
    }

    /**
     * Fills a fresh SmartPlugDeviceState from this response and attaches it, replacing any earlier
     * state on that context. The terminal id is set only on this path, never on the ClassA one.
     */
    private DeviceContext getSmartPlugDeviceContext() {
        DeviceContextImpl dc = (DeviceContextImpl) super.getDeviceContext();
        dc.setTerminalId(getTerminalId());

        SmartPlugDeviceState dds = new SmartPlugDeviceState();

        dc.setDeviceState(dds);

        // onTime, latitude, longitude and updating come from inherited getters.
        dds.setOnTime(this.getOnTime());
        dds.setRelayState(this.getRelayState());
        dds.setActiveMode(this.getActiveMode());
        dds.setFeature(this.getFeature());
        dds.setLatitude(this.getLatitude());
        dds.setLongitude(this.getLongitude());
        dds.setUpdating(this.getUpdating());
        dds.setOverheatState(this.getOverheatState());

        return dc;
    }

    public String getActiveMode() {
        return activeMode;
    }

    /**
     * Returns a new list in insertion order, so changing the list leaves the stored map untouched;
     * returns null rather than an empty list when nothing was set.
     */
    public List<SmartPlugSystemInfoResponse> getChildSystemInfoResponses() {
        if (childSystemInfoResponses == null) {
            return null;
        }
        Collection<SmartPlugSystemInfoResponse> children = childSystemInfoResponses.values();
        return new ArrayList<>(children);
    }

    /**
     * Returns null both when no children are stored and when no child has this id.
     */
    public SmartPlugSystemInfoResponse getChildSystemInfoResponsesById(String id) {
        if (childSystemInfoResponses == null) {
            return null;
        }
        return childSystemInfoResponses.get(id);
    }

    @Override
    public DeviceContext getDeviceContext() {
        // Null and empty child sets both lead to the single-device context. The check builds a
        // fresh list on each of its two calls.
        if (getChildSystemInfoResponses() == null || getChildSystemInfoResponses().isEmpty()) {
            return getSmartPlugDeviceContext();
        }
        return getClassADeviceContext();
    }

    public String getFeature() {
        return feature;
    }

    public NextAction getNextAction() {
        return nextAction;
    }

    public Integer getNumChildren() {
        return numChildren;
    }

    public Integer getOverheatState() {
        return overheatState;
    }

    public Integer getRelayState() {
        return relayState;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setActiveMode(String activeMode) {
        this.activeMode = activeMode;
    }

    /**
     * A null list clears the children; otherwise the map is rebuilt from scratch. For example,
     * [A1, B, A2] with ids A, B, A stores {A=A2, B=B}, and A keeps slot 0.
     */
    public void setChildSystemInfoResponses(List<SmartPlugSystemInfoResponse> childSysInfoResponses) {
        if (childSysInfoResponses == null) {
            this.childSystemInfoResponses = null;
            return;
        }
        this.childSystemInfoResponses = new LinkedHashMap<>();
        for (SmartPlugSystemInfoResponse smartPlugSystemInfoResponse : childSysInfoResponses) {
            SmartPlugSystemInfoResponse response = smartPlugSystemInfoResponse;
            this.childSystemInfoResponses.put(response.getDeviceId(), response);
        }
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setNextAction(NextAction nextAction) {
        this.nextAction = nextAction;
    }

    public void setNumChildren(Integer numChildren) {
        this.numChildren = numChildren;
    }

    public void setOverheatState(Integer overheatState) {
        this.overheatState = overheatState;
    }

    public void setRelayState(Integer relayState) {
        this.relayState = relayState;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
