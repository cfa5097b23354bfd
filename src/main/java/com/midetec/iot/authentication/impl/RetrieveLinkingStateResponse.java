/*
 * Response wrapping one LinkingState object, null until setLinkingState stores it; the getter
 * returns the stored reference.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkingState;
import com.midetec.iot.common.Response;

public class RetrieveLinkingStateResponse extends Response {

    private LinkingState linkingState;

    public LinkingState getLinkingState() {
        return linkingState;
    }

    public void setLinkingState(LinkingState linkingState) {
        this.linkingState = linkingState;
    }
}
