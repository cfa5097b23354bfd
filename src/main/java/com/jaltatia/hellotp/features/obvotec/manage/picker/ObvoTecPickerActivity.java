/*
 * Hosts one step of building or editing a smart rule: the step type in the intent chooses a single
 * picker fragment for the content area, and that fragment reports the pick through the listener
 * interfaces implemented here. The static start methods write the extras this activity reads, and
 * passing a non-empty editing rule id turns on edit mode. In create mode a pick is packed into a
 * result intent and the activity finishes. In edit mode the stored rule is reloaded by id, the
 * picked value is applied, and the presenter saves it, answering with onSaveSuccess or
 * onSaveFailed while the fragment's save button, if it has one, shows progress.
 */
package com.jaltatia.hellotp.features.obvotec.manage.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.codes.CodeProvider;
import app.config.AppConfig;
import app.core.AppController;
import app.logging3.CallerClassResolver;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.rules.SmartRuleBuilder;
import app.schedule.format.RuleRepository;
import picker.DevicePickerItem;
import ruledraft.RuleDraftBuilder;

import com.google.gson.Gson;
import com.jaltatia.hellotp.features.activitycenterold.setting.builder.TimeRangePickerFragment;
import com.jaltatia.hellotp.features.device.devicepicker.AbstractDevicePickerFragment;
import com.jaltatia.hellotp.features.device.devicepicker.ConditionDevicePickerFragment;
import com.jaltatia.hellotp.features.device.devicepicker.GroupSmartDevicePickerFragment;
import com.jaltatia.hellotp.features.device.devicepicker.ScenePickerFragment;
import com.jaltatia.hellotp.features.device.devicepicker.SmartDevicePickerFragment;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.RulePickerActivity;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.fragments.RulesAutoOffFragment;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.fragments.RulesScheduleTimePickerFragment;
import com.jaltatia.hellotp.features.obvotec.LormeLorResolver;
import com.jaltatia.hellotp.features.obvotec.LormeLorTimeRangeValidator;
import com.jaltatia.hellotp.features.obvotec.LormeLorType;
import com.jaltatia.hellotp.features.obvotec.manage.picker.filter.CameraRuleDeviceFilter;
import com.jaltatia.hellotp.features.obvotec.manage.picker.filter.LormeLorDeviceFilter;
import com.jaltatia.hellotp.features.obvotec.manage.picker.filter.LormeLorOnOffDeviceFilter;
import com.jaltatia.hellotp.features.obvotec.manage.picker.filter.SwitchRuleDeviceFilter;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.JsonExtras;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.obvotec.model.Rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObvoTecPickerActivity
        extends AbstractMvpActivity<ObvoTecPickerView, ObvoTecPickerPresenter>
        implements ObvoTecPickerView,
        RulesScheduleTimePickerFragment.ScheduleListener,
        TimeRangePickerFragment.TimeRangePickerInterface,
        RulesAutoOffFragment.AutoOffListener,
        AbstractDevicePickerFragment.DevicePickerHost {

    private static final String TAG = ObvoTecPickerActivity.class.getSimpleName();

    private static final String saveErrorDialogTag =
            ObvoTecPickerActivity.class.getSimpleName() + "_TAG_SAVE_ERROR_DIALOG";

    /**
     * Fragment tag used both to show the conflict dialog and to look up an existing instance of
     * it, so a later pick reuses that dialog instead of building another.
     */
    private static final String identicalDevicesDialogTag =
            ObvoTecPickerActivity.class.getSimpleName() + "_TAG_IDENTICAL_DEVICES_SELECTED_DIALOG";

    // KEYS
    protected static final String KEY_BUILDING_STEP_TYPE = "KEY_BUILDING_STEP_TYPE";

    //Extras
    public static final String EXTRA_ROUTER_RULE_TYPE = "EXTRA_ROUTER_RULE_TYPE";
    /**
     * Id of the stored rule being edited, which loadRuleDraft uses to fetch the rule again before
     * each change.
     */
    public static final String EXTRA_EDITING_RULE_ID = "EXTRA_EDITING_RULE_ID";

    //Extras - Picked
    public static final String EXTRA_KEY_SCHEDULE = "EXTRA_KEY_SCHEDULE";
    /**
     * Start and end of a time range, serialized with JsonExtras; the same keys carry the input to
     * the time range picker and the result returned in create mode.
     */
    public static final String EXTRA_KEY_TIME_RANGE_START = "EXTRA_KEY_TIME_RANGE_START";
    public static final String EXTRA_KEY_TIME_RANGE_END = "EXTRA_KEY_TIME_RANGE_END";
    /**
     * Auto-off minutes; on input, getAutoOffMinutes reports a missing value as -1.
     */
    public static final String EXTRA_KEY_AUTO_OFF_MINS = "EXTRA_KEY_AUTO_OFF_MINS";
    /**
     * Result extras for a picked device (as JSON), group id or scene id; onDeviceSelected sets
     * exactly one of the three.
     */
    public static final String EXTRA_SELECTED_DEVICE_DATA = "EXTRA_SELECTED_DEVICE_DATA";
    public static final String EXTRA_SELECTED_GROUP_ID = "EXTRA_SELECTED_GROUP_ID";

    public static final String EXTRA_RULE_ITEM_TITLE = "EXTRA_RULE_ITEM_TITLE";
    public static final String EXTRA_RULE_ITEM_DETAIL = "EXTRA_RULE_ITEM_DETAIL";

    public static final String EXTRA_SCENE_ID = "EXTRA_SCENE_ID";
    public static final String EXTRA_ITEM_ID = "EXTRA_ITEM_ID";
    /**
     * isEditMode reads only this flag, never the rule id itself, so the two must be written
     * together as putEditModeExtra does.
     */
    public static final String EXTRA_IN_EDIT_MODE = "EXTRA_IN_EDIT_MODE";
    public static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    /**
     * String array of device ids that may not be picked; picking one raises the trigger and action
     * conflict dialog instead of a result.
     */
    public static final String EXTRA_EXCLUDED_DEVICE_IDS = "EXTRA_EXCLUDED_DEVICE_IDS";

    /**
     * Every start method launches with this request code, the same value RulePickerActivity uses
     * for its picks.
     */
    public static final int pickerRequestCode = RulePickerActivity.REQUEST_CODE_PICK;
    private RuleDraftBuilder ruleDraft;

    @Override
    public ObvoTecPickerPresenter createPresenter() {
        // The repository comes from the same dependency container that loadRuleDraft reads from.
        return new ObvoTecPickerPresenterImpl(
                AppController.getInstance().getDependencyContainer().get(RuleRepository.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ruleDraft = new RuleDraftBuilder();
        setContentView(LayoutIds.activity_base_layout);
        // Only on first creation is the picker added; after recreation the fragment manager has
        // already restored it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            addInitialFragment();
        } else {
            // The device filter is a field, not an argument, so the restored picker gets it again.
            Fragment restored = getSupportFragmentManager().findFragmentById(ViewIds.content);
            if (restored instanceof SmartDevicePickerFragment) {
                ((SmartDevicePickerFragment) restored).setDeviceFilter(
                        new LormeLorOnOffDeviceFilter(AppConfig.getOrCreateInstance(this).getAccountEmail()));
            }
        }
    }

    private void addInitialFragment() {
        // The step type comes from KEY_BUILDING_STEP_TYPE, which the start methods fill from
        // buildingType.getValue().
        RuleBuildingType buildingType = RuleBuildingType.valueOf(readStringExtra(KEY_BUILDING_STEP_TYPE));
        if (buildingType != null) {
            Fragment nextFragment = createFragmentForStep(buildingType);

            // createFragmentForStep returns null for a step type it does not handle, and then the
            // content area stays empty.
            if (nextFragment != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(ViewIds.content, nextFragment, "")
                        .commit();
            }
        }
    }

    /**
     * Edit mode means a non-empty rule id was given: null or "" stores false, any other id stores
     * true.
     */
    private static void putEditModeExtra(String editingRuleId, Intent intent) {
        if (TextUtils.isEmpty(editingRuleId)) {
            intent.putExtra(EXTRA_IN_EDIT_MODE, false);
        } else {
            intent.putExtra(EXTRA_IN_EDIT_MODE, true);
        }
    }

    /**
     * Maps each supported step to its picker; the camera and switch steps share one builder that
     * picks title and filter per step.
     */
    private Fragment createFragmentForStep(RuleBuildingType buildingType) {
        switch (buildingType) {
            case RULE_BUILDING_STEP_TIMER:
                return createTimerFragment();
            case RULE_BUILDING_STEP_SCHEDULE:
                return createSchedulePickerFragment();
            case RULE_BUILDING_STEP_DEVICE:
                return createDevicePickerFragment();
            case RULE_BUILDING_STEP_DEVICE_OR_GROUP:
                return createGroupPickerFragment(buildingType);
            case RULE_BUILDING_STEP_SCENE:
                return createScenePickerFragment();
            case RULE_BUILDING_STEP_TIME_RANGE:
                return createTimeRangePickerFragment();
            case RULE_BUILDING_STEP_CAMERA_DEVICE:
            case RULE_BUILDING_STEP_SWITCH_DEVICE:
                return createConditionDevicePicker(buildingType);
        }
        return null;
    }

    /**
     * The content fragment must implement CodeProvider, whose value setSaveButtonLoading uses as
     * the save button's view id. No fragment gives null; a fragment of another type is logged and
     * also gives null.
     */
    private CodeProvider getCurrentPickerFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        try {
            return (CodeProvider) fragment;
        } catch (ClassCastException e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * The defaults, a generic title and no filter, would only apply to a step other than camera or
     * switch, and createFragmentForStep routes only those two here.
     */
    private Fragment createConditionDevicePicker(RuleBuildingType buildingType) {
        String title = getString(StringIds.device_picker_title);
        LormeLorDeviceFilter deviceFilter = null;
        switch (buildingType) {
            case RULE_BUILDING_STEP_CAMERA_DEVICE:
                title = getString(StringIds.camera_rule_step_1_title);
                deviceFilter = new CameraRuleDeviceFilter(AppConfig.getOrCreateInstance(this).getAccountEmail());
                break;
            case RULE_BUILDING_STEP_SWITCH_DEVICE:
                title = getString(StringIds.control_with_switch_rule_step_1_title);
                deviceFilter = new SwitchRuleDeviceFilter(AppConfig.getOrCreateInstance(this).getAccountEmail());
                break;
        }
        return ConditionDevicePickerFragment.newInstance(readStringExtra(EXTRA_ITEM_ID), title, buildingType, deviceFilter);
    }

    private Fragment createGroupPickerFragment(RuleBuildingType ruleBuildingType) {
        // The group picker gets the same on/off filter as the single device picker, built from the
        // account email in AppConfig.
        return GroupSmartDevicePickerFragment.newInstance(
                readStringExtra(EXTRA_ITEM_ID), ruleBuildingType,
                new LormeLorOnOffDeviceFilter(AppConfig.getOrCreateInstance(this).getAccountEmail()));
    }

    private Fragment createDevicePickerFragment() {
        SmartDevicePickerFragment smartDevicePickerFragment =
                SmartDevicePickerFragment.newInstance(readStringExtra(EXTRA_ITEM_ID));
        // The filter goes in through a setter after construction, which is why onCreate sets it
        // again on a restored instance.
        smartDevicePickerFragment.setDeviceFilter(new LormeLorOnOffDeviceFilter(AppConfig.getOrCreateInstance(this).getAccountEmail()));
        return smartDevicePickerFragment;
    }

    private Fragment createScenePickerFragment() {
        return ScenePickerFragment.newInstance(readStringExtra(EXTRA_ITEM_ID));
    }

    private Fragment createTimerFragment() {
        // -1 means no preset minutes: a preset value opens the picker showing those minutes,
        // otherwise only the device id is passed.
        if (getAutoOffMinutes() != -1) {
            int autoOffMinutes = getAutoOffMinutes();
            return RulesAutoOffFragment
                    .newInstanceWithMinutes(readStringExtra(EXTRA_DEVICE_ID), autoOffMinutes);
        }

        return RulesAutoOffFragment.newInstance(readStringExtra(EXTRA_DEVICE_ID));
    }

    /**
     * A stored value of -1 cannot be told apart from a missing one, since both come back as -1.
     */
    private int getAutoOffMinutes() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_KEY_AUTO_OFF_MINS)) {
            return getIntent().getExtras().getInt(EXTRA_KEY_AUTO_OFF_MINS);
        }
        return -1;
    }

    private Fragment createSchedulePickerFragment() {
        // A missing or empty schedule extra opens a blank picker; otherwise the JSON string is
        // handed over so the existing schedule can be edited.
        if (TextUtils.isEmpty(readStringExtra(EXTRA_KEY_SCHEDULE))) {
            return RulesScheduleTimePickerFragment.newInstance();
        } else {
            return RulesScheduleTimePickerFragment.newInstanceWithSchedule(
                    readStringExtra(EXTRA_KEY_SCHEDULE));
        }
    }

    private Fragment createTimeRangePickerFragment() {
        return TimeRangePickerFragment.newInstance(
                readStringExtra(EXTRA_KEY_TIME_RANGE_START), readStringExtra(EXTRA_KEY_TIME_RANGE_END));
    }

    /**
     * Returns "" when there are no extras or the key is missing, so callers test with
     * TextUtils.isEmpty; a key stored with a null value still returns null.
     */
    private String readStringExtra(String key) {

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(key)) {
            return getIntent().getExtras().getString(key);
        }

        return "";
    }

    /**
     * A missing intent or key yields false, which isEditMode treats as create mode.
     */
    private boolean readBooleanExtra(String key) {
        if (getIntent() != null && getIntent().hasExtra(key)) {
            return getIntent().getBooleanExtra(key, false);
        }

        return false;
    }

    @Override
    public void onScheduleSaveRequested(Schedule schedule) {
        // In edit mode the schedule is saved straight into the stored rule and the activity waits
        // for the presenter callback; in create mode it goes back to the caller as JSON and the
        // activity finishes at once.
        if (isEditMode()) {
            // Progress is shown before the asynchronous save starts; onSaveSuccess and
            // onSaveFailed hide it again.
            setSaveButtonLoading(true);
            applySchedule(schedule);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_KEY_SCHEDULE, JsonUtils.toJSON(schedule));
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }

    }

    @Override
    public void onAutoOffMinutesChanged(int minutes) {
        // Same split as onScheduleSaveRequested, with the minutes returned as an int extra in
        // create mode.
        if (isEditMode()) {
            setSaveButtonLoading(true);
            applyAutoOffMinutes(minutes);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_KEY_AUTO_OFF_MINS, minutes);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onOneTimeScheduleError() {

        // The rule type reported to analytics depends on which class raised the error: the
        // schedule picker fragment counts as a schedule-scene rule, any other caller as motion
        // sensing.
        String callingClassName = CallerClassResolver.getCallingClassName();
        String ruleType = LormeLorType.MOTION_SENSING.getValue();
        if(RulesScheduleTimePickerFragment.class.getName().equals(callingClassName)) {
            ruleType = LormeLorType.SCHEDULE_SCENE.getValue();
        }
        AnalyticsUtil.trackObvoTecError(
               isEditMode() ? "edit_smart_action" : "create_smart_action",
               ruleType,
               "schedule_days_not_selected");
    }

    @Override
    public void saveSchedules(Schedule[] schedules) {
        // schedules must hold at least two entries in both branches: index 0 is the range start
        // and index 1 the end.
        if (isEditMode()) {
            setSaveButtonLoading(true);
            applyTimeRange(schedules);
        } else {
            Intent resultIntent = new Intent();
            // Uses the same keys that startPickerForTimeRangeEdit writes as input.
            JsonExtras.putJsonExtra(resultIntent, EXTRA_KEY_TIME_RANGE_START, schedules[0]);
            JsonExtras.putJsonExtra(resultIntent, EXTRA_KEY_TIME_RANGE_END, schedules[1]);

            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }

    }

    private boolean isEditMode() {
        return readBooleanExtra(EXTRA_IN_EDIT_MODE);
    }

    /**
     * Each apply method follows one pattern: reload the stored rule into a fresh draft, change one
     * field, build the rule, and hand it to the presenter, whose callback ends the flow.
     */
    private void applySchedule(Schedule schedule) {
        String editingRuleId = readStringExtra(EXTRA_EDITING_RULE_ID);
        RuleDraftBuilder ruleDraftToModify = loadRuleDraft(editingRuleId);
        ruleDraftToModify.setSchedule(schedule);
        Rule rule = ruleDraftToModify.build();
        getPresenter().saveRule(rule);
    }

    /**
     * Rebuilds a draft from the stored rule: the repository returns it by id, LormeLorResolver
     * classifies it, and that type converted to a RouterRuleType tells the builder how to read it.
     * A new builder is made on every call, so nothing carries over between edits.
     */
    private RuleDraftBuilder loadRuleDraft(String editingRuleId) {
        RuleRepository ruleRepository = AppController.getInstance().getDependencyContainer().get(RuleRepository.class);
        Rule ruleToModify = ruleRepository.getRule(editingRuleId);

        LormeLorResolver lormeLorResolver = AppController.getInstance().getDependencyContainer().get(LormeLorResolver.class);
        LormeLorType lormeLorType = lormeLorResolver.getLormeLorType(ruleToModify);
        RouterRuleType routerRuleType = lormeLorType.toRouterRuleType();

        RuleDraftBuilder ruleDraftToModify = new RuleDraftBuilder();
        ruleDraftToModify.loadFrom(ruleToModify, routerRuleType);
        return ruleDraftToModify;
    }

    @Override
    public void onDeviceSelected(DevicePickerItem devicePickerItem) {
        // The exclusion check runs first in both modes: a device whose id is in the excluded list
        // is logged to analytics, the conflict dialog is shown, and the picker stays open for
        // another choice. Items without a device, such as groups or scenes, skip the check.
        if (devicePickerItem.getDevice() != null && isExcludedDevice(devicePickerItem.getDevice().getDeviceId())) {
            String ruleType = LormeLorType.CONTROL_WITH_SWITCH.getValue();
            AnalyticsUtil.trackObvoTecError(
                    isEditMode() ? "edit_smart_action" : "create_smart_action",
                    ruleType,
                    "identical_devices_selected");
            showTriggerActionConflictDialog(devicePickerItem.getDevice().getDeviceAlias());
            return;
        }

        if (isEditMode()) {
            setSaveButtonLoading(true);
            applyDeviceSelection(devicePickerItem);
        } else {
            Intent resultIntent = new Intent();
            // A device wins over a group, and a group over a scene: the scene id is returned only
            // when there is no device and the group id is empty.
            if (devicePickerItem.getDevice() != null) {
                resultIntent.putExtra(EXTRA_SELECTED_DEVICE_DATA, JsonUtils.toJSON(devicePickerItem.getDevice()));
                resultIntent.putExtra(EXTRA_RULE_ITEM_TITLE, devicePickerItem.getTitle());
                resultIntent.putExtra(EXTRA_RULE_ITEM_DETAIL, devicePickerItem.getDetail());
            } else if (!TextUtils.isEmpty(devicePickerItem.getGroupId())) {
                resultIntent.putExtra(EXTRA_SELECTED_GROUP_ID, devicePickerItem.getGroupId());
                resultIntent.putExtra(EXTRA_RULE_ITEM_TITLE, devicePickerItem.getTitle());
                resultIntent.putExtra(EXTRA_RULE_ITEM_DETAIL, devicePickerItem.getDetail());
            } else {
                resultIntent.putExtra(EXTRA_SCENE_ID, devicePickerItem.getSceneId());
            }
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    private void applyDeviceSelection(DevicePickerItem item) {
        // Which draft field the item fills depends on both the rule type and the step; for
        // example, a control-with-switch rule sets the trigger at the switch-device step but the
        // action at the device-or-group step.
        RuleBuildingType buildingType = RuleBuildingType.valueOf(readStringExtra(KEY_BUILDING_STEP_TYPE));
        RouterRuleType routerRuleType = RouterRuleType.valueOf(readStringExtra(EXTRA_ROUTER_RULE_TYPE));

        String editingRuleId = readStringExtra(EXTRA_EDITING_RULE_ID);
        RuleDraftBuilder ruleDraftToModify = loadRuleDraft(editingRuleId);

        // Branches that read item.getDevice() need the picked item to carry a device; a rule type
        // or step not listed here saves the reloaded rule unchanged.
        switch (routerRuleType) {
            case MOTION_SENSING_WITH_CAMERA_RULE:
                switch (buildingType) {
                    case RULE_BUILDING_STEP_CAMERA_DEVICE:
                        ruleDraftToModify.setTriggerDeviceId(item.getDevice().getDeviceId());
                        break;

                    case RULE_BUILDING_STEP_DEVICE:
                        ruleDraftToModify.setActionId(item.getDevice().getDeviceId());
                        break;
                }
                break;
            case TIMER_RULE:
                // A timer rule uses the one picked device as both trigger and action.
                ruleDraftToModify.setTriggerDeviceId(item.getDevice().getDeviceId());
                ruleDraftToModify.setActionId(item.getDevice().getDeviceId());
                break;
            case SCENE_RULE:
                // The numeric scene id is stored in text form, so scene id 42 becomes action id
                // "42".
                ruleDraftToModify.setActionId(String.valueOf(item.getSceneId()));
                break;
            case CONTROL_WITH_SWITCH_RULE:
                switch (buildingType) {
                    case RULE_BUILDING_STEP_SWITCH_DEVICE:
                        ruleDraftToModify.setTriggerDeviceId(item.getDevice().getDeviceId());
                        break;
                    case RULE_BUILDING_STEP_DEVICE_OR_GROUP:
                        // A non-empty group id makes the action a group; otherwise the picked
                        // device becomes the action with type "device".
                        if (!TextUtils.isEmpty(item.getGroupId())) {
                            ruleDraftToModify.setActionId(item.getGroupId());
                            ruleDraftToModify.setActionType("group");
                        } else {
                            ruleDraftToModify.setActionId(item.getDevice().getDeviceId());
                            ruleDraftToModify.setActionType("device");
                        }
                        break;
                }
                break;
        }

        Rule rule = ruleDraftToModify.build();
        getPresenter().saveRule(rule);
    }

    private void applyTimeRange(Schedule[] schedules) {
        String editingRuleId = readStringExtra(EXTRA_EDITING_RULE_ID);
        RuleDraftBuilder ruleDraftToModify = loadRuleDraft(editingRuleId);
        // Start and end are joined into a single time condition on the draft.
        ruleDraftToModify.setTimeCondition(SmartRuleBuilder.timeCondition(schedules[0], schedules[1]));
        Rule rule = ruleDraftToModify.build();
        getPresenter().saveRule(rule);
    }

    private void applyAutoOffMinutes(int minutes) {
        String editingRuleId = readStringExtra(EXTRA_EDITING_RULE_ID);
        RouterRuleType routerRuleType = RouterRuleType.valueOf(readStringExtra(EXTRA_ROUTER_RULE_TYPE));

        RuleDraftBuilder ruleDraftToModify = loadRuleDraft(editingRuleId);

        // Only camera motion-sensing and timer rules take auto-off minutes; for any other type the
        // rule is rebuilt and saved without the new value.
        switch (routerRuleType) {
            case MOTION_SENSING_WITH_CAMERA_RULE:
            case TIMER_RULE:
                ruleDraftToModify.setAutoOffMinutes(minutes);
                break;
        }

        Rule rule = ruleDraftToModify.build();
        getPresenter().saveRule(rule);
    }

    private boolean isExcludedDevice(String deviceId) {
        // An empty id is never excluded; otherwise the list is scanned for an exact match, so with
        // ["a1", "b2"] the id "b2" returns true and "B2" false.
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }

        List<String> excludedDeviceIds = getExcludedDeviceIds();
        for (String id : excludedDeviceIds) {
            if (id.equals(deviceId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onSaveFailed() {
        // The picker stays open after a failure, with the spinner stopped, so another save can be
        // attempted.
        setSaveButtonLoading(false);
        showSaveErrorDialog();
    }

    @Override
    public void onSaveSuccess() {
        // Edit mode ends here without setting a result; the change is already stored in the
        // repository.
        setSaveButtonLoading(false);
        finish();
    }

    private void setSaveButtonLoading(boolean loading) {
        CodeProvider currentPickerFragment = getCurrentPickerFragment();
        // Does nothing when there is no CodeProvider fragment, and likewise when the view found is
        // not a ButtonWithProgressView.
        if (currentPickerFragment == null) return;
        try {
            // getValue() is taken as a view id and looked up across the whole activity layout.
            View view = findViewById(currentPickerFragment.getValue());
            if (view instanceof ButtonWithProgressView) {
                ButtonWithProgressView saveButton = (ButtonWithProgressView) view;
                if (loading) {
                    saveButton.showProgress();
                } else {
                    saveButton.hideProgress();
                }
            }
        } catch (ClassCastException e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }
    }

    private List getExcludedDeviceIds() {
        List<String> deviceIds = new ArrayList<>();

        // No intent, no extra, or a null array all give an empty list.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_EXCLUDED_DEVICE_IDS)) {
            return deviceIds;
        }

        String[] ids = getIntent().getStringArrayExtra(EXTRA_EXCLUDED_DEVICE_IDS);
        if (ids == null) {
            return deviceIds;
        }

        // Arrays.asList gives a fixed-size list backed by the intent's array, so it must not be
        // added to, unlike the empty ArrayList returned above.
        deviceIds = Arrays.asList(ids);
        return deviceIds;
    }

    private void showTriggerActionConflictDialog(String aliasName) {
        FragmentManager fm = getSupportFragmentManager();
        AlertStyleDialogFragment identicalDevicesDialog =
                (AlertStyleDialogFragment) fm.findFragmentByTag(identicalDevicesDialogTag);
        // A dialog already registered under the tag, such as one restored with the activity, is
        // reused and keeps the alias it was built with; only a missing one is built with the
        // current alias.
        if (identicalDevicesDialog == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(this);

            identicalDevicesDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                    getString(StringIds.smart_action_error_trigger_and_action_conflict_title),
                    getString(StringIds.smart_action_error_trigger_and_action_conflict_msg, aliasName),
                    builder);
            // Not cancelable, so back or an outside tap does not dismiss it; only the builder's
            // button closes it.
            identicalDevicesDialog.setCancelable(false);
        }

        // Shown only while the inherited activityRunning flag is true and the dialog is not
        // already visible, so repeated picks do not stack copies.
        if (activityRunning && !identicalDevicesDialog.isVisible()) {
            identicalDevicesDialog.showSafely(this, identicalDevicesDialogTag);
        }
    }

    private void showSaveErrorDialog() {
        AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(this);
        AlertStyleDialogFragment alertDialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(getString(StringIds.alert_save_smart_action_error_title),
                getString(StringIds.alert_save_smart_action_error_message),
                builder);
        alertDialogFragment.setCancelable(false);
        // A new instance is built on every failure, so isVisible() is always false here. Only
        // activityRunning gates the display.
        if (activityRunning && !alertDialogFragment.isVisible()) {
            alertDialogFragment.showSafely(this, saveErrorDialogTag);
        }
    }

    @Override
    public void onValidationResult(LormeLorTimeRangeValidator.ObvoTecTimeRangeError validationResult) {
        if (validationResult == LormeLorTimeRangeValidator.ObvoTecTimeRangeError.VALID) {
            return;
        }

        // A valid range returns early and is never tracked. Any other result is tracked as a
        // motion-sensing error: START_END_TIME_SAME maps to the same-time code, every other error
        // to the sunset/sunrise overlap code.
        String ruleType = LormeLorType.MOTION_SENSING.getValue();
        String errorCode = "schedule_time_overlaps_sunset_sunrise";
        String analyticsFlag = isEditMode() ? "edit_smart_action" : "create_smart_action";
        if (LormeLorTimeRangeValidator.ObvoTecTimeRangeError.START_END_TIME_SAME == validationResult) {
            errorCode = "schedule_time_same_conflict";
        }
        AnalyticsUtil.trackObvoTecError(analyticsFlag,ruleType,errorCode);
    }

    public static void startPicker(
            Activity activity,
            RuleBuildingType buildingType,
            String itemId,
            List excludedDeviceIds) {
        // Create-mode entry: with no editing rule id and no router rule type, edit mode stays off.
        startPickerWithRouterRuleType(activity, buildingType, itemId, excludedDeviceIds, null, null);
    }

    public static void startPickerWithRouterRuleType(
            Activity activity,
            RuleBuildingType buildingType,
            String itemId,
            List excludedDeviceIds,
            String editingRuleId,
            RouterRuleType routerRuleType) {

        Intent intent = new Intent(activity, ObvoTecPickerActivity.class);

        // Each extra is written only when it has a value, so readStringExtra returns "" for
        // whatever was left out.
        if (buildingType != null) {
            intent.putExtra(KEY_BUILDING_STEP_TYPE, buildingType.getValue());
        }

        if (routerRuleType != null) {
            intent.putExtra(EXTRA_ROUTER_RULE_TYPE, routerRuleType.getValue());
        }

        if (!TextUtils.isEmpty(itemId)) {
            intent.putExtra(EXTRA_ITEM_ID, itemId);
        }

        // Excluded ids travel as a String[]; every list element must be a String, or toArray
        // throws. A null or empty list writes no extra, which getExcludedDeviceIds reads as an
        // empty list.
        if (excludedDeviceIds != null && !excludedDeviceIds.isEmpty()) {
            String[] ids = new String[excludedDeviceIds.size()];
            ids = (String[]) excludedDeviceIds.toArray(ids);
            intent.putExtra(EXTRA_EXCLUDED_DEVICE_IDS, ids);
        }

        if (!TextUtils.isEmpty(editingRuleId)) {
            intent.putExtra(EXTRA_EDITING_RULE_ID, editingRuleId);
        }

        putEditModeExtra(editingRuleId, intent);

        activity.startActivityForResult(intent, pickerRequestCode);
    }

    public static void startPickerWithExcludedDevices(
            Activity activity,
            RuleBuildingType buildingType,
            List excludedDeviceIds) {

        // Create mode with an exclusion list and no item id.
        startPickerWithRouterRuleType(activity, buildingType, null, excludedDeviceIds, null, null);
    }

    public static void startPickerForStep(
            Activity activity,
            RuleBuildingType buildingType) {

        // Opens a step in create mode with no preset values.
        startPickerForEditing(activity, buildingType, null, null, null);
    }

    public static void startPickerWithSchedule(
            Activity activity,
            RuleBuildingType buildingType,
            Schedule editingSchedule) {

        startPickerForEditing(activity, buildingType, editingSchedule, null, null);
    }

    /**
     * Unlike startPickerWithRouterRuleType, this writes no item id or excluded ids, so the picker
     * reads an empty item id and an empty exclusion list.
     */
    public static void startPickerForEditing(
            Activity activity,
            RuleBuildingType buildingType,
            Schedule editingSchedule,
            String editingRuleId,
            RouterRuleType routerRuleType) {

        Intent intent = new Intent(activity, ObvoTecPickerActivity.class);

        // The schedule travels as Gson JSON, which createSchedulePickerFragment passes to
        // newInstanceWithSchedule; empty JSON is not written.
        if (editingSchedule != null) {
            String json = new Gson().toJson(editingSchedule);
            if (!TextUtils.isEmpty(json)) {
                intent.putExtra(EXTRA_KEY_SCHEDULE, json);
            }
        }

        if (buildingType != null) {
            intent.putExtra(KEY_BUILDING_STEP_TYPE, buildingType.getValue());
        }

        if (!TextUtils.isEmpty(editingRuleId)) {
            intent.putExtra(EXTRA_EDITING_RULE_ID, editingRuleId);
        }

        if (routerRuleType != null) {
            intent.putExtra(EXTRA_ROUTER_RULE_TYPE, routerRuleType.getValue());
        }

        putEditModeExtra(editingRuleId, intent);

        activity.startActivityForResult(intent, pickerRequestCode);
    }


    public static void startPickerWithTimeRange(
            Activity activity,
            RuleBuildingType buildingType,
            Schedule startTime,
            Schedule endTime) {
        // Create-mode wrapper: the null rule id keeps edit mode off.
        startPickerForTimeRangeEdit(activity, buildingType, null, startTime, endTime);
    }

    public static void startPickerForTimeRangeEdit(
            Activity activity,
            RuleBuildingType buildingType,
            String editingRuleId,
            Schedule startTime,
            Schedule endTime) {

        Intent intent = new Intent(activity, ObvoTecPickerActivity.class);

        if (buildingType != null) {
            intent.putExtra(KEY_BUILDING_STEP_TYPE, buildingType.getValue());
        }

        if (!TextUtils.isEmpty(editingRuleId)) {
            intent.putExtra(EXTRA_EDITING_RULE_ID, editingRuleId);
        }

        // Both times must be present for either to be written; with one missing, the time range
        // picker receives two empty strings.
        if (startTime != null && endTime != null) {
            JsonExtras.putJsonExtra(intent, EXTRA_KEY_TIME_RANGE_START, startTime);
            JsonExtras.putJsonExtra(intent, EXTRA_KEY_TIME_RANGE_END, endTime);
        }

        putEditModeExtra(editingRuleId, intent);

        activity.startActivityForResult(intent, pickerRequestCode);
    }
}
