/*
 * Identifies a group by account id and id, plus two Boolean flags that stay null when unset.
 * Lombok adds a no-arg constructor and accessors, and getMethod gives "retrieveDeviceGroup" for
 * dispatch.
 */
package com.midetec.device.groups.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class RetrieveDeviceGroupRequest extends Request {

    private Long accountId;

    private String id;

    private Boolean resolveDevices;

    private Boolean resolveActions;

    @Override
    public String getMethod() {
        return "retrieveDeviceGroup";
    }
}
