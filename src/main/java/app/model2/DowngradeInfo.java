/*
 * Turns a downgrade query result into one flat object. A handled downgrade takes precedence over
 * one still to handle. Removal details exist only for the handled case.
 */
package app.model2;

import com.jaltatia.iot.cloud.bean.cloudvideo.common.RemovedDevice;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.DowngradeInfoResult;

import java.util.ArrayList;
import java.util.List;

public class DowngradeInfo {

    private boolean handled;

    private String subscriptionId;

    private int newDeviceNum;

    private long deviceRemovalTime;

    private List<String> removedDevices;

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public int getNewDeviceNum() {
        return newDeviceNum;
    }

    public void setNewDeviceNum(int newDeviceNum) {
        this.newDeviceNum = newDeviceNum;
    }

    public long getDeviceRemovalTime() {
        return deviceRemovalTime;
    }

    public void setDeviceRemovalTime(long deviceRemovalTime) {
        this.deviceRemovalTime = deviceRemovalTime;
    }

    public List<String> getRemovedDevices() {
        return removedDevices;
    }

    public void setRemovedDevices(List<String> removedDevices) {
        this.removedDevices = removedDevices;
    }

    /**
     * Returns null when result is null or carries neither part. If both parts are present, the
     * handled one wins and the other is ignored. The handled branch copies the removal time and
     * maps each removed device to its id in order. For example, two removed devices give a
     * two-element id list, and a null device list gives an empty list. The to-handle branch sets
     * only the subscription id and new device count, so deviceRemovalTime stays 0 and
     * removedDevices stays null.
     */
    public static DowngradeInfo fromResult(DowngradeInfoResult result) {
        if (result != null) {
            if (result.getDowngradeHandled() != null) {
                DowngradeInfo info = new DowngradeInfo();
                info.setHandled(true);
                info.setSubscriptionId(result.getDowngradeHandled().getSubscriptionId());
                info.setNewDeviceNum(result.getDowngradeHandled().getNewDeviceNum());
                info.setDeviceRemovalTime(result.getDowngradeHandled().getDeviceRemovalTime());
                final List<String> deviceIds = new ArrayList<>();
                if (result.getDowngradeHandled().getRemovedDeviceList() != null) {
                    for (RemovedDevice item : result.getDowngradeHandled().getRemovedDeviceList()) {
                        deviceIds.add(item.getDeviceId());
                    }
                }
                info.setRemovedDevices(deviceIds);
                return info;
            } else if (result.getDowngradeToHandle() != null) {
                DowngradeInfo info = new DowngradeInfo();
                info.setHandled(false);
                info.setSubscriptionId(result.getDowngradeToHandle().getSubscriptionId());
                info.setNewDeviceNum(result.getDowngradeToHandle().getNewDeviceNum());
                return info;
            }
        }
        return null;
    }
}
