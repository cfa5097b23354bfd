/*
 * ListingRequest with the operation name listRequestTokens. It also carries a ppid string, which
 * stays null until setPpid is called.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.ListingRequest;

public class ListRequestTokensRequest extends ListingRequest {
    private String ppid;

    @Override
    public String getMethod() {
        return "listRequestTokens";
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }
}
