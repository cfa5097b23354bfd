/*
 * Renders one extender row in the device list and implements the view callbacks its presenter
 * drives. bindDevice feeds the device state into one of two displays: a disconnected message when
 * both uplinks are enabled yet down, or separate 2G and 5G panels showing a client count or an off
 * label. setOnlineStateView hides the info panel for offline devices. Taps go through
 * onDeviceActionRequested to the presenter built in createPresenter, which answers with an
 * unreachable alert, a connecting message or a jump to the password screen. Child views are looked
 * up in onFinishInflate, and the panel setters use them without null checks.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.brivalor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppConfig;
import app.core.AppController;
import app.device3.IotDevice;
import app.resources4.StringResIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.EnterPasswordActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.model.BrivaLorManager;
import com.jaltatia.hellotp.model.TaskManager;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

/**
 * View representing a Range Extender device in a list.
 */
public class BrivaLorListItemView extends AbstractDeviceListItemView<BrivaLorListItemMvpView,
        BrivaLorListItemPresenter, DeviceListItemViewModel> implements BrivaLorListItemMvpView {

    private static final String LOG_TAG = BrivaLorListItemView.class.getSimpleName();

    private ImageView rightArrow;
    private View infoPanel;
    private View info2GPanel, info5GPanel, disconnectedText;
    private TextView clientNum2GText, clientNum5GText;

    public BrivaLorListItemView(Context context) {
        super(context);
    }

    public BrivaLorListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrivaLorListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the 2G panel using the downlink SSID stored in AppConfig for the 2G MAC, plus the
     * state's downlink-enabled flag and client count. The state is not null-checked here because
     * bindDeviceState calls this only after isBothUplinksDisconnected returns false, which it
     * never does for a null state.
     */
    private void bind2GInfo(DeviceListItemViewModel viewModel) {
        //get donlink SSID
        AppConfig helper = AppConfig.getOrCreateInstance(getContext());
        BrivaLorDeviceState state = (BrivaLorDeviceState) viewModel.getDeviceContext().getDeviceState();
        String ssid = helper.getDonlinkSsid(state.getMac2g());
        // The SSID counts as set only when it is non-empty and differs from the hard-coded
        // literal, so a device still carrying that literal has its 2G panel hidden.
        boolean isDownlinkSSIDSet = !TextUtils.isEmpty(ssid) && !"TP-LINK_2G_EXT".equals(ssid);
        setInfo2GPanelView(state.getEnabledDownlink2G(), isDownlinkSSIDSet, state.getClientNum2G());

    }

    /**
     * Same as bind2GInfo, but using the 5G MAC, its own literal and the 5G flags and count.
     */
    private void bind5GInfo(DeviceListItemViewModel viewModel) {
        //get donlink SSID
        AppConfig helper = AppConfig.getOrCreateInstance(getContext());
        BrivaLorDeviceState state = (BrivaLorDeviceState) viewModel.getDeviceContext().getDeviceState();
        String ssid = helper.getDonlinkSsid(state.getMac5g());
        boolean isDownlinkSSIDSet = !TextUtils.isEmpty(ssid) && !"TP-LINK_5G_EXT".equals(ssid);
        setInfo5GPanelView(state.getEnabledDownlink5G(), isDownlinkSSIDSet, state.getClientNum5G());
    }

    /**
     * True for a missing state, or when both uplinks are enabled and neither is connected. A
     * disabled uplink never counts as disconnected: 2G enabled but down with 5G disabled gives
     * false, so the band panels are bound instead.
     */
    private boolean isBothUplinksDisconnected(DeviceListItemViewModel viewModel) {
        BrivaLorDeviceState state = (BrivaLorDeviceState) viewModel.getDeviceContext().getDeviceState();
        if (state == null) return true;
        boolean disconnected2G = state.getEnabledUplink2G() && !state.getConnectedUplink2G();
        boolean disconnected5G = state.getEnabledUplink5G() && !state.getConnectedUplink5G();
        return disconnected2G && disconnected5G;
    }

    /**
     * Chooses between the disconnected message and the two band panels. The panels are reached
     * only with a non-null state.
     */
    private void bindDeviceState(DeviceListItemViewModel viewModel) {
        if (isBothUplinksDisconnected(viewModel)) {
            showDisconnectedView();
        } else {
            bind2GInfo(viewModel);
            bind5GInfo(viewModel);
        }
    }

    @Override
    protected void bindSelectionState(IotDevice viewModel) {
        super.bindSelectionState(viewModel);
        // The arrow is hidden in selection mode. The null check covers calls made before
        // onFinishInflate assigns it.
        if (rightArrow != null) {
            rightArrow.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void bindDevice(IotDevice device) {
        super.bindDevice(device);
        DeviceListItemViewModel viewModel = (DeviceListItemViewModel) device;
        // Casting null yields null, so a null device still runs the base binding but skips the
        // extender state.
        if (viewModel != null) {
            bindDeviceState(viewModel);
        }
    }

    @Override
    public BrivaLorListItemPresenter createPresenter() {
        // Dependencies come from AppConfig.getOrCreateInstance, AppController.getInstance and the
        // system Wi-Fi service. The presenter reads the connected SSID through that WifiManager.
        AppConfig helper = AppConfig.getOrCreateInstance(getContext());
        AppController appController = AppController.getInstance();
        BrivaLorManager brivaLorManager = appController.getBrivaLorManager();
        TaskManager taskManager = appController.getTaskManager();
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        return new BrivaLorListItemPresenterImpl(helper, brivaLorManager, taskManager, wifiManager);
    }

    /**
     * Shows the info panel with only the disconnected text, hiding both band panels.
     */
    public void showDisconnectedView() {
        infoPanel.setVisibility(VISIBLE);
        info2GPanel.setVisibility(GONE);
        info5GPanel.setVisibility(GONE);
        disconnectedText.setVisibility(VISIBLE);
    }

    @Override
    public void onDeviceActionRequested(Activity activity, int touchpointRequestCode) {
        // Forwards the tap to the presenter only when a model is bound and a presenter exists;
        // otherwise the tap does nothing.
        if (viewModel != null && getPresenter() != null) {
            getPresenter().onDeviceItemClick((DeviceListItemViewModel) viewModel, touchpointRequestCode);
        }
    }

    @Override
    public void showUnreachableAlert(boolean isConnectedToExtender) {
        // Picks the title and message pair by whether the phone is on the device's uplink network.
        // With no list delegate, nothing is shown.
        if (isConnectedToExtender && deviceListDelegate != null) {
            String title = getResources().getString(StringIds.alert_device_unreachable_title);
            String message = getResources().getString(StringIds.alert_device_unreachable_message);
            deviceListDelegate.updateItemName(title, message);
        } else if (deviceListDelegate != null) {
            String title = getResources().getString(StringIds.alert_unreachable_title);
            String message = getResources().getString(StringIds.alert_unreachable_desc);
            deviceListDelegate.updateItemName(title, message);
        }
    }

    @Override
    public void openEnterPasswordActivity() {
        // Works only when the view's context is an Activity: it opens EnterPasswordActivity and
        // finishes the current activity. Any other context throws ClassCastException, which is
        // logged as a warning, and no screen opens.
        try {
            Activity activity = (Activity) getContext();
            Intent intent = new Intent(activity, EnterPasswordActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (ClassCastException e) {
            AppLog.warn(LOG_TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void showConnectingMessage() {
        // Without a list delegate, the connecting message is silently dropped.
        if (deviceListDelegate != null) {
            String message = getResources().getString(StringIds.connecting_to_range_extender);
            deviceListDelegate.showMessage(message);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The binding methods use the panel and client-count views found here without null checks,
        // so the layout must provide these ids.
        infoPanel = findViewById(ViewIds.re_info_panel);
        info2GPanel = findViewById(ViewIds.re_info_2g);
        info5GPanel = findViewById(ViewIds.re_info_5g);
        disconnectedText = findViewById(ViewIds.disconnected_text);

        clientNum2GText = (TextView) findViewById(ViewIds.client_num_2g);
        clientNum5GText = (TextView) findViewById(ViewIds.client_num_5g);

        rightArrow = (ImageView) findViewById(ViewIds.tv_right_arrow);
    }

    /**
     * There are three cases. If the SSID is set and the first flag is true, the panel shows a
     * pluralised count: 3 becomes "3 " plus the quantity string chosen for 3. If the SSID is set
     * but the flag is false, the panel shows the off label. If no SSID is set, only this panel is
     * hidden. bind2GInfo passes the downlink-enabled flag as the first argument.
     */
    public void setInfo2GPanelView(boolean isOnline, boolean isDownlinkSSIDSet, int clientNumber) {
        if (isDownlinkSSIDSet && isOnline) {
            infoPanel.setVisibility(VISIBLE);
            info2GPanel.setVisibility(VISIBLE);
            disconnectedText.setVisibility(GONE);
            String clientNumberString = clientNumber +
                    " " + getResources().getQuantityString(StringResIds.client_label, clientNumber);
            clientNum2GText.setText(clientNumberString);
        } else if (isDownlinkSSIDSet) {
            infoPanel.setVisibility(VISIBLE);
            info2GPanel.setVisibility(VISIBLE);
            disconnectedText.setVisibility(GONE);
            clientNum2GText.setText(StringIds.device_off_uppercase);
        } else {
            // Only this band's panel is hidden; infoPanel and disconnectedText keep whatever state
            // earlier calls left them in.
            info2GPanel.setVisibility(GONE);
        }

    }

    /**
     * Mirrors setInfo2GPanelView for the 5G panel and its count text.
     */
    public void setInfo5GPanelView(boolean isOnline, boolean isDownlinkSSIDSet, int clientNumber) {
        if (isDownlinkSSIDSet && isOnline) {
            infoPanel.setVisibility(VISIBLE);
            info5GPanel.setVisibility(VISIBLE);
            disconnectedText.setVisibility(GONE);
            String clientNumberString = clientNumber +
                    " " + getResources().getQuantityString(StringResIds.client_label, clientNumber);
            clientNum5GText.setText(clientNumberString);
        } else if (isDownlinkSSIDSet) {
            infoPanel.setVisibility(VISIBLE);
            info5GPanel.setVisibility(VISIBLE);
            disconnectedText.setVisibility(GONE);
            clientNum5GText.setText(StringIds.device_off_uppercase);
        } else {
            info5GPanel.setVisibility(GONE);
        }
    }

    @Override
    protected void setOnlineStateView(IotDevice iotDevice) {
        super.setOnlineStateView(iotDevice);

        // For an offline device the whole info panel is hidden. Online devices keep whatever the
        // binding methods set.
        if (!iotDevice.isOnline()) {
            infoPanel.setVisibility(GONE);
        }
    }
}
