/*
 * Callbacks the presenter uses to report power changes, request errors and plug-detail resets back
 * to SmartREDetailFragment.
 */
package com.jaltatia.hellotp.features.device.detail.smartre;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

interface SmartREView extends MvpView {

    void onNetworkPowerChanged(boolean isOn);

    void onPlugPowerChanged(boolean isOn);

    void onRequestError(IOTResponse error);

    void resetPlugDetails();

}
