/*
 * Presenter contract for the network list, adding a rescan request.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface NetworkListPresenter extends MvpPresenter<WifiNetworkListView> {
    void refreshNetworks();
}
