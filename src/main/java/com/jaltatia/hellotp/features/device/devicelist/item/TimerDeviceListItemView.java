package com.jaltatia.hellotp.features.device.devicelist.item;

/**
 * A device list row that shows a running timer; the list pushes each countdown update to it.
 */
public interface TimerDeviceListItemView {

    void setTimerDisplayText(String displayText, long displayTime);
}
