/*
 * Holds the retrieved DeviceGroup along with a list of action strings and a list of
 * DeviceContextImpl devices. All three fields have Lombok accessors and stay null until set.
 */
package com.midetec.device.groups.impl;

import com.midetec.device.groups.model.DeviceGroup;
import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class RetrieveDeviceGroupResponse extends Response {

    @Setter()
    @Getter
    private DeviceGroup deviceGroup;

    @Getter
    @Setter
    private List<String> actions;

    @Getter
    @Setter
    private List<DeviceContextImpl> devices;
}
