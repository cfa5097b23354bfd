/*
 * Runs one page of a notification-setting builder: a list of step rows and a complete button, with
 * each choice written into the SettingBuilder held by the page delegate. Tapping a row or the
 * time-range control starts NotificationPickerActivity. Its results come back as ActivityResult
 * events on MainThreadEventBus, are parsed from JSON extras in handlePickerResult, stored in the
 * builder and copied into the row view models before the adapter refreshes. The name row opens a
 * SetNameFragment, whose result arrives through onActivityResult instead. setPageDelegate must be
 * called before onCreateView. The selectedIndex field ties each picker result to the row that
 * launched it.
 */
package com.jaltatia.hellotp.features.activitycenter.setting.builder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.google.gson.JsonSyntaxException;
import com.jaltatia.hellotp.features.activitycenter.setting.SettingIconResolver;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.devicepicker.DevicePickerListViewModel;
import com.jaltatia.hellotp.features.device.devicepicker.NotificationPickerActivity;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.RuleBuildingSteps;
import com.jaltatia.hellotp.features.rules.builder.SetNameFragment;
import com.jaltatia.hellotp.features.rules.builder.page.RuleBuilderPage;
import com.jaltatia.hellotp.features.rules.builder.page.RuleBuilderPageDelegate;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingStepViewModel;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.WeekdayFormatter;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonPlus;
import com.jaltatia.hellotp.ui.SimpleOnCheckedChangeListener;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import widgetutil.RequestCodes;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.notifications.model.NotificationSettingSchedule;
import com.midetec.notifications.model.ThrottleSettings;

import java.util.List;

/**
 * Rows 0, 1 and 3 of viewModels hold the device, the schedule and the name. Every index used below
 * depends on that layout from RuleBuildingSteps.create.
 */
public class SettingBuildingStepFragment extends TPFragment implements RuleBuilderPage {

    public static final String TAG = SettingBuildingStepFragment.class.getSimpleName();
    private static final String EXTRA_KEY_IS_EDIT_MODE = "EXTRA_KEY_IS_EDIT_MODE";
    /**
     * Index into viewModels of the row whose picker result is expected next. handlePickerResult
     * reads both the building type and the target view model from it, so it must be set before a
     * picker starts. A row tap sets it to the tapped position, and the schedule paths set it to 1.
     */
    private int selectedIndex;
    private ListView listView = null;
    private ButtonPlus completeButton;
    /**
     * Becomes true once a time range has been parsed or loaded in edit mode. The detailed schedule
     * mode checks it to decide whether it must open the time-range picker first.
     */
    private boolean scheduleEnabled = false;
    private Toolbar toolbar;
    private DeviceImageResolver deviceHelper;
    private SettingIconResolver scheduleHelper;
    private List<RuleBuildingStepViewModel> viewModels;
    /**
     * Slot 0 is the start and slot 1 the end of the time range. Both stay null until a range is
     * chosen or loaded, and the array is handed as-is to the builder and the picker.
     */
    private Schedule[] schedules = new Schedule[2];
    /**
     * One instance that is reused. applyThrottle only flips its enabled flag and passes the same
     * object to the builder on every call.
     */
    private ThrottleSettings throttleSettings = new ThrottleSettings();
    private SettingBuildingStepAdapter adapter;
    private RuleBuilderPageDelegate pageDelegate;
    private boolean editMode = false;
    private RouterRuleType ruleType;
    /**
     * Taken once per fragment instance. It is the request code given to SetNameFragment and is
     * matched again in onActivityResult.
     */
    private int nameRequestCode = RequestCodes.next();
    /**
     * Stays unset until a sensor result is parsed. openNotificationPicker uses it to choose
     * between a fresh pick and editing this device.
     */
    private String selectedDeviceId;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows that are disabled do nothing when tapped. This includes the row after the
            // sensor unless the picked device type matched. The tapped row's building type decides
            // which picker step opens.
            if (view.isEnabled()) {
                selectedIndex = position;
                openNotificationPicker(selectedDeviceId, viewModels.get(position).getBuildingType());
            }
        }
    };


    private View.OnClickListener completeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no delegate the click is ignored, because the delegate decides what completing
            // the setting does.
            if (pageDelegate != null) {
                pageDelegate.onComplete();
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener scheduleModeListener = new SimpleOnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // only react once a device has been selected
            selectedIndex = 1;
            // Only the button being checked reacts, so the matching uncheck event from the other
            // radio is ignored. Nothing is written to the builder until it holds a device,
            // although selectedIndex has already been moved to row 1.
            if (isChecked && hasDeviceSelected()) {
                switch (buttonView.getId()) {
                    case R.id.radio_always:
                        setCompleteButtonEnabled(true);
                        // Passing null clears the builder's schedule, which is what the always
                        // mode means here.
                        applySchedules(null);
                        break;
                    case R.id.radio_detail:
                        // if schedule is not enabled move to step where they pick from - to
                        if (!scheduleEnabled) {
                            // Complete stays disabled while the time-range picker is open. It is
                            // re-evaluated through adapter.isComplete() when the picker result
                            // arrives.
                            setCompleteButtonEnabled(false);
                            NotificationPickerActivity.startNew(r(), RuleBuildingType.RULE_BUILDING_STEP_TIME_RANGE);
                        } else {
                            setCompleteButtonEnabled(true);
                        }
                        // The current array is sent even when both slots are still null because
                        // the picker has only just been launched.
                        applySchedules(schedules);

                        break;
                }
                adapter.notifyDataSetChanged();

            }
        }
    };

    /**
     * Unlike the schedule listener, this one checks neither isChecked nor device selection. Each
     * change event writes a flag: radio_always gives enabled true and radio_detail gives false.
     */
    private CompoundButton.OnCheckedChangeListener throttleModeListener = new SimpleOnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.radio_always:
                    applyThrottle(true);
                    break;
                case R.id.radio_detail:
                    applyThrottle(false);
                    break;
            }
        }
    };

    private View.OnClickListener timeRangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Row 1 receives the result. The current start and end schedules are passed so the
            // picker can show the existing range.
            selectedIndex = 1;
            NotificationPickerActivity.startWithSchedules(r(), RuleBuildingType.RULE_BUILDING_STEP_TIME_RANGE, schedules[0],
                schedules[1]);
        }
    };

    private View.OnClickListener nameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppLog.debug(TAG, "editing notification name");
            SetNameFragment setNameFragment = SetNameFragment.newInstance();
            FragmentManager fm = t();
            setNameFragment.setPageDelegate(pageDelegate);
            // The target fragment and nameRequestCode send the dialog's result back to
            // onActivityResult here. The dialog is given the same page delegate as this page.
            setNameFragment.setTargetFragment(SettingBuildingStepFragment.this, nameRequestCode);
            setNameFragment.show(fm, SetNameFragment.TAG);
        }
    };

    /**
     * This and the other builder helpers act only when a delegate exists and its builder is a
     * SettingBuilder. Otherwise they do nothing without any error.
     */
    private void applyDevice(DeviceContext deviceContext) {
        if (pageDelegate != null && pageDelegate.getBuilder() instanceof SettingBuilder) {
            SettingBuilder builder = (SettingBuilder) pageDelegate.getBuilder();
            builder.updateDevice(deviceContext);
        }
    }

    private void openNotificationPicker(String deviceId, RuleBuildingType deviceType) {
        // An empty or null id means no device has been picked yet, so a plain pick starts.
        // Otherwise the picker opens for editing that device, with 0 as the long argument.
        if (TextUtils.isEmpty(deviceId)) {
            NotificationPickerActivity.start(r(), deviceType);
        } else {
            NotificationPickerActivity.startForEdit(r(), deviceType, deviceId, Long.valueOf(0), ruleType);
        }
    }

    /**
     * The parameter shadows the field. It is null for the always mode and the field array for the
     * detailed mode.
     */
    private void applySchedules(Schedule[] schedules) {
        if (pageDelegate != null && pageDelegate.getBuilder() instanceof SettingBuilder) {
            SettingBuilder builder = (SettingBuilder) pageDelegate.getBuilder();
            builder.setSchedules(schedules);
        }
    }

    /**
     * Fills rows from a builder that already holds a setting: the device row, the schedule row
     * when its schedule is enabled, and the name row. It assumes builder.getDeviceContext() is not
     * null.
     */
    private void fillEditState() {
        if (pageDelegate != null && pageDelegate.getBuilder() instanceof SettingBuilder) {
            SettingBuilder builder = (SettingBuilder) pageDelegate.getBuilder();
            RuleBuildingStepViewModel selectedDeviceViewModel = viewModels.get(0);
            DevicePickerListViewModel devicePickerListViewModel = DevicePickerListViewModel.create(builder.getDeviceContext(), deviceHelper);
            selectedDeviceViewModel.setTitle(devicePickerListViewModel.getTitle());
            // Newlines in the detail string are turned into spaces so the row shows a single line.
            selectedDeviceViewModel.setDetail(c(devicePickerListViewModel.getDetailRes()).replace("\n", " "));
            selectedDeviceViewModel.setEditIconRes(R.drawable.icon_edit_blue);
            selectedDeviceViewModel.setIcon(deviceHelper.getDeviceImage(builder.getDeviceContext()));
            if ("IOT.IPCAMERA".equals(builder.getDeviceContext().getDeviceType())) {
                // selectedIndex still has its default of 0 here, so this enables row 1.
                RuleBuildingStepViewModel viewModelNextRow = viewModels.get(selectedIndex + 1);
                viewModelNextRow.setEnabled(true);
            }

            // init schedule if mode was detailed
            final NotificationSettingSchedule notificationSettingSchedule = builder.getSchedule();
            // valueOrDefault treats a null enabled flag as false, so that schedule is not loaded.
            if (notificationSettingSchedule != null && com.midetec.common.utils.Utils
                .valueOrDefault(notificationSettingSchedule.getEnabled(), false)) {
                schedules = scheduleHelper.toSchedules(notificationSettingSchedule);
                // Setting this means choosing the detailed mode later keeps the loaded range
                // without reopening the picker.
                scheduleEnabled = true;
                RuleBuildingStepViewModel scheduleViewModel = viewModels.get(1);
                scheduleViewModel.setTitle(scheduleHelper.formatTimeRange(schedules[0], schedules[1]));
                scheduleViewModel
                    .setDetail(WeekdayFormatter.format(r(), schedules[0].getWday()));
                scheduleViewModel.setIcon(ContextCompat.getDrawable(p(), R.drawable.icon_timer_blue));
                scheduleViewModel.setEditIconRes(R.drawable.icon_edit_blue);
            }

            RuleBuildingStepViewModel notificationNameViewModel = viewModels.get(3);
            notificationNameViewModel.setTitle(builder.getNotificationSetting().getAlias());
            adapter.notifyDataSetChanged();

            // set the disable / enable state of items once the list has been laid out
            listView.addOnLayoutChangeListener(new android.view.View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                           int oldTop, int oldRight, int oldBottom) {
                    if (notificationSettingSchedule != null && com.midetec.common.utils.Utils.valueOrDefault(notificationSettingSchedule.getEnabled(), false)) {
                        adapter.checkScheduleDetail();
                    }
                    // A missing throttle setting is first replaced with a disabled one through
                    // applyThrottle, so the enabled flag can be read on the next line.
                    if (builder.getThrottleSettings() == null) {
                        applyThrottle(false);
                    }
                    if (!com.midetec.common.utils.Utils.valueOrDefault(builder.getThrottleSettings().getEnabled(), false)) {
                        // A throttle setting that is disabled or has no flag shows as the detail
                        // radio.
                        adapter.checkThrottleDetail();
                    }
                    // Removing the listener keeps later relayouts from re-checking radios and
                    // rewriting the builder through the mode listeners.
                    listView.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    /**
     * The title depends on editMode, so readEditModeArgument in onCreate must run before
     * onCreateView calls this. The back arrow is forwarded to pageDelegate.onBack.
     */
    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.icon_back);

            if (editMode) {
                toolbar.setTitle(c(R.string.notification_edit_notification_title));
            } else {
                toolbar.setTitle(RuleBuildingSteps.getTitle(ruleType));
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageDelegate != null) {
                        pageDelegate.onBack();
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the delegate's builder is a SettingBuilder that already has a device.
     */
    private boolean hasDeviceSelected() {
        boolean passedInstanceCheck = false;
        if (pageDelegate != null && pageDelegate.getBuilder() instanceof SettingBuilder) {
            SettingBuilder builder = (SettingBuilder) pageDelegate.getBuilder();
            if (builder.getDevice() != null) {
                passedInstanceCheck = true;
            }
        }
        return passedInstanceCheck;
    }

    /**
     * The edit flag travels in the arguments bundle and is read back by readEditModeArgument.
     */
    public static SettingBuildingStepFragment newInstance(boolean isEdit) {
        Bundle args = new Bundle();
        SettingBuildingStepFragment fragment = new SettingBuildingStepFragment();
        args.putBoolean(EXTRA_KEY_IS_EDIT_MODE, isEdit);
        fragment.g(args);
        return fragment;
    }

    /**
     * A null intent or missing extras changes nothing. Otherwise the target row and its building
     * type both come from selectedIndex, and after the switch the row always takes the new title,
     * detail and icon.
     */
    private void handlePickerResult(Intent data) {
        if (data != null) {
            if (data.getExtras() != null) {
                final RuleBuildingType deviceType = viewModels.get(selectedIndex).getBuildingType();
                final RuleBuildingStepViewModel viewModel = viewModels.get(selectedIndex);
                String selectedItemText = null;
                String selectedItemSub = null;
                int iconRes = R.drawable.icon_edit_blue;
                Drawable selectedItemImage = null;

                // A building type other than these two cases leaves the title, detail and image
                // null, and those nulls still overwrite the row below.
                switch (deviceType) {
                    case RULE_BUILDING_STEP_SENSOR:
                        try {

                            String jsonData = data.getExtras().getString("EXTRA_SELECTED_DEVICE_DATA");
                            DeviceContext deviceContext = JsonUtils.fromJson(jsonData, DeviceContextImpl.class);
                            selectedDeviceId = deviceContext.getDeviceId();
                            selectedItemText = data.getExtras().getString("EXTRA_NOTIFICATION_ITEM_TITLE");
                            selectedItemSub = c(data.getExtras().getInt("EXTRA_RULE_ITEM_DETAIL")).replace("\n", " ");
                            selectedItemImage = deviceHelper.getDeviceImage(deviceContext);
                            // The device goes to the builder twice: updateDevice here and
                            // setDevice through saveDevice.
                            applyDevice(deviceContext);
                            saveDevice(deviceContext);

                            // the row after the sensor is only enabled when a camera was selected
                            if ("IOT.IPCAMERA".equals(deviceContext.getDeviceType())) {
                                // If the sensor row is the last one, this lookup throws. The
                                // IndexOutOfBoundsException clause below catches it and logs it.
                                RuleBuildingStepViewModel viewModelNextRow = viewModels.get(selectedIndex + 1);
                                viewModelNextRow.setEnabled(true);

                            } else {
                                RuleBuildingStepViewModel viewModelNextRow = viewModels.get(selectedIndex + 1);
                                viewModelNextRow.setEnabled(false);
                            }
                        } catch (JsonSyntaxException | IndexOutOfBoundsException e) {
                            // Failures are only logged. The row is still overwritten below with
                            // whatever values were set before the failure, and null for the rest.
                            AppLog.error(TAG, e.getMessage());
                        }
                        break;
                    case RULE_BUILDING_STEP_TIME_RANGE:
                        try {
                            String fromScheduleJson = data.getExtras().getString("EXTRA_KEY_FROM_SCHEDULE");
                            Schedule fromSchedule = JsonUtils.fromJson(fromScheduleJson, Schedule.class);
                            String toScheduleJson = data.getExtras().getString("EXTRA_KEY_TO_SCHEDULE");
                            Schedule toSchedule = JsonUtils.fromJson(toScheduleJson, Schedule.class);
                            schedules[0] = fromSchedule;
                            schedules[1] = toSchedule;
                            selectedItemText = scheduleHelper.formatTimeRange(fromSchedule, toSchedule);
                            selectedItemSub = WeekdayFormatter.format(r(), fromSchedule.getWday());
                            selectedItemImage = ContextCompat.getDrawable(p(), R.drawable.icon_timer_blue);
                            applySchedules(schedules);
                            // Any later switch to the detailed mode can now enable Complete
                            // directly.
                            scheduleEnabled = true;
                        } catch (JsonSyntaxException e) {
                            AppLog.error(TAG, e.getMessage());
                        }
                        break;
                }

                // iconRes always stays the blue edit icon, whichever case ran.
                viewModel.setTitle(selectedItemText);
                viewModel.setDetail(selectedItemSub);
                viewModel.setEditIconRes(iconRes);
                viewModel.setIcon(selectedItemImage);

                adapter.setItems(viewModels);
                // Completeness is recomputed by the adapter from the updated rows after every
                // picker result.
                setCompleteButtonEnabled(adapter.isComplete());
            }
        }
    }

    private void saveDevice(DeviceContext deviceContext) {
        if (pageDelegate != null && pageDelegate.getBuilder() instanceof SettingBuilder) {
            SettingBuilder builder = (SettingBuilder) pageDelegate.getBuilder();
            builder.setDevice(deviceContext);
        }
    }

    /**
     * The enabled state and the background colour always change together: blue when enabled and
     * grey when disabled.
     */
    private void setCompleteButtonEnabled(boolean enabled) {
        completeButton.setEnabled(enabled);
        completeButton.setBackgroundColor(enabled
            ? s().getColor(R.color.theme_lt_blue)
            : s().getColor(R.color.pinkish_grey));
    }

    private void readEditModeArgument() {
        // editMode stays false when there are no arguments or the key is absent.
        if (l() != null && l().containsKey(EXTRA_KEY_IS_EDIT_MODE)) {
            editMode = l().getBoolean(EXTRA_KEY_IS_EDIT_MODE);
        }
    }

    /**
     * Changes the shared throttleSettings object and hands the same instance to the builder again.
     */
    private void applyThrottle(boolean enabled) {
        if (pageDelegate != null && pageDelegate.getBuilder() instanceof SettingBuilder) {
            SettingBuilder builder = (SettingBuilder) pageDelegate.getBuilder();
            throttleSettings.setEnabled(enabled);
            builder.setThrottleSettings(throttleSettings);
        }
    }

    @Override
    public void H() {
        super.H();
        // Unregisters from MainThreadEventBus to match the register call in onCreate, so picker
        // events stop reaching this instance.
        MainThreadEventBus.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView and deviceManager are not declared in this class.
        rootView =
            inflater.inflate(R.layout.fragment_rule_building_steps, container, false);
        ruleType = RouterRuleType.NOTIFICATION_RULE;
        // pageDelegate is dereferenced without a null check here, so it must already be set.
        pageDelegate.getBuilder().setRuleType(ruleType);

        deviceHelper = new DeviceImageResolver(PortraitManager.create(r()), s(), r());
        scheduleHelper = new SettingIconResolver(deviceManager.get(), deviceHelper, r());

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        setupToolbar();

        completeButton = (ButtonPlus) rootView.findViewById(R.id.button_complete);
        completeButton.setOnClickListener(completeClickListener);

        listView = (ListView) rootView.findViewById(R.id.listview);
        listView.setOnItemClickListener(itemClickListener);
        // The view models and adapter must exist before fillEditState or applyThrottle run below.
        viewModels = RuleBuildingSteps.create(ruleType, editMode);
        adapter = new SettingBuildingStepAdapter(viewModels, r());
        adapter.setScheduleModeListener(scheduleModeListener);
        adapter.setThrottleModeListener(throttleModeListener);
        adapter.setTimeRangeClickListener(timeRangeClickListener);
        adapter.setNameClickListener(nameClickListener);
        listView.setAdapter(adapter);

        if (editMode) {
            fillEditState();
        } else {
            // A new setting starts with Complete disabled and throttling enabled.
            setCompleteButtonEnabled(false);
            applyThrottle(true);
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.debug(TAG, " on Activity Result");

        // Only the name dialog's result is handled here. Picker results arrive through the event
        // bus instead.
        if (requestCode == nameRequestCode && resultCode == Activity.RESULT_OK) {
            if (pageDelegate != null && pageDelegate.getBuilder() instanceof SettingBuilder) {
                SettingBuilder builder = (SettingBuilder) pageDelegate.getBuilder();
                // Row 3 is the name row, as in fillEditState.
                RuleBuildingStepViewModel viewModel = viewModels.get(3);
                viewModel.setTitle(builder.getName());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setPageDelegate(RuleBuilderPageDelegate delegate) {
        pageDelegate = delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets picker results reach onEventMainThread. Reading the edit flag
        // here, before onCreateView, gives the toolbar its correct title.
        MainThreadEventBus.getInstance().register(this);
        readEditModeArgument();
    }

    @Override
    public int getCompleteButtonId() {
        return R.id.button_complete;
    }

    /**
     * Picker results arrive through MainThreadEventBus rather than onActivityResult. Only OK
     * results carrying the picker's request code are handled.
     */
    public void onEventMainThread(ActivityResult event) {
        int requestCode = event.getRequestCode();
        int resultCode = event.getResultCode();
        Intent data = event.getData();
        // Cancelled results and other request codes are dropped, so the rows, the builder and
        // selectedIndex keep their current values.
        if (requestCode == NotificationPickerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            handlePickerResult(data);
        }
    }

    @Override
    public String getScreenName() {
        // The screen name is simply the class's simple name.
        return TAG;
    }
}
