package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.softapconfig.TPScanResult;

/**
 * Interface which defines the properties for the {@link QuickSetupSoftApPresenter} to publish SoftAP
 * information to.
 */
public interface QuickSetupSoftApView extends MvpPresenter<QuickSetupNetworkView> {
    /**
     * Publish the information about a connected SoftAP network.
     *
     * @param TPScanResult The TPScanResult object contains SoftAP information.
     * @param connectedWifiSSID The connected network.
     */
    void showSelectedNetwork(TPScanResult TPScanResult, String connectedWifiSSID);
}
