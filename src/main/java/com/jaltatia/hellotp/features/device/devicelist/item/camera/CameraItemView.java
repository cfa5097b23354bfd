/*
 * View callbacks for a camera row: setting the power switch and showing terrace-correcting
 * feedback.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.camera;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface CameraItemView extends MvpView {

    void setPowerButtonView(boolean isChecked, boolean enabled);

    void showTerraceCorrecting(boolean isTerraceCorrecting);
}
