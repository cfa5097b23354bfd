/*
 * Holds a list of GetAccountInfoResponse results, the bulk counterpart of a single account lookup.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

import java.util.List;

public class GetBulkAccountInfoResponse extends Response {
    /**
     * Package-private, like the list in the matching request class.
     */
    List<GetAccountInfoResponse> accountInfoList;

    public List<GetAccountInfoResponse> getAccountInfoList() {
        return accountInfoList;
    }

    public void setAccountInfoList(List<GetAccountInfoResponse> accountInfoList) {
        this.accountInfoList = accountInfoList;
    }
}
