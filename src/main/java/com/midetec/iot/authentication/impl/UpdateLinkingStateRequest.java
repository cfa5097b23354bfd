package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkingState;
import com.midetec.iot.common.Request;

/**
 * Represents a request to update the state of a linking operation.
 * This request is used to modify the state of an existing linking operation.
 */
public class UpdateLinkingStateRequest extends Request {

    /**
     * The linking state to be updated.
     * Contains the new state information for the linking operation.
     */
    private LinkingState linkingState;

    /**
     * Gets the linking state to be updated.
     * 
     * @return The linking state containing the new state information.
     */
    public LinkingState getLinkingState() {
        // Null until the setter runs, because the field has no initializer.
        return linkingState;
    }

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateLinkingState"
     */
    @Override
    public String getMethod() {
        // Fixed operation name; changing the string changes the operation that is requested.
        return "updateLinkingState";
    }

    /**
     * Sets the new state of the linking operation.
     * 
     * @param linkingState The new state information to apply to the linking operation.
     */
    public void setLinkingState(LinkingState linkingState) {
        // Stores the state reference directly, with no validation of its contents or of null.
        this.linkingState = linkingState;
    }
}
