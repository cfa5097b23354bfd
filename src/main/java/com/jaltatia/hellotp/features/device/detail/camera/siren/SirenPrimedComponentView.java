/*
 * Hosts the siren button on a camera screen and connects it to a SirenPresenter. A click shows
 * loading and asks the presenter for the opposite of the current checked state. The presenter
 * answers through showOnlineState, showResponse and setLoading. When the siren turns on, the
 * duration comes from the bound device's camera state, with the short duration as the default, and
 * the countdown starts. Toggles and a cancelled countdown are reported through SirenListener. A
 * device must be bound with bindDevice or bindState before clicks send anything.
 */
package com.jaltatia.hellotp.features.device.detail.camera.siren;

import app.selmelin.DeviceView;
import app.selmelin.ResponseView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.jaltatia.hellotp.domain.device.alertsound.AlertSoundInteractor;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenDuration;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;

import app.resources4.ViewIds;
import app.resources4.StringIds;

import app.core.AppController;
import app.device.util.DeviceUtils;

import appsetting.siren.GlobalSirenSettings;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the ResponseView the presenter casts its view to, while the presenter itself is typed as
 * DeviceView.
 */
public class SirenPrimedComponentView extends AbstractMvpFrameLayout<ResponseView, DeviceView>
        implements ResponseView {
    private SirenPrimedButtonView buttonView;
    private SirenListener listener;
    private DeviceContext deviceContext;

    public SirenPrimedComponentView(Context context) {
        super(context);
    }

    public SirenPrimedComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SirenPrimedComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Skips the request when no device is bound or no presenter exists.
     */
    private void sendSirenState(DeviceContext deviceContext, boolean isOn) {
        if (deviceContext == null || getPresenter() == null) {
            return;
        }

        getPresenter().onDeviceUpdated(deviceContext, isOn);
    }

    @Override
    public void showResponse(IOTResponse response) {
        // The response content is not read; every failure shows the same generic request-failed
        // toast.
        Toast.makeText(this.getContext(), this.getResources().getString(StringIds.request_failed_dialog_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoading(boolean isLoading) {
        buttonView.setProcessing(isLoading);
    }

    @Override
    public void showOnlineState(boolean isOnline) {
        buttonView.setOn(isOnline);
        // The short duration is the fallback when the camera state is missing. When turning off,
        // it is also the value passed to the listener, though no countdown runs.
        long duration = SirenDuration.SHORT.getValue();
        if (isOnline) {
            CameraDeviceState cameraDeviceState = (CameraDeviceState)
                    DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
            if (cameraDeviceState != null) {
                duration = Utils.get(cameraDeviceState.getSirenDuration(),
                        SirenDuration.SHORT.getValue());

            }
            // The duration here is in seconds. setOn above has already checked the button, so
            // updateTimeProgress starts the countdown whenever the duration is positive; for
            // example, 30 becomes 30000 ms.
            setSirenDuration(duration);
            updateTimeProgress(duration);
        }

        if (listener != null) {
            // The listener hears every outcome, including the reverted state after a failure.
            listener.onSirenToggled(isOnline, duration);
        }
    }

    /**
     * Asks the presenter to re-fetch the global siren settings rather than send an off command;
     * does nothing without a presenter.
     */
    public void onSirenTimeEnded() {
        if (getPresenter() != null) {
            getPresenter().onRetry();
        }
    }

    /**
     * Only a checked button with a positive duration gets a countdown. For example, 0 seconds or
     * an unchecked button leaves the donut untouched.
     */
    public void updateTimeProgress(long sirenDurationInSeconds) {
        if (buttonView.isChecked() && sirenDurationInSeconds > 0) {
            buttonView.setTimeProgress(TimeUnit.SECONDS.toMillis(sirenDurationInSeconds));
        }
    }

    @Override
    protected void onFinishInflate() {
        if (this.isInEditMode()) {
            // Skip setup in the layout editor.
            return;
        }
        super.onFinishInflate();
        // A new presenter is created on each inflation and set before the click listener below,
        // which reaches it through sendSirenState.
        setPresenter(createPresenter());

        buttonView = findViewById(ViewIds.button_siren_primed_view);
        buttonView.setTimeProgressListener(new AnimatorListenerAdapter() {
            // A cancelled countdown turns the button off locally and reports off with 0 seconds;
            // nothing is sent to the device.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                buttonView.setOn(false);
                if (listener != null) {
                    listener.onSirenToggled(false, 0);
                }
            }
        });

        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoading(true);
                // The button's checked state changes only through setOn, so it still shows the
                // current siren state here; unchecked therefore means a turn-on request.
                boolean turnOn = buttonView.isUnchecked();
                sendSirenState(deviceContext, turnOn);
            }
        });

        setupAccessibility();
    }

    public void setListener(SirenListener listener) {
        this.listener = listener;
    }

    public void setSirenDuration(long duration) {
        buttonView.setSirenDuration(TimeUnit.SECONDS.toMillis(duration));
    }

    /**
     * Stores the context used by later clicks and showOnlineState. When camera state exists, the
     * countdown maximum is set from its siren duration, with the short duration passed as the
     * default.
     */
    public void bindDevice(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;

        CameraDeviceState cameraDeviceState = (CameraDeviceState)
                DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (cameraDeviceState != null) {
            setSirenDuration(
                    Utils.get(cameraDeviceState.getSirenDuration(), SirenDuration.SHORT.getValue()));
        }
    }

    /**
     * Restores the shown state without sending a request. time is in seconds and is applied only
     * when the siren is on.
     */
    public void bindState(DeviceContext deviceContext, boolean isOn, long time) {
        bindDevice(deviceContext);

        buttonView.setOn(isOn);
        if (isOn) {
            updateTimeProgress(time);
        }
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(this)
                .description(this::getAccessibilityText)
                .withEnabledState(this::getAccessibilityState);
    }

    /**
     * The spinner is checked first, so a processing button is announced as processing even when
     * checked. Without a button, only the siren label is returned.
     */
    private String getAccessibilityText() {
        String buttonText = ResourceUtils.getString(StringIds.camera_alarm_sound_siren);
        String stateText = null;
        if (buttonView != null) {
            if (buttonView.isProgressVisible()) {
                stateText = ResourceUtils.getString(StringIds.common_processing);
            } else if (buttonView.isChecked()) {
                stateText = ResourceUtils.getString(StringIds.guard_mode_hub_ringing);
            } else {
                stateText = ResourceUtils.getString(StringIds.status_off);
            }
        }
        return stateText != null ? AccessibilityUtilsKt.joinStrings(buttonText, stateText) : buttonText;
    }

    /**
     * A processing button is reported as enabled, even though its child is disabled during
     * loading. With no button, it is reported as disabled.
     */
    private Boolean getAccessibilityState() {
        if (buttonView != null) {
            if (buttonView.isProgressVisible()) {
                return true;
            }
            return buttonView.isButtonEnabled();
        }
        return false;
    }

    /**
     * Both collaborators are looked up by class in the app's dependency container and cast; the
     * presenter constructor then attaches them to its scope.
     */
    @Override
    public DeviceView createPresenter() {
        AppController appController = AppController.getInstance();
        AlertSoundInteractor alertSoundInteractor = (AlertSoundInteractor) appController.getDependencyContainer().get(AlertSoundInteractor.class);
        GlobalSirenSettings sirenModel = (GlobalSirenSettings) appController.getDependencyContainer().get(GlobalSirenSettings.class);
        return new SirenPresenter(alertSoundInteractor, sirenModel);
    }

    /**
     * Notified when the siren is turned on or off.
     */
    public interface SirenListener {
        /**
         * @param isOn if the siren is turned on or off.
         * @param seconds the siren duration in seconds, or 0 when the countdown was cancelled
         */
        void onSirenToggled(boolean isOn, long seconds);
    }
}
