/*
 * Callback that MediaStream uses to report connection, failure and each arriving media chunk.
 */
package com.midetec.camera.network;

import com.midetec.iot.devices.camera.impl.MediaData;

public interface MediaCollector
{
    void onStreamAvailable(MediaData mediaData);

    void onStreamConnected(MediaStreamResponse response);

    void onStreamFailed(MediaStreamResponse mediaStreamResponse);
}
