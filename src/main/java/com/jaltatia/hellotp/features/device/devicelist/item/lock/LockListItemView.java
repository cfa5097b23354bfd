/*
 * Renders one lock in the device list, with its image, online state, last-update status line and a
 * lock toggle button, and forwards taps on that button to its presenter. bindDevice sets the
 * button and status line only for online devices, while setOnlineStateView hides both when the
 * device is offline. A tap puts the button into a loading state and calls controlLock with the
 * toggle's checked value; the presenter later calls setLockButtonView or showControlError to end
 * it. The child views are looked up in onFinishInflate, which must run before binding or clicks
 * use them.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.lock;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.DeviceUtils;
import app.device3.IotDevice;
import app.notify.Timeouts;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.device.status.DeviceStatusDisplay;
import app.device.status.DeviceStatusDisplayFactory;

import com.jaltatia.common.NameValidator;
import com.jaltatia.common.ToastUtils;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.detail.zdevice.ZDeviceDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.features.device.devicelist.item.sensor.SensorListItemView;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.TriggeredStateContainerView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.SensorTimeFormatter;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.lock.impl.LockDeviceState;
import com.midetec.iot.devices.lock.impl.LockState;

public class LockListItemView extends AbstractDeviceListItemView<LockListItemMvpView, LockListItemPresenter, DeviceListItemViewModel> implements LockListItemMvpView {
    private static final String TAG = SensorListItemView.class.getSimpleName();

    private TriggeredStateContainerView triggeredContainerView;
    private DevicePowerButtonView powerButtonView;
    private ImageView lockStatusIcon;
    private View lockStatusInfo;
    private TextView lockStatusText;

    public LockListItemView(Context context) {
        super(context);
    }

    public LockListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindDevice(IotDevice device) {
        super.bindDevice(device);
        DeviceListItemViewModel model = (DeviceListItemViewModel) device;
        if (model != null) {
            // The status display is built for every bound model but only applied when the device
            // is online.
            DeviceStatusDisplay statusDisplay = DeviceStatusDisplayFactory.create(model.getDeviceContext(), getResources(), new SensorTimeFormatter(getContext()));
            if (model.isOnline()) {
                // Fetches the state by class, so a context without a LockDeviceState yields null
                // and setLockButtonView is not called.
                LockDeviceState lock = (LockDeviceState) DeviceUtils.getStateOfClass(model.getDeviceContext(), LockDeviceState.class);
                if (lock != null) {
                    final boolean isLocked = lock.getLockState() != null && lock.getLockState() == LockState.DOOR_LOCK_ON;
                    // A control still in flight keeps the button in its loading look after a
                    // rebind.
                    boolean controlInProgress = DeviceUtils.checkControlInProgress(model.getDeviceContext());
                    powerButtonView.setVisibility(View.VISIBLE);
                    setLockButtonView(isLocked, model.isOnline(), controlInProgress);
                }
                updateStatusInfo(statusDisplay);
            }
        }
    }

    @Override
    public LockListItemPresenter createPresenter() {

        // The presenter shares the app-wide discovery manager, which it uses to refresh states
        // after a failed control.
        AppConfig context = AppConfig.getOrCreateInstance(getContext());
        AppManager manager = AppController.getInstance().getAppManager();

        return new LockListItemPresenterImpl(
                context,
                manager.getDiscoveryManager()
        );
    }

    @Override
    public void onDeviceActionRequested(Activity activity, int actionCode) {
        if (viewModel != null) {
            // The action code is not read; any requested action opens the detail screen for this
            // device's id.
            ZDeviceDetailActivity.launch(activity, ((DeviceListItemViewModel) viewModel).getDeviceContext().getDeviceId());
        }
    }

    public void updateStatusInfo(DeviceStatusDisplay statusDisplay) {
        lockStatusInfo.setVisibility(View.VISIBLE);

        String lastUpdateText = statusDisplay.getLastUpdateText();
        lockStatusText.setText(lastUpdateText);
        int drawableId = statusDisplay.getIconResId();
        lockStatusIcon.setImageResource(drawableId);

        // The block is shown first and then hidden again when there is no update text; for
        // example, an empty string ends as GONE even though the icon was still set.
        boolean hasLastUpdateText = !TextUtils.isEmpty(lastUpdateText);
        lockStatusInfo.setVisibility(hasLastUpdateText ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        triggeredContainerView = findViewById(ViewIds.triggered_container_view);
        powerButtonView = findViewById(ViewIds.power_button_view);
        powerButtonView.setOnClickListener(powerButtonClickListener);

        lockStatusInfo = findViewById(ViewIds.lock_status_info);
        // Icon and text are looked up within the status block, not the whole row.
        lockStatusIcon = lockStatusInfo.findViewById(ViewIds.lock_status_icon);
        lockStatusText = lockStatusInfo.findViewById(ViewIds.lock_status_text);
    }

    @Override
    public void showControlError(IOTResponse iotResponse) {
        String msg = iotResponse.getMsg();
        // A response message, when present, is appended after the failure prefix and the device
        // name; otherwise a generic not-connected message is shown.
        if (!NameValidator.isEmpty(msg)) {
            String errorMsg = getResources().getString(StringIds.error_fail_to_control) + ((DeviceListItemViewModel) viewModel).getName() + ", error: " + msg;
            ToastUtils.showToast(getContext(), errorMsg);
        } else {
            ToastUtils.showToast(getContext(), getResources().getString(StringIds.error_not_connect_to_device));
        }
    }

    private boolean isDoorLocked(DeviceContext deviceContext) {
        try {
            LockDeviceState lockState = (LockDeviceState) deviceContext.getDeviceState();
            return lockState != null && lockState.getLockState() != null && lockState.getLockState() == LockState.DOOR_LOCK_OFF;
        } catch (ClassCastException ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));
            return false;
        }
    }

    @Override
    protected void setDeviceImage(IotDevice viewModel) {
        DeviceListItemViewModel lockViewModel = (DeviceListItemViewModel) viewModel;
        DeviceContext context = lockViewModel.getDeviceContext();
        boolean triggered = isDoorLocked(context);
        boolean isOnline = lockViewModel.isOnline();

        // Both the triggered container and the status image use the activated state to show
        // whether the device is online.
        triggeredContainerView.setActivated(isOnline);
        triggeredContainerView.setTriggered(triggered);

        statusImage.setActivated(isOnline);
        loadDeviceImage(statusImage, lockViewModel, isOnline);
    }

    private View.OnClickListener powerButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isOnline = ((DeviceListItemViewModel) viewModel).isOnline();
            if(!isOnline) {
                // If the device is offline, show the button as disabled.
                setLockButtonView(true, false, false);
                return;
            }

            // The checked state read here is passed as the wanted lock state, so checked means
            // lock.
            final boolean isChecked = powerButtonView.isChecked();
            if (getPresenter() != null) {
                if (deviceListDelegate != null) {
                    // Passes an eight-second value from Timeouts to the list delegate's
                    // selectGroup before the command is sent.
                    deviceListDelegate.selectGroup(Timeouts.EIGHT_SECONDS.intValue());
                }
                // Loading is cleared when a presenter callback calls setLockButtonView with
                // isLoading false.
                powerButtonView.setLoading(true);
                getPresenter().controlLock((DeviceListItemViewModel) viewModel, isChecked);
            }
        }
    };

    @Override
    public void setLockButtonView(boolean isOn, boolean isOnline, boolean isLoading) {
        setPowerButtonView(isOn, isOnline);
        // Offline leaves the button INVISIBLE, keeping its layout space, and disabled, whereas
        // setOnlineStateView uses GONE for offline devices.
        powerButtonView.setVisibility(isOnline ? View.VISIBLE : View.INVISIBLE);
        powerButtonView.setPowerState(isOn);
        powerButtonView.setEnabled(isOnline);
        powerButtonView.setLoading(isLoading);
    }

    @Override
    protected void setOnlineStateView(IotDevice viewModel) {
        super.setOnlineStateView(viewModel);
        // Offline rows drop both the button and the status block from layout; the online case is
        // left to bindDevice.
        if (!viewModel.isOnline()) {
            powerButtonView.setVisibility(View.GONE);
            lockStatusInfo.setVisibility(View.GONE);
        }
    }
}
