package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.softapconfig.TPScanResult;

/**
 * Interface which defines the properties of the {@link QuickSetupScanResultPresenter}.
 */
public interface QuickSetupScanResultView extends MvpPresenter {
    /**
     * Publish information about a scanned SoftAP network.
     *
     * @param tpScanResult The represented network.
     * @param wifiSsid The connected network.
     */
    public void showScanResult(TPScanResult tpScanResult, String wifiSsid);
}
