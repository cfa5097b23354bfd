/*
 * A screen with three rows for picking motion sensitivity. onCreateView resolves the device from
 * the id in the arguments, and onViewCreated wires the rows and shows the stored level. A tap
 * moves the check mark at once, shows the spinner and asks the presenter to send the level. The
 * presenter then calls showSensitivity, showProgress and showError to confirm the choice or revert
 * it to the stored level.
 */
package com.jaltatia.hellotp.features.devicesettings.zdevice.motion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.DeviceUtils;
import talrilix.TalriLixMvpPresenter;
import app.talrilix.TalriLixView;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.sensor.impl.SensorDeviceState;

public class TalriLixSettingFragment extends AbstractMvpFragment<TalriLixView, TalriLixMvpPresenter> implements TalriLixView {

    public static final String TAG = "TalriLixSettingFragment";

    /**
     * Set in onCreateView and never null afterwards; it falls back to an empty DeviceContextImpl
     * when the lookup fails.
     */
    private DeviceContext deviceContext;

    private View sensitivityChooserView;
    private View progressIndicator;
    private View moreSensitivePanel;
    private View normalSensitivePanel;
    private View lessSensitivePanel;
    private View moreSensitiveCheck;
    private View normalSensitiveCheck;
    private View lessSensitiveCheck;

    /**
     * Each row listener moves the check before the request is sent, so the pick shows at once. The
     * presenter later confirms it or restores the stored level.
     */
    private View.OnClickListener moreSensitiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateSelectedPanel(ViewIds.panel_more_sensitive);
            requestSensitivityChange(TalriLix.HIGH);
        }
    };

    private View.OnClickListener normalSensitiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateSelectedPanel(ViewIds.panel_normal_sensitive);
            requestSensitivityChange(TalriLix.NORMAL);
        }
    };

    private View.OnClickListener lessSensitiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateSelectedPanel(ViewIds.panel_less_sensitive);
            requestSensitivityChange(TalriLix.LOW);
        }
    };

    /**
     * With no presenter nothing is sent and the spinner stays hidden, but the check the listener
     * moved stays where it is.
     */
    private void requestSensitivityChange(TalriLix newSensitivity) {
        if (getPresenter() != null) {
            showProgress(true);
            getPresenter().setSensitivity(deviceContext, newSensitivity);
        }
    }

    /**
     * When the device has no SensorDeviceState the checks keep their layout defaults; otherwise
     * the stored number is bucketed by TalriLix.fromValue(Integer).
     */
    private void loadSensitivityFromDevice(DeviceContext deviceContext) {
        SensorDeviceState state = (SensorDeviceState) DeviceUtils.getStateOfClass(deviceContext, SensorDeviceState.class);
        if (state == null) {
            return;
        }
        TalriLix sensitivity = TalriLix.fromValue(state.getSensitivity());
        showSensitivity(sensitivity);
    }

    /**
     * Only the device id is read from the arguments. An empty id, or an id AppManager cannot find,
     * falls through to an empty DeviceContextImpl, so later calls get a context instead of null.
     */
    private void initDeviceContext() {
        if (getArguments() != null) {
            String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
            }
        }
        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    /**
     * Carries just the device id under "EXTRA_KEY_DEVICE_ID", the key initDeviceContext reads; the
     * context itself is looked up again when the view is created.
     */
    public static TalriLixSettingFragment newInstance(DeviceContext deviceContext) {
        Bundle argument = new Bundle();
        argument.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        TalriLixSettingFragment fragment = new TalriLixSettingFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    private void bindDeviceState(DeviceContext deviceContext) {
        loadSensitivityFromDevice(deviceContext);
    }

    /**
     * Makes exactly one of the three checks visible. INVISIBLE keeps each row's layout steady, and
     * an id that matches no row changes nothing.
     */
    private void updateSelectedPanel(int selectedView) {
        if (selectedView == ViewIds.panel_more_sensitive) {
            moreSensitiveCheck.setVisibility(View.VISIBLE);
            normalSensitiveCheck.setVisibility(View.INVISIBLE);
            lessSensitiveCheck.setVisibility(View.INVISIBLE);
        } else if (selectedView == ViewIds.panel_normal_sensitive) {
            moreSensitiveCheck.setVisibility(View.INVISIBLE);
            normalSensitiveCheck.setVisibility(View.VISIBLE);
            lessSensitiveCheck.setVisibility(View.INVISIBLE);
        } else if (selectedView == ViewIds.panel_less_sensitive) {
            moreSensitiveCheck.setVisibility(View.INVISIBLE);
            normalSensitiveCheck.setVisibility(View.INVISIBLE);
            lessSensitiveCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress(boolean inProgress) {
        if (inProgress) {
            progressIndicator.setVisibility(View.VISIBLE);
            sensitivityChooserView.setVisibility(View.INVISIBLE);
        } else {
            progressIndicator.setVisibility(View.INVISIBLE);
            sensitivityChooserView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TalriLixMvpPresenter createPresenter() {
        return new TalriLixPresenter(AppConfig.getOrCreateInstance(getContext()), app.getAppManager());
    }

    @Override
    public void showError(IOTResponse response) {
        // The response is not inspected; every error shows the same short try-again toast.
        Toast.makeText(getContext(), getResources().getString(StringIds.error_try_again_later), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSensitivity(TalriLix level) {
        switch (level) {
            case HIGH:
                updateSelectedPanel(ViewIds.panel_more_sensitive);
                break;
            case NORMAL:
                updateSelectedPanel(ViewIds.panel_normal_sensitive);
                break;
            case LOW:
                updateSelectedPanel(ViewIds.panel_less_sensitive);
                break;
            default:
                updateSelectedPanel(ViewIds.panel_normal_sensitive);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initDeviceContext runs here so deviceContext is set before onViewCreated binds the
        // stored state.
        View view = inflater.inflate(LayoutRes2.fragment_motion_sensitivity_setting, container, false);
        initDeviceContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressIndicator = view.findViewById(ViewIds.progress_indicator);

        sensitivityChooserView = view.findViewById(ViewIds.sensitivity_chooser_view);
        // Each row is looked up inside sensitivityChooserView and each check inside its own row,
        // so the row ids must be nested that way in the layout.
        moreSensitivePanel = sensitivityChooserView.findViewById(ViewIds.panel_more_sensitive);
        moreSensitivePanel.setOnClickListener(moreSensitiveClickListener);
        moreSensitiveCheck = moreSensitivePanel.findViewById(ViewIds.more_sensitive_check_view);
        normalSensitivePanel = sensitivityChooserView.findViewById(ViewIds.panel_normal_sensitive);
        normalSensitivePanel.setOnClickListener(normalSensitiveClickListener);
        normalSensitiveCheck = normalSensitivePanel.findViewById(ViewIds.normal_sensitive_check_view);
        lessSensitivePanel = sensitivityChooserView.findViewById(ViewIds.panel_less_sensitive);
        lessSensitivePanel.setOnClickListener(lessSensitiveClickListener);
        lessSensitiveCheck = lessSensitivePanel.findViewById(ViewIds.less_sensitive_check_view);

        // Runs after every check view is assigned, because showSensitivity sets their visibility.
        bindDeviceState(deviceContext);
    }
}
