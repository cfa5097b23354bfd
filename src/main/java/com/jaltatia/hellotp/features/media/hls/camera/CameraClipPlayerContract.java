package com.jaltatia.hellotp.features.media.hls.camera;

import com.jaltatia.hellotp.features.media.hls.NavDirection;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

/**
 * The clip player and its presenter: the presenter shows a clip and steps to the camera's clip before or
 * after it; the player shows it and enables the step buttons while there is a clip that way.
 */
public interface CameraClipPlayerContract {

    interface ClipPlayerView extends MvpView {

        void onIotResponse(IOTResponse iotResponse);

        void showClip(CameraClipData clipData);

        void setNavEnabled(NavDirection navDirection, boolean reachedEnd);
    }

    interface ClipPlayerPresenter extends MvpPresenter<ClipPlayerView> {

        void showClip(CameraClipData clipData);

        void requestClip(CameraClipData clipData, NavDirection navDirection);
    }
}
