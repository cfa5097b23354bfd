/*
 * Custom layout that shows a device's LED on/off switch and swaps it for a progress spinner while
 * a request is pending. It creates its own LedControlPresenterImpl and forwards loads and toggles
 * to it. The presenter answers through showLedState and showError. The context passed to
 * setDeviceContext is kept and reused on window attach and on each toggle.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre.led;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.ui.SilentSwitch;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class LedControlComponentView extends AbstractMvpLinearLayout<LedControlView, LedControlPresenter>
    implements LedControlView {

    private View switchContainer;
    private SilentSwitch ledSwitch;
    private CircularProgressView progressView;
    /**
     * Last context given to setDeviceContext. It is null until then and reused by
     * onAttachedToWindow and the switch listener.
     */
    private DeviceContext deviceContext;

    public LedControlComponentView(Context context) {
        super(context);
    }

    public LedControlComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LedControlComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no presenter the switch keeps its new position and no request is sent.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (getPresenter() != null) {
                // Progress hides the switch until showLedState answers, preventing repeated
                // toggles mid-request; a failed resolve answers at once, so it is shown first.
                showProgress();
                getPresenter().setLedEnabled(deviceContext, isChecked);
            }
        }
    };

    /**
     * In edit mode all setup is skipped. Otherwise, calling setDeviceContext again after the
     * superclass attach loads the status for a context stored earlier, when getPresenter may have
     * returned null.
     */
    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode())
            return;
        
        super.onAttachedToWindow();
        setDeviceContext(deviceContext);
    }

    /**
     * The children must be found here, before showLedState or showProgress can run, because those
     * methods use them without checks.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        switchContainer = findViewById(ViewIds.switch_container);
        ledSwitch = (SilentSwitch) findViewById(ViewIds.led_switch);
        ledSwitch.setOnCheckedChangeListener(checkedChangeListener);


        progressView = (CircularProgressView) findViewById(ViewIds.switch_progress);
    }

    @Override
    public LedControlPresenter createPresenter() {
        AppConfig appContext = AppConfig.getOrCreateInstance(getContext());
        return new LedControlPresenterImpl(appContext);
    }

    /**
     * The context is stored even when there is no presenter yet; the load then happens on attach.
     */
    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        if (getPresenter() != null) {
            getPresenter().loadLedStatus(deviceContext);
        }
    }

    @Override
    public void showLedState(boolean isLedEnabled) {
        progressView.setVisibility(View.INVISIBLE);
        ledSwitch.setChecked(isLedEnabled, true);
        switchContainer.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        switchContainer.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the response message when there is one; a null response or an empty message falls back
     * to the generic error string.
     */
    @Override
    public void showError(IOTResponse iotResponse) {
        if (iotResponse == null || TextUtils.isEmpty(iotResponse.getMsg())) {
            Toast.makeText(getContext(), StringIds.error_performing_request, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), iotResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
