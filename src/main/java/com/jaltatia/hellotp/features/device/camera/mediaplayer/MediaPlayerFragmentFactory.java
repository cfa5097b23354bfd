/*
 * Supplies the player fragment for a media item, creating at most one snapshot fragment and one
 * clip fragment per factory and returning the cached one on later calls. Each call sets the given
 * callback on the fragment it returns.
 */
package com.jaltatia.hellotp.features.device.camera.mediaplayer;

import com.jaltatia.hellotp.features.device.camera.clipplayer.CameraClipPlayerFragment;
import com.jaltatia.hellotp.features.device.camera.snapshotplayer.CameraSnapshotPlayerFragment;

public class MediaPlayerFragmentFactory {

    private CameraClipPlayerFragment clipPlayerFragment;
    private CameraSnapshotPlayerFragment snapshotPlayerFragment;

    public AbstractCameraMediaPlayerFragment createPlayerFragment(CameraMediaData data, AbstractCameraMediaPlayerFragment.MediaPlayerCallback callback) {
        AbstractCameraMediaPlayerFragment fragment;
        // Only SNAP_SHOT gets the snapshot player; VIDEO and any other type get the clip player.
        if (data.getMediaType() == CameraMediaData.MediaType.SNAP_SHOT) {
            if (snapshotPlayerFragment == null) {
                // The data is used only when the fragment is first created; later items reach a
                // cached fragment through its showPlayableMedia or showUnplayableMedia methods.
                snapshotPlayerFragment = CameraSnapshotPlayerFragment.newInstanceWithData(data);
            }
            fragment = snapshotPlayerFragment;
        } else {
            if (clipPlayerFragment == null) {
                clipPlayerFragment = CameraClipPlayerFragment.newInstance(data);
            }
            fragment = clipPlayerFragment;
        }
        fragment.setMediaPlayerCallback(callback);
        return fragment;
    }
}
