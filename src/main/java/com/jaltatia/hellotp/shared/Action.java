/*
 * Serializable holder that pairs an ActionNotification kind with a display name and a
 * left-alignment flag. The constructor sets all three, and each stays mutable through its setter.
 */
package com.jaltatia.hellotp.shared;

import java.io.Serializable;

/**
 * Java enums are always serializable, so the type field does not block standard Java serialization
 * of an Action.
 */
public class Action implements Serializable {
    private ActionNotification type;
    private String name;
    private boolean leftAlign;

    public Action(ActionNotification type, String name, boolean leftAlign) {
        this.type = type;
        this.name = name;
        this.leftAlign = leftAlign;
    }

    public String getName() {
        return name;
    }

    public ActionNotification getType() {
        return type;
    }

    public boolean isLeftAlign() {
        return leftAlign;
    }

    public void setLeftAlign(boolean leftAlign) {
        this.leftAlign = leftAlign;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(ActionNotification type) {
        this.type = type;
    }
}
