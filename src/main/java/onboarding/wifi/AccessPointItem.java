/*
 * Adapts one scanned AccessPoint to a network-list row, choosing icons, title and layout type from
 * its signal, its security type and the target device. A null access point gives the same row
 * shape as the join-other-network entry: add icon, next arrow, TYPE_OTHER layout and a null title.
 */
package onboarding.wifi;

import app.resources4.DrawableIds;

import com.jaltatia.hellotp.features.onboarding.wifisetup.networklist.NetworkListAdapter;
import com.jaltatia.hellotp.network.SignalStrength;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointKeyType;

public class AccessPointItem implements NetworkItem {

    private AccessPoint accessPoint;
    private Boolean canJoin;
    private DeviceContext deviceContext;

    public AccessPointItem(DeviceContext deviceContext, AccessPoint accessPoint, Boolean canJoin) {
        this.deviceContext = deviceContext;
        this.accessPoint = accessPoint;
        this.canJoin = canJoin;
    }

    private Boolean isIpCamera(DeviceContext deviceContext){
        return "IOT.IPCAMERA".equals(deviceContext.getDeviceType());
    }

    @Override
    public int getSignalIcon() {
        if (accessPoint != null && accessPoint.getRssi() != null) {
            return SignalStrength.getQualityIcon(accessPoint.getRssi());
        } else if (accessPoint != null) {
            return DrawableIds.icon_wifi_good;
        }
        return DrawableIds.icon_add_black;
    }

    /**
     * Open networks get the unsupported layout when the device type is IOT.IPCAMERA (deviceContext
     * must then be non-null) and the supported one otherwise. WPA3 becomes TYPE_WPA3 only when
     * canJoin is explicitly false; a null canJoin and every other key type fall through to
     * TYPE_REGULAR.
     */
    @Override
    public int getLayoutType() {
        if (accessPoint != null) {
            if (accessPoint.getKeyType() == AccessPointKeyType.NONE) {
                if (isIpCamera(deviceContext)) {
                    return NetworkListAdapter.TYPE_UNSUPPORT_OPEN;
                }
                return NetworkListAdapter.TYPE_SUPPORT_OPEN;
            } else if (accessPoint.getKeyType() == AccessPointKeyType.WPA3) {
                if (canJoin != null && !canJoin) {
                    return NetworkListAdapter.TYPE_WPA3;
                }
            }
            return NetworkListAdapter.TYPE_REGULAR;
        }
        return NetworkListAdapter.TYPE_OTHER;
    }

    @Override
    public int getTrailingIcon() {
        if (accessPoint != null) {
            return 0;
        }
        return DrawableIds.ic_nvi_next;
    }

    /**
     * Any key type other than NONE, WPA3 included, shows a lock.
     */
    @Override
    public int getLockIcon() {
        if (accessPoint != null && accessPoint.getKeyType() != AccessPointKeyType.NONE) {
            return DrawableIds.icon_lock_black;
        }
        return 0;
    }

    @Override
    public AccessPoint getData() {
        return accessPoint;
    }

    @Override
    public String getTitle() {
        if (accessPoint != null) {
            return accessPoint.getSsid();
        }
        return null;
    }

}
