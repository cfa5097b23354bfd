/*
 * Holds named feature flags read from repeated Flag elements and answers whether a flag is on. A
 * lookup scans the list for the first flag with a matching name. isEnabled then compares an
 * optional enableAt time with the current clock and, in the two-argument form, checks an optional
 * configured value. merge copies non-null fields from another instance by reflection, appending
 * lists instead of replacing them.
 */
package com.midetec.iot.config.flags;

import com.midetec.iot.config.traits.Mergeable;
import com.midetec.iot.config.util.ConfigUtils;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class FlagsConfig implements Mergeable {

    /**
     * With inline set, Flag elements sit directly under the parent with no wrapper; the list is
     * null, not empty, when none appear.
     */
    @ElementList(name = "Flag", entry = "Flag", inline = true, required = false)
    private List<FlagConfig> flag;

    public List<FlagConfig> getFlag() {
        return flag;
    }

    public FlagConfig getFlagConfig(String name) {
        if (flag == null) {
            return null;
        }
        // The first match wins, so a later flag with a duplicate name is never returned, and a
        // flag with a null name throws here.
        for (FlagConfig flagConfig : flag) {
            if (flagConfig.getName().equals(name)) {
                return flagConfig;
            }
        }
        return null;
    }

    public boolean isEnabled(String name) {
        FlagConfig flagConfig = getFlagConfig(name);
        if (flagConfig == null) {
            return false;
        }

        // Before enableAt the flag reads as off, and at exactly enableAt as well, because after is
        // strict.
        if (flagConfig.getEnableAt() != null) {
            Date enableAt = flagConfig.getEnableAt();
            Date currentTime = new Date();
            return currentTime.after(enableAt);
        }
        return true;
    }

    @Override
    public void merge(Object extended) {
        try {
            // Reads this class's own fields from the argument, so extended must be a FlagsConfig;
            // any failure is rethrown wrapped in RuntimeException.
            Field[] extendedParamFieldList = getClass().getDeclaredFields();
            for (Field extendedParamField : extendedParamFieldList) {
                Object value = extendedParamField.get(extended);
                if (value != null) {
                    if (Collection.class.isAssignableFrom(extendedParamField.getType())) {
                        // Lists are appended: this list keeps its own flags ahead of the other's,
                        // so on a repeated name lookups still find the existing flag.
                        Collection target = (Collection) extendedParamField.get(this);
                        Collection source = (Collection) value;
                        target.addAll(source);
                        extendedParamField.set(this, target);
                    } else {
                        extendedParamField.set(this, value);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setFlag(List<FlagConfig> flag) {
        this.flag = flag;
    }

    /**
     * Once enableAt has passed, a configured value must equal the argument. Otherwise an empty
     * configured value matches any argument.
     */
    public boolean isEnabled(String name,String value) {
        FlagConfig flagConfig = getFlagConfig(name);
        if (flagConfig == null) {
            return false;
        }

        if (flagConfig.getEnableAt() != null) {
            Date enableAt = flagConfig.getEnableAt();
            Date currentTime = new Date();
            // Example: configured value "beta" with enableAt passed gives true for "beta" and
            // false for "alpha".
            if(currentTime.after(enableAt) && flagConfig.getValue() != null) {
                return flagConfig.getValue().equals(value);
            }
        }

        // An empty or null configured value reaches this line and returns true whatever the
        // argument; a non-empty value must equal it exactly.
        if(ConfigUtils.isEmpty(flagConfig.getValue())) {
            return true;
        }
        return flagConfig.getValue().equals(value);
    }
}
