/*
 * Request named retrieveGroupMapping carrying one Long groupId, whose getter and setter Lombok
 * generates from the class annotations.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RetrieveGroupMappingRequest extends Request {

    private Long groupId;

    @Override
    public String getMethod() {
        return "retrieveGroupMapping";
    }
}
