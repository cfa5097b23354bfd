/*
 * Decides what happens when an extender row in the device list is tapped. onDeviceItemClick is the
 * entry point. For an online device it points the shared BrivaLorManager at that device's id and
 * IP address, then either starts a login through TaskManager with the stored password or asks the
 * view for the password screen. For an offline device it compares the phone's current Wi-Fi SSID
 * with the uplink SSIDs AppConfig stores for the device's two MACs, and tells the view which
 * unreachable alert to show. Each call to the view is guarded by isViewAttached, so a detached
 * view misses the update while a login still starts.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.brivalor;

import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.config.AppConfig;

import com.jaltatia.common.WifiUtils;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.model.BrivaLorManager;
import com.jaltatia.hellotp.model.TaskManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

class BrivaLorListItemPresenterImpl extends WeakViewPresenter implements BrivaLorListItemPresenter {

    private static final String LOG_TAG = BrivaLorListItemPresenterImpl.class.getSimpleName();

    private final TaskManager taskManager;
    private final BrivaLorManager brivaLorManager;
    private final WifiManager wifiManager;
    private final AppConfig helper;

    BrivaLorListItemPresenterImpl(
            AppConfig helper,
            BrivaLorManager brivaLorManager,
            TaskManager taskManager,
            WifiManager wifiManager) {
        this.helper = helper;
        this.brivaLorManager = brivaLorManager;
        this.taskManager = taskManager;
        this.wifiManager = wifiManager;
    }

    /**
     * True when the phone's connected SSID, trimmed, matches either stored uplink SSID for this
     * device, ignoring case. The uplink SSIDs are looked up in AppConfig by the state's 2G and 5G
     * MAC addresses, and the device state is assumed to be a BrivaLorDeviceState.
     */
    private boolean isConnectedToExtender(DeviceListItemViewModel viewModel) {
        String ssid = WifiUtils.getConnectedSsid(wifiManager).trim();
        BrivaLorDeviceState state = (BrivaLorDeviceState) viewModel.getDeviceContext().getDeviceState();
        String uplinkSSID2g = helper.getUplinkSsid(state.getMac2g()).trim();
        String uplinkSSID5g = helper.getUplinkSsid(state.getMac5g()).trim();
        // An empty stored uplink SSID never counts, so an unset entry cannot match an empty
        // current SSID. For example, current "HomeNet" and stored "homenet " match once trimmed
        // and compared without case.
        boolean isConnectedTo2gBrivaLor = ssid.equalsIgnoreCase(uplinkSSID2g) && !uplinkSSID2g.equals("");
        boolean isConnectedTo5gBrivaLor = ssid.equalsIgnoreCase(uplinkSSID5g) && !uplinkSSID5g.equals("");
        return isConnectedTo2gBrivaLor || isConnectedTo5gBrivaLor;
    }

    /**
     * Points the shared BrivaLorManager at this device, using its id as the index and its IP as
     * the host, before any login is started.
     */
    private void connectToExtender(DeviceListItemViewModel viewModel, int touchpointRequestCode) {
        DeviceContext context = viewModel.getDeviceContext();
        brivaLorManager.setDeviceIndex(viewModel.getDeviceContext().getDeviceId());

        AppLog.debug(LOG_TAG, "set host ip: " + context.getIPAddress());
        brivaLorManager.setHost(context.getIPAddress());

        String sta = "admin";
        String stok = context.getPassword();
        // A stored password leads to a login with the fixed user name, followed by a connecting
        // message. A null or empty password sends the user to the password screen instead, and no
        // login is attempted.
        if (!TextUtils.isEmpty(stok)) {
            taskManager.login(sta, stok);
            if (isViewAttached()) {
                ((BrivaLorListItemMvpView) getView()).showConnectingMessage();
            }
        } else if (isViewAttached()) {
            ((BrivaLorListItemMvpView) getView()).openEnterPasswordActivity();
        }
    }

    @Override
    public void onDeviceItemClick(DeviceListItemViewModel viewModel, int touchpointRequestCode) {

        // Online devices go straight to connecting. Offline ones compute the SSID comparison only
        // when a view is attached to show the alert.
        if (viewModel.isOnline()) {
            connectToExtender(viewModel, touchpointRequestCode);
        } else if (isViewAttached()) {
            boolean isConnectedToExtender = isConnectedToExtender(viewModel);
            ((BrivaLorListItemMvpView) getView()).showUnreachableAlert(isConnectedToExtender);
        }
    }
}
