/*
 * View that holds a scanned network and can start a scan.
 */
package devicesetup;

import com.jaltatia.hellotp.model.ScanNetwork;

public interface ScanNetworkView {

    void setScanNetwork(ScanNetwork network);

    ScanNetwork getScanNetwork();

    void startScan();
}
