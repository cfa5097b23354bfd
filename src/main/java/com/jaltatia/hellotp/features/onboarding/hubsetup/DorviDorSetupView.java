/*
 * Callbacks the presenter uses to move the activity between pages: hub list, nothing found,
 * configuring, failure and final confirmation of a hub.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup;

import com.midetec.iot.devices.DeviceContext;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.ArrayList;

interface DorviDorSetupView extends MvpView {
    void showHubList(ArrayList<DeviceContext> hubs);
    void showNoHubFound();
    void showConfigHub(DeviceContext hub);
    void showSetupFailure();
    void onHubConfirmed(DeviceContext hub);
}
