/*
 * Drives the notification-setting step of the old activity center by showing a list of step rows
 * and writing every choice into the NotificationSettingBuilder held by the StepCallback given to
 * setCallback. Row clicks and radio changes launch NotificationPickerActivity, whose results come
 * back as ActivityResult events on the MainThreadEventBus. The name dialog answers through
 * onActivityResult instead. The shared field selectedIndex links each picker launch to the row its
 * result updates. setCallback must be called before onCreateView, which uses the callback without
 * a null check.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.builder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonSyntaxException;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.devicepicker.NotificationPickerActivity;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.SetNameFragment;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonPlus;
import com.jaltatia.hellotp.ui.CheckedChangeDispatcher;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.notifications.model.NotificationSettingSchedule;
import com.midetec.notifications.model.ThrottleSettings;

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.activity.MainThreadEventBus;
import app.activity.RequestCodeGenerator;
import app.activity.ActivityResult;
import app.rules3.RuleBuildingSteps;
import app.stepflow.StepCallback;
import app.stepflow.StepPage;
import picker.DevicePickerItem;
import notifications.NotificationSettingFormatter;
import rulebuilder.RuleStepItem;
import rulebuilder.RuleTextFormatter;

import java.util.List;

public class SettingBuildingStepFragment extends TPFragment implements StepPage {

    public static final String TAG = "SettingBuildingStepFragment";
    private static final String EXTRA_KEY_IS_EDIT_MODE = "EXTRA_KEY_IS_EDIT_MODE";

    /**
     * Per-instance code, passed as the name dialog's target request code, so onActivityResult can
     * tell that dialog's result from any other.
     */
    private int requestCode = RequestCodeGenerator.next();
    /**
     * Stays null until a device is picked; while it is empty, openNotificationPicker launches the
     * picker without a device.
     */
    private String deviceId = null;
    private ButtonPlus completeButton;
    private Toolbar toolbar;
    private ListView listView = null;
    private RuleStepsAdapter adapter;
    /**
     * Rows built by RuleBuildingSteps; the code relies on index 0 being the device row, 1 the time
     * range and 3 the name.
     */
    private List<RuleStepItem> items;
    private RouterRuleType ruleType;
    private DeviceImageResolver imageResolver;
    private NotificationSettingFormatter scheduleFormatter;
    private boolean hasSchedule = false;
    /**
     * Index 0 holds the start schedule and 1 the end; both start null, and the pair is passed as
     * is to the picker and the builder.
     */
    private Schedule[] schedules = new Schedule[2];
    /**
     * Row that the next picker result is written to; row clicks set it, and the time-range
     * controls force it to 1.
     */
    private int selectedIndex;
    private StepCallback ruleBuilder;
    /**
     * Read from the arguments in onCreate; chooses between prefilling from the builder and
     * starting empty with the complete button disabled.
     */
    private boolean editMode = false;
    /**
     * One instance is reused for every throttle change, and only its enabled flag is changed here.
     */
    private ThrottleSettings throttleSettings = new ThrottleSettings();

    /**
     * True only when the callback exists and its builder is a NotificationSettingBuilder whose
     * device setting is non-null; schedule radio changes are ignored otherwise.
     */
    private boolean hasBuilderName() {
        return (ruleBuilder != null && ruleBuilder.getBuilder() instanceof NotificationSettingBuilder &&
                ((NotificationSettingBuilder) ruleBuilder.getBuilder()).getDeviceSetting() != null);
    }

    /**
     * Opens the picker for the clicked row's step type, remembering the position so
     * handlePickerResult updates that same row.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Disabled rows, such as the row after the device when the picked device is not a
            // camera, do not open the picker.
            if (view.isEnabled()) {
                selectedIndex = position;
                openNotificationPicker(deviceId, items.get(position).getStepType());
            }
        }
    };

    private View.OnClickListener completeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ruleBuilder != null) {
                ruleBuilder.onBack();
            }
        }
    };

    /**
     * Wired as the adapter's always listener, but it handles both schedule radios: detail keeps
     * the chosen time range, and always drops it.
     */
    private CompoundButton.OnCheckedChangeListener detailModeListener = new CheckedChangeDispatcher() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {

            // Points the next picker result at the time-range row, since the detail branch may
            // launch that picker.
            selectedIndex = 1;
            if (hasBuilderName()) {
                int id = button.getId();
                if (id == ViewIds.radio_detail) {
                    // With no stored range, complete is disabled and the time-range picker opens
                    // at once; handlePickerResult later sets the button again from isStepsFilled.
                    if (hasScheduleSet()) {
                        setCompleteButtonEnabled(true);
                    } else {
                        setCompleteButtonEnabled(false);
                        NotificationPickerActivity.launchForStep(getActivity(),
                                RuleBuildingType.RULE_BUILDING_STEP_TIME_RANGE);
                    }
                    // Pushes the current pair even if it still holds nulls; a later time-range
                    // result replaces it.
                    applySchedules(schedules);
                } else if (id == ViewIds.radio_always) {
                    setCompleteButtonEnabled(true);
                    // Passes null instead of the stored pair, while the schedules field keeps its
                    // values for a later switch back to detail.
                    applySchedules((Schedule[]) null);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Wired as the throttle listener: the always radio turns throttling on, and the detail radio
     * turns it off.
     */
    private CompoundButton.OnCheckedChangeListener alwaysModeListener = new CheckedChangeDispatcher() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {

            int id = button.getId();
            if (id == ViewIds.radio_always) {
                setThrottleEnabled(true);
            } else if (id == ViewIds.radio_detail) {
                setThrottleEnabled(false);
            }

        }
    };

    /**
     * Reopens the time-range picker seeded with the current pair, so an edit starts from the
     * stored start and end.
     */
    private View.OnClickListener timeRangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedIndex = 1;
            NotificationPickerActivity.launchForSchedule(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_TIME_RANGE, schedules[0], schedules[1]);
        }
    };

    private View.OnClickListener nameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppLog.debug(TAG, "editing notification name");
            SetNameFragment setNameFragment = SetNameFragment.newInstance();
            FragmentManager fragmentManager = getFragmentManager();
            setNameFragment.setCallback(ruleBuilder);
            // Making this fragment the target with requestCode routes the dialog's result to
            // onActivityResult below.
            setNameFragment.setTargetFragment(SettingBuildingStepFragment.this, requestCode);
            setNameFragment.show(fragmentManager, SetNameFragment.TAG);
        }
    };

    /**
     * Stores editMode in the arguments bundle, so readArguments finds it again if the fragment is
     * recreated.
     */
    public static SettingBuildingStepFragment newInstance(boolean editMode) {
        Bundle args = new Bundle();
        SettingBuildingStepFragment fragment = new SettingBuildingStepFragment();
        args.putBoolean(EXTRA_KEY_IS_EDIT_MODE, editMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setCallback(StepCallback callback) {
        this.ruleBuilder = callback;
    }

    @Override
    public int getPageIndex() {
        return ViewIds.button_complete;
    }

    @Override
    public String getPageTag() {
        return TAG;
    }

    /**
     * Handles only the name dialog; picker results arrive through onEventMainThread instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.debug(TAG, " on Activity Result");
        // Any result that is not OK or does not carry this fragment's request code is ignored.
        if (!(requestCode == this.requestCode && resultCode == Activity.RESULT_OK)) return;

        if (ruleBuilder != null && ruleBuilder.getBuilder() instanceof NotificationSettingBuilder) {
            NotificationSettingBuilder builder = (NotificationSettingBuilder) ruleBuilder.getBuilder();
            // Row 3 is the name row; its title is refreshed from the name the builder now returns.
            RuleStepItem nameItem = items.get(3);
            nameItem.setTitle(builder.getName());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so picker results are received for the
        // whole span between the two.
        MainThreadEventBus.getInstance().register(this);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutRes2.fragment_rule_building_steps, container, false);
        ruleType = RouterRuleType.NOTIFICATION_RULE;
        // ruleBuilder must already be set through setCallback; a null callback fails here.
        ruleBuilder.getBuilder().withRuleType(ruleType);
        imageResolver = new DeviceImageResolver(PortraitManager.create(getActivity()), getResources(), getActivity());
        scheduleFormatter = new NotificationSettingFormatter(application.getAppManager(), imageResolver, getActivity());

        toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);
        setupToolbar();

        completeButton = (ButtonPlus) rootView.findViewById(ViewIds.button_complete);
        completeButton.setOnClickListener(completeClickListener);

        listView = (ListView) rootView.findViewById(ViewIds.listview);
        listView.setOnItemClickListener(itemClickListener);
        // Rows depend on the rule type and edit mode; later code updates these row objects in
        // place and then refreshes the adapter.
        items = RuleBuildingSteps.buildSteps(ruleType, editMode);
        adapter = new RuleStepsAdapter(items, getActivity());
        // The adapter gets four hooks: the schedule radios, the throttle radios, the time-range
        // detail action and the name row.
        adapter.setAlwaysCheckedListener(detailModeListener);
        adapter.setThrottleCheckedListener(alwaysModeListener);
        adapter.setDetailClickListener(timeRangeClickListener);
        adapter.setNotificationNameClickListener(nameClickListener);
        listView.setAdapter(adapter);

        // A new setting starts with complete disabled until isStepsFilled reports every step
        // filled, and with throttling on.
        if (editMode) {
            populateEditFields();
        } else {
            setCompleteEnabled(false);
            setThrottleEnabled(true);
        }
        return rootView;
    }

    /**
     * Copies an existing setting from the builder into the rows: the device into row 0, an enabled
     * schedule into row 1 and the alias into row 3. It then selects the matching radios after
     * layout.
     */
    private void populateEditFields() {

        if (ruleBuilder != null && ruleBuilder.getBuilder() instanceof NotificationSettingBuilder) {

            NotificationSettingBuilder builder = (NotificationSettingBuilder) ruleBuilder.getBuilder();
            RuleStepItem deviceItem = items.get(0);
            DeviceContext deviceContext = builder.getDeviceContext();
            DevicePickerItem item = DevicePickerItem.from(deviceContext, imageResolver);
            deviceItem.setTitle(item.getDeviceAlias());
            deviceItem.setDetail(getString(item.getDetailRes()).replace("\n", " "));
            deviceItem.setActionIconRes(DrawableIds.icon_edit_blue);
            Drawable icon = imageResolver.getIcon(builder.getDeviceContext());
            deviceItem.setIcon(icon);
            String deviceType = builder.getDeviceContext().getDeviceType();

            // selectedIndex still holds 0 here unless a click changed it, so cameras get row 1
            // enabled, as a sensor pick does.
            if ("IOT.IPCAMERA".equals(deviceType)) {
                items.get(selectedIndex + 1).setEnabled(true);
            }

            NotificationSettingSchedule schedule = builder.getSchedule();

            // A schedule counts only when it exists and Utils.get, given false as the default,
            // returns true for its enabled flag.
            if (schedule != null && Utils.get(schedule.getEnabled(), false)) {
                // The formatter splits the stored schedule into the start and end pair used
                // elsewhere. hasSchedule then lets the detail radio enable complete without
                // reopening the picker.
                schedules = scheduleFormatter.toSchedules(schedule);
                hasSchedule = true;

                RuleStepItem timeItem = items.get(1);
                timeItem.setTitle(scheduleFormatter.formatScheduleRange(schedules[0], schedules[1]));
                timeItem.setDetail(RuleTextFormatter.repeatText(getActivity(), schedules[0].getWday()));
                timeItem.setIcon(ContextCompat.getDrawable(getContext(), DrawableIds.icon_timer_blue));
                timeItem.setActionIconRes(DrawableIds.icon_edit_blue);
            }
            RuleStepItem nameItem = items.get(3);
            nameItem.setTitle(builder.getMeta().getAlias());
            adapter.notifyDataSetChanged();

            // The radio selections can only be applied once the list rows have been laid out.
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    // The same schedule check as above selects the detail radio, so it agrees with
                    // row 1.
                    if (schedule != null && Utils.get(schedule.getEnabled(), false)) {
                        adapter.selectDetailOption();
                    }

                    if (builder.getThrottle() == null) {
                        setThrottleEnabled(false);
                    }

                    // The throttle detail radio is selected when the builder's throttle flag is
                    // not true.
                    if (!Utils.get(builder.getThrottle().getEnabled(), false)) {
                        adapter.selectThrottleDetail();
                    }
                    // Removing itself makes this run only once, on the first layout after the rows
                    // are filled.
                    listView.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            if (editMode) {
                toolbar.setTitle(getString(StringIds.notification_edit_notification_title));
            } else {
                toolbar.setTitle(RuleBuildingSteps.getScreenTitleRes(ruleType));
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ruleBuilder != null) {
                        ruleBuilder.onNext();
                    }
                }
            });
        }
    }

    /**
     * Without a device, the picker opens for the step alone; once a device is known, it opens for
     * this rule with that device, zero and the rule type.
     */
    private void openNotificationPicker(String deviceId, RuleBuildingType stepType) {
        if (TextUtils.isEmpty(deviceId)) {
            NotificationPickerActivity.launch(getActivity(), stepType);
        } else {
            NotificationPickerActivity.launchForRule(getActivity(), stepType, deviceId, 0L, ruleType);
        }
    }

    /**
     * Applies a picker result to the row at selectedIndex: it parses the extras by step type,
     * updates the builder and retitles the row, then rechecks whether setup is complete.
     */
    private void handlePickerResult(Intent data) {
        // A result without extras leaves the row and the builder unchanged.
        if (data == null || data.getExtras() == null) return;

        RuleBuildingType stepType = items.get(selectedIndex).getStepType();
        RuleStepItem item = items.get(selectedIndex);
        String detail = null;
        Drawable icon = null;
        String title = null;
        switch (stepType) {
            case RULE_BUILDING_STEP_SENSOR:
                try {
                    String json = data.getExtras().getString("EXTRA_SELECTED_DEVICE_DATA");
                    DeviceContext deviceContext = JsonUtils.fromJSON(json, DeviceContextImpl.class);
                    // Remembering the device id makes later row clicks open the picker scoped to
                    // this device.
                    deviceId = deviceContext.getDeviceId();
                    title = data.getExtras().getString("EXTRA_NOTIFICATION_ITEM_TITLE");
                    detail = getString(data.getExtras().getInt("EXTRA_RULE_ITEM_DETAIL")).replace("\n", " ");
                    icon = imageResolver.getIcon(deviceContext);
                    applyDevice(deviceContext);
                    applyDeviceExtras(deviceContext);

                    String deviceType = deviceContext.getDeviceType();

                    // Only a camera enables the following row; picking any other device disables
                    // it again.
                    if ("IOT.IPCAMERA".equals(deviceType)) {
                        items.get(selectedIndex + 1).setEnabled(true);
                    } else {
                        items.get(selectedIndex + 1).setEnabled(false);
                    }
                } catch (JsonSyntaxException | IndexOutOfBoundsException error) {
                    AppLog.warn(TAG, error.getMessage());
                }
                break;
            case RULE_BUILDING_STEP_TIME_RANGE:
                try {
                    // The picker returns start and end as two JSON strings; the weekday repeat
                    // text is taken from the start schedule only.
                    Schedule fromSchedule = JsonUtils.fromJSON(data.getExtras().getString("EXTRA_KEY_FROM_SCHEDULE"), Schedule.class);
                    Schedule toSchedule = JsonUtils.fromJSON(data.getExtras().getString("EXTRA_KEY_TO_SCHEDULE"), Schedule.class);
                    schedules[0] = fromSchedule;
                    schedules[1] = toSchedule;
                    title = scheduleFormatter.formatScheduleRange(fromSchedule, toSchedule);
                    detail = RuleTextFormatter.repeatText(getActivity(), fromSchedule.getWday());
                    icon = ContextCompat.getDrawable(getContext(), DrawableIds.icon_timer_blue);
                    // The builder gets the same array the field holds; hasSchedule lets the detail
                    // radio enable complete later without a new pick.
                    applySchedules(schedules);
                    hasSchedule = true;
                } catch (JsonSyntaxException error) {
                    AppLog.warn(TAG, error.getMessage());
                }
                break;
        }
        item.setTitle(title);
        item.setDetail(detail);
        item.setActionIconRes(DrawableIds.icon_edit_blue);
        item.setIcon(icon);
        adapter.setData(items);
        // Complete is enabled only when the adapter reports all steps filled, so it is rechecked
        // after every pick.
        setCompleteEnabled(adapter.isStepsFilled());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadEventBus.getInstance().unregister(this);
    }

    /**
     * Receives results posted to the main-thread event bus; only an OK result for the picker's
     * shared request code is handled.
     */
    public void onEventMainThread(ActivityResult result) {
        int requestCode = result.getRequestCode();
        int resultCode = result.getResultCode();
        Intent data = result.getData();

        if (requestCode == NotificationPickerActivity.requestCode && resultCode == Activity.RESULT_OK) {
            handlePickerResult(data);
        }
    }

    /**
     * Besides enabling the button, recolors it: theme blue when enabled, pinkish grey otherwise.
     */
    private void setCompleteEnabled(boolean enabled) {
        completeButton.setEnabled(enabled);
        completeButton.setBackgroundColor(enabled ? getResources().getColor(ColorRes2.theme_lt_blue) : getResources().getColor(ColorRes2.pinkish_grey));
    }

    private void setCompleteButtonEnabled(boolean enabled) {
        setCompleteEnabled(enabled);
    }

    private boolean hasScheduleSet() {
        return hasSchedule;
    }

    private void applyDevice(DeviceContext deviceContext) {
        if (ruleBuilder != null && ruleBuilder.getBuilder() instanceof NotificationSettingBuilder) {
            NotificationSettingBuilder builder = (NotificationSettingBuilder) ruleBuilder.getBuilder();
            builder.setDeviceContext(deviceContext);
        }
    }

    private void applyDeviceExtras(DeviceContext deviceContext) {
        if (ruleBuilder != null && ruleBuilder.getBuilder() instanceof NotificationSettingBuilder) {
            NotificationSettingBuilder builder = (NotificationSettingBuilder) ruleBuilder.getBuilder();
            builder.setEventTypes(deviceContext);
        }
    }

    /**
     * This and the other builder updates are skipped when there is no callback or its builder is
     * not a NotificationSettingBuilder.
     */
    private void applySchedules(Schedule[] schedules) {
        if (ruleBuilder != null && ruleBuilder.getBuilder() instanceof NotificationSettingBuilder) {
            NotificationSettingBuilder builder = (NotificationSettingBuilder) ruleBuilder.getBuilder();
            builder.setScheduleTimes(schedules);
        }
    }

    /**
     * Flips the shared throttleSettings flag and hands that same instance to the builder.
     */
    private void setThrottleEnabled(boolean enabled) {
        if (ruleBuilder != null && ruleBuilder.getBuilder() instanceof NotificationSettingBuilder) {
            NotificationSettingBuilder builder = (NotificationSettingBuilder) ruleBuilder.getBuilder();
            throttleSettings.setEnabled(enabled);
            builder.setThrottle(throttleSettings);
        }
    }

    /**
     * Leaves editMode false when the arguments or the key are missing.
     */
    private void readArguments() {
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_IS_EDIT_MODE)) {
            editMode = getArguments().getBoolean(EXTRA_KEY_IS_EDIT_MODE);
        }
    }

}
