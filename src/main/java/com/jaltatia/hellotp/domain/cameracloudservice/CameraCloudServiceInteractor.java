/*
 * Declares access to one device's cloud storage status: a stream to observe it, and a suspending
 * fetch, called with a continuation, that yields the IoT response.
 */
package com.jaltatia.hellotp.domain.cameracloudservice;

import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse;
import com.midetec.iot.IOTResponse;
import app.coroutine.CoroutineResultListener;

import com.midetec.iot.devices.DeviceContext;

import concurrent.AppSettingStream;

import kotlin.coroutines.Continuation;

public interface CameraCloudServiceInteractor extends CoroutineResultListener {

    AppSettingStream observeCloudStatus(DeviceContext device);

    Object fetchCloudStatus(DeviceContext device, Continuation<? super IOTResponse<GetCloudStorageStatusResponse>> continuation);
}
