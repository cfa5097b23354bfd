/*
 * Request that gives a client a nickname, naming the client by a MAC address string; both strings
 * are stored unchecked and null until set, and getMethod returns the fixed call name.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setClientNickname" call.
 */
public class SetClientNicknameRequest extends Request {

    private String clientMacAddress;
    /**
     * An empty string is stored as is; nothing here trims it or turns it into null.
     */
    private String nickname;

    @Override
    public String getMethod() {
        return "setClientNickname";
    }

    public String getClientMacAddress() {
        return clientMacAddress;
    }

    public void setClientMacAddress(String clientMacAddress) {
        this.clientMacAddress = clientMacAddress;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
