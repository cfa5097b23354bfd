/*
 * Shows a switch that turns a camera's LED on or off and passes reads and writes to a presenter.
 * After inflation, the view finds its switch, attaches the check listener and installs a new
 * presenter. setDeviceContext then asks the presenter for the current state, and each toggle sends
 * the new value together with the stored device context. Both paths show the switch's progress
 * indicator first. setEnableState, which is the view's reply path, hides the indicator and applies
 * the state.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.led;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.iot.devices.DeviceContext;

public class KCLEDSettingComponentView
        extends AbstractMvpLinearLayout
        implements LedSettingContract.LedSettingView {

    private DeviceContext deviceContext;
    private SwitchWithProgressView switchView;
    /**
     * Forwards each user toggle to the presenter. If no presenter is set yet, the change is not
     * sent and no progress is shown.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (getPresenter() != null) {
                showProgress(true);
                ((LedSettingContract.LedSettingPresenter) getPresenter()).setLedEnabled(deviceContext, isChecked);
            }
        }
    };

    public KCLEDSettingComponentView(Context context) {
        super(context);
    }

    public KCLEDSettingComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KCLEDSettingComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KCLEDSettingComponentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        // A load starts only when both a device and a presenter exist, so a device set before
        // onFinishInflate is stored but not loaded.
        if (deviceContext != null && getPresenter() != null) {
            showProgress(true);
            ((LedSettingContract.LedSettingPresenter) getPresenter()).loadLedState(deviceContext);
        }
    }

    /**
     * Each call builds a fresh presenter, so the two factory methods below each get their own
     * instance.
     */
    public LedSettingContract.LedSettingPresenter newPresenter() {
        return new KCLEDSettingPresenter(AppConfig.getOrCreateInstance(getContext()));
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public BasePresenter createBasePresenter() {
        return newPresenter();
    }

    @Override
    public void setEnableState(boolean onState) {
        showProgress(false);
        switchView.setEnableState(onState, true);
    }

    public void showProgress(boolean show) {
        if (show) {
            switchView.showProgress();
        } else {
            switchView.hideProgress();
        }
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor preview, the switch lookup, listener and presenter setup are all
        // skipped.
        if (!isInEditMode()) {
            super.onFinishInflate();

            switchView = (SwitchWithProgressView) findViewById(R.id.row_switch);
            // The switch may carry either the row_switch or the switch_with_progress_view id, and
            // row_switch is tried first.
            if (switchView == null) {
                switchView = (SwitchWithProgressView) findViewById(R.id.switch_with_progress_view);
            }

            switchView.setOnCheckedChangeListener(checkedChangeListener);
            setPresenter(newPresenter());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) {
            super.onAttachedToWindow();
        }
    }
}
