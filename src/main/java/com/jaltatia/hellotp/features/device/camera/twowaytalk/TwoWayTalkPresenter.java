/*
 * Operations the talk view asks of its presenter: opening and ending a recorder session, starting
 * and stopping a talk, forwarding full-duplex audio and volume levels, and reporting connection
 * state, whether a talk is active, and whether an existing session can be reused.
 */
package com.jaltatia.hellotp.features.device.camera.twowaytalk;

import android.content.Context;

import com.jaltatia.hellotp.features.media.player.AudioRecorder;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;

interface TwoWayTalkPresenter extends MvpPresenter
{
    void endSession();
    void stopTalk();
    void setVolume(int inputLevel, int outputLevel);

    AudioRecorder.ConnectionState getConnectionState();

    boolean isActive();
    void registerListeners();
    boolean isAvailable();

    void startTalk();
    void sendAudio(byte[] data, long duration);
    void startSession(final Context context, TPStreamingContext streamingContext, final IOTContext iotContext);

}
