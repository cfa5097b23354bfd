/*
 * Declares one call that sends an IOTRequest for cvr and answers with an AppSettingStream.
 */
package com.jaltatia.hellotp.data.cvr;

import androidx.annotation.NonNull;

import com.midetec.iot.IOTRequest;

import com.jaltatia.hellotp.util.coroutines.ScopedComponent;

import concurrent.AppSettingStream;

/**
 * Data access for cvr requests.
 */
public interface CvrRepository extends ScopedComponent {

    AppSettingStream sendRequest(@NonNull IOTRequest request);
}
