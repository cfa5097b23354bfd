/*
 * View callback that receives a Wi-Fi scan result, or null when the scan failed.
 */
package app.wifiscan;

import com.jaltatia.hellotp.model.ScanNetwork;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface WifiScanResultView extends MvpView {
    void onScanResult(ScanNetwork scanNetwork);
}
