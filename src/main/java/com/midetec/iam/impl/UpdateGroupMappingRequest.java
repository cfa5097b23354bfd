/*
 * Request named updateGroupMapping carrying the GroupMapping to apply, with its getter and setter
 * generated by the Lombok annotations.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.GroupMapping;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdateGroupMappingRequest extends Request {

    private GroupMapping groupMapping;

    @Override
    public String getMethod() {
        return "updateGroupMapping";
    }
}
