/*
 * Provides an implementation of StreamNotificationCallback in which every callback has an empty
 * body. A subclass can override only the events it cares about and leave the rest doing nothing.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

public class SimpleStreamNotificationCallback implements StreamNotificationCallback {

    @Override
    public void onReceiveDeviceLockedInfo(String deviceId, DeviceLockedInfo info) {

    }

    /**
     * The lens mask state arrives already reduced to a boolean.
     */
    @Override
    public void onReceiveLensMaskInfo(String deviceId, boolean enabled) {

    }

    @Override
    public void onReceiveMotorStatus(String deviceId, MotorStatus status) {

    }

    @Override
    public void onReceiveWhiteLampInfo(String deviceId, WhiteLampInfo info) {

    }

    @Override
    public void onReceiveStreamFinish(String deviceId, String channelStr) {
    }

    @Override
    public void onReceiveStreamStatus(String deviceId, StreamStatus info) {

    }

    /**
     * The bitrate change comes as two plain ints, reason and value.
     */
    @Override
    public void onStreamBitrateChange(String deviceId, int reason, int value) {

    }

    @Override
    public void onStreamResolutionChange(String deviceId, String streamState) {

    }

    /**
     * The patrol state arrives as a boolean rather than a string.
     */
    @Override
    public void updatePatrolAction(String deviceId, boolean patrolling) {

    }

    @Override
    public void updatePatrolPoint(String deviceId, int index) {

    }

}
