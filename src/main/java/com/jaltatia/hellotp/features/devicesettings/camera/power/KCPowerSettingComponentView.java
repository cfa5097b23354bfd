/*
 * Shows a switch that turns a camera's power on or off, and passes the user's choices to a
 * presenter. bindDevice stores the device context, shows progress, asks the presenter for the
 * current enable state, and meanwhile shows the switch state cached in the device context.
 * Flipping the switch sends setPowerEnable, unless a correction is in progress. The presenter
 * calls back through the view interface, and those results go to two optional listeners.
 * StateChangeListener receives switch state and errors. GetMultiSettingListener receives the
 * doorbell and outdoor settings that requestDoorbellSettings and requestOutdoorSettings fetch.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.power;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.domain.device.camera.multisetting.MultiSettingQuery;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.util.coroutines.CoroutinesExtKt;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.DeviceUtils;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.ui.state.EnabledState;

import kotlin.Unit;

public class KCPowerSettingComponentView extends AbstractMvpLinearLayout<KCPowerSettingView, KCPowerSettingPresenter>
        implements KCPowerSettingView {

    private SwitchWithProgressView switchView;
    private TextView helpText;
    /**
     * Set by bindDevice or assignDevice. A toggle only sends a request once this is non-null.
     */
    private DeviceContext deviceContext;
    private GetMultiSettingListener multiSettingListener;
    private StateChangeListener stateChangeListener;

    public KCPowerSettingComponentView(Context context) {
        super(context);
    }

    public KCPowerSettingComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KCPowerSettingComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Progress is shown first. If the device supports motor rectify and the enabled state holds
     * TRUE, a hint snackbar appears, the switch is put back on, and no request is sent.
     * Boolean.TRUE.equals treats a null value as not enabled.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (getPresenter() != null) {
                switchView.showProgress();
                if (deviceContext != null) {
                    if (DeviceUtils.supportsMotorRectify(deviceContext)) {
                        if (Boolean.TRUE.equals(EnabledState.getInstance().getEnabledData().getValue())) {
                            showSnackbar(getContext().getString(StringIds.cloud_terrace_correcting_hint));
                            switchView.setEnableState(true, true);
                            return;
                        }

                    }
                    // The presenter answers through showSwitchState and setLoading(false), or
                    // through showResponseError on failure.
                    getPresenter().setPowerEnable(deviceContext, isChecked);
                }
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        // In the layout editor, setup stops before the view lookups and presenter creation, which
        // need the running app's dependency container.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();

        // A switch reference that is already set is reused rather than looked up again.
        if (switchView == null) {
            switchView = (SwitchWithProgressView) findViewById(ViewIds.switch_with_progress_view);
        }
        switchView.setOnCheckedChangeListener(checkedListener);

        helpText = (TextView) findViewById(ViewIds.power_setting_help_text);

        // The presenter only exists from this point on. requestDoorbellSettings and
        // requestOutdoorSettings call getPresenter() without a null check, so they must run after
        // inflation.
        KCPowerSettingPresenter presenter = createPresenter();
        setPresenter(presenter);

        // An accessibility click anywhere on this layout flips the switch through
        // handleAccessibilityClick.
        AccessibilityUtilsKt.setAccessibleClickListener(this, view -> handleAccessibilityClick(view));
    }

    @Override
    public KCPowerSettingPresenter createPresenter() {
        AppController appController = AppController.getInstance();
        MultiSettingQuery multiSettingRepository = (MultiSettingQuery) appController.getDependencyContainer().get(MultiSettingQuery.class);
        multiSettingRepository.attachScope(CoroutinesExtKt.newScope(CoroutinesExtKt.newJob()));
        return new KCPowerSettingPresenterImpl(AppConfig.getOrCreateInstance(getContext()), appController.getAppManager(), multiSettingRepository);
    }


    /**
     * Returns null as the Unit value that the Kotlin click-listener lambda type expects.
     */
    private Unit handleAccessibilityClick(View view) {
        switchView.flipSwitch();
        return null;
    }

    /**
     * A null state is treated as ON. For example, null becomes ON, then isChecked is true and the
     * switch shows on. The listener receives this normalized state, never null.
     */
    @Override
    public void showSwitchState(CameraSwitchState state) {
        if (state == null) {
            state = CameraSwitchState.ON;
        }
        boolean isChecked = CameraSwitchState.ON.equals(state);
        switchView.setEnableState(isChecked, true);
        helpText.setText(StringIds.camera_power_switch_msg_new);

        if (stateChangeListener != null) {
            stateChangeListener.onSwitchStateChanged(state);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            switchView.showProgress();
        } else {
            switchView.showSwitch();
        }
    }

    /**
     * Errors reach only stateChangeListener. When no listener is set, they are dropped.
     */
    @Override
    public void showResponseError(IOTResponse response) {
        if (stateChangeListener != null) {
            stateChangeListener.onResponseError(response);
        }
    }

    /**
     * This and the next three callbacks only pass the presenter's multi-setting results to
     * multiSettingListener, if one is set.
     */
    @Override
    public void onDoorbellSettingsFailed() {
        if (multiSettingListener != null) {
            multiSettingListener.onDoorbellSettingsFailed();
        }
    }

    @Override
    public void onOutdoorSettingsFailed() {
        if (multiSettingListener != null) {
            multiSettingListener.onOutdoorSettingsFailed();
        }
    }

    @Override
    public void onDoorbellSettingsLoaded(IOTResponse response) {
        if (multiSettingListener != null) {
            multiSettingListener.onDoorbellSettingsLoaded(response);
        }
    }

    @Override
    public void onOutdoorSettingsLoaded(IOTResponse response) {
        if (multiSettingListener != null) {
            multiSettingListener.onOutdoorSettingsLoaded(response);
        }
    }

    /**
     * A null context is ignored and no fetch is made.
     */
    public void requestDoorbellSettings(DeviceContext deviceContext) {
        if (deviceContext != null) {
            getPresenter().fetchDoorbellSettings(deviceContext);
        }
    }

    public void requestOutdoorSettings(DeviceContext deviceContext) {
        if (deviceContext != null) {
            getPresenter().fetchOutdoorSettings(deviceContext);
        }
    }

    /**
     * The cached state is shown right away by syncSwitchState. When the fetch's success handler
     * runs, it calls showSwitchState again with the fetched value.
     */
    public void bindDevice(DeviceContext deviceContext) {
        if (deviceContext != null) {
            this.deviceContext = deviceContext;
            if (getPresenter() != null) {
                setLoading(true);
                getPresenter().fetchPowerEnable(deviceContext);
            }
            syncSwitchState(deviceContext);
        }
        // The help text is set even when the context is null.
        helpText.setText(StringIds.camera_power_switch_msg_new);
    }

    /**
     * Unlike bindDevice, this only stores the context: there is no fetch, no progress and no
     * switch update.
     */
    public void assignDevice(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    public void setGetMultiSettingListener(GetMultiSettingListener listener) {
        this.multiSettingListener = listener;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    /**
     * Reads the CameraDeviceState cached in the device context. When none is cached, the switch is
     * left unchanged.
     */
    public void syncSwitchState(DeviceContext deviceContext) {
        CameraDeviceState state = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (state != null) {
            showSwitchState(state.getSwitchState());
        }
    }

    private void showSnackbar(String str) {
        // The duration is 3000 milliseconds.
        Snackbar.make(this, str, 3000).show();
    }

    public interface GetMultiSettingListener {
        void onDoorbellSettingsLoaded(IOTResponse response);

        void onOutdoorSettingsLoaded(IOTResponse response);

        void onDoorbellSettingsFailed();

        void onOutdoorSettingsFailed();

    }

    public interface StateChangeListener {
        void onSwitchStateChanged(CameraSwitchState cameraSwitchState);

        void onResponseError(IOTResponse response);
    }
}
