/*
 * Response wrapping one User; getUser returns the reference last passed to setUser, or null.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.User;
import com.midetec.iot.common.Response;

public class RetrieveUserResponse extends Response {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
