/*
 * Interface for event data that reports a battery level and a low-battery flag.
 */
package com.midetec.iot.events.data;

public interface BatteryEventData {

    Integer getBattery();
    Boolean getLowBattery();
    void setBattery(Integer battery);
    void setLowBattery(Boolean lowBattery);

}
