/*
 * Lets the user switch gradual fade-on and fade-off for a smart bulb and pick a duration in
 * seconds for each. On every resume it shows progress and asks the presenter to load the state,
 * and the presenter answers through showFadeOnOffState or showError. Picked durations are kept
 * only in fields and labels. Nothing reaches the device until the user presses back, and then only
 * after a load has succeeded.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.fadenonoff;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.dialog2.ProgressHelper;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.base.view.bottomsheet.BottomScrollPickerFragment2;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.FadeOnOffState;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the UI for fade on/off setting
 */
public class SmartBulbFadeOnOffFragment
        extends AbstractMvpFragment<FadeOnOffView, FadeOnOffPresenter>
        implements FadeOnOffView, BackPressHandler {

    public static final String TAG = "SmartBulbFadeOnOffFragment";
    /**
     * This resolves to "SmartBulbFadeOnOffFragment_KEY_DEVICE_ID". newInstance writes the device
     * id under it and getDeviceContext reads it back, so both must use this key.
     */
    private static final String ARGUMENT_KEY_DEVICE_ID = SmartBulbFadeOnOffFragment.class.getSimpleName() + "_KEY_DEVICE_ID";
    /**
     * MIN_DURATION is the first picker option. The other two constants seed the fields below and
     * replace any null duration or maximum in a loaded state.
     */
    private static final Integer MIN_DURATION = 1;
    private static final Integer DEFAULT_MAX_DURATION = 30;
    private static final Integer DEFAULT_DURATION = 2;

    private TPSwitchCompat switchLightOn;
    private TPSwitchCompat switchLightOff;
    private View layoutLightOnDuration;
    private View layoutLightOffDuration;
    private TextView tvLightOnDuration;
    private TextView tvLightOffDuration;
    /**
     * These are the upper bounds for the on and off pickers; a loaded maximum of 10 gives options
     * 1 to 10. They are never sent back to the device.
     */
    private Integer maxOnDuration = DEFAULT_MAX_DURATION;
    private Integer maxOffDuration = DEFAULT_MAX_DURATION;
    /**
     * The current durations in seconds. They start at 2, change on a load or a confirmed pick, and
     * are what onBackPressed sends.
     */
    private Integer onDuration = DEFAULT_DURATION;
    private Integer offDuration = DEFAULT_DURATION;
    /**
     * Set only when a state arrives and never cleared, so a back press before then sends nothing
     * instead of writing the defaults to the device.
     */
    private boolean stateLoaded = false;

    /**
     * Create a instance of this fragment
     */
    public static SmartBulbFadeOnOffFragment newInstance(final DeviceContext deviceContext) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_KEY_DEVICE_ID, deviceContext.getDeviceId());
        SmartBulbFadeOnOffFragment smartBulbFadeOnOffFragment = new SmartBulbFadeOnOffFragment();
        smartBulbFadeOnOffFragment.setArguments(arguments);
        return smartBulbFadeOnOffFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_kasa_bulb_fade_on_off, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Progress is hidden again by showFadeOnOffState or showError. Because this runs on every
        // resume, a reload replaces any switch or duration the user changed but has not yet saved.
        showProgress(true);
        getPresenter().loadState();
    }

    @Override
    public void showFadeOnOffState(FadeOnOffState fadeOnState, FadeOnOffState fadeOffState) {
        showProgress(false);
        stateLoaded = true;
        // A null fade state leaves its switch unchecked and keeps the previous duration and
        // maximum. A null enable counts as off, and a null duration or maximum falls back to 2 or
        // 30.
        boolean isAlreadyOn = false;
        boolean isAlreadyOff = false;
        if (fadeOnState != null) {
            isAlreadyOn = fadeOnState.getEnable() != null && fadeOnState.getEnable();
            onDuration = fadeOnState.getDuration() != null ? fadeOnState.getDuration() : DEFAULT_DURATION;
            maxOnDuration = fadeOnState.getMaxDuration() != null ? fadeOnState.getMaxDuration() : DEFAULT_MAX_DURATION;
        }

        if (fadeOffState != null) {
            isAlreadyOff = fadeOffState.getEnable() != null && fadeOffState.getEnable();
            offDuration = fadeOffState.getDuration() != null ? fadeOffState.getDuration() : DEFAULT_DURATION;
            maxOffDuration = fadeOffState.getMaxDuration() != null ? fadeOffState.getMaxDuration() : DEFAULT_MAX_DURATION;
        }

        switchLightOn.setChecked(isAlreadyOn);
        switchLightOff.setChecked(isAlreadyOff);
        tvLightOnDuration.setText(formatDurationText(onDuration));
        tvLightOffDuration.setText(formatDurationText(offDuration));
    }

    @Override
    public void showError(final String errorMsg) {
        // When the fragment is not in the foreground or has no view, the message is dropped, since
        // Snackbar needs a view to attach to.
        if (inForeground && getView() != null) {
            showProgress(false);
            Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Once state has loaded, saves whatever the switches and durations hold when the user backs
     * out, then returns false so normal back handling still closes the screen. The maximum is
     * never sent back.
     */
    @Override
    public boolean onBackPressed() {
        if (!stateLoaded) {
            return false;
        }
        FadeOnOffState fadeOnState = new FadeOnOffState();
        FadeOnOffState fadeOffState = new FadeOnOffState();
        fadeOnState.setEnable(switchLightOn.isChecked());
        fadeOffState.setEnable(switchLightOff.isChecked());
        fadeOnState.setDuration(onDuration);
        fadeOffState.setDuration(offDuration);
        getPresenter().saveState(fadeOnState, fadeOffState);
        return false;
    }

    @Override
    public FadeOnOffPresenter createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        return new SmartBulbFadeOnOffPresenter(appConfig, getDeviceContext());
    }

    private void initViews(final View view) {
        switchLightOn = view.findViewById(ViewIds.switch_light_on_gradually);
        switchLightOff = view.findViewById(ViewIds.switch_light_off_gradually);
        layoutLightOnDuration = view.findViewById(ViewIds.rl_light_on_duration);
        layoutLightOffDuration = view.findViewById(ViewIds.rl_light_off_duration);
        tvLightOnDuration = view.findViewById(ViewIds.tv_light_on_duration);
        tvLightOffDuration = view.findViewById(ViewIds.tv_light_off_duration);

        // Each duration row is visible only while its switch is checked. isByUser is ignored, so
        // the row follows the switch whatever caused the change.
        switchLightOn.setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton button, boolean isChecked, boolean isByUser) {
                layoutLightOnDuration.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }

        });

        switchLightOff.setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton button, boolean isChecked, boolean isByUser) {
                layoutLightOffDuration.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        layoutLightOnDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showDurationPicker(true);
            }
        });

        layoutLightOffDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showDurationPicker(false);
            }
        });

        // The labels start from the default of 2, so the rows show a duration before any state has
        // loaded.
        tvLightOnDuration.setText(formatDurationText(onDuration));
        tvLightOffDuration.setText(formatDurationText(offDuration));
    }

    /**
     * Without arguments or the key, this returns null, and the presenter then reports an
     * unresolved device when loading.
     */
    private DeviceContext getDeviceContext() {
        if (getArguments() != null && getArguments().containsKey(ARGUMENT_KEY_DEVICE_ID)) {
            String deviceId = getArguments().getString(ARGUMENT_KEY_DEVICE_ID);
            return AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
        return null;
    }

    /**
     * This is skipped when the fragment is not in the foreground or has no activity. The cast
     * requires the host activity to be an AppCompatActivity.
     */
    private void showProgress(boolean visible) {
        if (inForeground && getActivity() != null) {
            if (visible) {
                ProgressHelper.showProgressWithIndicator((AppCompatActivity) getActivity(),
                        ProgressHelper.TAG, true);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(),
                        ProgressHelper.TAG);
            }
        }
    }

    /**
     * Exactly 1 uses time_second, and any other value, such as 2 or 30, uses time_seconds, with
     * the number passed as the format argument. The Integer is unboxed here, so it must not be
     * null.
     */
    private String formatDurationText(Integer duration) {
        if (duration == 1) {
            return getString(StringIds.time_second, duration);
        } else {
            return getString(StringIds.time_seconds, duration);
        }
    }

    /**
     * The picker opens at the chosen side's current duration, passed as the last argument. A
     * confirmed choice only updates the field and label, and is sent later by onBackPressed.
     */
    private void showDurationPicker(final boolean isOn) {
        BottomScrollPickerFragment2.newInstance(new BottomScrollPickerFragment2.DefaultPickerAdapter() {
            @Override
            public String getHintText() {
                return getString(StringIds.text_short_for_second);
            }

            @Override
            public List getItems() {
                return buildDurationOptions(isOn);
            }

            @Override
            public int getDefaultValue() {
                return DEFAULT_DURATION;
            }

            @Override
            public void onConfirm(int item) {
                if (isOn) {
                    onDuration = item;
                    tvLightOnDuration.setText(formatDurationText(item));
                } else {
                    offDuration = item;
                    tvLightOffDuration.setText(formatDurationText(item));
                }
            }
        }, isOn ? onDuration : offDuration)
                .showIfNotVisible(getParentFragmentManager());
    }

    /**
     * Builds the inclusive range from MIN_DURATION to the side's maximum; for example, a maximum
     * of 5 gives 1, 2, 3, 4, 5. A maximum below 1 gives an empty list.
     */
    private List buildDurationOptions(boolean isOn) {
        List<Integer> options = new ArrayList<>();
        int maxDuration = isOn ? maxOnDuration : maxOffDuration;
        for (int i = MIN_DURATION; i <= maxDuration; ++i) {
            options.add(i);
        }
        return options;
    }
}
