/*
 * An LED on/off switch row built as an MVP view. onFinishInflate creates a
 * LEDSettingPresenterImpl, and the view sends get and set requests through it for the stored
 * DeviceContext. Results come back through updateLedState. While a request is pending, the switch
 * is replaced by a progress indicator. Each answer restores the switch, sets its state and
 * forwards it to an optional EnabledStateListener. Switch changes, toggleLed and bindDevice send
 * nothing while getPresenter() is null.
 */
package com.jaltatia.hellotp.features.devicesettings.common.led;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import app.config.AppConfig;
import app.device.listener.EnabledStateListener;
import app.devicealias2.AliasResultCallback;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import kotlin.Unit;

public class LEDSettingComponentView extends AbstractMvpLinearLayout<LEDSettingView, LEDSettingPresenter> implements
        LEDSettingView {

    private SwitchWithProgressView switchView;
    private AliasResultCallback deviceSettingActivityDelegate;
    private DeviceContext deviceContext;
    private EnabledStateListener stateListener;

    /**
     * Fires on every change of the switch's checked state. It shows progress and sends the new
     * checked value for the current deviceContext.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (getPresenter() == null) {
                return;
            }
            setLoading(true);
            getPresenter().setLedStatus(deviceContext, isChecked);
        }
    };

    public LEDSettingComponentView(Context context) {
        super(context);
    }

    public LEDSettingComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LEDSettingComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true swaps the switch for a progress indicator. Every presenter callback passes through
     * updateLedState, which calls setLoading(false) to swap it back.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            switchView.showProgress();
        } else {
            switchView.showSwitch();
        }
    }

    @Override
    public void updateLedState(boolean on) {
        setLoading(false);

        if (stateListener != null) {
            stateListener.onStateChanged(on);
        }
        switchView.setEnableState(on, true);
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor, the window attach is skipped entirely.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();
        // Keeps an already assigned switchView; otherwise looks it up in the inflated children.
        if (switchView == null) {
            switchView = (SwitchWithProgressView) findViewById(ViewIds.switch_with_progress_view);
        }
        switchView.setOnCheckedChangeListener(checkedChangeListener);

        // The presenter exists only from here on. Earlier calls to bindDevice or toggleLed hit the
        // null-presenter checks and send nothing.
        presenter = createPresenter();
        AccessibilityUtilsKt.setAccessibleClickListener(this, this::onAccessibilityTap);
    }

    /**
     * Lets an accessibility tap on the whole row flip the switch. Returning null satisfies the
     * Kotlin Unit return type expected by the listener.
     */
    private Unit onAccessibilityTap(View view) {
        switchView.flipSwitch();
        return null;
    }

    @Override
    public LEDSettingPresenter createPresenter() {
        return new LEDSettingPresenterImpl(AppConfig.getOrCreateInstance(getContext()));
    }

    public void setStateListener(EnabledStateListener listener) {
        this.stateListener = listener;
    }

    public void setDeviceSettingActivityDelegate(AliasResultCallback delegate) {
        this.deviceSettingActivityDelegate = delegate;
    }

    /**
     * Reads the current state from switchView.isEnabled() and shows the opposite. For example,
     * true becomes false and the switch is drawn off. Progress then shows until the presenter
     * answers. The switch changes even when no presenter exists, but no request is sent in that
     * case.
     */
    public void toggleLed() {
        boolean isChecked = switchView.isEnabled();
        final boolean targetState = !isChecked;  // new state which toggle to

        switchView.setEnableState(targetState, false);
        if (getPresenter() == null) {
            return;
        }
        setLoading(true);
        getPresenter().setLedStatus(deviceContext, targetState);
    }

    public void bindDevice(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        if (deviceContext != null && getPresenter() != null) {
            // show the progress bar only while no state listener is set
            setLoading(stateListener == null);
            getPresenter().getLedStatus(deviceContext);
        }
    }

    /**
     * Sets the target device without fetching its LED status, unlike bindDevice.
     */
    public void setDevice(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }


}
