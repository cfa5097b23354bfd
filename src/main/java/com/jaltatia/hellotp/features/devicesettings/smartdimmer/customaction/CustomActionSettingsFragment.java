/*
 * Edits what one dimmer gesture, double tap or long press, does: none, instant on/off, gentle
 * on/off or a preset. The device id and gesture come from the arguments set by newInstance. After
 * the view is built, each resume asks the presenter for the gesture's current action under a
 * blocking progress indicator. showLightMode checks the matching option and opens the preset
 * picker for preset mode. The check group keeps one option selected and shows the picker only
 * while the preset option is checked. On back press the chosen mode, plus the preset index when
 * needed, is passed to the presenter's saveAction.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.accessibility.AccessibilityAnnouncer;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DimmerSettingsHelper;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.presetspicker.PresetsPicker;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;

import app.resources4.ViewIds;
import resources.LayoutIds;
import app.resources4.StringIds;

import customactions.CustomActionSettingsView;
import customactions.CustomActionSettingsPresenterApi;
import customactions.CustomActionSettingsPresenter;

import app.robot.model4.PresetsLightData;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.dialog2.ProgressHelper;
import app.activity.BackPressHandler;
import choice.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

public class CustomActionSettingsFragment extends AbstractMvpFragment<CustomActionSettingsView, CustomActionSettingsPresenterApi>
        implements CustomActionSettingsView, BackPressHandler {
    public static final String TAG = "CustomActionSettingsFragment";
    /**
     * Both argument keys are prefixed with the class's simple name, so they differ from the plain
     * "KEY_DEVICE_ID" key read by the entrance screen.
     */
    private static final String DEVICE_ID_KEY = CustomActionSettingsFragment.class.getSimpleName() + "KEY_DEVICE_ID";
    private static final String SPECIAL_ACTION_TYPE_KEY = CustomActionSettingsFragment.class.getSimpleName() + "KEY_SPECIAL_ACTION_TYPE";

    private SingleCheckGroup checkGroup;
    private PresetsPicker presetsPicker;
    /**
     * Holds the same four option views as the check group, in the order none, instant, gentle,
     * preset; it is rebuilt on each setupOptions call.
     */
    private List<ListItemViewWithCheckBox> optionList = new ArrayList<>();

    private ListItemViewWithCheckBox instantOption;
    private ListItemViewWithCheckBox gentleOption;
    private ListItemViewWithCheckBox noneOption;
    private ListItemViewWithCheckBox presetOption;

    /**
     * Looks up the device on each call from the stored id; returns null when there are no
     * arguments or no id.
     */
    private DeviceContext getDeviceContext() {
        if (getArguments() != null && getArguments().containsKey(DEVICE_ID_KEY)) {
            final String deviceId = getArguments().getString(DEVICE_ID_KEY);
            return app.getDeviceManager().getDeviceContext(deviceId);
        }

        return null;
    }

    /**
     * Returns the gesture stored by newInstance, or null when the arguments lack it.
     */
    private CustomAction getSpecialAction() {
        if (getArguments() != null && getArguments().containsKey(SPECIAL_ACTION_TYPE_KEY)) {
            return (CustomAction) getArguments().getSerializable(SPECIAL_ACTION_TYPE_KEY);
        }

        return null;
    }

    /**
     * deviceContext must be non-null because its id is read at once; the gesture is stored as a
     * Serializable enum value.
     */
    public static CustomActionSettingsFragment newInstance(DeviceContext deviceContext, CustomAction action) {
        CustomActionSettingsFragment fragment = new CustomActionSettingsFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ID_KEY, deviceContext.getDeviceId());
        args.putSerializable(SPECIAL_ACTION_TYPE_KEY, action);
        fragment.setArguments(args);

        return fragment;
    }

    private void setProgressVisible(boolean visible) {
        // Does nothing while detached or without an activity; otherwise it shows or hides the
        // shared progress indicator by ProgressHelper's tag.
        if (!isAttached || getActivity() == null) {
            return;
        } else if (visible) {
            ProgressHelper.showProgress((AppCompatActivity) getActivity(), ProgressHelper.TAG);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
        }
    }

    /**
     * A null index leaves the picker's current selection unchanged, so only the preset option and
     * the picker's visibility change.
     */
    private void showPresetMode(Integer presetIndex) {
        presetOption.setChecked(true);
        presetsPicker.setVisibility(View.VISIBLE);
        if (presetIndex != null) {
            presetsPicker.setSelectedPreset(presetIndex);
        }
    }

    private void loadSettings() {
        // Loads only when both the device and the gesture resolve, so the spinner never starts
        // with nothing to load; showLightMode and showError both hide it again.
        if (getDeviceContext() != null && getSpecialAction() != null) {
            setProgressVisible(true);
            getPresenter().loadAction(getSpecialAction());
        }
    }

    /**
     * Maps an option view id to its mode, so the gentle_off view stands for GENTLE_ON_OFF. Any
     * other id, such as the checked id when nothing matches, gives null.
     */
    private LightMode getModeForId(int id) {
        if (id == ViewIds.none) {
            return LightMode.NONE;
        } else if (id == ViewIds.instant_on_off) {
            return LightMode.INSTANT_ON_OFF;
        } else if (id == ViewIds.gentle_off) {
            return LightMode.GENTLE_ON_OFF;
        } else if (id == ViewIds.preset) {
            return LightMode.CUSTOMIZE_PRESET;
        } else {
            return null;
        }
    }

    private void initOption(ListItemViewWithCheckBox itemView) {
        LightMode modeForOption = getModeForId(itemView.getId());
        // Views whose id maps to no mode keep whatever item they had.
        if (modeForOption == null || getResources() == null) {
            return;
        }
        final String text = DimmerSettingsHelper.getLightModeText(getResources(), modeForOption);
        // Each option carries its display text together with its mode.
        itemView.setItem(new ChoiceItem(text, modeForOption));
    }

    private void setupPresetsPicker(View rootView) {
        presetsPicker = (PresetsPicker) rootView.findViewById(ViewIds.presets_picker);

        final DeviceContext deviceContext = getDeviceContext();
        // The dimmer state is taken from the device's states by class. Preset data is set only
        // when the device, that state and its preferred-states list are all present; otherwise the
        // picker gets no light data.
        final SmartDimmerDeviceState smartDimmerDeviceState =
                (SmartDimmerDeviceState) DeviceUtils.getStateOfClass(deviceContext, SmartDimmerDeviceState.class);
        if (deviceContext != null && smartDimmerDeviceState != null) {
            final List<LightState> states = smartDimmerDeviceState.getPreferredStates();
            if (states != null) {
                final PresetsLightData lightData = new PresetsLightData(states, deviceContext);
                presetsPicker.setLightData(lightData);
            }
        }
    }

    private void setupOptions(View rootView) {
        // Adds and labels the options in the order none, instant, gentle, preset, and the check
        // group is built from the same array.
        List<ListItemViewWithCheckBox> choiceOptionList = new ArrayList<>();
        noneOption = (ListItemViewWithCheckBox) rootView.findViewById(ViewIds.none);
        instantOption = (ListItemViewWithCheckBox) rootView.findViewById(ViewIds.instant_on_off);
        gentleOption = (ListItemViewWithCheckBox) rootView.findViewById(ViewIds.gentle_off);
        presetOption = (ListItemViewWithCheckBox) rootView.findViewById(ViewIds.preset);

        choiceOptionList.add(noneOption);
        initOption(noneOption);
        choiceOptionList.add(instantOption);
        initOption(instantOption);
        choiceOptionList.add(gentleOption);
        initOption(gentleOption);
        choiceOptionList.add(presetOption);
        initOption(presetOption);

        optionList.clear();
        optionList.addAll(choiceOptionList);
        checkGroup = new SingleCheckGroup(choiceOptionList.toArray(new ListItemViewWithCheckBox[0]));
        // Recomputes the mode from the checked id on every selection change, so the picker is
        // visible exactly while the preset option is checked.
        checkGroup.setListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable checkable, boolean selected) {
                LightMode modeForChosen = getModeForId(checkGroup.getCheckedId());
                if (modeForChosen == LightMode.CUSTOMIZE_PRESET) {
                    presetsPicker.setVisibility(View.VISIBLE);
                } else {
                    presetsPicker.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows double-tap texts only for DOUBLE_TAP; any other non-null gesture gets the long-press
     * texts, and a null gesture leaves both views untouched.
     */
    private void setupTitle(View rootView) {
        final CustomAction state = getSpecialAction();
        if (state != null) {
            TextView title = (TextView) rootView.findViewById(ViewIds.text_title);
            TextView description = (TextView) rootView.findViewById(ViewIds.special_action_description);
            if (state == CustomAction.DOUBLE_TAP) {
                AccessibilityAnnouncer.setAccessibleText(title, StringIds.device_settings_double_tap);
                description.setText(StringIds.dimmer_settings_double_tap_description);
            } else {
                AccessibilityAnnouncer.setAccessibleText(title, StringIds.device_settings_long_press);
                description.setText(StringIds.dimmer_settings_long_press_description);
            }
        }
    }

    @Override
    public CustomActionSettingsPresenterApi createPresenter() {
        // Builds the presenter from the app-level config and the device, which may be null if the
        // arguments are missing.
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        DeviceContext device = getDeviceContext();

        return new CustomActionSettingsPresenter(appConfig, device);
    }

    @Override
    public void showError(String message) {
        // Skips the message once detached or without a view, since the Snackbar needs a view to
        // anchor to.
        if (!isAttached || getView() == null) {
            return;
        }

        setProgressVisible(false);
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLightMode(LightMode mode, Integer presetIndex) {
        setProgressVisible(false);
        // A null mode only hides the progress indicator and leaves the current selection as it is.
        if (mode == null) {
            return;
        }
        // Clears every option and hides the picker first so that only the reported mode ends up
        // checked. With no default branch, any mode outside these four leaves all options
        // unchecked.
        checkGroup.uncheckAll();
        presetsPicker.setVisibility(View.GONE);
        switch (mode) {
            case INSTANT_ON_OFF:
                instantOption.setChecked(true);
                break;
            case GENTLE_ON_OFF:
                gentleOption.setChecked(true);
                break;
            case NONE:
                noneOption.setChecked(true);
                break;
            case CUSTOMIZE_PRESET:
                // Preset mode checks the preset option, shows the picker and selects the index
                // when one is given.
                showPresetMode(presetIndex);
                break;
        }
    }

    // Saves the chosen mode on leaving; a preset mode is saved only once a preset is selected.
    @Override
    public boolean onBackPressed() {
        if (getDeviceContext() != null && getSpecialAction() != null) {
            final LightMode chosenMode = getModeForId(checkGroup.getCheckedId());
            // With no checked option that maps to a mode, nothing is saved; false is returned on
            // every path.
            if (chosenMode == null) {
                return false;
            } else if (chosenMode != LightMode.CUSTOMIZE_PRESET) {
                // Non-preset modes are saved with a null preset index.
                getPresenter().saveAction(getSpecialAction(), chosenMode, null);
            } else if (presetsPicker.getSelectedPresetIndex() != null) {
                getPresenter().saveAction(getSpecialAction(), chosenMode, presetsPicker.getSelectedPresetIndex());
            }
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_custom_action, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current action each time the screen comes back to the foreground.
        loadSettings();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker is assigned before the options so that the check group's listener and
        // showLightMode find it set.
        setupPresetsPicker(view);
        setupOptions(view);
        setupTitle(view);
    }
}
