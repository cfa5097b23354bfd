/*
 * Callbacks the rotation presenter makes into a preview fragment: a new degree, or a stream
 * restart.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.camerapreview;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface CameraPreviewView extends MvpView{
    void onRotationDegree(Integer rotationDegree);
    void restartStream();
}
