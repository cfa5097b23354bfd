/*
 * Holds the fields of a system-info reply and turns them into a device context with two virtual
 * child devices. The setters fill the per-band 2g and 5g Wi-Fi fields, the relay and timing fields
 * and the MAC addresses. getDeviceContext then reads them through the two private state builders.
 * It takes the superclass context and stamps it with the Ethernet MAC. It then attaches a map
 * holding a smart-plug child and an IOT.BRIVALOR.SMARTPLUG child, each cloned from that parent.
 * The builders read fields only when called, so setters must run before getDeviceContext, and each
 * call builds new state objects and a new map.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.NextAction;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

import java.util.HashMap;
import java.util.Map;

public class BrivaLorGetSystemInfoResponse extends GetSystemInfoResponse
{


    private String feature;
    private String mac2g;
    private String mac5g;
    private Integer rssi2g;
    private Integer rssi5g;
    private Boolean downlinkEnabled2g;
    private Boolean downlinkEnabled5g;
    private Boolean uplinkEnabled2g;
    private Boolean uplinkEnabled5g;
    private Boolean uplinkConnected2g;
    private Boolean uplinkConnected5g;
    private Integer uplinkTime2g;
    private Integer uplinkTime5g;
    /**
     * Not copied into either virtual device state; it can be read only through its getter.
     */
    private String activeMode;
    private Integer clientCount2g;
    private Integer clientCount5g;
    /**
     * Used twice: as the parent context's device address and as the Wi-Fi state's Ethernet MAC.
     */
    private String macEthernet;
    /**
     * Boxed so an omitted value stays null; only the smart-plug state receives it.
     */
    private Integer relayState;
    private Long systemTime;
    /**
     * Handed to the smart-plug state as is, not copied.
     */
    private NextAction nextAction;

    public String getActiveMode()
    {
        return activeMode;
    }

    public Integer getClientCount2g()
    {
        return clientCount2g;
    }

    public Integer getClientCount5g()
    {
        return clientCount5g;
    }

    @Override
    public DeviceContext getDeviceContext()
    {
        // The cast is needed because the clone, address and virtual-device setters used below are
        // called on DeviceContextImpl; a superclass context of another type would throw
        // ClassCastException here.
        DeviceContextImpl deviceContext = (DeviceContextImpl) super.getDeviceContext();
        // Set before the clones are taken, so each child starts from the same address; it is null
        // when macEthernet was never set.
        deviceContext.setDeviceAddress(getMacEthernet());
        Map<String, DeviceContext> virtualDevices = new HashMap<>();
        // The map is attached before it is filled; the parent holds this same object, so the puts
        // below appear in it. Any map from an earlier call is replaced.
        deviceContext.setVirtualDevices(virtualDevices);
        {
            DeviceContextImpl spDeviceContext = (DeviceContextImpl) deviceContext.clone();
            // Type, key and map key all use one string, so a lookup by any of them finds the same
            // child.
            spDeviceContext.setDeviceType("IOT.SMARTPLUGSWITCH");
            spDeviceContext.setDeviceKey("IOT.SMARTPLUGSWITCH");
            spDeviceContext.setDeviceState(getSPDeviceState());
            // The clone is taken after the parent got its map, so the copy may hold that map;
            // clearing it keeps the children one level deep.
            spDeviceContext.setVirtualDevices(null);
            virtualDevices.put("IOT.SMARTPLUGSWITCH", spDeviceContext);
        }

        {
            // Cloned from the parent, not from the smart-plug copy, so none of the smart-plug
            // type, key or state carries over.
            DeviceContextImpl reDeviceContext = (DeviceContextImpl) deviceContext.clone();
            reDeviceContext.setDeviceType("IOT.BRIVALOR.SMARTPLUG");
            reDeviceContext.setDeviceKey("IOT.BRIVALOR.SMARTPLUG");
            reDeviceContext.setDeviceState(getREDeviceState());
            reDeviceContext.setVirtualDevices(null);
            virtualDevices.put("IOT.BRIVALOR.SMARTPLUG", reDeviceContext);
        }
        // Returns the parent with exactly two children, keyed IOT.SMARTPLUGSWITCH and
        // IOT.BRIVALOR.SMARTPLUG.
        return deviceContext;
    }

    public Boolean getDownlinkEnabled2g()
    {
        return downlinkEnabled2g;
    }

    public Boolean getDownlinkEnabled5g()
    {
        return downlinkEnabled5g;
    }

    public String getFeature()
    {
        return feature;
    }

    public String getMac2g()
    {
        return mac2g;
    }

    public String getMac5g()
    {
        return mac5g;
    }

    public String getMacEthernet()
    {
        return macEthernet;
    }

    public NextAction getNextAction()
    {
        return nextAction;
    }

    public Integer getRelayState()
    {
        return relayState;
    }

    public Integer getRssi2g()
    {
        return rssi2g;
    }

    public Integer getRssi5g()
    {
        return rssi5g;
    }

    public Long getSystemTime()
    {
        return systemTime;
    }

    /**
     * Copies the per-band Wi-Fi fields into a BrivaLorDeviceState; any of them may be null if
     * the reply omitted it, and null is passed through unchanged.
     */
    private DeviceState getREDeviceState()
    {
        BrivaLorDeviceState state = new BrivaLorDeviceState();
        state.setMac2g(getMac2g());
        state.setMac5g(getMac5g());
        state.setEnabledUplink2G(getUplinkEnabled2g());
        state.setEnabledUplink5G(getUplinkEnabled5g());
        state.setUplinkTime2G(getUplinkTime2g());
        state.setUplinkTime5G(getUplinkTime5g());
        state.setConnectedUplink2G(getUplinkConnected2g());
        state.setConnectedUplink5G(getUplinkConnected5g());
        state.setEnabledDownlink2G(getDownlinkEnabled2g());
        state.setEnabledDownlink5G(getDownlinkEnabled5g());
        state.setClientNum2G(getClientCount2g());
        state.setClientNum5G(getClientCount5g());
        state.setRssi2G(getRssi2g());
        state.setRssi5G(getRssi5g());
        // The LED status comes from the superclass's getLedOff, not from a field of this class.
        state.setLedStatus(getLedOff());
        state.setEthernetMac(getMacEthernet());
        return state;
    }

    /**
     * Mixes this class's relay, feature, next-action and system-time fields with onTime,
     * longitude, latitude and updating read through superclass getters. Nulls are copied
     * unchanged.
     */
    private DeviceState getSPDeviceState()
    {
        SmartPlugDeviceState state = new SmartPlugDeviceState();
        state.setRelayState(getRelayState());
        state.setOnTime(getOnTime());
        state.setFeature(getFeature());
        state.setNextAction(getNextAction());
        state.setLongitude(getLongitude());
        state.setLatitude(getLatitude());
        state.setUpdating(getUpdating());
        state.setSystemTime(getSystemTime());
        return state;
    }

    public Boolean getUplinkConnected2g()
    {
        return uplinkConnected2g;
    }

    public Boolean getUplinkConnected5g()
    {
        return uplinkConnected5g;
    }

    public Boolean getUplinkEnabled2g()
    {
        return uplinkEnabled2g;
    }

    public Boolean getUplinkEnabled5g()
    {
        return uplinkEnabled5g;
    }

    public Integer getUplinkTime2g()
    {
        return uplinkTime2g;
    }

    public Integer getUplinkTime5g()
    {
        return uplinkTime5g;
    }

    public void setActiveMode(String activeMode)
    {
        this.activeMode = activeMode;
    }

    public void setClientCount2g(Integer clientCount2g)
    {
        this.clientCount2g = clientCount2g;
    }

    public void setClientCount5g(Integer clientCount5g)
    {
        this.clientCount5g = clientCount5g;
    }

    public void setDownlinkEnabled2g(Boolean downlinkEnabled2g)
    {
        this.downlinkEnabled2g = downlinkEnabled2g;
    }

    public void setDownlinkEnabled5g(Boolean downlinkEnabled5g)
    {
        this.downlinkEnabled5g = downlinkEnabled5g;
    }

    public void setFeature(String feature)
    {
        this.feature = feature;
    }

    public void setMac2g(String mac2g)
    {
        this.mac2g = mac2g;
    }

    public void setMac5g(String mac5g)
    {
        this.mac5g = mac5g;
    }

    public void setMacEthernet(String macEthernet)
    {
        this.macEthernet = macEthernet;
    }

    public void setNextAction(NextAction nextAction)
    {
        this.nextAction = nextAction;
    }

    public void setRelayState(Integer relayState)
    {
        this.relayState = relayState;
    }

    public void setRssi2g(Integer rssi2g)
    {
        this.rssi2g = rssi2g;
    }

    public void setRssi5g(Integer rssi5g)
    {
        this.rssi5g = rssi5g;
    }

    public void setSystemTime(Long systemTime)
    {
        this.systemTime = systemTime;
    }

    public void setUplinkConnected2g(Boolean uplinkConnected2g)
    {
        this.uplinkConnected2g = uplinkConnected2g;
    }

    public void setUplinkConnected5g(Boolean uplinkConnected5g)
    {
        this.uplinkConnected5g = uplinkConnected5g;
    }

    public void setUplinkEnabled2g(Boolean uplinkEnabled2g)
    {
        this.uplinkEnabled2g = uplinkEnabled2g;
    }

    public void setUplinkEnabled5g(Boolean uplinkEnabled5g)
    {
        this.uplinkEnabled5g = uplinkEnabled5g;
    }

    public void setUplinkTime2g(Integer uplinkTime2g)
    {
        this.uplinkTime2g = uplinkTime2g;
    }

    public void setUplinkTime5g(Integer uplinkTime5g)
    {
        this.uplinkTime5g = uplinkTime5g;
    }
}
