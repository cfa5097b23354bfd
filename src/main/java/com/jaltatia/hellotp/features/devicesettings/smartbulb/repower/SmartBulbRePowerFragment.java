/*
 * Shows a bulb's re-power setting as a two-choice radio group and saves the choice when the user
 * backs out. On every resume it shows a spinner and asks the presenter for the current state. The
 * presenter answers with onPowerStateUpdated, which checks the matching button, or with onRefresh,
 * which reports a failure. The device is looked up again from the id in the arguments each time it
 * is needed. powerState follows the checked button through the change listener, and onBackPressed
 * reads the group once more before handing the value to the presenter.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.repower;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.RePowerState;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.defaultbehavior.RobotPowerStateView;
import app.defaultbehavior.RobotPowerView;
import app.defaultbehavior.DefaultBehaviorPresenter;

import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.dialog2.ProgressHelper;

public class SmartBulbRePowerFragment extends AbstractMvpFragment<RobotPowerStateView, RobotPowerView>
        implements RobotPowerStateView, BackPressHandler {
    public static final String TAG = "SmartBulbRePowerFragment";
    private static final String DEVICE_ID_KEY = SmartBulbRePowerFragment.class.getSimpleName() + "_KEY_DEVICE_ID";
    /**
     * Mirrors the checked button; it stays ALWAYS_ON until a state arrives from the presenter or
     * the user picks one.
     */
    private RePowerState powerState = RePowerState.ALWAYS_ON;
    private RadioGroup radioGroup;

    /**
     * Inverse of getPowerStateFromResId: any state other than LAST_STATES, null included, selects
     * the always-on button.
     */
    private int getPowerStateResId(RePowerState state) {
        return (state == RePowerState.LAST_STATES) ? ViewIds.rb_re_power_state_last_state :
                ViewIds.rb_re_power_state_always_on;
    }

    /**
     * Returns null when the fragment was built without its arguments or without the id; otherwise
     * the device manager's lookup result is passed on unchanged.
     */
    private DeviceContext getDeviceContext() {
        if (getArguments() != null && getArguments().containsKey(DEVICE_ID_KEY)) {
            String deviceId = getArguments().getString(DEVICE_ID_KEY);
            return app.getDeviceManager().getDeviceContext(deviceId);
        }
        return null;
    }

    /**
     * Only the id is stored, so the fragment can be recreated from its arguments and look the
     * context up again later.
     */
    public static SmartBulbRePowerFragment newInstance(@NonNull final DeviceContext context) {
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_ID_KEY, context.getDeviceId());
        SmartBulbRePowerFragment instance = new SmartBulbRePowerFragment();
        instance.setArguments(bundle);
        return instance;
    }

    private void initRadioGroup(@NonNull View rootView) {
        radioGroup = (RadioGroup) rootView.findViewById(ViewIds.rg_re_power_state);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                powerState = getPowerStateFromResId(checkedId);
            }
        });
    }

    private void showProgress(boolean show) {
        // Presenter callbacks can arrive after the fragment has left the screen; skipping them
        // then keeps a detached or hidden activity from being touched.
        if (!inForeground || getActivity() == null) {
            return;
        }

        if (show) {
            ProgressHelper.showProgressWithIndicator((AppCompatActivity) getActivity(), ProgressHelper.TAG, true);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
        }
    }

    @Override
    public RobotPowerView createPresenter() {
        return new DefaultBehaviorPresenter(AppIotUtils.newUserContext(AppConfig.getInstance()));
    }

    @Override
    public void onPowerStateUpdated(RePowerState repowerState) {
        showProgress(false);
        powerState = repowerState;
        // Checking the button also fires the change listener, which sets powerState to the same
        // value again.
        radioGroup.check(getPowerStateResId(repowerState));
    }

    /**
     * Any id other than the last-state button maps to ALWAYS_ON, including -1, which RadioGroup
     * reports when nothing is checked.
     */
    public RePowerState getPowerStateFromResId(int id) {
        if (id == ViewIds.rb_re_power_state_last_state) {
            return RePowerState.LAST_STATES;
        } else {
            return RePowerState.ALWAYS_ON;
        }
    }

    @Override
    public void onRefresh() {
        // Called when the request fails: the spinner is hidden, and the snackbar is shown only
        // while the view still exists.
        showProgress(false);
        if (inForeground && getView() != null) {
            Snackbar.make(getView(), StringIds.text_something_went_wrong, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The group is read directly rather than relying on the field, and the change is sent
        // without waiting for a reply.
        powerState = getPowerStateFromResId(radioGroup.getCheckedRadioButtonId());
        getPresenter().onPowerStateChanged(getDeviceContext(), powerState);
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_smart_bulb_re_power_setting, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state is fetched on every resume, and the spinner stays up until onPowerStateUpdated
        // or onRefresh hides it.
        showProgress(true);
        getPresenter().onPowerStateRequested(getDeviceContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener must be in place here, before onResume, because onPowerStateUpdated uses
        // radioGroup.
        initRadioGroup(view);
    }
}
