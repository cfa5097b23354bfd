/*
 * Response holding one GroupMapping, with its getter and setter generated by Lombok.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.GroupMapping;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdateGroupMappingResponse extends Response {
    private GroupMapping groupMapping;
}
