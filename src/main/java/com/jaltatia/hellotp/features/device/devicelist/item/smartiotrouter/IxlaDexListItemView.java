/*
 * Renders one device-list row for a router whose state is a RouterDeviceState, showing either a
 * disconnected label or two counters: wireless clients and guest clients. Child views are looked
 * up once in onFinishInflate and reused by every later bind. bindDevice calls updateStatusViews,
 * which uses isWanDisconnected to pick between the disconnected label and the two counters, then
 * fills the counters through updateNetworkStatus and updateGuestStatus. setOnlineStateView hides
 * all three status areas for an offline device, and a device action opens SRDetailActivity with
 * the bound device id.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.smartiotrouter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.device3.IotDevice;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.detail.smartiotrouter.SRDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.NoMvpDeviceListItemView;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.InternetStatus;
import com.midetec.iot.devices.router.impl.RouterDeviceState;

public class IxlaDexListItemView extends NoMvpDeviceListItemView<DeviceListItemViewModel> {

    /**
     * These child views are assigned in onFinishInflate, so they are null until inflation
     * completes; only arrowView is null-checked before use.
     */
    private TextView networkStatusText;
    private TextView guestStatusText;
    private View guestStatusInfo;
    private View disconnectedText;
    private View networkStatusInfo;
    private ImageView arrowView;

    public IxlaDexListItemView(Context context) {
        super(context);
    }

    public IxlaDexListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxlaDexListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        disconnectedText = findViewById(ViewIds.disconnected_text);
        networkStatusInfo = findViewById(ViewIds.network_status_info);
        networkStatusText = findViewById(ViewIds.network_status_text);
        guestStatusInfo = findViewById(ViewIds.guest_status_info);
        guestStatusText = findViewById(ViewIds.guest_status_text);
        arrowView = findViewById(ViewIds.tv_right_arrow);
    }

    /**
     * Update network status view
     *
     * @param deviceListItemViewModel container of a device list item data
     */
    private void updateNetworkStatus(DeviceListItemViewModel deviceListItemViewModel) {
        // Returns without touching any view when the state is missing or is not a
        // RouterDeviceState, so the row keeps whatever text it showed before.
        DeviceContext deviceContext = deviceListItemViewModel.getDeviceContext();
        if (deviceContext == null || deviceContext.getDeviceState() == null
                || !(deviceContext.getDeviceState() instanceof RouterDeviceState)) {
            return;
        }
        RouterDeviceState routerDeviceState = (RouterDeviceState) deviceContext.getDeviceState();
        String statusText;

        // The main network counts as on when either the 2.4 GHz or the 5 GHz switch is enabled;
        // false is passed to Utils.get as the fallback for each flag.
        boolean isSwitchOn = Utils.get(routerDeviceState.isWan2gEnable(), false) || Utils.get(routerDeviceState.isWan5gEnable(), false);
        if (isSwitchOn) {
            int numConnectedClients = Utils.get(routerDeviceState.getWirelessClientsCount(), 0);
            String devicesString = getResources().getString(StringIds.device_list_re_clients);
            // Only a count of exactly one takes the singular string. For example, 3 clients gives
            // "3 " plus the plural string, and 0 clients also uses the plural.
            if (numConnectedClients == 1) {
                devicesString = getResources().getString(StringIds.device_list_re_client);
            }
            statusText = Integer.toString(numConnectedClients) + " " + devicesString;

        } else {
            statusText = getResources().getString(StringIds.device_off);
        }
        // The info block is made visible again here because setNetworkStatusVisible may have
        // hidden it on an earlier bind.
        networkStatusText.setText(statusText);
        networkStatusInfo.setVisibility(VISIBLE);
    }

    /**
     * Set visibility for network, guest status .
     *
     * @param isVisible is device disconnected to WAN or not
     */
    private void setNetworkStatusVisible(boolean isVisible) {
        // A true argument means the WAN is disconnected: the disconnected label is shown and both
        // info blocks are GONE. A false argument does the reverse.
        disconnectedText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        networkStatusInfo.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        guestStatusInfo.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Check whether device is disconnected to WAN or not
     *
     * @param deviceListItemViewModel container of a device list item data
     * @return true if device is disconnected to WAN, otherwise is false
     */
    private boolean isWanDisconnected(DeviceListItemViewModel deviceListItemViewModel) {
        DeviceContext deviceContext = deviceListItemViewModel.getDeviceContext();
        // Each missing piece of state returns false, so a router with unknown WAN status is drawn
        // as connected.
        if (deviceContext == null) {
            return false;
        }

        if (deviceContext.getDeviceState() == null) {
            return false;
        }

        if (!(deviceContext.getDeviceState() instanceof RouterDeviceState)) {
            return false;
        }

        if (((RouterDeviceState) deviceContext.getDeviceState()).getWanConnectionStatus() == null) {
            return false;
        }

        InternetStatus wanConnectionStatus = ((RouterDeviceState) deviceContext.getDeviceState()).getWanConnectionStatus();
        // Only UNPLUGGED and NOT_CONNECTED count as disconnected; every other InternetStatus value
        // shows the client counters.
        return wanConnectionStatus == InternetStatus.UNPLUGGED
                || wanConnectionStatus == InternetStatus.NOT_CONNECTED;
    }

    /**
     * Update visibility for network, guest status info .
     *
     * @param deviceListItemViewModel container of a device list item data
     */
    private void updateStatusViews(DeviceListItemViewModel deviceListItemViewModel) {
        // Offline devices return here without changes, which leaves the status areas as
        // setOnlineStateView set them.
        if (!deviceListItemViewModel.isOnline()) {
            return;
        }

        if (isWanDisconnected(deviceListItemViewModel)) {
            setNetworkStatusVisible(true);
        } else {
            // The counters are revealed first, then filled. Each update method also sets its own
            // block visible, but it returns early on non-router state and then leaves the text
            // unchanged.
            setNetworkStatusVisible(false);
            updateNetworkStatus(deviceListItemViewModel);
            updateGuestStatus(deviceListItemViewModel);
        }
    }

    /**
     * Update visibility for arrow view
     *
     * @param deviceListItemViewModel container of a device list item data
     */
    @Override
    protected void bindSelectionState(IotDevice deviceListItemViewModel) {
        super.bindSelectionState(deviceListItemViewModel);
        // The arrow is hidden while the list is in selection mode and shown otherwise.
        if (arrowView != null) {
            arrowView.setVisibility(selectMode ? GONE : VISIBLE);
        }
    }

    /**
     * Bind {@link IotDevice} view model as the data of this item view.
     *
     * @param device the device list item view model
     */
    @Override
    public void bindDevice(IotDevice iotDevice) {
        super.bindDevice(iotDevice);
        // The cast requires the bound device to be a DeviceListItemViewModel; any other IotDevice
        // would throw ClassCastException here.
        DeviceListItemViewModel device = (DeviceListItemViewModel) iotDevice;

        if (device != null) {
            updateStatusViews(device);
        }
    }

    /**
     * Mirrors updateNetworkStatus for the guest network: it reads the guest 2.4 GHz and 5 GHz
     * switches and the guest client count, and uses the singular string only for exactly one
     * guest.
     */
    public void updateGuestStatus(DeviceListItemViewModel deviceListItemViewModel) {
        DeviceContext deviceContext = deviceListItemViewModel.getDeviceContext();
        if (deviceContext == null || deviceContext.getDeviceState() == null
                || !(deviceContext.getDeviceState() instanceof RouterDeviceState)) {
            return;
        }
        RouterDeviceState routerDeviceState = (RouterDeviceState) deviceContext.getDeviceState();
        boolean isSwitchOn = Utils.get(routerDeviceState.isWan2gGuestEnable(), false) || Utils.get(routerDeviceState.isWan5gGuestEnable(), false);
        String statusText;
        if (isSwitchOn) {
            int numConnectedClients = Utils.get(routerDeviceState.getGuestClientsCount(), 0);
            String devicesString = getResources().getString(StringIds.device_list_guests);
            if (numConnectedClients == 1) {
                devicesString = getResources().getString(StringIds.device_list_guest);
            }
            statusText = Integer.toString(numConnectedClients) + " " + devicesString;

        } else {
            statusText = getResources().getString(StringIds.device_off);
        }
        guestStatusText.setText(statusText);
        guestStatusInfo.setVisibility(VISIBLE);
    }

    @Override
    public void onDeviceActionRequested(Activity host, int requestCode) {
        if (viewModel != null) {
            // The detail screen is opened from the device id in the bound model's device context;
            // requestCode is not used.
            SRDetailActivity.start(host, ((DeviceListItemViewModel) viewModel).getDeviceContext().getDeviceId());
        }
    }

    @Override
    protected void setDeviceImage(IotDevice deviceItem) {
        // Delegates to the base class's updateStatusImage with true as its second argument.
        super.updateStatusImage(deviceItem, true);
    }

    @Override
    protected void setOnlineStateView(IotDevice deviceItem) {
        super.setOnlineStateView(deviceItem);

        // An offline router shows neither the disconnected label nor either counter block.
        if (!deviceItem.isOnline()) {
            disconnectedText.setVisibility(View.GONE);
            networkStatusInfo.setVisibility(GONE);
            guestStatusInfo.setVisibility(View.GONE);
        }
    }
}
