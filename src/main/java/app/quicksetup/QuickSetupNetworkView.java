package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.softapconfig.TPScanResult;

/**
 * Interface which defines the properties for the {@link QuickSetupDeviceInfoPresenter} to
 * publish device network information to.
 */
public interface QuickSetupNetworkView extends MvpView {

    /**
     * Publish information about the device's network.
     *
     * @param tpScanResult The represented network.
     * @param wifiSsid The connected network.
     */
    public void showDeviceNetwork(TPScanResult tpScanResult, String wifiSsid);


    /**
     * Function to update Device Error
     *
     * @param errTxt Text to display
     */
    public void showError(String errTxt);

}
