package com.midetec.tplink.appserver.internal;

/**
 * Status of a cloud account.
 */
class GetCloudAccountStatusRes {
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
