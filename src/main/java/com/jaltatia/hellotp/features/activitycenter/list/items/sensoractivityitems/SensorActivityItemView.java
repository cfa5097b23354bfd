/*
 * Draws an activity-center row for a sensor or lock event, such as open, close, motion, lock,
 * unlock, online or offline. It plugs into an MVP base view but supplies a presenter whose attach
 * and detach do nothing. bind passes to bindViewModel, which stores the model, chooses a string by
 * activity type and highlights the device alias. setupIcon uses the cached device image when the
 * device id is known, and otherwise a fixed icon chosen from the device type string.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.sensoractivityitems;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.android.TPApplication;
import app.util6.CameraActivityHelper;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.AbstractEventNotificationItemView;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

public class SensorActivityItemView
        extends AbstractEventNotificationItemView<MvpView, MvpPresenter<MvpView>, SensorActivityItemViewModel> {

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

    public SensorActivityItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads the alias from the stored viewModel field, not from a parameter. It therefore has to
     * run after super.bind.
     */
    private SpannableStringBuilder buildMessage(String messageString) {
        AssetManager assetManager = getResources().getAssets();
        return CameraActivityHelper.highlightSubstringFromAsset(assetManager, messageString, viewModel.getDeviceAlias());
    }

    private String getMessageString(SensorActivityItemViewModel viewModel) {
        SensorActivityItemViewModel.SensorActivityType type = viewModel.getActivityType();
        String message = "";
        Resources resources = getResources();
        // When there are no resources, an empty message is returned and the row shows blank text.
        if (resources == null) {
            return message;
        }

        // A null activity type, which activityTypeFromEventName returns for unknown event names,
        // throws a NullPointerException here.
        switch (type) {
            case OPEN:
                message = resources.getString(R.string.contact_sensor_open,
                        viewModel.getDeviceAlias());
                break;
            case CLOSE:
                message = resources.getString(R.string.contact_sensor_close,
                        viewModel.getDeviceAlias());
                break;
            case MOTION_START:
                message = resources.getString(R.string.motion_sensor_detected_motion,
                        viewModel.getDeviceAlias());
                break;
            case MOTION_STOP:
                message = resources.getString(R.string.motion_sensor_detected_motion_stopped,
                        viewModel.getDeviceAlias());
                break;
            case LOCK:
                message = resources.getString(R.string.door_lock_locked,
                        viewModel.getDeviceAlias());
                break;
            case UNLOCK:
                message = resources.getString(R.string.door_lock_unlocked,
                        viewModel.getDeviceAlias());
                break;
            case OFFLINE:
                message = resources.getString(R.string.activity_center_device_offline,
                        viewModel.getDeviceAlias());
                break;
            case ONLINE:
                message = resources.getString(R.string.activity_center_device_online,
                        viewModel.getDeviceAlias());
                break;
            default:
                break;
        }

        return message;
    }

    /**
     * Device type strings are compared case-insensitively. Any type other than these three leaves
     * whatever image the ImageView already holds.
     */
    private void setDefaultIcons(ImageView iconView) {
        if ("IOT.ROUTER.DEVICE_CONTACT_SENSOR".equalsIgnoreCase(viewModel.getDeviceType())) {
            iconView.setImageResource(R.drawable.icon_generic_sensor_big_blue);
        } else if ("IOT.ROUTER.DEVICE_MOTION_SENSOR".equalsIgnoreCase(viewModel.getDeviceType())) {
            iconView.setImageResource(R.drawable.icon_motion_sensor_blue);
        } else if ("IOT.ROUTER.DEVICE_DOOR_LOCK".equalsIgnoreCase(viewModel.getDeviceType())) {
            iconView.setImageResource(R.drawable.icon_door_lock_1_blue);
        }
    }

    @Override
    public MvpPresenter<MvpView> createPresenter() {
        // The presenter from the factory ignores attach and detach, so this view keeps no
        // presenter state.
        return createPresenterFactory();
    }

    @Override
    public void bind(SensorActivityItemViewModel activityItemViewModel) {
        bindViewModel(activityItemViewModel);
    }

    public void bindViewModel(SensorActivityItemViewModel viewModel) {
        // The model is stored through the base class first. getMessageString uses the parameter,
        // but buildMessage and setupIcon read the stored field.
        super.bind(viewModel);
        String messageString = getMessageString(viewModel);

        SpannableStringBuilder spannableString = buildMessage(messageString);
        messageText.setText(spannableString);
    }

    public MvpPresenter<MvpView> createPresenterFactory() {
        return new MvpPresenter<MvpView>() {
            @Override
            public void attachView(MvpView view) {

            }

            @Override
            public void detachView(boolean retainInstance) {

            }
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageText = (TextView) findViewById(R.id.message_text);
    }

    @Override
    protected void setupIcon(ImageView iconView) {
        // Look up the cached device context by device id
        DeviceContext deviceContext = ((TPApplication) getContext().getApplicationContext()).getDeviceManager()
                .getDeviceContext(viewModel.getDeviceId());
        // The icon is marked activated whether the cached image or a default icon is shown.
        iconView.setActivated(true);
        if (deviceContext != null) {
            DeviceImageResolver deviceImageResolver =
                    new DeviceImageResolver(PortraitManager.create(getContext()), getResources(), getContext());
            iconView.setImageDrawable(deviceImageResolver.getIcon(deviceContext));
        } else {
            setDefaultIcons(iconView);
        }
    }
}
