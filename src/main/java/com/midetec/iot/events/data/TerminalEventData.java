/*
 * Pairs a Terminal with a UserPlace as an event payload, in a mutable bean that extends EventData.
 */
package com.midetec.iot.events.data;

import com.midetec.iot.events.model.useraccount.Terminal;
import com.midetec.iot.events.model.useraccount.UserPlace;

/**
 * Data of Terminal events
 */
public class TerminalEventData extends EventData {

    /**
     * Each field is null until its setter runs, and neither setter checks or changes the other
     * field.
     */
    private Terminal terminal;
    private UserPlace userPlace;

    public Terminal getTerminal() {
        return terminal;
    }

    public UserPlace getUserPlace() {
        return userPlace;
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    public void setUserPlace(UserPlace userPlace) {
        this.userPlace = userPlace;
    }
}
