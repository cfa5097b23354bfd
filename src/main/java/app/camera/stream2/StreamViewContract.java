/*
 * Lists the updates a stream screen gets from its presenter: loading state, errors and responses,
 * media data and audio packets, playback time, and the results of saving a snapshot or recording.
 */
package app.camera.stream2;

import android.net.Uri;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.iot.devices.camera.impl.MediaData;

/**
 * MVP View contract for stream Screen.
 *
 */

public interface StreamViewContract extends MvpView {

    void onPlaybackTime(long currentPlaybackTime);

    void setLoading(final boolean streamLoading);

    void onMediaPacket(byte[] mediaPacket, long packetDuration);

    void onStreamError(MediaStreamResponse response);

    void onMediaDataReady(MediaData mediaData);

    void onStreamResponse(MediaStreamResponse response);

    void onSnapshotSaved(Uri contentUri, String filePath);

    void onRecordingSaved(int status, Uri contentUri, String filePath);
}
