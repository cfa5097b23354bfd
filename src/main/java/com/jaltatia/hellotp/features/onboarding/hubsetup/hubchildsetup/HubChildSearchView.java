/*
 * Interface extending MvpView with three view callbacks: one with no arguments, one taking a raw
 * List, and one taking a DeviceContext.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

interface HubChildSearchView extends MvpView {

    void showRefreshing();

    void showChildList(List list);

    void showDeviceSelected(DeviceContext deviceContext);
}
