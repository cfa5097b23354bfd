/*
 * View contract the presenter uses to end the turn-on button's loading state.
 */
package com.jaltatia.hellotp.features.device.detail.camera.offoverlay;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface OffOverlayContract extends MvpView {
    void setLoading(boolean isloading);
}
