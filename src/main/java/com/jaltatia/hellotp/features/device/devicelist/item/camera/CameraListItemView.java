/*
 * Renders one camera row in the device list and turns taps on its power switch into presenter
 * calls. setOnlineStateView picks one of three looks: firmware updating, online with the power
 * switch, or offline. setPowerButtonView sets the switch and writes the status line, which holds
 * the do-not-disturb, last-activity or privacy-mode text, and copies that text into
 * deviceItemState. A tap that leaves the switch unchecked on a camera that supports motor rectify
 * first asks the presenter for the rectify state. showTerraceCorrecting then either keeps the
 * camera on with a hint or goes on to disable it. Every other online tap enables or disables the
 * camera directly.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.camera;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.config.AppConfig;
import app.core.AppController;
import app.device3.IotDevice;
import app.discovery.DiscoveryManager;
import app.notify.Timeouts;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.data.lanmetro.FreeOfferingPopupRepository;
import com.jaltatia.hellotp.domain.device.common.AuthenticatingIOTDeviceInteractor;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.DoNotDisturbSwitchState;
import com.midetec.iot.devices.common.DeviceState;

import org.apache.commons.lang.BooleanUtils;

/**
 * Camera List Item view
 */
public class CameraListItemView
        extends AbstractDeviceListItemView<CameraItemView, CameraItemPresenterApi, DeviceListItemViewModel>
        implements CameraItemView, View.OnClickListener {
    private static final String TAG = CameraListItemView.class.getSimpleName();

    private static final String PROGRESS_DIALOG_TAG = CameraListItemView.class.getSimpleName() + "_TAG_PROGRESS_DIALOG";

    /**
     * Protected so that subclasses can drive the switch; its click listener is attached in
     * onFinishInflate.
     */
    protected DevicePowerButtonView powerButtonView;
    private TextView statusText;

    /**
     * Every constructor creates this formatter, and getLastActivityText needs it to be non-null.
     */
    private ActivityTimeFormatter activityTimeFormatter;
    /**
     * Read once per instance during construction. It serves as the spoken announcement when the
     * row is online and as the accessibility action label when it is offline.
     */
    private String liveViewText = getResources().getString(StringIds.camera_live_view);

    public CameraListItemView(Context context) {
        super(context);
        initActivityTimeFormatter();
    }

    public CameraListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initActivityTimeFormatter();
    }

    public CameraListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initActivityTimeFormatter();
    }

    /**
     * Dims the status image and the overlay to 30% alpha, hides the name and the power switch, and
     * shows the updating text with its icon. The padding of 14 is in pixels, not dp.
     */
    private void showFirmwareUpdating() {
        deviceNameView.setVisibility(View.GONE);
        statusImage.setActivated(false);
        statusImage.setAlpha(0.3f);
        ghostOverlay.setAlpha(0.3f);
        powerButtonView.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getResources().getString(StringIds.text_updating_firmware));
        statusText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_fw_updating, 0, 0, 0);
        statusText.setCompoundDrawablePadding(14);
    }

    /**
     * Restores the full alpha that showFirmwareUpdating lowered. Enabled is always passed as true,
     * so the switch shows unless select mode is on.
     */
    private void showOnlineState(boolean switchOn) {
        statusImage.setActivated(true);
        statusImage.setAlpha(1f);
        ghostOverlay.setAlpha(1f);
        setPowerButtonView(switchOn, true);
    }

    /**
     * Falls back to the no-activity text when the context or its state is null, when the state is
     * not a CameraDeviceState, or when no timestamp is set. Only a present timestamp goes through
     * the formatter.
     */
    private String getLastActivityText(DeviceContext deviceContext) {
        if (deviceContext != null && deviceContext.getDeviceState() != null &&
                deviceContext.getDeviceState() instanceof CameraDeviceState) {

            CameraDeviceState cameraDeviceState = (CameraDeviceState) deviceContext.getDeviceState();
            Long lastActivityTime = cameraDeviceState.getLastActivityTimeStamp();
            if (lastActivityTime != null) {
                return activityTimeFormatter.formatLastActivity(lastActivityTime);
            }
        }

        return getContext().getString(StringIds.no_activity_last_30_days);
    }

    private void initActivityTimeFormatter() {
        activityTimeFormatter = new ActivityTimeFormatter(getContext());
    }

    /**
     * A null updating flag counts as not updating, and so does a missing camera state.
     */
    private boolean isUpdating(DeviceContext deviceContext) {
        CameraDeviceState cameraDeviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (cameraDeviceState != null) {
            return BooleanUtils.isTrue(cameraDeviceState.getUpdating());
        }
        return false;
    }

    /**
     * Only an explicit ON switch state counts as on; null or any other value reads as off.
     */
    private boolean isSwitchOn(DeviceContext deviceContext) {
        CameraDeviceState cameraDeviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        return cameraDeviceState != null && cameraDeviceState.getSwitchState() != null && cameraDeviceState.getSwitchState() == CameraSwitchState.ON;
    }

    private void showSnackbar(String label) {
        // The 3000 is a custom duration in milliseconds, which Snackbar.make accepts in place of
        // its LENGTH constants.
        Snackbar.make(this, label, 3000).show();
    }

    @Override
    public CameraItemPresenterApi createPresenter() {

        // The dependencies come from the AppController singleton and its container. Each call
        // builds a fresh UserContext from the app config.
        AppController appController = AppController.getInstance();
        DiscoveryManager discoveryManager = appController.getAppManager().getDiscoveryManager();
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));

        FreeOfferingPopupRepository freeOfferingPopupRepository = appController
                .getDependencyContainer()
                .get(FreeOfferingPopupRepository.class);

        AuthenticatingIOTDeviceInteractor authenticatingIOTDeviceInteractor = appController
                .getDependencyContainer()
                .get(AuthenticatingIOTDeviceInteractor.class);

        return new CameraItemPresenter(
                userContext,
                appController.getAppManager(),
                discoveryManager,
                freeOfferingPopupRepository,
                authenticatingIOTDeviceInteractor);
    }

    @Override
    public void showTerraceCorrecting(boolean isTerraceCorrecting) {
        // True ends the tap without disabling the camera: the spinner stops, the switch shows as
        // on again, and a hint explains why. False continues the disable that onClick started.
        if (isTerraceCorrecting) {
            powerButtonView.setLoading(false);
            powerButtonView.setPowerState(true);
            showSnackbar(getContext().getString(StringIds.cloud_terrace_correcting_hint));
        } else if (getPresenter() != null) {
            if (deviceListDelegate != null) {
                // This is the same group selection, with the same eight-second timeout, that
                // onClick makes before a direct setCameraEnabled.
                deviceListDelegate.selectGroup(Timeouts.EIGHT_SECONDS.intValue());
            }
            getPresenter().setCameraEnabled((DeviceListItemViewModel) viewModel, false);
        }
    }

    @Override
    public void onDeviceActionRequested(Activity activity, int position) {
        AppLog.debug(TAG, "onRowClicked position = " + position);
        DeviceContextImpl deviceContext = (DeviceContextImpl) ((DeviceListItemViewModel) viewModel).getDeviceContext();
        // A row whose camera is updating its firmware does not open the detail screen.
        if (viewModel == null || isUpdating(deviceContext)) {
            return;
        }
        CameraDetailActivity.start(activity, deviceContext, false, false);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view.getId() == ViewIds.device_switch) {
            if (!((DeviceListItemViewModel) viewModel).isOnline()) {
                // An offline row resets the switch to off and disabled instead of sending
                // anything.
                setPowerButtonView(false, false);
            } else {
                // The spinner stays on until setPowerButtonView or showTerraceCorrecting clears
                // it.
                powerButtonView.setLoading(true);
                boolean isChecked = powerButtonView.isChecked();
                // An unchecked switch on a camera that supports motor rectify goes through
                // queryMotorRectifyState. In that case the disable happens only from
                // showTerraceCorrecting(false).
                if (!isChecked && DeviceUtils.supportsMotorRectify(((DeviceListItemViewModel) viewModel).getDeviceContext())) {
                    if (getPresenter() != null) {
                        getPresenter().queryMotorRectifyState((DeviceListItemViewModel) viewModel);
                    }
                } else if (getPresenter() != null) {
                    if (deviceListDelegate != null) {
                        deviceListDelegate.selectGroup(Timeouts.EIGHT_SECONDS.intValue());
                    }
                    getPresenter().setCameraEnabled((DeviceListItemViewModel) viewModel, isChecked);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The base lookups run first; the switch and the status text are found by id only after
        // them.
        powerButtonView = findViewById(ViewIds.power_button_view);
        powerButtonView.setOnClickListener(this);
        statusText = findViewById(ViewIds.camera_status_text);
    }

    @Override
    protected void setOnlineStateView(IotDevice appThingEx) {
        super.setOnlineStateView(appThingEx);
        DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
        // isOnline2 can be overridden, so subclasses can add their own offline rules at this
        // point.
        if (isOnline2(appThingEx)) {
            if (isUpdating(deviceContext)) {
                showFirmwareUpdating();
            } else {
                showOnlineState(isSwitchOn(deviceContext));
            }
            // Announced for both the updating look and the normal online look.
            announceStatus(liveViewText);
        } else {
            // INVISIBLE rather than GONE keeps the switch's space, so the row layout does not
            // shift when the device goes offline.
            powerButtonView.setVisibility(View.INVISIBLE);
            statusText.setText(getContext().getString(StringIds.home_item_offline));
            // Registers an accessibility custom action labelled with the live view text; its
            // callback only returns null.
            AccessibilityUtilsKt.defaultDelegate(this).withCustomAction(getId(), liveViewText, () -> {
                return null;
            });
        }
    }

    /**
     * Use this method to set the ON/Off status of camera
     *
     * @param isChecked Whether the camera is in ON state or not
     * @param enabled   Whether the feature is enabled or disabled
     */
    @Override
    public void setPowerButtonView(boolean isChecked, boolean enabled) {
        super.setPowerButtonView(isChecked, enabled);
        AppLog.info(TAG, isChecked ? "display enable camera: ON" : "display enable camera: OFF");
        // The switch shows only when select mode is off and enabled is true. Otherwise it is
        // INVISIBLE and keeps its space.
        powerButtonView.setVisibility(!selectMode && enabled ? VISIBLE : INVISIBLE);
        powerButtonView.setPowerState(isChecked);
        powerButtonView.setEnabled(enabled);
        powerButtonView.setLoading(false);
        // Clears any earlier icon, so only the do-not-disturb branch below shows one.
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (isChecked) {
            //check do-not-disturb state
            DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
            DeviceState deviceState = deviceContext.getDeviceState();
            if (deviceState instanceof CameraDeviceState) {
                CameraDeviceState cameraDeviceState = (CameraDeviceState) deviceState;
                // Do-not-disturb ON replaces the last-activity line with the DND text and a
                // warning icon. The icon is padded by 3dp, converted to pixels.
                if (cameraDeviceState.getDoNotDisturbSwitchState() != null &&
                        cameraDeviceState.getDoNotDisturbSwitchState() == DoNotDisturbSwitchState.ON) {
                    statusText.setText(StringIds.dnd_device_status_info);
                    statusText.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(3f, getContext()));
                    statusText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_overheat_warning, 0, 0, 0);
                    deviceItemState.setCameraLastDetectedTime(getResources().getString(StringIds.dnd_device_status_info));
                } else {
                    // getLastActivityText runs twice here, once for the label and once for
                    // deviceItemState. Both calls produce the same text.
                    statusText.setText(getLastActivityText(deviceContext));
                    deviceItemState.setCameraLastDetectedTime(getLastActivityText(deviceContext));
                }
            } else {
                statusText.setText(getLastActivityText(deviceContext));
                deviceItemState.setCameraLastDetectedTime(getLastActivityText(deviceContext));
            }
        } else {
            // An unchecked switch shows the privacy-mode text and leaves the last detected time
            // unchanged.
            statusText.setText(getContext().getString(StringIds.text_privacy_mode));
        }

        // Stores common_on when isChecked is true and common_off when it is false.
        deviceItemState.setPrivacyMode(isChecked ? getResources().getString(StringIds.common_on) : getResources().getString(StringIds.common_off));
    }
}
