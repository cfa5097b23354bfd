/*
 * A do-nothing implementation of StreamNotificationCallback in which every method body is empty. A
 * caller can subclass it and override only the stream notifications it needs, and any notification
 * it does not override is ignored.
 */
package com.jaltatia.libmediaapi.common.apicallback;

import com.jaltatia.libtpcommonstream.stream.control.notification.DeviceLockedInfo;
import com.jaltatia.libtpcommonstream.stream.control.notification.MotorStatus;
import com.jaltatia.libtpcommonstream.stream.control.notification.StreamStatus;
import com.jaltatia.libtpcommonstream.stream.control.notification.WhiteLampInfo;

public class SimpleStreamNotificationCallback implements StreamNotificationCallback {
    /**
     * Stream status changes arrive here. Without an override the status is dropped, so a subclass
     * that must react to stream state has to override this method itself.
     */
    @Override
    public void onReceiveStreamStatus(String deviceID, StreamStatus status) {

    }

    @Override
    public void onReceiveStreamFinish(String deviceID, String msg) {

    }

    @Override
    public void onReceiveWhiteLampInfo(String deviceID, WhiteLampInfo info) {

    }

    @Override
    public void onReceiveMotorStatus(String deviceID, MotorStatus status) {

    }

    @Override
    public void updatePatrolAction(String deviceID, boolean start) {

    }

    @Override
    public void updatePatrolPoint(String deviceID, int presetID) {

    }

    @Override
    public void onStreamResolutionChange(String deviceID, String res) {

    }

    @Override
    public void onReceiveLensMaskInfo(String deviceID, boolean onOff) {

    }

    @Override
    public void onStreamBitrateChange(String deviceId, int bitrate, int width) {

    }

    /**
     * Device lock information is ignored by default in the same way as every other notification in
     * this class.
     */
    @Override
    public void onReceiveDeviceLockedInfo(String deviceId, DeviceLockedInfo lockedInfo) {

    }
}
