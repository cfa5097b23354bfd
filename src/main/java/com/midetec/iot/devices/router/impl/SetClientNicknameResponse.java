/*
 * Reply carrying one SetNickNameErrorStatus, null until set. The field is package-private, so code
 * in the same package can bypass the accessors.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class SetClientNicknameResponse extends Response{

    public SetNickNameErrorStatus getSetNickNameErrorStatus() {
        return setNickNameErrorStatus;
    }

    public void setSetNickNameErrorStatus(SetNickNameErrorStatus setNickNameErrorStatus) {
        this.setNickNameErrorStatus = setNickNameErrorStatus;
    }

    SetNickNameErrorStatus setNickNameErrorStatus;

}
