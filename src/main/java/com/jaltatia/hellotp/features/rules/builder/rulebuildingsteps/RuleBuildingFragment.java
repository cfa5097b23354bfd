/*
 * Shows the step list for building one router rule, opens a picker activity for each tapped step
 * and writes each pick into the presenter's RuleDraft. A row tap records selectedPosition and
 * launches RulePickerActivity, passing any earlier pick kept in the sensorId, selectedDeviceId,
 * sceneId, schedule and timerAutoOffMins fields. The result returns as an ActivityResult on the
 * main-thread event bus; it is applied to the stored row, the adapter is refreshed, and the
 * complete button follows the enabled state of the row at stepIndex. setCallback must run before
 * results arrive, or the draft updates are skipped while the rows still change.
 */
package com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.activity.ActivityResult;
import app.activity.MainThreadEventBus;
import resources.ColorIds;
import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.rules3.RuleBuildingSteps;
import app.rules3.RuleDraft;
import app.stepflow.StepCallback;
import app.stepflow.StepPage;

import com.google.gson.JsonSyntaxException;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.RuleHelper;
import com.jaltatia.hellotp.features.rules.builder.RulePickerActivity;
import com.jaltatia.hellotp.features.scene.SceneImageResolver;
import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonPlus;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.scenes.impl.IOTScene;

import java.util.List;

import rulebuilder.RuleStepItem;
import rulebuilder.RuleStepsAdapter;
import rulebuilder.RuleTextFormatter;

/**
 * Screen of the rule builder flow. It shows a list of the rule elements summary and waits
 * for user interaction to start each of the configuration screens.
 */
public class RuleBuildingFragment extends TPFragment implements StepPage {
    public static final String TAG = "RuleBuildingFragment";

    /**
     * Static, so every instance shares it; it is the list position whose enabled state decides
     * whether the complete button is enabled.
     */
    private static int stepIndex = 2;

    protected RuleStepsAdapter adapter;
    protected StepCallback presenter;
    protected String sensorId;
    protected String selectedDeviceId;
    protected RouterRuleType ruleType;
    protected DeviceImageResolver deviceImageResolver;
    private ListView listView = null;
    private Toolbar toolbar;
    private List items;
    private ButtonPlus completeButton;
    /**
     * Set when a row is tapped and read when the picker result arrives, so the result is applied
     * to the row that opened the picker.
     */
    private int selectedPosition;
    private Long sceneId;
    private Schedule schedule;
    private SceneRepository sceneRepository;
    private RuleHelper ruleRepository;
    /**
     * Stays 0 until a timer pick arrives, and is then passed back to the timer picker when it is
     * reopened.
     */
    private int timerAutoOffMins = 0;

    /**
     * onCreateView reads the stored string back with RouterRuleType.valueOf, which only parses
     * when getValue() equals the constant's name.
     */
    public static RuleBuildingFragment newInstance(RouterRuleType type) {
        Bundle bundle = new Bundle();
        bundle.putString("RuleCreationStepsFragment.ROUTER_RULE_TYPE_ARG", type.getValue());
        RuleBuildingFragment fragment = new RuleBuildingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupToolbar() {
        // When no rule type argument was given, ruleType is null and the toolbar keeps its layout
        // defaults.
        if (toolbar != null && ruleType != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            TextView title = (TextView) rootView.findViewById(ViewIds.tool_bar_title);
            title.setText(RuleBuildingSteps.getScreenTitleRes(ruleType));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.onNext();
                    }
                }
            });
        }
    }

    private View.OnClickListener completeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.onBack();
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows the adapter has disabled ignore taps, so a step cannot be opened before the
            // adapter allows it.
            if (view.isEnabled()) {
                selectedPosition = position;
                openPickerForType(((RuleStepItem) items.get(position)).getStepType());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so picker results are received for the
        // fragment's whole lifetime.
        MainThreadEventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_rule_building_steps, container, false);

        if (getArguments() != null && getArguments().containsKey("RuleCreationStepsFragment.ROUTER_RULE_TYPE_ARG")) {
            ruleType = RouterRuleType.valueOf(getArguments().getString("RuleCreationStepsFragment.ROUTER_RULE_TYPE_ARG"));
        }

        toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);

        setupToolbar();

        deviceImageResolver = new DeviceImageResolver(PortraitManager.create(getActivity()), getResources(), getActivity());

        sceneRepository = AppController.getInstance().getSceneManager().getSceneRepository();
        ruleRepository = AppController.getInstance().getRuleManager().createRuleHelper();

        completeButton = (ButtonPlus) rootView.findViewById(ViewIds.button_complete);
        // Starts disabled and is re-evaluated only after a picker result is handled.
        setCompleteEnabled(false);
        completeButton.setOnClickListener(completeClickListener);

        listView = (ListView) rootView.findViewById(ViewIds.listview);
        listView.setOnItemClickListener(itemClickListener);

        // The same list instance backs the adapter; picker results change its items in place and
        // then hand it back through setData.
        items = RuleBuildingSteps.buildSteps(ruleType, false);
        adapter = new RuleStepsAdapter(items, getActivity());
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadEventBus.getInstance().unregister(this);
    }

    @Override
    public String getPageTag() {
        return TAG;
    }

    @Override
    public int getPageIndex() {
        return ViewIds.button_complete;
    }

    @Override
    public void setCallback(StepCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Receives every ActivityResult on the bus; only picker results with RESULT_OK are handled, so
     * a cancelled pick leaves the row and the draft unchanged.
     */
    public void onEventMainThread(ActivityResult event) {
        int requestCode = event.getRequestCode();
        int resultCode = event.getResultCode();
        Intent data = event.getData();
        if (requestCode == RulePickerActivity.REQUEST_CODE_PICK && resultCode == Activity.RESULT_OK) {
            handleRulePickerResult(data);
        }
    }

    private void handleRulePickerResult(Intent result) {
        if (result != null && result.getExtras() != null) {
            fillItemFromIntent(((RuleStepItem) items.get(selectedPosition)).getStepType(), result,
                    (RuleStepItem) items.get(selectedPosition));
            adapter.setData(items);
            // A result for any row can enable the button, but only the enabled state of the row at
            // stepIndex counts.
            setCompleteEnabled(adapter.isItemEnabled(stepIndex));
        }
    }

    /**
     * Reads the extras for the step type, remembers the pick for the next picker launch, builds
     * title, detail and icon, then pushes the value into the draft. For step types without a case,
     * or when JSON parsing fails, the item still receives null title, detail and icon with the
     * edit action icon.
     */
    protected void fillItemFromIntent(RuleBuildingType stepType, Intent result, RuleStepItem currentItem) {
        if (result != null && result.getExtras() != null) {
            String itemTitle = null;
            String itemDetail = null;
            Drawable itemIcon = null;
            DeviceContext selectedDevice = null;
            Schedule schedule = null;
            int actionIconRes = DrawableIds.icon_edit_blue;

            switch (stepType) {
                case RULE_BUILDING_STEP_SENSOR:
                case RULE_BUILDING_STEP_DEVICE:
                    try {
                        selectedDevice = JsonUtils.fromJSON(
                                result.getExtras().getString("EXTRA_SELECTED_DEVICE_DATA"), DeviceContextImpl.class);

                        // Sensor and device picks share parsing but are remembered in separate
                        // fields, so each row reopens its own picker with its own earlier choice.
                        if (stepType.equals(RuleBuildingType.RULE_BUILDING_STEP_SENSOR)) {
                            sensorId = selectedDevice.getDeviceId();
                        } else {
                            selectedDeviceId = selectedDevice.getDeviceId();
                        }

                        itemTitle = result.getExtras().getString("EXTRA_RULE_ITEM_TITLE");
                        // The detail extra holds a string resource id rather than text, so it is
                        // resolved here with getString.
                        itemDetail = getString(result.getExtras().getInt("EXTRA_RULE_ITEM_DETAIL"));
                        itemIcon = deviceImageResolver.getIcon(selectedDevice);

                        applyDeviceStep(selectedDevice, stepType);
                    } catch (JsonSyntaxException je) {
                        AppLog.warn(TAG, je.getMessage());
                    }
                    break;
                case RULE_BUILDING_STEP_SCENE:
                    // Bundle.getLong returns 0 when the extra is absent, and that id is then
                    // looked up like any other.
                    Long scene = result.getExtras().getLong("EXTRA_SCENE_ID");
                    sceneId = scene;

                    IOTScene iotScene = sceneRepository.getScene(scene);
                    itemTitle = iotScene.getAlias();
                    // The detail shows how many controls the scene holds, e.g. a scene with 3
                    // controls gets the formatter's text for 3 devices.
                    itemDetail = RuleTextFormatter.devicesCountText(getActivity(), iotScene.getControls().size());
                    itemIcon = ContextCompat.getDrawable(getContext(), SceneImageResolver.resolveSceneIcon(iotScene.getImageUrl()));
                    applySceneId(scene);
                    break;
                case RULE_BUILDING_STEP_SCHEDULE:
                    try {
                        schedule = JsonUtils.fromJSON(result.getExtras().getString("EXTRA_KEY_SCHEDULE"), Schedule.class);
                        this.schedule = schedule;

                        itemTitle = RuleTextFormatter.scheduleTimeText(getActivity(), schedule);
                        itemDetail = RuleTextFormatter.repeatText(getActivity(), schedule.getWday());
                        itemIcon = ContextCompat.getDrawable(getContext(), DrawableIds.icon_timer_blue);
                        applySchedule(schedule);
                    } catch (JsonSyntaxException je) {
                        AppLog.warn(TAG, je.getMessage());
                    }
                    break;
                case RULE_BUILDING_STEP_TIMER:
                    // Bundle.getInt yields 0 minutes when the extra is missing; the value is
                    // stored, formatted as delay text and sent to the draft.
                    int minsOff = result.getExtras().getInt("EXTRA_KEY_AUTO_OFF_MINS");
                    itemTitle = getResources().getString(StringIds.timer_auto_off);
                    timerAutoOffMins = minsOff;
                    itemDetail = RuleTextFormatter.minutesDelayText(getActivity(), minsOff);
                    itemIcon = ContextCompat.getDrawable(getContext(), DrawableIds.icon_timer_blue);
                    applyStepValue(minsOff);
                    break;
            }

            // apply new values to the item
            currentItem.setTitle(itemTitle);
            currentItem.setDetail(itemDetail);
            currentItem.setActionIconRes(actionIconRes);
            currentItem.setIcon(itemIcon);
        }
    }

    /**
     * The same minutes value goes to a different draft field by rule type: lighting rules set the
     * action lifetime, timer rules the vetting time; other rule types are ignored.
     */
    protected void applyStepValue(int value) {
        if (presenter != null && presenter.getBuilder() instanceof RuleDraft) {
            final RuleDraft draft = (RuleDraft) presenter.getBuilder();
            switch (ruleType) {
                case CONTROL_LIGHTING_RULE:
                    draft.setActionLifetime2(value);
                    break;
                case TIMER_RULE:
                    draft.setActionVettingTime2(value);
                    break;

            }
        }
    }

    /**
     * A sensor pick becomes the draft's condition; a device pick sets only the action for lighting
     * rules, while timer rules use the same device as both condition and action.
     */
    protected void applyDeviceStep(DeviceContext selectedDevice, RuleBuildingType stepType) {
        if (presenter != null && presenter.getBuilder() instanceof RuleDraft) {
            final RuleDraft draft = (RuleDraft) presenter.getBuilder();
            switch (stepType) {
                case RULE_BUILDING_STEP_SENSOR:
                    draft.setConditionForDevice(selectedDevice);
                    break;
                case RULE_BUILDING_STEP_DEVICE:
                    switch (ruleType) {
                        case CONTROL_LIGHTING_RULE:
                            draft.setActionForDevice(selectedDevice, ruleType);
                            break;
                        case TIMER_RULE:
                            draft.setConditionForDevice(selectedDevice);
                            draft.setActionForDevice(selectedDevice, ruleType);
                            break;
                    }
                    break;
            }
        }
    }

    protected void applySchedule(Schedule schedule) {
        if (presenter != null && presenter.getBuilder() instanceof RuleDraft) {
            final RuleDraft draft = (RuleDraft) presenter.getBuilder();
            // The schedule is applied together with the router device id taken from the rule
            // helper.
            draft.applySchedule(schedule, ruleRepository.getRouterDeviceId());
        }
    }

    protected void applySceneId(Long sceneId) {
        if (presenter != null && presenter.getBuilder() instanceof RuleDraft) {
            final RuleDraft draft = (RuleDraft) presenter.getBuilder();
            draft.setCloudSceneMap(sceneId);
        }
    }

    /**
     * Both the enabled state and the background colour change, so the button looks grey whenever
     * taps are refused.
     */
    protected void setCompleteEnabled(boolean enabled) {
        completeButton.setEnabled(enabled);
        completeButton.setBackgroundColor(enabled ?
                getResources().getColor(ColorIds.theme_lt_blue) : getResources().getColor(ColorIds.pinkish_grey));
    }

    /**
     * With no earlier pick the picker opens blank; otherwise the stored id is passed along so the
     * picker starts from that choice.
     */
    protected void openRulePicker(String itemStepFor, RuleBuildingType stepType) {
        if (TextUtils.isEmpty(itemStepFor)) {
            RulePickerActivity.startForType(getActivity(), stepType);
        } else {
            RulePickerActivity.startWithItemId(getActivity(), stepType, itemStepFor);
        }
    }

    protected void openPickerForType(RuleBuildingType type) {
        switch (type) {
            case RULE_BUILDING_STEP_SENSOR:
                openRulePicker(sensorId, type);
                break;
            case RULE_BUILDING_STEP_DEVICE:
                openRulePicker(selectedDeviceId, type);
                break;
            // The timer picker needs a chosen device; until one is picked a tap on this row does
            // nothing.
            case RULE_BUILDING_STEP_TIMER:
                if (!TextUtils.isEmpty(selectedDeviceId)) {
                    RulePickerActivity.startWithDeviceId(getActivity(), type, selectedDeviceId,
                            timerAutoOffMins);
                }
                break;
            case RULE_BUILDING_STEP_SCHEDULE:
                openSchedulePicker(schedule);
                break;
            case RULE_BUILDING_STEP_SCENE:
                openRulePicker(String.valueOf(sceneId), type);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * A null schedule opens an empty schedule picker; otherwise the earlier schedule is handed
     * over for editing.
     */
    protected void openSchedulePicker(Schedule schedule) {
        if (schedule == null) {
            RulePickerActivity.startForScheduleType(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_SCHEDULE);
        } else {
            RulePickerActivity.startWithSchedule(getActivity(), RuleBuildingType.RULE_BUILDING_STEP_SCHEDULE, schedule);
        }
    }

    /**
     * Lets subclasses choose which row the next picker result is written to.
     */
    protected void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
