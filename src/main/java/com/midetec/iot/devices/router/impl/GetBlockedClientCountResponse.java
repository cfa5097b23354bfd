/*
 * Response holding one int count of blocked clients. Because the field is a primitive, it reads 0,
 * not null, when never set.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class GetBlockedClientCountResponse extends Response {

    int blockedClientNumber;

    public int getBlockedClientNumber() {
        return blockedClientNumber;
    }

    public void setBlockedClientNumber(int blockedClientNumber) {
        this.blockedClientNumber = blockedClientNumber;
    }
}
