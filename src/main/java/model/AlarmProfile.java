/*
 * Groups alarm settings, their capability and an item list in public fields, which the constructor
 * stores as passed without copying.
 */
package model;

import com.jaltatia.libtapocameranetwork.model.AlarmCapability;

import java.util.List;

public class AlarmProfile {
    public AlarmSettings settings;
    public AlarmCapability capability;
    public List items;

    public AlarmProfile(AlarmSettings alarmSettings, AlarmCapability alarmCapability, List list) {
        this.settings = alarmSettings;
        this.capability = alarmCapability;
        this.items = list;
    }
}
