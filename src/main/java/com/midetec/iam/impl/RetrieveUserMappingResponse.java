/*
 * Response wrapping one UserMapping; getUserMapping returns the same reference last passed to
 * setUserMapping, or null if never set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.UserMapping;
import com.midetec.iot.common.Response;

public class RetrieveUserMappingResponse extends Response {
    private UserMapping userMapping;

    public UserMapping getUserMapping() {
        return userMapping;
    }

    public void setUserMapping(UserMapping userMapping) {
        this.userMapping = userMapping;
    }
}
