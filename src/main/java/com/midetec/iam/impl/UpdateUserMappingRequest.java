/*
 * Request named updateUserMapping carrying the UserMapping object to apply; setUserMapping stores
 * the given reference without copying, and getUserMapping returns that same reference, or null
 * until a value is set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.UserMapping;
import com.midetec.iot.common.Request;

public class UpdateUserMappingRequest extends Request {
    private UserMapping userMapping;

    @Override
    public String getMethod() {
        return "updateUserMapping";
    }

    public UserMapping getUserMapping() {
        return userMapping;
    }

    public void setUserMapping(UserMapping userMapping) {
        this.userMapping = userMapping;
    }
}
