/*
 * Exposes a switch with a progress indicator that turns pan-tilt motion tracking on or off for a
 * camera. onFinishInflate binds the switch, installs the checked listener, creates the presenter
 * and makes the whole layout clickable. setDevice then stores the device and asks the presenter
 * for the current state. Toggling the switch shows progress and sends the new value. The presenter
 * reports back through setProgressVisible and setSwitchEnabledState, which also forwards the state
 * to an optional EnabledStateListener.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.motiontracking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import app.device.listener.EnabledStateListener;
import app.resources4.ViewIds;

import kotlin.Unit;

public class SpotPanTiltMotionTrackingComponentView extends AbstractMvpLinearLayout<SpotPanTiltMotionTrackingView, SpotPanTiltMotionTrackingPresenter>
        implements SpotPanTiltMotionTrackingView {

    private SwitchWithProgressView switchView;

    private DeviceContext device;

    private EnabledStateListener enabledStateListener;

    public SpotPanTiltMotionTrackingComponentView(Context context) {
        super(context);
    }

    public SpotPanTiltMotionTrackingComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpotPanTiltMotionTrackingComponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null to satisfy the Kotlin Unit return type of the accessible click callback. A
     * click anywhere on the layout flips the switch.
     */
    private Unit onSwitchClicked(View view) {
        switchView.flipSwitch();
        return null;
    }

    public void setStateListener(EnabledStateListener listener) {
        this.enabledStateListener = listener;
    }

    @Override
    public void setSwitchEnabledState(boolean status) {
        // The external listener hears the new state before the switch itself is updated.
        if (enabledStateListener != null)
            enabledStateListener.onStateChanged(status);

        switchView.setEnableState(status, true);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible)
            switchView.showProgress();
        else
            switchView.showSwitch();
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode())
            return;
        
        super.onAttachedToWindow();
    }


    @Override
    protected void onFinishInflate() {
        if (isInEditMode())
            return;
        
        super.onFinishInflate();
        // The switch is looked up only if it has not been set already.
        if (switchView == null) {
            switchView = findViewById(ViewIds.switch_with_progress_view);
        }
        switchView.setOnCheckedChangeListener(checkedChangeListener);
        // The presenter exists only from this point on. A setDevice call made earlier stores the
        // device but loads nothing.
        setPresenter(createPresenter());

        AccessibilityUtilsKt.setAccessibleClickListener(this, this::onSwitchClicked);
    }

    @Override
    public SpotPanTiltMotionTrackingPresenter createPresenter() {
        return new SpotPanTiltMotionTrackingPresenterImpl(AppConfig.getOrCreateInstance(getContext()));
    }

    public void setDevice(DeviceContext device) {
        if (device == null)
            return;
        this.device = device;
        if (getPresenter() != null) {
            // Progress is shown during the load only when no EnabledStateListener is set. For
            // example, with no listener, visible is true and the spinner shows until the presenter
            // replies.
            setProgressVisible(enabledStateListener == null);
            getPresenter().loadMotionTrackingEnabled(device);
        }
    }


    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean newValue) {
            // Toggles made before a device or presenter exists are ignored. Otherwise progress
            // stays up until the presenter's response hides it.
            if (getPresenter() == null || device == null)
                return;

            setProgressVisible(true);
            getPresenter().setMotionTrackingEnabled(device, newValue);
        }
    };

}
