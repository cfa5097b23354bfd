/*
 * Renders a sensor activity row such as a contact sensor opening or closing, motion starting or
 * stopping, a door lock changing state, or a device going online or offline. On bind the base
 * class binds first, then the activity type selects a localized string formatted with the device
 * alias, and the alias is highlighted before the text is shown. The icon comes from
 * DeviceImageResolver when the app manager finds the device id, and otherwise from a fixed
 * drawable chosen by the device type string. The presenter it supplies has empty methods, so the
 * view carries no presenter logic.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.sensoractivityitems;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.activitycenterold.list.items.base.AbstractEventNotificationItemView;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.util6.CameraActivityHelper;

public class SensorActivityItemView extends AbstractEventNotificationItemView<MvpView, MvpPresenter, SensorActivityItemViewModel> {

    private TextView messageText;

    public SensorActivityItemView(Context context) {
        super(context);
    }

    public SensorActivityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SensorActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Highlights the alias read from the viewModel field, not from an argument, inside the given
     * message.
     */
    private SpannableStringBuilder formatMessage(String message) {
        SpannableStringBuilder formattedMessage = CameraActivityHelper.highlightSubstringFromAsset(getResources().getAssets(), message, viewModel.getDeviceAlias());
        return formattedMessage;
    }

    /**
     * Compares the device type case-insensitively against three type strings; a type matching none
     * leaves the image as it was, though the view is still marked activated.
     */
    private void setDefaultIcons(ImageView iconImageView) {
        if ("IOT.ROUTER.DEVICE_CONTACT_SENSOR".equalsIgnoreCase(viewModel.getDeviceType())) {
            iconImageView.setImageResource(DrawableIds.icon_generic_sensor_big);
        } else if ("IOT.ROUTER.DEVICE_MOTION_SENSOR".equalsIgnoreCase(viewModel.getDeviceType())) {
            iconImageView.setImageResource(DrawableIds.icon_motion_sensor);
        } else if ("IOT.ROUTER.DEVICE_DOOR_LOCK".equalsIgnoreCase(viewModel.getDeviceType())) {
            iconImageView.setImageResource(DrawableIds.icon_door_lock);
        }
        iconImageView.setActivated(true);
    }

    /**
     * Maps each activity type to its string resource with the alias as the format argument; for
     * example a LOCK event for alias "Front Door" gives door_lock_locked filled in with "Front
     * Door".
     */
    private String buildActivityMessage(SensorActivityItemViewModel viewModel) {
        String message;

        SensorActivityItemViewModel.SensorActivityType type = viewModel.getActivityType();
        Resources resources = getResources();
        // Returns an empty message when no Resources are available, before the switch reads the
        // type.
        if (resources == null) {
            return "";
        }
        switch (type) {
            case OPEN:
                message = resources.getString(StringIds.contact_sensor_open, viewModel.getDeviceAlias());
                break;
            case CLOSE:
                message = resources.getString(StringIds.contact_sensor_close, viewModel.getDeviceAlias());
                break;
            case MOTION_START:
                message = resources.getString(StringIds.motion_sensor_detected_motion, viewModel.getDeviceAlias());
                break;
            case MOTION_STOP:
                message = resources.getString(StringIds.motion_sensor_detected_motion_stopped, viewModel.getDeviceAlias());
                break;
            case LOCK:
                message = resources.getString(StringIds.door_lock_locked, viewModel.getDeviceAlias());
                break;
            case UNLOCK:
                message = resources.getString(StringIds.door_lock_unlocked, viewModel.getDeviceAlias());
                break;
            case OFFLINE:
                message = resources.getString(StringIds.activity_center_device_offline, viewModel.getDeviceAlias());
                break;
            case ONLINE:
                message = resources.getString(StringIds.activity_center_device_online, viewModel.getDeviceAlias());
                break;
            // Every enum constant has its own case, so this branch only keeps message definitely
            // assigned.
            default:
                message = "";
        }
        return message;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpPresenter() {
            @Override
            public void attachView(MvpView view) {

            }

            @Override
            public void detachView(boolean isChangingConfig) {

            }
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageText = findViewById(ViewIds.message_text);
    }

    @Override
    public void bind(SensorActivityItemViewModel viewModel) {
        super.bind(viewModel);
        String message = buildActivityMessage(viewModel);
        messageText.setText(formatMessage(message));
    }

    @Override
    protected void setupIcon(ImageView iconImageView) {
        DeviceContext deviceContext = AppController.getInstance().getAppManager().findDeviceContext(viewModel.getDeviceId());
        iconImageView.setActivated(true);
        if (deviceContext != null) {
            DeviceImageResolver deviceImageResolver = new DeviceImageResolver(PortraitManager.create(getContext()), getResources(), getContext());
            iconImageView.setImageDrawable(deviceImageResolver.getIcon(deviceContext));
        } else {
            setDefaultIcons(iconImageView);
        }
    }

}
