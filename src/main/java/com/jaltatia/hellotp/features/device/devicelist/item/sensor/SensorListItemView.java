/*
 * Renders one sensor row in the device list. bindDevice builds a DeviceStatusDisplay from the
 * device context. Only for an online device does it fill in the state text, coloured by whether
 * the sensor status is TRIGGERED, and a status row with an icon and last-update text.
 * setOnlineStateView hides both for offline devices, and setDeviceImage marks the image and its
 * container by online and triggered state. Tapping a row opens ZDeviceDetailActivity for the
 * device id.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.sensor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.status.DeviceStatusDisplay;
import app.device.status.DeviceStatusDisplayFactory;
import app.device3.IotDevice;
import app.resources4.ColorRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.detail.zdevice.ZDeviceDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.NoMvpDeviceListItemView;
import com.jaltatia.hellotp.ui.TriggeredStateContainerView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.SensorTimeFormatter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.sensor.impl.SensorDeviceState;
import com.midetec.iot.devices.sensor.impl.SensorStatus;

public class SensorListItemView extends NoMvpDeviceListItemView<DeviceListItemViewModel> {

    private static final String LOG_TAG = SensorListItemView.class.getSimpleName();

    private TriggeredStateContainerView triggeredContainerView;
    private TextView stateTextView;
    private View statusInfoView;
    private ImageView statusIcon;
    private TextView statusTextView;

    public SensorListItemView(Context context) {
        super(context);
    }

    public SensorListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SensorListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Visibility is switched on only outside selection mode, so a state text already hidden by
     * bindSelectionState stays hidden. Text and colour are set either way.
     */
    private void bindStateText(DeviceListItemViewModel viewModel, DeviceStatusDisplay display) {
        boolean triggered = isTriggered(viewModel.getDeviceContext());
        if(!selectMode) {
            stateTextView.setVisibility(VISIBLE);
        }
        // Triggered sensors get the scarlet colour; all other states get the grey one.
        if (triggered) {
            stateTextView.setTextColor(getResources().getColor(ColorRes2.scarlet));
        } else {
            stateTextView.setTextColor(getResources().getColor(ColorRes2.warm_grey_alt));
        }
        String text = display.getStatusText();
        stateTextView.setText(text);

    }

    /**
     * Returns false for a missing state or one that is not TRIGGERED. A device state of another
     * type throws ClassCastException, which is logged and also treated as not triggered.
     */
    private boolean isTriggered(DeviceContext deviceContext) {
        try {
            SensorDeviceState state = (SensorDeviceState) deviceContext.getDeviceState();
            return state != null && state.getSensorStatus() == SensorStatus.TRIGGERED;
        } catch (ClassCastException e) {
            AppLog.warn(LOG_TAG, Log.getStackTraceString(e));
            return false;
        }
    }

    @Override
    protected void bindSelectionState(IotDevice viewModel) {
        super.bindSelectionState(viewModel);
        // The state text is hidden in selection mode. The null check covers calls made before it
        // is assigned.
        if (stateTextView != null) {
            stateTextView.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void bindDevice(IotDevice device) {
        super.bindDevice(device);
        DeviceListItemViewModel viewModel = (DeviceListItemViewModel) device;
        if (viewModel != null) {
            // A display is created for every bound device, but its texts and icon are applied only
            // when the device is online. Offline rows are left to setOnlineStateView.
            DeviceStatusDisplay display = DeviceStatusDisplayFactory.create(viewModel.getDeviceContext(),
                    getResources(), new SensorTimeFormatter(getContext()));
            if (viewModel.isOnline()) {
                bindStateText(viewModel, display);
                bindStatusInfo(display);
            }
        }
    }

    /**
     * Sets the last-update text and icon, then decides visibility from the text. The earlier
     * VISIBLE is overridden to GONE when the text is null or empty, so the row appears only when
     * there is a time to show.
     */
    public void bindStatusInfo(DeviceStatusDisplay display) {
        statusInfoView.setVisibility(VISIBLE);
        String lastTriggerTimeText = display.getLastUpdateText();
        statusTextView.setText(lastTriggerTimeText);

        int statusIconResId = display.getIconResId();
        statusIcon.setImageResource(statusIconResId);

        boolean noLastTrigger = TextUtils.isEmpty(lastTriggerTimeText);
        statusInfoView.setVisibility(noLastTrigger ? GONE : VISIBLE);
    }


    @Override
    public void onDeviceActionRequested(Activity activity, int touchpointRequestCode) {
        // Opens the detail screen for the device id. With no bound model, the tap is ignored.
        if (viewModel != null) {
            ZDeviceDetailActivity.launch(activity,
                    ((DeviceListItemViewModel) viewModel).getDeviceContext().getDeviceId());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        triggeredContainerView = (TriggeredStateContainerView) findViewById(ViewIds.triggered_container_view);
        stateTextView = (TextView) findViewById(ViewIds.sensor_state);
        statusInfoView = findViewById(ViewIds.sensor_status_info);
        // The icon and text are searched for only inside the status row, so the layout must place
        // them under sensor_status_info.
        statusIcon = (ImageView) statusInfoView.findViewById(ViewIds.sensor_status_icon);
        statusTextView = (TextView) statusInfoView.findViewById(ViewIds.sensor_status_text);
    }

    @Override
    protected void setDeviceImage(IotDevice viewModel) {
        // The image is activated by online state, not triggered state. Triggered state affects
        // only the container, and loadDeviceImage gets the same online flag.
        DeviceListItemViewModel model = (DeviceListItemViewModel) viewModel;
        boolean triggered = isTriggered(model.getDeviceContext());
        boolean checked = model.isOnline();

        triggeredContainerView.setActivated(checked);
        triggeredContainerView.setTriggered(triggered);
        statusImage.setActivated(checked);

        loadDeviceImage(statusImage, model, checked);
    }

    @Override
    protected void setOnlineStateView(IotDevice iotDevice) {
        super.setOnlineStateView(iotDevice);

        // Offline rows hide the state text and status row, which bindDevice leaves untouched for
        // them.
        if (!iotDevice.isOnline()) {
            stateTextView.setVisibility(GONE);
            statusInfoView.setVisibility(GONE);
        }
    }
}
