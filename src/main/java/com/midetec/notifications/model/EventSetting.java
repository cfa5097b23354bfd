/*
 * Holds the event names and event types a notification setting matches, each as an optional string
 * list. A list is created on first add, and the add methods keep it free of repeats. nameExists,
 * typeExists and isEmpty treat null and empty lists alike, while equals and hashCode use both
 * lists.
 */
package com.midetec.notifications.model;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EventSetting {
    private static final SDKLogger logger = SDKLogger.getLogger(EventSetting.class);

    /**
     * There is no null check: a null name is stored once like any other value, and addType behaves
     * the same.
     */
    public void addName(String name) {
        if (names == null) {
            names = new ArrayList<String>();
        }
        if (names.contains(name)) {
            return;
        }
        names.add(name);
    }

    public void addType(String type) {
        if (types == null) {
            types = new ArrayList<String>();
        }
        if (types.contains(type)) {
            return;
        }
        types.add(type);
    }

    @Override
    public boolean equals(Object inObject) {
        if (!(inObject instanceof EventSetting)) {
            return false;
        }

        EventSetting eventSetting = (EventSetting) inObject;
        // Names are compared before types; a RuntimeException from Utils.assertEquals is logged at
        // debug level and reported as inequality.
        try {
            Utils.assertEquals(names, eventSetting.names, "names");
            Utils.assertEquals(types, eventSetting.types, "types");
        } catch (RuntimeException e) {
            logger.logDebugWithCause(e.getMessage(), e);
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(names, types);
    }

    private List<String> names;

    private List<String> types;

    public List<String> getNames() {
        return names;
    }

    public List<String> getTypes() {
        return types;
    }

    /**
     * True for a fresh instance and also for one whose lists were set to empty lists.
     */
    public boolean isEmpty() {
        return !nameExists() && !typeExists();
    }

    public boolean nameExists() {
        return names != null && names.size() > 0;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public boolean typeExists() {
        return types != null && types.size() > 0;
    }
}
