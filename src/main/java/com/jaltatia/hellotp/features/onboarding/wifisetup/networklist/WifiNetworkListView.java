package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import com.jaltatia.hellotp.model.ScanNetwork;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * A view for the network list component which interacts with
 * {@link NetworkListPresenter}
 */

interface WifiNetworkListView extends MvpView {

    /**
     * The presenter passes true once a scan request has ended.
     */
    void setScanInProgress(boolean scanning);

    /**
     * Shows a list of networks.
     *
     * @param networkList list of network info
     */
    void showNetworks(ScanNetwork networkList);
}
