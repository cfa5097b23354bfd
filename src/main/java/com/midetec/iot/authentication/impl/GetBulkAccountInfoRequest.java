/*
 * Groups several account lookups into one getBulkAccountInfo call, with each entry a full
 * GetAccountInfoRequest.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

import java.util.List;

public class GetBulkAccountInfoRequest extends Request {
    /**
     * The field is package-private, so code in the same package can read it directly as well as
     * through the accessors.
     */
    List<GetAccountInfoRequest> accountInfoList;


    public List<GetAccountInfoRequest> getAccountInfoList() {
        return accountInfoList;
    }

    public void setAccountInfoList(List<GetAccountInfoRequest> accountInfoList) {
        this.accountInfoList = accountInfoList;
    }

    @Override
    public String getMethod() {
        return "getBulkAccountInfo";
    }


}
