/*
 * Switches person detection on or off for a device and resumes, suspend-style, with a
 * NotificationSetting rather than a device response.
 */
package com.jaltatia.hellotp.domain.persondetection;

import com.midetec.notifications.model.NotificationSetting;
import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface PersonDetectionUpdater extends CoroutineResultListener {
    Object updatePersonDetection(DeviceContext context, boolean isPersonDetectionEnabled, Continuation<? super NotificationSetting> continuation);
}
