/*
 * Warning icon for a group's detail screen that tracks which of the group's devices are offline.
 * loadGroupDevices takes a snapshot of the group's saved devices. Between register and unregister,
 * each saved-device event from EventBus updates a map of offline devices keyed by device id, and
 * the icon is shown while that map is non-empty. onFinishInflate must run before events arrive,
 * since it creates the map and finds the icon.
 */
package com.jaltatia.hellotp.features.groups.detail.offline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import app.devicegroup.DeviceGroupManager;
import app.notify.DeviceListEntry;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDetailDeviceStatusView extends LinearLayout {

    private static final String TAG = "GroupDetailDeviceStatusView";
    private DeviceGroupManager groupManager;
    private List<DeviceContext> groupDevices;
    private Map<String, DeviceContext> offlineDevices;
    private ImageView warningIcon;

    public GroupDetailDeviceStatusView(Context context) {
        super(context);
    }

    public GroupDetailDeviceStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupDetailDeviceStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor nothing is looked up, so the manager, map and icon stay null.
        if(isInEditMode()) {
            return;
        }

        groupManager = ((TPApplication)getContext().getApplicationContext()).getDependencyContainer().get(DeviceGroupManager.class);
        offlineDevices = new HashMap<>();
        warningIcon = (ImageView) findViewById(R.id.iv_warning_icon);
    }

    /**
     * Copies the list, so later changes to the group are not seen until this is called again.
     * Before the first call, isInGroup rejects every device.
     */
    public void loadGroupDevices(String groupId) {
        groupDevices = new ArrayList<DeviceContext>(groupManager.getSavedDevicesInGroup(groupId));
    }

    /**
     * Returns a new list, so callers cannot change the map through it.
     */
    public List<DeviceContext> getOfflineDevices() {
        return new ArrayList<>(offlineDevices.values());
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, so the icon can be changed directly. For a group
     * with devices A and B, an update finding B unreachable adds B and shows the icon, and a later
     * update finding B reachable removes it and hides the icon again.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(DeviceListEntry deviceListChangedEvent) {
        DeviceContext deviceContext = deviceListChangedEvent.getContext();
        boolean isDeviceOnline;

        if (deviceListChangedEvent.getType() == DeviceListType.SAVED) {
            switch (deviceListChangedEvent.getEvent()) {
                case DEVICE_UPDATED:
                    Logger2.debug(TAG, deviceContext.getDeviceAlias() + " got update");
                    if(isInGroup(deviceContext)) {
                        isDeviceOnline = (new ReachabilityChecker(deviceContext)).isReachable();
                        if (!isDeviceOnline) {
                            offlineDevices.put(deviceContext.getDeviceId(), deviceContext);
                        } else {
                            if (offlineDevices.containsKey(deviceContext.getDeviceId())) {
                                offlineDevices.remove(deviceContext.getDeviceId());
                            }
                        }
                    }

                    break;
                // A removed group device is counted as offline and only leaves the map if a later
                // update finds it reachable.
                case DEVICE_REMOVED:
                    Logger2.debug(TAG, "device got removed");
                    if(isInGroup(deviceContext)) {
                        offlineDevices.put(deviceContext.getDeviceId(), deviceContext);
                    }
                    break;
            }

            // Runs after any saved-list event, including event kinds the switch skips.
            if(offlineDevices.size() == 0) {
                warningIcon.setVisibility(GONE);
            } else {
                warningIcon.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Matches by device id, not by object identity.
     */
    private boolean isInGroup(DeviceContext deviceContext) {
        if(groupDevices == null || groupDevices.isEmpty()) {
            return false;
        }

        for(DeviceContext device: groupDevices) {
            if(deviceContext.getDeviceId().equals(device.getDeviceId())) {
                return true;
            }
        }

        return false;
    }

}
