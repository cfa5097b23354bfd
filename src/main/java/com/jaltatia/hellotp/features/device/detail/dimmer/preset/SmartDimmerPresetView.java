/*
 * View contract the dimmer preset presenter uses to close its screen.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.preset;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface SmartDimmerPresetView extends MvpView {
    void finishScreen();
}
