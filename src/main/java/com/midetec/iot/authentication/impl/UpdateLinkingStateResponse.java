package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkingState;
import com.midetec.iot.common.Response;

/**
 * Response object containing the updated state of a linking operation.
 */
public class UpdateLinkingStateResponse extends Response {

    /**
     * The updated state of the linking operation.
     */
    private LinkingState linkingState;

    /**
     * Gets the updated state of the linking operation.
     * 
     * @return The linking state
     */
    public LinkingState getLinkingState() {
        // Returns null when the response carries no state, since the field starts unset.
        return linkingState;
    }

    /**
     * Sets the state of the linking operation in the response.
     * 
     * @param linkingState The linking state to include in the response
     */
    public void setLinkingState(LinkingState linkingState) {
        // Assigns the given reference as is, including null.
        this.linkingState = linkingState;
    }
}
