/*
 * Response for adding devices to a free trial, carrying the affected device contexts as a list
 * with Lombok accessors.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class KCAddDeviceToFreeTrialResponse extends Response {

    private List<DeviceContextImpl> devices;

}
