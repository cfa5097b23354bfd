/*
 * Holds one detection feature's state: active and locked flags, a level, an optional three-state
 * enabledFlag, an item list and alarm settings. copy works through the setters, so the new object
 * gets its own item list and its own AlarmSettings copy.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetectionConfig {
    private boolean active;
    private Boolean enabledFlag = null;
    private boolean locked;
    private int level;
    private List items = new ArrayList();
    /**
     * Starts as a fresh AlarmSettings and is replaced only through setSettings, which stores a
     * copy of its argument.
     */
    private AlarmSettings settings = new AlarmSettings();

    public DetectionConfig copy() {
        DetectionConfig detectionConfig = new DetectionConfig();
        detectionConfig.setActive(this.active);
        detectionConfig.setLocked(this.locked);
        detectionConfig.setLevel(this.level);
        detectionConfig.setEnabledFlag(this.enabledFlag);
        // setItems copies the elements, so the original and the copy do not share a list.
        detectionConfig.setItems(this.items);
        if (this.settings != null) {
            detectionConfig.setSettings(this.settings);
        }
        return detectionConfig;
    }

    public Boolean getEnabledFlag() {
        return this.enabledFlag;
    }

    public List getItems() {
        return Collections.unmodifiableList(this.items);
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean equals(Object obj) {
        if (obj instanceof DetectionConfig) {
            DetectionConfig detectionConfig = (DetectionConfig) obj;
            // enabledFlag is compared with ==. Autoboxing and Boolean.valueOf yield the shared
            // Boolean.TRUE and Boolean.FALSE, so such values match, and null matches only null.
            if (detectionConfig.active == this.active && detectionConfig.locked == this.locked && detectionConfig.level == this.level && detectionConfig.enabledFlag == this.enabledFlag && detectionConfig.items.equals(this.items)) {
                AlarmSettings alarmSettings = detectionConfig.settings;
                // Settings are compared only when both sides have them; otherwise the other fields
                // alone decide.
                if (alarmSettings != null && this.settings != null) {
                    return alarmSettings.equals(this.settings);
                }
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // settings are left out because equals ignores them when either side is null.
        int result = this.active ? 1 : 0;
        result = 31 * result + (this.locked ? 1 : 0);
        result = 31 * result + this.level;
        result = 31 * result + (this.enabledFlag != null ? this.enabledFlag.hashCode() : 0);
        result = 31 * result + this.items.hashCode();
        return result;
    }

    /**
     * Stores a copy, so later changes to the caller's object do not reach this config; a null
     * argument throws NullPointerException.
     */
    public void setSettings(AlarmSettings alarmSettings) {
        this.settings = alarmSettings.copy();
    }

    public void setLocked(boolean z) {
        this.locked = z;
    }

    public void setActive(boolean z) {
        this.active = z;
    }

    public void setEnabledFlag(Boolean bool) {
        this.enabledFlag = bool;
    }

    /**
     * Replaces the contents of the owned list; getItems hands out only a read-only view of it.
     */
    public void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
    }

    public void setLevel(int i) {
        this.level = i;
    }
}
