/*
 * Callback for Wi-Fi setup events: picking or connecting to an access point, and toggling the
 * guest network or band steering.
 */
package app.quicksetup2;

import com.midetec.iot.devices.common.AccessPoint;

public interface QuickSetupWifiListener {

    void onAccessPointSelected(AccessPoint accessPoint);

    void onAccessPointConnected(AccessPoint accessPoint);

    void onGuestNetworkChanged(boolean isGuestEnabled);

    void onBandSteeringChanged(boolean isSteeringEnabled);
}
