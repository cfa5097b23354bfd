/*
 * Screen for a dimmer's hold-on setting: a switch turns it on or off, and radio buttons choose
 * between holding always and holding for a custom time set on an hour-minute picker. newInstance
 * stores the device id in the arguments, and createPresenter turns it into the device context
 * passed to the presenter. Each onResume marks the screen busy and asks the presenter for the
 * current values, which arrive in showHoldOn. Tapping the navigation action sends the switch state
 * and hold time to the presenter. Results come back through showHoldOn, onHoldOnSet or showError,
 * and each of these clears the busy state.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.holdon;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.HourMinPickerView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import app.accessibility.ThemeColors;
import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.dialog2.ProgressHelper;
import app.holdon.SupHoldOnPresenter;
import app.holdon.SupHoldOnPresenterImpl;
import app.holdon.SupHoldOnView;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class SwitchHoldOnFragment extends AbstractMvpFragment<SupHoldOnView, SupHoldOnPresenter> implements SupHoldOnView, View.OnClickListener, RadioGroup.OnCheckedChangeListener, BackPressHandler {

    public static final String TAG = "SwitchHoldOnFragment";

    private TextView navActionView;

    private ControlRow holdOnSwitch;
    private RadioGroup timeModeGroup;
    private View timeConfigView;

    private HourMinPickerView timePicker;

    /**
     * Returns null when the fragment has no arguments or no device id, and the presenter then
     * receives a null device context.
     */
    private DeviceContext getDeviceContext() {
        if (getArguments() != null && getArguments().containsKey("KEY_DEVICE_ID")) {
            String deviceId = getArguments().getString("KEY_DEVICE_ID");
            return AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
        return null;
    }

    private void configureTimePicker() {
        timePicker.setVisibility(View.GONE);
        // Minutes move in 5-minute steps, with minute indexes 0 to 11 and hours 0 to 6, bounded to
        // 5 to 360 minutes. The picker stays hidden until custom mode is chosen.
        timePicker.setMinStep(5);
        timePicker.setMinuteIndexRange(0, 11);
        timePicker.setHourRange(0,6);
        timePicker.setDefaultMinutes(5);
        timePicker.setMinimumMinutes(5);
        timePicker.setMaximumMinutes(360);
        timePicker.setTimeInMinutes(5);
        timePicker.initPicker(true);
    }

    // With accessibility services on, a click on the row toggles the switch.
    private void onSwitchRowClicked(View view) {
        // Without TalkBack, a click on the row changes nothing.
        if (AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
            holdOnSwitch.setSwitchEnableState(!holdOnSwitch.isSwitchEnabled(), false);
        }
    }

    public static SwitchHoldOnFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        // getDeviceContext reads this id back when the presenter is created.
        args.putString("KEY_DEVICE_ID", deviceContext.getDeviceId());

        SwitchHoldOnFragment fragment = new SwitchHoldOnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_layout_dimmer_hold_on, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navActionView = view.findViewById(ViewIds.text_nav_action);
        timeConfigView = view.findViewById(ViewIds.ll_hold_time_config);
        timePicker = view.findViewById(ViewIds.time_picker_view);
        View holdOnSwitchRow = view.findViewById(ViewIds.view_row_hold_on_switch);
        timeModeGroup = view.findViewById(ViewIds.rg_hold_on_time);

        navActionView.setTextColor(ThemeColors.getPrimaryColor(getContext()));
        navActionView.setOnClickListener(this);

        configureTimePicker();

        playTutorialAnimation(view);

        SwitchHoldOnFragment fragment = this;
        holdOnSwitch = new ControlRow(holdOnSwitchRow);
        ControlRowModel model =  new ControlRowModel.Builder()
                .setName(getString(StringIds.ks220m_title_hold_on))
                .setCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The time settings section is shown only while the switch is on.
                        timeConfigView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                })
                .setClickListener(view1 -> fragment.onSwitchRowClicked(view1))
                .build();
        holdOnSwitch.bind(model);
        // The listener is attached before the default check, so checking rb_always runs
        // onCheckedChanged and hides the picker.
        timeModeGroup.setOnCheckedChangeListener(this);
        timeModeGroup.check(ViewIds.rb_always);
    }

    public void setPresenterResumed(boolean presenterResumed) {
        // Nothing happens when the fragment is inactive or has no view; holdOnSwitch exists only
        // after onViewCreated.
        if (!isActive || getView() == null) return;
        holdOnSwitch.setProgressVisible(presenterResumed);
    }

    private void setKeepAwake(boolean isKeepAwake) {
        // ProgressHelper needs the hosting activity, so nothing happens when the fragment is
        // detached or inactive.
        if (!isActive || getActivity() == null) return;

        if (isKeepAwake) {
            ProgressHelper.showProgress((AppCompatActivity) getActivity(), ProgressHelper.TAG);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
        }
    }

    private void saveHoldOnSettings() {
        // This shows only the progress dialog, not the row spinner that setBusy(true) also turns
        // on. The later setBusy(false) in the callbacks hides both.
        setKeepAwake(true);
        int enable = holdOnSwitch.isSwitchEnabled() ? 1 : 0;
        // A value of 0 minutes means always mode; custom mode sends the picker value, for example
        // 90 for 1 h 30 min.
        int holdTimeInMinutes = timeModeGroup.getCheckedRadioButtonId() == ViewIds.rb_always  ? 0 : timePicker.getTimeInMinutes();
        getPresenter().setHoldOn(enable, holdTimeInMinutes);
    }

    private void playTutorialAnimation(View view) {
        KasaLottieAnimationView animationView = view.findViewById(ViewIds.view_animation);
        animationView.setAnimation("lottie/cylavio/common/motion_switch_hold_on.json");
        animationView.playAnimation();
    }

    @Override
    public void onHoldOnSet() {
        setBusy(false);
        DialogUtils.showSuccessDefault(getActivity(), null);
    }

    @Override
    public SupHoldOnPresenter createPresenter() {
        return new SupHoldOnPresenterImpl(AppConfig.getOrCreateInstance(getContext()), getDeviceContext());
    }

    @Override
    public void showHoldOn(Integer enable, Integer holdTimeInMinutes) {
        setBusy(false);
        if (enable != null) {
            // A null field leaves its control unchanged. The section visibility is also set
            // directly here, so it follows the loaded state.
            holdOnSwitch.setSwitchEnableState(enable.equals(1), false);
            timeConfigView.setVisibility(enable.equals(1) ? View.VISIBLE : View.GONE);
        }
        if (holdTimeInMinutes != null) {
            // A positive time selects custom mode and loads it into the picker; zero or less
            // selects always, the same encoding saveHoldOnSettings uses.
            if (holdTimeInMinutes > 0) {
                timeModeGroup.check(ViewIds.rb_custom);
                timePicker.setTimeInMinutes(holdTimeInMinutes);
            } else {
                timeModeGroup.check(ViewIds.rb_always);
            }
        }
    }

    @Override
    public void showError() {
        setBusy(false);

        String errorMsg = getString(StringIds.common_operation_failed);
        // The snackbar appears only while the fragment is active and still has a view to anchor
        // it.
        if (isActive && (getView() != null)) {
            Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();
        }
    }

    public void setBusy(boolean busy) {
        // One flag drives both the progress dialog and the spinner on the switch row.
        setKeepAwake(busy);
        setPresenterResumed(busy);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so the screen reloads the device values each time it
        // returns to the foreground.
        setBusy(true);
        getPresenter().fetchHoldOn();
    }

    @Override
    public void onClick(final View view) {
        // Only the navigation action saves; any other click routed here is ignored.
        if (view.getId() == ViewIds.text_nav_action) {
            saveHoldOnSettings();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if (group == timeModeGroup) {
            // The picker is shown for every mode except rb_always.
            timePicker.setVisibility(checkedId == ViewIds.rb_always ? View.GONE : View.VISIBLE);
        }
    }

}
