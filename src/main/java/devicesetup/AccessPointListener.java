/*
 * Callbacks for access points being added or removed, plus a request to show manual network
 * joining.
 */
package devicesetup;

import com.midetec.iot.devices.common.AccessPoint;

public interface AccessPointListener {
    void onAccessPointAdded(AccessPoint accessPoint);

    void onAccessPointRemoved(AccessPoint accessPoint);

    void showManualJoinNetwork();
}
