/*
 * Extends the camera row for a camera attached to a parent hub, adding a battery status view and a
 * divider. The row counts as offline when the hub, found by the parent's device id, is
 * unreachable, and the battery view and divider are hidden along with it. setOnlineStateView
 * stores the device context that showLowBatteryDialogIfNeeded reads. That check blocks both
 * opening the detail screen and toggling the switch when the battery is at 0 on battery power.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.camera;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.device.util.DeviceUtils;
import app.core.AppController;
import app.device3.IotDevice;
import app.logging2.AppLog;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraPowerMode;

public class DorviDorChildListItemView extends CameraListItemView implements View.OnClickListener {

    private CameraBatteryStatusView batteryStatusView;
    private View divider;
    /**
     * Set only in setOnlineStateView, and only when the battery view exists; it is null before
     * that.
     */
    private DeviceContext deviceContext;

    public DorviDorChildListItemView(Context context) {
        super(context);
    }

    public DorviDorChildListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DorviDorChildListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true and shows an OK-only dialog only when the level is 0 and the power mode is
     * BATTERY; the OK button just dismisses the dialog. Callers treat true as a signal to stop
     * handling the action.
     */
    private boolean showLowBatteryDialogIfNeeded(Context context) {
        CameraDeviceState cameraDeviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (cameraDeviceState != null && cameraDeviceState.getBatteryLevel() == 0 && cameraDeviceState.getPowerMode() == CameraPowerMode.BATTERY) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(context);
            builder.setTitle(StringIds.kc_battery_level_low_title);
            builder.setMessage(StringIds.kc_battery_level_low_message);
            builder.setPositiveButton(StringIds.button_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            return true;
        }
        return false;
    }

    @Override
    protected boolean isOnline2(IotDevice iotDevice) {
        DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
        // A device with no parent, or whose hub the app manager does not know, skips the hub
        // check.
        DeviceContext parentDeviceContext = deviceContext.getParentDeviceContext();
        if (parentDeviceContext != null) {
            String hubDeviceId = parentDeviceContext.getDeviceId();
            // The hub is looked up by id in the app manager instead of being taken from the parent
            // context itself.
            DeviceContext hubDeviceContext = AppController.getInstance().getAppManager().findDeviceContext(hubDeviceId);
            if (hubDeviceContext != null) {
                ReachabilityChecker reachabilityChecker = new ReachabilityChecker(hubDeviceContext);
                // An unreachable hub makes the child offline whatever the child's own state is.
                // The reason is logged together with the child's model.
                if (!reachabilityChecker.isReachable()) {
                    AppLog.logKeyed(
                            "ONLINE_LOG_TAG",
                            "hub camera offline for parent is offline deviceModel = " + deviceContext.getDeviceModel());
                    return false;
                }
            }
        }
        return super.isOnline2(viewModel);
    }

    @Override
    public void onDeviceActionRequested(Activity activity, int position) {
        // An empty battery on battery power stops here with the dialog instead of opening the
        // detail screen.
        if (showLowBatteryDialogIfNeeded(activity)) return;
        super.onDeviceActionRequested(activity, position);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.device_switch) {
            if (showLowBatteryDialogIfNeeded(view.getContext())) {
                // Inverts the button's displayed power state and returns before the parent
                // handler, so no presenter call is made and no spinner starts.
                powerButtonView.setPowerState(!powerButtonView.isChecked());
                return;
            }
            super.onClick(view);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        batteryStatusView = findViewById(ViewIds.view_camera_battery);
        divider = findViewById(ViewIds.v_divider);
        // The listener is this same instance, as in the parent, so clicks reach the override
        // above.
        powerButtonView.setOnClickListener(this);
    }

    @Override
    protected void setOnlineStateView(IotDevice appThingEx) {
        super.setOnlineStateView(appThingEx);
        // Binding stores the device context first, and the low-battery check depends on it later.
        if (batteryStatusView != null) {
            deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
            batteryStatusView.bindDevice(deviceContext);
        }

        // bindDevice may have made the battery view VISIBLE. This step decides its final
        // visibility, together with the divider's, from the hub-aware online check.
        if (!isOnline2(appThingEx)) {
            batteryStatusView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            batteryStatusView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }
}
