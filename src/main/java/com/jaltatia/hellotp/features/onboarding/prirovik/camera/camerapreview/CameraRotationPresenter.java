/*
 * loadRotation reads the camera's rotation degree and setRotation writes one; results reach
 * CameraPreviewView.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.camerapreview;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface CameraRotationPresenter extends MvpPresenter<CameraPreviewView> {
    void loadRotation();
    void setRotation(Integer rotationDegree);
}
