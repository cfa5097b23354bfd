package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.context.UserContextImpl;

/**
 * Represents a request to update a terminal. This request is used to modify the
 * details of an existing terminal.
 */
public class UpdateTerminalRequest extends Request {

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateTerminal"
     */
    @Override
    public String getMethod() {
        // Fixed operation name for this request; altering the string changes the operation asked
        // for.
        return "updateTerminal";
    }

    /**
     * The terminal object to be updated. Contains the latest details of the
     * terminal.
     */
    private UserContextImpl terminal;

    /**
     * Gets the terminal object to be updated.
     * 
     * @return The terminal object, containing the updated details of the
     *         terminal
     */
    public UserContextImpl getTerminal() {
        // The terminal is carried as a UserContextImpl, not as a dedicated terminal type. The
        // field has no initializer, so this returns null until the setter has been called.
        return terminal;
    }

    /**
     * Sets the terminal object to be updated.
     * 
     * @param terminal The terminal object with updated details
     */
    public void setTerminal(UserContextImpl terminal) {
        // Stores the given context reference directly; no check is made for null.
        this.terminal = terminal;
    }

}
