/*
 * Holds the sub-request list that is placed as the params of a multipleRequest; @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.jaltatia.libtapoiotnetwork.transport.remote.MultiRequest;

import androidx.annotation.Keep;

import com.jaltatia.libtapoiotnetwork.TPIoTRequest;

import java.util.List;

@Keep
public class MultiRequestBean {
    private List<TPIoTRequest> requests;

    public List<TPIoTRequest> getRequests() {
        return requests;
    }

    public void setRequests(List<TPIoTRequest> requests) {
        this.requests = requests;
    }
}
