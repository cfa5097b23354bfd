/*
 * Drives the screen that creates or edits a device's smart mode. A smart mode is a list of
 * routines, and each routine is a time span drawn as a cirque on a CircleTimePickerView, with
 * switch-on and switch-off settings. The working copy of the mode lives in
 * SmartModeDataManager.INSTANCE, and this fragment reads and changes routines there by the
 * picker's selected position, so routine i must stay paired with cirque i. Arguments are read in
 * onCreateView before the views are bound in onViewCreated. Saving and deleting go through the
 * presenter, which answers through the SmartModeDetailView callbacks. On leaving, the routines are
 * compared with a snapshot taken at start-up, and a leave dialog appears if they differ.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.detail;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.accessibility.AccessibilityAnnouncer;
import app.accessibility.ScheduleTimeFormat;
import app.accessibility.ThemeColors;

import app.activity.BackPressHandler;

import app.config.AppConfig;

import app.core.AppController;

import app.dialog2.ProgressHelper;

import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import app.util3.SmartModeText;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartControlActivity;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.triggersensor.TriggerSensorManagerActivity;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff.SwitchOnOffActivity;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide.SmartModeGuideActivity;
import com.jaltatia.hellotp.ui.CircleTimePickerView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;
import com.midetec.iot.devices.smartplug.impl.model.Routine;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建Mode
 *
 */
public class CreateEditSmartModeFragment extends
        AbstractMvpFragment<SmartModeDetailView, SmartModeView2> implements SmartModeDetailView,
        CircleTimePickerView.OnTimeChangedListener, BackPressHandler,
        SelectTimeBottomSheet.TimeSelectionListener {
    /**
     * Prefixes every argument key and every dialog tag, so these keys do not clash with other
     * fragments' keys in the same Bundle.
     */
    private static final String CLASS_TAG = "CreateEditModeFragment";
    private static final String EXTRA_KEY_DEVICE_ID = CLASS_TAG + "_EXTRA_KEY_DEVICE_ID";
    private static final String EXTRA_KEY_IS_EDIT = CLASS_TAG + "EXTRA_KEY_IS_EDIT";
    private static final String EXTRA_KEY_SMART_MODE = CLASS_TAG + "_EXTRA_KEY_SMART_MODE";
    public static final String EXTRA_KEY_IS_PREDEFINED = CLASS_TAG + "EXTRA_KEY_IS_PREDEFINED";
    private static final String EXTRA_KEY_IS_MOTION_SENSOR_ENABLED = CLASS_TAG + "EXTRA_KEY_IS_MOTION_SENSOR_ENABLED";
    private static final String EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED = CLASS_TAG + "EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED";
    /**
     * Request codes handed to SwitchOnOffActivity. On RESULT_OK for either code, onActivityResult
     * recomputes the state indicator from the shared mode and then checks the selected routine for
     * a trigger conflict.
     */
    public static final int REQUEST_SWITCH_ON = 22;
    public static final int REQUEST_SWITCH_OFF = 23;


    private View autoModeSetting;
    private View timeRow;
    private boolean isEdit;
    private TextView routineStartTime;
    private TextView routineEndTime;
    private CircleTimePickerView timePicker;
    private TextView saveButton;
    private TextView triggerTimeText;
    private ImageView deleteRoutineIcon;
    private TextView switchOnDescription;
    private TextView switchOffDescription;
    private ControlRow triggerOnRow;
    private ControlRow brightnessRow;
    private ControlRow triggerOffRow;
    private ImageView routineCircleTag;
    private TextView stateIndicator;
    /**
     * Both start as true and are overwritten by the arguments and by results from
     * TriggerSensorManagerActivity. They feed updateSummary and onStateIndicatorClick, which
     * decide whether a sensor alert shows and which sensor screen it opens.
     */
    private boolean motionSensorEnabled = true;
    private boolean lightSensorEnabled = true;
    private DeleteSmartModeButton deleteButton;
    private DeviceContext deviceContext;
    /**
     * Snapshot of the routines as they were when the fragment opened in edit mode. It stays null
     * when creating, so countRoutines treats the original as empty.
     */
    private List originalRoutines;
    private boolean isPredefined;

    public CreateEditSmartModeFragment() {

    }

    /**
     * Packs every parameter into the arguments Bundle. The SmartMode goes in as Serializable, and
     * readArguments reads all the values back.
     */
    public static CreateEditSmartModeFragment newInstance(String deviceId, boolean isEdit, SmartMode currentSmartMode, boolean isPredefined, boolean isMotionSensorEnabled, boolean isLightSensorEnabled) {
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_DEVICE_ID, deviceId);
        args.putBoolean(EXTRA_KEY_IS_EDIT, isEdit);
        args.putSerializable(EXTRA_KEY_SMART_MODE, currentSmartMode);
        args.putBoolean(EXTRA_KEY_IS_PREDEFINED, isPredefined);
        args.putBoolean(EXTRA_KEY_IS_MOTION_SENSOR_ENABLED, isMotionSensorEnabled);
        args.putBoolean(EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED, isLightSensorEnabled);

        CreateEditSmartModeFragment fragment = new CreateEditSmartModeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // readArguments runs here, before onViewCreated, because bindViews needs isEdit (for the
        // title, the delete button and the details visibility) and deviceContext (for the device
        // name and the brightness row).
        View view = inflater.inflate(LayoutRes2.fragment_create_edit_smart_mode, container, false);
        readArguments();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // loadSmartMode needs bindViews to have run first, because its rendering paths write into
        // the bound views and the picker.
        loadSmartMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch screens may have changed the routines held in SmartModeDataManager. For that
        // reason the summary is rebuilt from the singleton and not from any local copy.
        if ((requestCode == REQUEST_SWITCH_ON || requestCode == REQUEST_SWITCH_OFF)
                && resultCode == AppCompatActivity.RESULT_OK) {
            updateSummary(SmartModeDataManager.INSTANCE.getCurrentSmartMode());
            checkRoutineConflict();
        } else if (requestCode == SmartModeGuideActivity.REQUEST_CODE) {
            // The selected preset position defaults to 0, and only the upper bound is checked. For
            // example, with three presets and position 2, the routines of preset 2 replace the
            // current routines, and the whole mode is drawn again through showSmartModeDetails.
            int modePos = data.getIntExtra("KEY_SELECTED_MODE_POS", 0);
            List presetModes = SmartModeText.getPresetModes();
            if (presetModes != null && modePos < presetModes.size()) {
                SmartMode selectedMode = (SmartMode) presetModes.get(modePos);
                SmartModeDataManager manager = SmartModeDataManager.INSTANCE;
                manager.updateCurrentRoutine(selectedMode.getRoutineList());
                showSmartModeDetails(manager.getCurrentSmartMode());
            }
        } else if (requestCode == TriggerSensorManagerActivity.REQUEST_CODE) {
            if (resultCode == AppCompatActivity.RESULT_OK && data != null
                    && data.getExtras() != null
                    && data.getExtras().containsKey("KEY_EXTRA_FRAGMENT_CODE")) {
                int code = data.getExtras().getInt("KEY_EXTRA_FRAGMENT_CODE");
                // Per the comment above onStateIndicatorClick, code 16 returns the motion sensor
                // state and code 17 the light sensor state. Each one updates its flag and
                // refreshes the indicator only when a return state is present.
                if (code == 16) {
                    if (data.getExtras().containsKey("KEY_EXTRA_RETURN_STATE")) {
                        motionSensorEnabled = data.getExtras().getBoolean("KEY_EXTRA_RETURN_STATE");
                        updateSummary(SmartModeDataManager.INSTANCE.getCurrentSmartMode());
                    }
                } else if (code == 17) {
                    if (data.getExtras().containsKey("KEY_EXTRA_RETURN_STATE")) {
                        lightSensorEnabled = data.getExtras().getBoolean("KEY_EXTRA_RETURN_STATE");
                        updateSummary(SmartModeDataManager.INSTANCE.getCurrentSmartMode());
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        exitIfUnchanged();
        return true;
    }

    @Override
    public void onResume() {
        // Redraws the selected routine when the user comes back from the switch, brightness or
        // sensor screens, which all run as separate activities.
        super.onResume();
        refreshRoutine();
    }

    @Override
    public void setEditMode2(boolean editMode) {
        // The editMode argument is ignored. In create mode the smart control screen opens first,
        // and in both modes the hosting activity then finishes.
        if (!isEdit) {
            SmartControlActivity.Companion.start(getActivity(), deviceContext);
        }
        getActivity().finish();
    }

    @Override
    public SmartModeView2 createPresenter() {
        return new CreateEditSmartModePresenter(AppConfig.getOrCreateInstance(getContext()), getContext());
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        deleteButton.setLoading(false);
        if (enabled) {
            getActivity().finish();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showManualAction(ManualAction manualAction) {

    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic "something went wrong" snackbar.
        if (message != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showEmptyState() {
        // Stops the delete button's loading state and shows the generic error snackbar.
        deleteButton.setLoading(false);
        dismissDialog();
    }

    @Override
    public void setDeleteVisible(boolean visible) {
        if (getActivity() != null) {
            if (visible) {
                ProgressHelper.showProgressWithIndicator((AppCompatActivity) getActivity(), ProgressHelper.TAG, true);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }

    @Override
    public void dismissDialog() {
        Snackbar.make(getView(), getString(StringIds.text_something_went_wrong),
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCirqueSelected(int selectedNumber) {
        AppLog.info("wwww", "wwww: selectedNumber: " + selectedNumber);
        if (selectedNumber == -1) {
            setAutoModeVisible(true);
            timePicker.clearSelection();
        }
    }

    @Override
    public void hideLoading() {
        Snackbar.make(getView(), getString(StringIds.set_time_conflict_remind), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSmartModeDetails(SmartMode currentSmartMode) {
        if (currentSmartMode == null) {
            return;
        }
        setupTimeCirques(currentSmartMode);
        selectCurrentRoutine(currentSmartMode);
        updateSummary(currentSmartMode);
    }

    @Override
    public void onTimeChanged(int selectedStartTime, int selectedEndTime, int selectedNumber) {
        AppLog.info("wwww", "wwww: onTimeChanged: " + selectedStartTime + "   " + selectedEndTime + "   " + selectedNumber);
        List<Routine> routineList = SmartModeDataManager.INSTANCE.getCurrentSmartMode().getRoutineList();
        if (routineList != null && !routineList.isEmpty()) {
            Routine currentRoutine = routineList.get(selectedNumber);
            currentRoutine.setStartTime(selectedStartTime);
            currentRoutine.setEndTime(selectedEndTime);
        }
        refreshRoutine();
    }

    @Override
    public void onTimeSelected(boolean isStartTime, int time) {
        List<Routine> routineList = SmartModeDataManager.INSTANCE.getCurrentSmartMode().getRoutineList();
        int selectedPos = timePicker.getSelectedPos();
        Routine currentRoutine = routineList.get(selectedPos);
        if (currentRoutine == null) {
            return;
        }
        int result;
        if (isStartTime) {
            result = timePicker.setStartTime(time);
        } else {
            result = timePicker.setEndTime(time);
        }

        // -2 shows the time-conflict message and -1 the routine-must-last-at-least-one-hour
        // message. In both cases the routine is left unchanged.
        if (-2 == result) {
            showTimeConflict();
            return;
        } else if (-1 == result) {
            Snackbar.make(getView(), getString(StringIds.routine_time_at_least_one_hour),
                    Snackbar.LENGTH_LONG).show();
            return;
        }

        // Copies the picker's stored value back and not the raw argument, so the routine holds
        // exactly what the picker now shows.
        if (isStartTime) {
            currentRoutine.setStartTime(timePicker.getSelectedCirqueStartTime());
        } else {
            currentRoutine.setEndTime(timePicker.getSelectedCirqueEndTime());
        }
        refreshRoutine();
    }


    /**
     * Finds every view and wires its listeners, building the three ControlRows only when their
     * layouts exist. The save button starts disabled, and the routine details start hidden in edit
     * mode and shown in create mode.
     */
    private void bindViews(View view) {
        TextView title = (TextView) view.findViewById(ViewIds.text_title);
        AccessibilityAnnouncer.setAccessibleText(title, getString(isEdit ? StringIds.edit_rule : StringIds.create_rule));

        ImageView backButton = (ImageView) view.findViewById(ViewIds.image_nav_icon);
        backButton.setOnClickListener(v -> onNavIconClick(v));

        timeRow = view.findViewById(ViewIds.ll_smart_mode_time);
        routineStartTime = (TextView) view.findViewById(ViewIds.tv_routine_start_time);
        routineStartTime.setOnClickListener(v -> onStartTimeClick(v));
        routineEndTime = (TextView) view.findViewById(ViewIds.tv_routine_end_time);
        routineEndTime.setOnClickListener(v -> onEndTimeClick(v));
        AccessibilityUtilsKt.defaultDelegate(routineStartTime).asButton();
        AccessibilityUtilsKt.defaultDelegate(routineEndTime).asButton();

        autoModeSetting = view.findViewById(ViewIds.layout_auto_mode_setting);
        TextView manualControlMsg = (TextView) view.findViewById(ViewIds.tv_default_manual_control_msg);
        if (manualControlMsg != null) {
            manualControlMsg.setText(getString(StringIds.default_manual_control_msg, SmartModeText.getDeviceTypeName(getContext(), deviceContext)));
        }

        timePicker = (CircleTimePickerView) view.findViewById(ViewIds.create_edit_smart_mode_timer_selector);
        timePicker.setOnTimeChanged(this);
        timePicker.setEditMode(true);
        timePicker.setRefreshOnCirqueChanged(true);

        saveButton = (TextView) view.findViewById(ViewIds.text_nav_action);
        saveButton.setTextColor(ThemeColors.getPrimaryColor(requireContext()));
        saveButton.setOnClickListener(v -> onSaveClick(v));
        // Save stays disabled until showRoutine enables it, which happens only once some routine
        // is displayed.
        updateSaveButton(false);

        TextView addTime = (TextView) view.findViewById(ViewIds.button_add_time);
        addTime.setOnClickListener(v -> onAddTimeClick(v));
        AccessibilityUtilsKt.defaultDelegate(addTime).asButton();

        triggerTimeText = (TextView) view.findViewById(ViewIds.tv_trigger_time);
        triggerTimeText.setText(getString(StringIds.from_to, "00:00", "00:00"));
        AccessibilityUtilsKt.defaultDelegate(triggerTimeText).asHeading();
        deleteRoutineIcon = (ImageView) view.findViewById(ViewIds.iv_delete_routine);
        deleteRoutineIcon.setOnClickListener(v -> onDeleteRoutineClick(v));

        deleteButton = (DeleteSmartModeButton) view.findViewById(ViewIds.button_delete);
        // Deleting the whole mode is offered only when editing an existing mode.
        if (!isEdit) {
            deleteButton.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(v -> onDeleteModeClick(v));
        AccessibilityUtilsKt.defaultDelegate(deleteButton).asButton();

        // setAutoModeVisible is inverted: true hides the routine details and false shows them.
        // Create mode therefore starts with the details visible, and edit mode starts with them
        // hidden until a routine is selected.
        setAutoModeVisible(!isEdit);

        View switchOnTriggerModeRow = view.findViewById(ViewIds.view_row_switch_on_trigger_mode);
        if (switchOnTriggerModeRow != null) {
            triggerOnRow = new ControlRow(switchOnTriggerModeRow);
            triggerOnRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.trigger))
                    .setClickListener(switchOnListener)
                    .build());
            triggerOnRow.setProgressVisible(true);
        }

        View autoOnBrightnessRow = view.findViewById(ViewIds.view_row_auto_on_brightness_value);
        if (autoOnBrightnessRow != null) {
            // The brightness row is hidden when SmartModeText.isNotKs200m returns false. It is
            // still bound, so showRoutine can write its value text either way.
            if (!SmartModeText.isNotKs200m(deviceContext)) {
                autoOnBrightnessRow.setVisibility(View.GONE);
            }
            brightnessRow = new ControlRow(autoOnBrightnessRow);
            brightnessRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.group_details_tab_brightness))
                    .setClickListener(brightnessListener)
                    .build());
            brightnessRow.setProgressVisible(true);
        }

        switchOnDescription = (TextView) view.findViewById(ViewIds.switch_on_des);

        View switchOffTriggerModeRow = view.findViewById(ViewIds.view_row_switch_off_trigger_mode);
        if (switchOnTriggerModeRow != null) {
            triggerOffRow = new ControlRow(switchOffTriggerModeRow);
            triggerOffRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.trigger))
                    .setClickListener(switchOffListener)
                    .build());
            triggerOffRow.setProgressVisible(true);
        }

        switchOffDescription = (TextView) view.findViewById(ViewIds.switch_off_des);

        routineCircleTag = (ImageView) view.findViewById(ViewIds.iv_routine_circle_tag);

        stateIndicator = (TextView) view.findViewById(ViewIds.state_indicator);
        // stateIndicator shows the sensor alert from updateSummary, and tapping it opens the
        // matching sensor screen.
        stateIndicator.setOnClickListener(stateListener);

        // accessibility for the section titles
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.title_turn_on)).asHeading();
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.title_turn_off)).asHeading();
    }

    /**
     * These listeners are field initialisers, so they exist before bindViews passes them to the
     * ControlRow builders.
     */
    private View.OnClickListener switchOnListener = v -> onSwitchOnClick(v);
    private View.OnClickListener brightnessListener = v -> onBrightnessClick(v);
    private View.OnClickListener switchOffListener = v -> onSwitchOffClick(v);
    private View.OnClickListener stateListener = v -> onStateIndicatorClick(v);

    private void onNavIconClick(View v) {
        exitIfUnchanged();
    }


    private void onStartTimeClick(View v) {
        showTimePicker(true);
    }

    private void onEndTimeClick(View v) {
        showTimePicker(false);
    }

    private void onSaveClick(View v) {
        saveSmartMode();
    }

    private void onAddTimeClick(View v) {
        addRoutine();
    }

    private void onDeleteRoutineClick(View v) {
        showDeleteRoutineDialog();
    }

    private void onSwitchOnClick(View v) {
        // Passes the picker's selected position along with REQUEST_SWITCH_ON. The result comes
        // back through onActivityResult.
        SwitchOnOffActivity.startForResult(getActivity(),
                timePicker.getSelectedPos(), REQUEST_SWITCH_ON);
    }

    private void onBrightnessClick(View v) {
        SwitchOnOffActivity.startForBrightnessMode(getActivity(),
                timePicker.getSelectedPos(), 17, 0);
    }

    private void onSwitchOffClick(View v) {
        // Same as the switch-on row, but it also passes the device id and uses REQUEST_SWITCH_OFF.
        SwitchOnOffActivity.startForDeviceIdResult(getActivity(),
                timePicker.getSelectedPos(), REQUEST_SWITCH_OFF, deviceContext.getDeviceId());
    }

    private void onDeleteModeClick(View v) {
        showDeleteModeDialog();
    }

    // fragment code 16 opens the motion sensor settings, 17 the light sensor settings
    private void onStateIndicatorClick(View v) {
        if (deviceContext != null) {
            int alertType = SmartModeText.computeAlertType(SmartModeDataManager.INSTANCE.getCurrentSmartMode(),
                    motionSensorEnabled, lightSensorEnabled);
            // Alert type 2 opens the sensor screen with code 17, and types 1 or 3 open it with
            // code 16. Any other value does nothing. The outcome returns through onActivityResult
            // under TriggerSensorManagerActivity.REQUEST_CODE.
            if (alertType == 2) {
                TriggerSensorManagerActivity.launch(getActivity(), 17, deviceContext.getDeviceId());
                return;
            }
            if (alertType == 1 || alertType == 3) {
                TriggerSensorManagerActivity.launch(getActivity(), 16, deviceContext.getDeviceId());
            }
        }
    }

    /**
     * Fills deviceContext, isEdit, isPredefined, the sensor flags and the shared current mode from
     * the arguments Bundle.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null
                || !args.containsKey(EXTRA_KEY_DEVICE_ID)
                || !args.containsKey(EXTRA_KEY_IS_EDIT)) {
            // Without a device id key or an edit flag key the screen cannot work, so the activity
            // finishes. Note that onCreateView still returns the inflated view.
            getActivity().finish();
            return;
        }

        String deviceId = args.getString(EXTRA_KEY_DEVICE_ID, "");

        // An empty device id leaves every field at its default: deviceContext stays null, isEdit
        // false and the sensor flags true. The shared mode is not touched either.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);

            isEdit = args.getBoolean(EXTRA_KEY_IS_EDIT, false);

            if (args.containsKey(EXTRA_KEY_IS_PREDEFINED)) {
                isPredefined = args.getBoolean(EXTRA_KEY_IS_PREDEFINED);
            }

            if (args.containsKey(EXTRA_KEY_SMART_MODE)) {
                SmartMode smartMode = (SmartMode) args.getSerializable(EXTRA_KEY_SMART_MODE);
                // Replaces whatever mode the singleton held before, even when the argument is
                // null. Without a mode argument a default mode is created instead.
                SmartModeDataManager.INSTANCE.setCurrentSmartMode(smartMode);
                if (isEdit && smartMode != null && smartMode.getRoutineList() != null) {
                    // In edit mode the routines are turned into JSON and read back as a
                    // List<Routine>. This gives Routine objects built from the values at this
                    // moment, which exitIfUnchanged later compares against.
                    originalRoutines = (List) JsonUtils.fromJSON(JsonUtils.toJSON(smartMode.getRoutineList()),
                            new TypeToken<List<Routine>>() {
                            }.getType());
                }

            } else {
                SmartModeDataManager.INSTANCE.createDefaultSmartMode();
            }

            if (args.containsKey(EXTRA_KEY_IS_MOTION_SENSOR_ENABLED)) {
                motionSensorEnabled = args.getBoolean(EXTRA_KEY_IS_MOTION_SENSOR_ENABLED);
            }
            if (args.containsKey(EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED)) {
                lightSensorEnabled = args.getBoolean(EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED);
            }
        }
    }

    private void loadSmartMode() {
        // In edit mode the presenter loads the mode for the device. A predefined mode in create
        // mode is drawn at once from the singleton. Otherwise, only when SmartModeText.isNotKs200m
        // holds, the presenter loads the default manual action, whose callback showManualAction
        // has an empty body.
        if (getPresenter() != null) {
            if (isEdit) {
                getPresenter().onDeviceLoaded(deviceContext);
            } else {
                if (isPredefined) {
                    showSmartModeDetails(SmartModeDataManager.INSTANCE.getCurrentSmartMode());
                } else {
                    if (SmartModeText.isNotKs200m(deviceContext)) {
                        getPresenter().loadDefaultManualAction(deviceContext);
                    }
                }
            }
        }
    }

    private void showDeleteRoutineDialog() {
        // Does nothing when no routine sits at the selected position, for example when the
        // position is -1. The confirm message shows the routine's start time and its end time with
        // a suffix.
        Routine currentRoutine = SmartModeDataManager.INSTANCE.getRoutineByPosition(timePicker.getSelectedPos());
        if (currentRoutine == null) {
            return;
        }
        ActionDialogFragment dialogFragment = new ActionDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_MESSAGE",
                getString(StringIds.delete_select_rule_confirm_dialog_msg,
                        SmartModeText.formatRoutineTime(getContext(), currentRoutine.getStartTime()),
                        SmartModeText.formatRoutineTimeWithSuffix(getContext(), currentRoutine.getEndTime())));
        dialogFragment.setArguments(args);
        dialogFragment.setCancelTextId(StringIds.button_cancel);
        dialogFragment.setOkTextId(StringIds.button_delete);
        dialogFragment.setOkListener(v -> onDeleteRoutineConfirmed(dialogFragment, v));
        dialogFragment.setCancelable(true);
        dialogFragment.show(getChildFragmentManager(),
                CreateEditSmartModeFragment.CLASS_TAG + "DELETE_SELECT_MODE_DIALOG_TAG");
    }

    private void showSmartControlConflict() {
        ActionDialogFragment dialogFragment = new ActionDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.smart_control_conflict));
        args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.smart_control_conflict_msg,
                SmartModeText.getDeviceTypeName(getContext(), deviceContext)));
        dialogFragment.setArguments(args);
        // empty_word as the cancel text leaves the OK button as the only visible choice.
        dialogFragment.setCancelTextId(StringIds.empty_word);
        dialogFragment.setOkTextId(StringIds.button_ok);
        dialogFragment.setOkListener(v -> dialogFragment.dismiss());
        dialogFragment.setCancelable(true);
        dialogFragment.show(getChildFragmentManager(),
                CreateEditSmartModeFragment.CLASS_TAG + "SMART_MODE_CONFLICTED_DIALOG_TAG");
    }

    private void showTimePicker(boolean isStartTime) {
        List<Routine> routineList = SmartModeDataManager.INSTANCE.getCurrentSmartMode().getRoutineList();
        // Assumes a cirque is selected and the list is non-null. The sheet opens with the
        // routine's current start or end time, and its result arrives in onTimeSelected.
        Routine currentRoutine = routineList.get(timePicker.getSelectedPos());
        if (currentRoutine == null) {
            return;
        }

        SelectTimeBottomSheet sheet = SelectTimeBottomSheet.newInstance(isStartTime, isStartTime ? currentRoutine.getStartTime() : currentRoutine.getEndTime());
        sheet.setListener(this);
        sheet.show(getActivity().getSupportFragmentManager(), SelectTimeBottomSheet.TAG);

    }

    private void setupTimeCirques(SmartMode smartMode) {
        // Builds one cirque per routine, in list order, from its start, end and color. This keeps
        // cirque i paired with routine i. An empty or null list leaves the picker unchanged.
        List<Routine> routineList = smartMode.getRoutineList();
        if (routineList == null || routineList.isEmpty()) {
            return;
        }
        List<CircleTimePickerView.TimeCirque> timeCirqueList = new ArrayList<>();
        for (int i = 0; i < routineList.size(); i++) {
            timeCirqueList.add(new CircleTimePickerView.TimeCirque(
                    routineList.get(i).getStartTime(),
                    routineList.get(i).getEndTime(),
                    routineList.get(i).getColor()));
        }
        timePicker.setTimeCirques(timeCirqueList, -1);
    }

    private void saveSmartMode() {
        // Shows the progress indicator and then saves the shared mode through the presenter, as an
        // edit or as an add depending on isEdit. The presenter reports back through setSaveEnabled
        // or showMessage.
        SmartModeDataManager manager = SmartModeDataManager.INSTANCE;
        if (manager.getCurrentSmartMode() != null && getPresenter() != null) {
            setDeleteVisible(true);
            if (isEdit) {
                getPresenter().editSmartMode(deviceContext, manager.getCurrentSmartMode());
            } else {
                getPresenter().addSmartMode(deviceContext, manager.getCurrentSmartMode());
            }
        }
    }

    private void submitSmartMode() {
        // Deletes the whole current mode by its id through the presenter. The delete button shows
        // loading until setSaveEnabled or showEmptyState clears it.
        if (getPresenter() != null) {
            deleteButton.setLoading(true);
            getPresenter().deleteSmartMode(deviceContext, SmartModeDataManager.INSTANCE.getCurrentSmartMode().getId());
        }
    }

    public void refreshRoutine() {
        // With no mode or no selected cirque (-1), the details are hidden. Otherwise the routine
        // at the picker's position is shown, so the list must have at least as many entries as
        // there are cirques.
        SmartModeDataManager manager = SmartModeDataManager.INSTANCE;
        if (manager.getCurrentSmartMode() == null
                || timePicker.getSelectedPos() == -1) {
            setAutoModeVisible(true);
            return;
        }

        List<Routine> routineList = manager.getCurrentSmartMode().getRoutineList();
        if (routineList != null && !routineList.isEmpty()) {
            Routine selectedRoutine = routineList.get(timePicker.getSelectedPos());
            showRoutineIfPresent(selectedRoutine);
        } else {
            setAutoModeVisible(true);
        }

    }

    private void addRoutine() {
        // Caps a mode at 4 routines. The same 4 is passed into the message so the text matches the
        // limit.
        if (timePicker.getTimeCirques() != null && timePicker.getCurrentTimeNumbers() >= 4) {
            Snackbar.make(getView(), getString(StringIds.over_max_routine_count_msg, 4), Snackbar.LENGTH_LONG).show();
            return;
        }
        // The picker chooses the new cirque's span and color and returns its index, or -1 when no
        // room is left on the dial.
        int index = timePicker.addCirque();
        if (-1 == index) {
            Snackbar.make(getView(), getString(StringIds.can_not_add_new_routine), Snackbar.LENGTH_LONG).show();
            return;
        }

        SmartModeDataManager manager = SmartModeDataManager.INSTANCE;
        // Inserts the new routine at the same index as the new cirque, so routine i stays paired
        // with cirque i.
        manager.addDefaultRoutineToSmartMode(timePicker.getSelectedCirqueStartTime(), timePicker.getSelectedCirqueEndTime(), timePicker.getSelectedCirqueColor(), index);
        showRoutineIfPresent(manager.getRoutineByPosition(timePicker.getSelectedPos()));
        updateSummary(manager.getCurrentSmartMode());
    }

    private void deleteRoutine() {
        SmartModeDataManager manager = SmartModeDataManager.INSTANCE;
        // The routine must be removed before the cirque, because removeSelectedCirque changes
        // getSelectedPos. Reversing the two steps would delete the wrong routine.
        manager.deleteRoutineByPosition(timePicker.getSelectedPos());

        timePicker.removeSelectedCirque();
        // If nothing is selected after the removal, the details are hidden and save is disabled.
        // Otherwise the newly selected routine is shown.
        if (timePicker.getSelectedPos() == -1) {
            setAutoModeVisible(true);
            updateSaveButton(false);
        } else {
            showRoutine(manager.getRoutineByPosition(timePicker.getSelectedPos()));
        }
        updateSummary(manager.getCurrentSmartMode());
    }

    private void onDeleteModeConfirmed(ActionDialogFragment dialogFragment, View v) {
        dialogFragment.dismiss();

        submitSmartMode();
    }

    private void onDeleteRoutineConfirmed(ActionDialogFragment dialogFragment, View v) {
        dialogFragment.dismiss();
        deleteRoutine();
    }

    private void onLeaveConfirmed(ActionDialogFragment dialogFragment, View v) {
        // Leaving through this dialog is the only path here that clears SmartModeDataManager
        // before the activity finishes.
        SmartModeDataManager.INSTANCE.clearData();
        dialogFragment.dismiss();
        getActivity().finish();
    }

    private void updateSaveButton(boolean enable) {
        // The enabled state also drives the text color: the theme primary color when enabled and
        // gray_dark when disabled.
        saveButton.setEnabled(enable);
        if (enable) {
            saveButton.setTextColor(ThemeColors.getPrimaryColor(requireContext()));
        } else {
            saveButton.setTextColor(getResources().getColor(ColorRes2.gray_dark));
        }
    }

    private void showRoutineIfPresent(Routine currentRoutine) {
        // Unlike showRoutine, this also reveals the details section. A null routine leaves
        // everything as it is.
        if (currentRoutine == null) {
            return;
        }
        setAutoModeVisible(false);
        showRoutine(currentRoutine);
    }

    /**
     * Fills every detail view from one routine and enables save. Text uses SmartModeText formats,
     * while content descriptions use clock-time formats for screen readers.
     */
    private void showRoutine(Routine currentRoutine) {
        if (currentRoutine == null) {
            return;
        }

        updateSaveButton(true);
        routineStartTime.setText(SmartModeText.formatRoutineTime(getContext(), currentRoutine.getStartTime()));
        routineStartTime.setContentDescription(ScheduleTimeFormat.formatClockTime(getContext(), currentRoutine.getStartTime()));
        AccessibilityUtilsKt.defaultDelegate(routineStartTime).withHint(this::getStartTimeHint);

        routineEndTime.setText(SmartModeText.formatRoutineTimeWithSuffix(getContext(), currentRoutine.getEndTime()));
        // End times at or beyond 60 × 24, a full day counted in minutes, get the next-day word
        // added to the spoken text. For example, 1500 is read as the 01:00 clock time plus next
        // day.
        routineEndTime.setContentDescription(AccessibilityUtilsKt.joinStrings(
            ScheduleTimeFormat.formatClockTime(getContext(), currentRoutine.getEndTime()),
            (currentRoutine.getEndTime() >= 60 * 24 ? getString(StringIds.next_day) : "")
        ));
        AccessibilityUtilsKt.defaultDelegate(routineEndTime).withHint(this::getEndTimeHint);

        triggerTimeText.setText(getString(StringIds.from_to, SmartModeText.formatRoutineTime(getContext(), currentRoutine.getStartTime()), SmartModeText.formatRoutineTimeWithSuffix(getContext(), currentRoutine.getEndTime())));

        String contentDescription = getString(StringIds.from_to, ScheduleTimeFormat.formatClockTime(getContext(), currentRoutine.getStartTime()), ScheduleTimeFormat.formatClockTime(getContext(), currentRoutine.getEndTime()));
        triggerTimeText.setContentDescription(AccessibilityUtilsKt.joinStrings(contentDescription,
                currentRoutine.getEndTime() >= 60 * 24 ? getString(StringIds.next_day) : ""));
        // Relies on the tag's background being a GradientDrawable. It is recolored with the
        // selected cirque's RGB color so the tag matches the dial.
        GradientDrawable shape = (GradientDrawable) routineCircleTag.getBackground();
        shape.setColor(timePicker.getSelectedCirqueRGBColor());

        triggerOnRow.setValueText(SmartModeText.getSensorTriggerText(getContext(), currentRoutine.getOnTriggerType()));
        triggerOnRow.setProgressVisible(false);
        brightnessRow.setValueText(SmartModeText.getBrightnessStateText(getContext(),
                currentRoutine.getOnBrightness(), currentRoutine.getOnStatus() == 0));
        brightnessRow.setProgressVisible(false);
        switchOnDescription.setText(SmartModeText.getSwitchOnDescriptionForDevice(getContext(),
                currentRoutine.getOnTriggerType(),
                currentRoutine.getOnStatus(), currentRoutine.getOnBrightness(), deviceContext));
        triggerOffRow.setValueText(SmartModeText.getSwitchOffDescription(getContext(),
                currentRoutine.getOffTriggerType(), currentRoutine.getOffWaitTime()));
        triggerOffRow.setProgressVisible(false);
        switchOffDescription.setText(SmartModeText.getSwitchOffDescriptionInCard(getContext(),
                currentRoutine.getOffTriggerType(), currentRoutine.getOffWaitTime()));

    }

    private String getStartTimeHint() {
        return getString(StringIds.hint_select_start_time);
    }

    private String getEndTimeHint() {
        return getString(StringIds.hint_select_end_time);
    }

    private void setAutoModeVisible(boolean isAutoMode) {
        // true hides both the auto-mode settings and the time row, and false shows them.
        autoModeSetting.setVisibility(isAutoMode ? View.GONE : View.VISIBLE);
        timeRow.setVisibility(isAutoMode ? View.GONE : View.VISIBLE);

    }

    private void updateSummary(SmartMode smartMode) {
        // An empty alert hides the indicator. Otherwise it shows the text computed from the mode
        // and both sensor flags.
        String alert = SmartModeText.getAttractiveAlertText(getContext(), smartMode, motionSensorEnabled, lightSensorEnabled);
        if (TextUtils.isEmpty(alert)) {
            stateIndicator.setVisibility(View.GONE);
        } else {
            stateIndicator.setText(alert);
            stateIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finishes the activity only when the current routines match the snapshot. Any difference
     * opens the unsaved-changes dialog instead.
     */
    private void exitIfUnchanged() {
        SmartModeDataManager manager = SmartModeDataManager.INSTANCE;
        int currentItemCount = 0;
        List<Routine> currentRoutines = null;
        if (manager.getCurrentSmartMode() != null) {
            currentRoutines = manager.getCurrentSmartMode().getRoutineList();
            currentItemCount = countRoutines(currentRoutines);
        }
        int originalItemCount = countRoutines(originalRoutines);

        // A different count means a routine was added or deleted. In create mode, where the
        // snapshot count is 0, adding any routine lands here.
        if (currentItemCount != originalItemCount) {
            showUnsavedChangesDialog();
            return;
        }
        // Both counts are 0, so there is nothing to compare.
        if (currentItemCount == 0) {
            getActivity().finish();
            return;
        }
        // Each current routine must equal some snapshot routine under isSameRoutine. Matching is
        // by presence, not one-to-one: current [A, A] against original [A, B] passes. If the start
        // of one routine moves from 480 to 540, that routine finds no match and the dialog shows.
        for (int i = 0; i < currentItemCount; i++) {
            boolean isFind = false;
            for (int j = 0; j < originalItemCount; j++) {
                if (isSameRoutine(currentRoutines.get(i), (Routine) originalRoutines.get(j))) {
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                showUnsavedChangesDialog();
                return;
            }
        }
        getActivity().finish();
    }

    private boolean isSameRoutine(Routine current, Routine original) {
        // Compares color, start and end times, the on trigger type, the on brightness, the off
        // trigger type and the off wait time.
        return current.getColor() == original.getColor()
                && current.getStartTime() == original.getStartTime()
                && current.getEndTime() == original.getEndTime()
                && current.getOnTriggerType() == original.getOnTriggerType()
                && current.getOnBrightness() == original.getOnBrightness()
                && current.getOffTriggerType() == original.getOffTriggerType()
                && current.getOffWaitTime() == original.getOffWaitTime();
    }

    private int countRoutines(List<Routine> routines) {
        // Treats null and empty alike, so a null snapshot in create mode counts as 0.
        if (routines == null || routines.isEmpty()) {
            return 0;
        }
        return routines.size();
    }

    private void selectCurrentRoutine(SmartMode smartMode) {
        List<Routine> routineList = smartMode.getRoutineList();
        if (routineList == null || routineList.isEmpty()) {
            return;
        }
        // Selects the first routine whose span strictly contains the current time. For example,
        // with routines 480–1020 and 1080–1380 and a current time of 1200, index 1 is chosen. At
        // exactly 480 neither span matches.
        int currentTime = SmartModeText.getCurrentMinuteOfDay(getContext());
        for (int i = 0; i < routineList.size(); i++) {
            if (routineList.get(i).getStartTime() < currentTime
                    && routineList.get(i).getEndTime() > currentTime) {
                timePicker.setSelectedIndex(i);
                showRoutine(routineList.get(i));
                return;
            }
        }
        // Falls back to the first routine only when the picker has nothing selected yet.
        if (timePicker.getSelectedPos() == -1) {
            timePicker.setSelectedIndex(0);
            showRoutine(routineList.get(0));
        }

    }

    private void showTimeConflict() {
        Snackbar.make(getView(), getString(StringIds.set_time_conflict_remind), Snackbar.LENGTH_LONG).show();
    }

    private void checkRoutineConflict() {
        Routine currentRoutine = SmartModeDataManager.INSTANCE.getRoutineByPosition(timePicker.getSelectedPos());
        if (currentRoutine == null) {
            return;
        }
        // When both trigger types are 0, the conflict dialog is shown after returning from a
        // switch screen.
        if (currentRoutine.getOnTriggerType() == 0
                && currentRoutine.getOffTriggerType() == 0) {
            showSmartControlConflict();
        }
    }

    /**
     * OK here clears the shared data and leaves, while cancel keeps the user on the screen. It
     * uses the same tag as showDeleteModeDialog.
     */
    private void showUnsavedChangesDialog() {
        ActionDialogFragment dialogFragment = new ActionDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.mode_not_save_confirm_dialog_title));
        args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.mode_not_save_confirm_dialog_msg));
        dialogFragment.setArguments(args);
        dialogFragment.setCancelTextId(StringIds.button_cancel);
        dialogFragment.setOkTextId(StringIds.button_leave);
        dialogFragment.setOkListener(v -> onLeaveConfirmed(dialogFragment, v));
        dialogFragment.setCancelable(true);
        dialogFragment.show(getChildFragmentManager(),
                CreateEditSmartModeFragment.CLASS_TAG + "DELETE_SMART_MODE_DIALOG_TAG");
    }

    private void showDeleteModeDialog() {
        // Confirming calls onDeleteModeConfirmed, which dismisses the dialog and then asks the
        // presenter to delete the mode.
        ActionDialogFragment dialogFragment = new ActionDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.delete_rule));
        args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.delete_mode_msg));
        dialogFragment.setArguments(args);
        dialogFragment.setCancelTextId(StringIds.button_cancel);
        dialogFragment.setOkTextId(StringIds.button_delete);
        dialogFragment.setOkListener(v -> onDeleteModeConfirmed(dialogFragment, v));
        dialogFragment.setCancelable(true);
        dialogFragment.show(getChildFragmentManager(),
                CreateEditSmartModeFragment.CLASS_TAG + "DELETE_SMART_MODE_DIALOG_TAG");
    }
}
