/*
 * Lets the user pick a gentle-off time, or a gentle-on time when the boolean argument says so. The
 * choices are five presets and a custom value set on a circular picker. Arguments carry the device
 * id and the optional mode flag. onViewCreated sets the gentle-on texts, binds the six options and
 * attaches the listener. onResume shows progress and asks the presenter to load. showGentleTime
 * maps the loaded millis with GentleOffTime.fromValue and checks the matching preset or opens the
 * picker. selectedTime is shared by the listener, showGentleTime and getSelectedTimeMillis, and on
 * back press its millis are handed to the presenter.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.gentleoffcircularpicker.GentleOffCircularPicker;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

import dimmer.gentleoff.GentleOffTimeLabel;
import dimmer.gentleoff.GentleTimeActions;
import dimmer.gentleoff.GentleTimeDisplay;
import dimmer.gentleoff.GentleTimePresenter;

import app.activity.BackPressHandler;

import app.dialog2.ProgressHelper;

import app.config.AppConfig;

public class GentleOffSettingsFragment extends AbstractMvpFragment<GentleTimeDisplay, GentleTimeActions> implements GentleTimeDisplay, BackPressHandler {

    public static final String TAG = GentleOffSettingsFragment.class.getSimpleName();

    private static final String DEVICE_ID_KEY = TAG + "KEY_DEVICE_ID";
    /**
     * Absent when the one-argument newInstance is used, in which case isGentleOnArgument reads
     * false and the fragment works as gentle-off.
     */
    private static final String GENTLE_ON_OFF_MODE_KEY = TAG + "KEY_GENTLE_ON_OFF_MODE";

    private ListItemViewWithCheckBox threeSecondsOption;
    private ListItemViewWithCheckBox tenSecondsOption;
    private ListItemViewWithCheckBox thirtySecondsOption;
    private ListItemViewWithCheckBox oneMinuteOption;
    private ListItemViewWithCheckBox fiveMinutesOption;
    private ListItemViewWithCheckBox customOption;
    private SingleCheckGroup optionGroup;
    /**
     * Created with the fragment, but only attached to the group in onViewCreated once the group
     * exists.
     */
    private OnSelectionChangedListener optionListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable view, boolean selected) {
            handleSelection((ListItemViewWithCheckBox) view, selected);
        }

        void handleSelection(ListItemViewWithCheckBox choice, boolean checked) {
            // Reads the group's checked id rather than the view passed in, so selectedTime follows
            // whatever the group reports as checked.
            final int id = optionGroup.getCheckedId();
            final GentleOffTime time = idToTime(id);
            // An id outside the six options maps to null and leaves selectedTime and the picker as
            // they were.
            if (time == null) {
                return;
            }
            selectedTime = time;
            // The picker is shown only for the custom option and hidden for every preset.
            if (time == GentleOffTime.CUSTOM) {
                circularPicker.setVisibility(View.VISIBLE);
            } else {
                circularPicker.setVisibility(View.GONE);
            }
        }
    };
    private GentleOffCircularPicker circularPicker;
    /**
     * Null until a load result arrives or the user picks an option; getSelectedTimeMillis treats
     * null as nothing to save.
     */
    private GentleOffTime selectedTime;

    /**
     * Return the  selected gentle time off in milliseconds
     *
     * @return if found the selected time off, otherwise return -1.
     */
    private int getSelectedTimeMillis() {
        // Returns -1 when nothing has been selected yet, for example when back is pressed before
        // the load completes; nothing is saved then.
        if (selectedTime == null) {
            return -1;
        }

        // Presets resolve to fixed millis, for example ONE_MINUTE gives 60000, while CUSTOM takes
        // whatever the picker currently holds.
        switch (selectedTime) {
            case THREE_SECONDS:
            case TEN_SECONDS:
            case THIRTY_SECONDS:
            case ONE_MINUTE:
            case FIVE_MINUTES:
                return GentleOffTime.resolveGentleOffTime(selectedTime);
            case CUSTOM:
                return circularPicker.getPickerTimeInMillSecs();
            default:
                return 300000;
        }
    }

    /**
     * Extract the DeviceContext from fragment arguments
     *
     * @return fragment argument
     */
    private DeviceContext getDeviceContextArgument() {
        if (getArguments() != null && getArguments().containsKey(DEVICE_ID_KEY)) {
            String deviceId = getArguments().getString(DEVICE_ID_KEY);
            // Null when there are no arguments or no device id; otherwise looked up through the
            // device manager reached via app.
            return app.getDeviceManager().getDeviceContext(deviceId);
        }
        return null;
    }

    private void setProgressVisible(boolean shouldBeVisible) {
        // Does nothing while inactive or detached; the cast expects an AppCompatActivity host.
        if (isActive && getActivity() != null) {
            if (shouldBeVisible) {
                ProgressHelper.showProgress((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }

    private boolean isGentleOnArgument() {
        // Missing arguments or a missing key read as false, meaning gentle-off.
        if (getArguments() != null &&
                getArguments().containsKey(GENTLE_ON_OFF_MODE_KEY)) {
            return getArguments().getBoolean(GENTLE_ON_OFF_MODE_KEY);
        }
        return false;
    }

    /**
     * Basic initializer for creating a GentleOffSettingsFragment
     *
     * @param deviceContext to display gentle time off settings of
     * @return A new instance of fragment GentleOffSettingsFragment.
     */
    public static GentleOffSettingsFragment newInstance(DeviceContext deviceContext) {
        // Stores no mode flag, so this instance works as gentle-off; deviceContext must not be
        // null.
        GentleOffSettingsFragment fragment = new GentleOffSettingsFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ID_KEY, deviceContext.getDeviceId());
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Basic initializer for creating a GentleOffSettingsFragment
     *
     * @param deviceContext to display gentle on off settings of
     * @param isGentleOn    boolean if true it represents GentleOn else GentleOff
     * @return A new instance of fragment GentleOffSettingsFragment.
     */
    public static GentleOffSettingsFragment newInstance(DeviceContext deviceContext, boolean isGentleOn) {
        // deviceContext must not be null, since its id is read here.
        GentleOffSettingsFragment fragment = new GentleOffSettingsFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ID_KEY, deviceContext.getDeviceId());
        args.putBoolean(GENTLE_ON_OFF_MODE_KEY, isGentleOn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the loaded time matches no preset: the custom option is checked and the picker
     * opens at that exact value.
     */
    private void showCustomTime(int timeInMillis) {
        customOption.setChecked(true);
        circularPicker.setVisibility(View.VISIBLE);
        circularPicker.setGentleOffTime(timeInMillis);
    }

    /**
     * Map the given view id to the respective GentleTime enum
     *
     * @param viewId view id of the respective GentleTime
     * @return corresponding GentleTime value if the given id is valid,otherwise returns null.
     */
    private GentleOffTime idToTime(@IdRes int viewId) {
        // Each of the six option ids maps to one constant; this serves both for binding labels and
        // for reading the group's checked id.
        if (viewId == ViewIds.three_seconds) {
            return GentleOffTime.THREE_SECONDS;
        } else if (viewId == ViewIds.ten_seconds) {
            return GentleOffTime.TEN_SECONDS;
        } else if (viewId == ViewIds.thirty_seconds) {
            return GentleOffTime.THIRTY_SECONDS;
        } else if (viewId == ViewIds.one_minute) {
            return GentleOffTime.ONE_MINUTE;
        } else if (viewId == ViewIds.five_minutes) {
            return GentleOffTime.FIVE_MINUTES;
        } else if (viewId == ViewIds.custom_settings) {
            return GentleOffTime.CUSTOM;
        }
        return null;
    }

    private void bindOption(ListItemViewWithCheckBox option) {
        GentleOffTime time = idToTime(option.getId());
        // The label is built from the resources and the time, and is skipped when no resources are
        // available.
        if (time != null) {
            if (getResources() != null) {
                option.setItem(new GentleOffTimeLabel(getResources(), time));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_settings_gentle_off, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the device is found, in which case progress stays up until
        // showGentleTime or showError hides it.
        DeviceContext deviceContext = getDeviceContextArgument();
        if (deviceContext != null) {
            setProgressVisible(true);
            // The mode flag decides whether the gentle-on or gentle-off time is loaded.
            getPresenter().loadGentleTime(isGentleOnArgument());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // Only gentle-on replaces the title and description; for gentle-off the layout's own texts
        // are left.
        if (isGentleOnArgument()) {
            TextView settingsTitle = view.findViewById(ViewIds.text_title);
            TextView settingsDescription = view.findViewById(ViewIds.gentle_on_off_description);
            settingsTitle.setText(getString(StringIds.smart_dimmer_configuration_gentle_on));
            settingsDescription.setText(getString(StringIds.smart_dimmer_configuration_gentle_on_description));
        }
        DeviceContext deviceContext = getDeviceContextArgument();
        // Without a device no options are bound, no picker is found and no group is built.
        if (deviceContext == null) {
            return;
        }
        List<View> allOptions = new ArrayList<>();
        threeSecondsOption = view.findViewById(ViewIds.three_seconds);
        bindOption(threeSecondsOption);
        allOptions.add(threeSecondsOption);
        tenSecondsOption = view.findViewById(ViewIds.ten_seconds);
        bindOption(tenSecondsOption);
        allOptions.add(tenSecondsOption);
        thirtySecondsOption = view.findViewById(ViewIds.thirty_seconds);
        bindOption(thirtySecondsOption);
        allOptions.add(thirtySecondsOption);
        oneMinuteOption = view.findViewById(ViewIds.one_minute);
        bindOption(oneMinuteOption);
        allOptions.add(oneMinuteOption);
        fiveMinutesOption = view.findViewById(ViewIds.five_minutes);
        bindOption(fiveMinutesOption);
        allOptions.add(fiveMinutesOption);
        customOption = view.findViewById(ViewIds.custom_settings);
        bindOption(customOption);
        allOptions.add(customOption);
        // The picker's visibility is then driven by the listener and by showGentleTime.
        circularPicker = view.findViewById(ViewIds.gentle_off_picker);
        optionGroup = new SingleCheckGroup(allOptions.toArray(new View[allOptions.size()]));

        // Attached last, after the group holds all six options that the listener's id lookup
        // expects.
        optionGroup.setListener(optionListener);
    }

    @Override
    public GentleTimeActions createPresenter() {
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        DeviceContext deviceContext = getDeviceContextArgument();
        // The device context may be null here if the arguments lack the id; it is passed on as is.
        return new GentleTimePresenter(appConfig, deviceContext);
    }

    @Override
    public void showGentleTime(int timeInMillis) {
        setProgressVisible(false);
        // For example 60000 maps to ONE_MINUTE, while 45000 matches no preset, maps to CUSTOM and
        // opens the picker at 45000.
        GentleOffTime gentleOffTime = GentleOffTime.fromValue(timeInMillis);
        // Hidden first so that only the custom branch below shows it again.
        circularPicker.setVisibility(View.GONE);
        // Set here so that a back press right after a load, with no further taps, passes the
        // loaded value back.
        selectedTime = gentleOffTime;
        switch (gentleOffTime) {
            case THREE_SECONDS:
                threeSecondsOption.setChecked(true);
                break;
            case TEN_SECONDS:
                tenSecondsOption.setChecked(true);
                break;
            case THIRTY_SECONDS:
                thirtySecondsOption.setChecked(true);
                break;
            case ONE_MINUTE:
                oneMinuteOption.setChecked(true);
                break;
            case FIVE_MINUTES:
                fiveMinutesOption.setChecked(true);
                break;
            case CUSTOM:
                showCustomTime(timeInMillis);
                break;
        }
    }

    @Override
    public void showError(String errorMessage) {
        // The error is shown only while active and with a view for the snackbar; otherwise
        // progress is not hidden here.
        if (isActive && getView() != null) {
            setProgressVisible(false);
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The save is requested on every back press, with no device check, unless nothing has
        // been selected (-1).
        int selectedTimeMillis = getSelectedTimeMillis();
        if (selectedTimeMillis != -1) {
            getPresenter().setGentleTime(selectedTimeMillis, isGentleOnArgument());
        }
        // false is returned whether or not a save was requested.
        return false;
    }
}
