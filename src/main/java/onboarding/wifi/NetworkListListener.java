/*
 * Callbacks from the network list: scan requests, choosing or forgetting a network, other-network
 * entry, cancel.
 */
package onboarding.wifi;

import com.midetec.iot.devices.common.AccessPoint;

public interface NetworkListListener {
    void onStartScan();
    void onNetworkSelected(AccessPoint ap);
    void onOtherNetworkSelected();
    void onCancel();
    void onNetworkForget(AccessPoint ap);
}
