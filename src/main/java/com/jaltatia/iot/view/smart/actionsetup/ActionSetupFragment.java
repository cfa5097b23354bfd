/*
 * Drives the edit screen for one smart rule: its triggers (schedules, device triggers and
 * place-based terminal triggers) and its actions (devices, groups and referenced rules) with an
 * optional delay, all held in a SmartInfo owned by ActionSetupViewModel. The fragment observes the
 * view model, stores each delivered SmartInfo in a field, snapshots the first one as JSON to
 * detect edits, and rebuilds every view in refreshUi. Taps either edit the view model's SmartInfo
 * and push it back with updateSmartInfo, or hand navigation to the host through Callback. The
 * integer mode read from the view model decides which menu item (next or save) and which panels
 * and buttons appear. Save and delete go through the view model and come back as LiveData results
 * that show dialogs or finish the flow.
 */
package com.jaltatia.iot.view.smart.actionsetup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityAnnouncer;
import app.accessibility.ScheduleTimeFormat;
import app.accessibility.ThemeColors;
import app.logging2.AppLog;
import app.geofencing.GeofencingUtils;
import triggeritem.DeleteResultParser;
import app.smart.trigger.ScheduleTriggerItem;
import app.smart.trigger.TerminalTriggerItem;
import app.smart.trigger.ThingTriggerGroup;
import app.smart.trigger.ThingTriggerItem;
import app.smart.trigger.TriggerItem;
import app.support.GsonUtils;

import tracker.AndroidTrackerUtils;
import tracking.SceneTemplateTracker;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.adapter.smart.SmartTaskAdapter;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.smart.common.Place;
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartReferAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartScheduleSetting;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTerminalTrigger;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting;
import com.jaltatia.iot.databinding.FragmentLormeLorDetailCardUiBinding;
import com.jaltatia.iot.model.smart.LormeLorItem2;
import com.jaltatia.iot.view.smart.adapter.SmartTriggerAdapter2;
import com.jaltatia.iot.view.smart.model.CameraActionClassifyType;
import com.jaltatia.iot.view.smart.model.DeleteSmartResult;
import com.jaltatia.iot.view.smart.utils.CameraActionUtilsKtKt;
import com.jaltatia.iot.view.smart.utils.SmartDialogHelper;
import com.jaltatia.iot.view.smart.utils.SmartDisplayUtils;
import com.jaltatia.iot.view.smart.utils.SmartIconUtilsKt;
import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.iot.widget.ItemSmartSettingLayout;
import com.jaltatia.iot.widget.viewgroup.InnerTimeHMSPicker;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;

import app.util5.ErrorCodeMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.apache.commons.lang.BooleanUtils;

import app.analytics4.SmartTracker;

/**
 * Acts as the listener for both list adapters, the condition spinner, view clicks, the delay
 * picker and the delay switch, so all of those events route back into this one object.
 */
public class ActionSetupFragment extends BaseFragment implements SmartTriggerAdapter2.OnTriggerItemListener,
        SmartTaskAdapter.ActionItemListener, AdapterView.OnItemSelectedListener, View.OnClickListener,
        InnerTimeHMSPicker.OnTimePickerChangedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Sum of schedules, device-counted thing triggers and terminals, as computed by countTriggers
     * on the last refreshUi; onClick refuses new conditions at 10 or more, and refreshUi shows the
     * condition tip when it exceeds 1 outside modes 1 and 3.
     */
    private int triggerCount = 0;
    /**
     * Overlay views used by showDisabledMask and hideDisabledMask to dim and block the content of
     * a local edge smart that may not be edited.
     */
    private CardView disabledMaskCard;
    private View contentMask;
    private View maskClickView;

    /**
     * Navigation hooks implemented by the host; each way out of this screen, or into a sub-editor,
     * goes through here, and most call sites do nothing when no callback has been set.
     */
    public interface Callback {
        void onLormeLorEdit();
        void onAddActionClick();
        void onAddConditionClick();
        void onDeviceClick();
        void onGroupActionClick();
        void onEditNameClick();
        void onInfoClick();
        void onThingTriggerEdit();
        void onPlaceTriggerEdit();
        void onScheduleTriggerEdit();
        /**
         * hasEdit tells the host whether unsaved changes exist, as computed by hasUnsavedChanges;
         * the delete path passes false.
         */
        void onFinishRequested(boolean hasEdit);
        void onFinishSetup();
    }

    private ImageView addConditionsHeadIcon;
    private ImageView addActionsHeadIcon;
    private View rootView;
    private TextView toolbarTitle;
    private ImageView editNameIcon;
    /**
     * Host activity, cast in onCreateView; it is also the ViewModelProvider owner, so the view
     * model lives in the activity's scope rather than this fragment's.
     */
    private LormeLorDetailActivity activity;
    private TextView smartNameText;
    private TextView thenText;
    /**
     * Latest SmartInfo delivered by the view model, also replaced on save; null until the first
     * delivery, which is why refreshUi returns early and both menu-state methods disable their
     * item while it is null.
     */
    private SmartInfo smartInfo;
    private TextView smartInfoText;
    private SmartTriggerAdapter2 triggerAdapter;
    private SmartTaskAdapter taskAdapter;
    private ActionSetupViewModel viewModel;
    private AppCompatSpinner conditionSpinner;
    private TextView conditionWarningText;
    private TextView conditionTypeText;
    private ImageView warningIcon;
    private ItemSmartSettingLayout addConditionsLayout;
    private ItemSmartSettingLayout addTasksLayout;
    private Button deleteButton;
    private Callback callback;
    /**
     * Whether the delay time picker is expanded; written by setTimePickerVisible and read by
     * onDelayClick to flip it.
     */
    private boolean timePickerVisible = false;
    private SwitchCompat delaySwitch;
    private FragmentLormeLorDetailCardUiBinding binding;
    /**
     * Only one of nextMenuItem and saveMenuItem is set, depending on isTriggerStep when the
     * options menu is created; the other stays null and its update method returns early.
     */
    private MenuItem nextMenuItem;
    private MenuItem saveMenuItem;

    private TextView internetWarningText;
    private TextView offlineHintText;

    private TextView conditionTipsText;
    // snapshot of the smart info as first loaded, used to detect edits
    private SmartInfo originalSmartInfo;

    // action mode, read from the view model
    private int mode = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_smart_action_detail_card_ui, container, false);
        activity = (LormeLorDetailActivity) getActivity();
        if (activity == null) {
            navigateBack();
        }
        // Scoping the view model to the activity keeps the edited SmartInfo alive across this
        // fragment's view being recreated.
        viewModel = new ViewModelProvider(activity).get(ActionSetupViewModel.class);
        setHasOptionsMenu(true);
        // mode must be read before initView, because initView picks the toolbar menu through
        // isTriggerStep, which reads the mode field.
        loadMode();
        initBinding();
        initView();
        // smartInfo is still null at this point, so this call returns immediately; the first real
        // render happens when onSmartInfoLoaded receives data.
        refreshUi();
        viewModel.setLoading(false);
        // Observers are registered last, after every view exists, because a LiveData that already
        // holds a value delivers it to a new observer straight away and the handlers touch those
        // views.
        observeViewModel();
        return rootView;
    }

    private void observeViewModel() {
        // Each new SmartInfo goes to onSmartInfoLoaded, which stores it, snapshots it once and
        // redraws.
        viewModel.getSmartInfoData().observe(getViewLifecycleOwner(), this::onSmartInfoLoaded);
        // Add and update results share one handler: a data value of 0 continues to the
        // effective-reminder check, and anything else shows an error.
        viewModel.getAddResult().observe(this, this::handleLoadError);
        viewModel.getUpdateResult().observe(this, this::handleLoadError);
        // Delete results go to handleDeleteResult; the permission result decides whether limit
        // checks run and then an add or an update.
        viewModel.getDeleteResult().observe(this, this::handleDeleteResult);
        viewModel.getPermissionCheck().observe(this, this::onPermissionResult);
        // A true pre-save result shows a failure tip; false continues to update or add, depending
        // on mode.
        viewModel.preSaveCheckFailed.observe(getViewLifecycleOwner(), this::onSaveResult);
        // Keeps the delay switch in step with the view model without re-entering onCheckedChanged;
        // see syncDelaySwitch.
        viewModel.getDelaySwitchChecked().observe(getViewLifecycleOwner(), this::syncDelaySwitch);
        viewModel.getTipState().observe(getViewLifecycleOwner(), show -> {
        });
    }

    /**
     * Must be set by the host before the user interacts; most handlers do nothing while it is
     * null.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    private void initBinding() {
        // bind attaches a binding to the already inflated root; the binding supplies the time
        // picker, delay row and mask views used below and evaluates layout expressions against the
        // view model.
        binding = DataBindingUtil.bind(rootView);
        if (binding == null) {
            AppLog.logVerboseTagged("devtest", "initBinding failed!");
            navigateBack();
        }
        // With the fragment as lifecycle owner, LiveData bound in the layout updates only while
        // the fragment is active.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
    }

    private void loadMode() {
        mode = viewModel.getMode();
    }

    /**
     * Looks up and wires every view once; later visibility and enabled changes are made by
     * refreshUi and the state methods, not here.
     */
    private void initView() {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        // Modes 1 and 2 show a next action; every other mode shows save.
        if (isTriggerStep()) {
            toolbar.inflateMenu(R.menu.menu_next);
        } else {
            toolbar.inflateMenu(R.menu.common_save);
        }
        toolbar.setNavigationIcon(R.drawable.formicon_close_s);

        // toolbar头部
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("");

        // info: name, info
        smartNameText = rootView.findViewById(R.id.tv_smart_action_name);
        editNameIcon = rootView.findViewById(R.id.iv_edit_name);
        editNameIcon.setOnClickListener(this);
        thenText = rootView.findViewById(R.id.tv_then);
        smartInfoText = rootView.findViewById(R.id.tv_smart_action_info);
        smartInfoText.setOnClickListener(this);

        // 设置添加的 trigger 列表
        triggerAdapter = new SmartTriggerAdapter2(activity);
        triggerAdapter.setListener(this);
        RecyclerView triggerListView = rootView.findViewById(R.id.cy_action_schedules);
        triggerListView.setLayoutManager(new LinearLayoutManager(activity));
        triggerListView.setAdapter(triggerAdapter);
        triggerListView.setNestedScrollingEnabled(false);

        // 设置添加的 actions 任务列表
        taskAdapter = new SmartTaskAdapter(activity, false);
        taskAdapter.setActionItemListener(this);
        RecyclerView taskListView = rootView.findViewById(R.id.cy_action_tasks);
        taskListView.setLayoutManager(new LinearLayoutManager(activity));
        taskListView.setAdapter(taskAdapter);
        taskListView.setNestedScrollingEnabled(false);

        // 条件触发相关提示
        conditionWarningText = rootView.findViewById(R.id.tv_condition_met_all_warning);
        conditionTypeText = rootView.findViewById(R.id.condition_type_tv);
        warningIcon = rootView.findViewById(R.id.iv_warning);
        // The spinner uses the same string array for the collapsed and drop-down views; its
        // position, 0 or 1, maps to the trigger condition in onItemSelected.
        String[] conditionItems = getResources().getStringArray(R.array.smart_action_condition_item);
        ConditionSpinnerAdapter adapter = new ConditionSpinnerAdapter(activity, R.layout.smart_action_spinner,
                R.layout.smart_action_spinner_dropdown, R.id.text1, conditionItems, conditionItems);
        conditionSpinner = rootView.findViewById(R.id.condition_type_spinner);
        conditionSpinner.setOnItemSelectedListener(this);
        conditionSpinner.setAdapter(adapter);
        addConditionsLayout = rootView.findViewById(R.id.rl_add_conditions);
        addConditionsLayout.setOnClickListener(this);
        SmartIconUtilsKt.setAddItemIcon(addConditionsLayout);
        addConditionsHeadIcon = rootView.findViewById(R.id.iv_add_conditions_in_head);
        addConditionsHeadIcon.setOnClickListener(this);

        // 设置action
        addTasksLayout = rootView.findViewById(R.id.rl_add_tasks);
        addTasksLayout.setOnClickListener(this);
        SmartIconUtilsKt.setAddItemIcon(addTasksLayout);
        addActionsHeadIcon = rootView.findViewById(R.id.iv_add_actions_in_head);
        addActionsHeadIcon.setOnClickListener(this);

        // 延时
        rootView.findViewById(R.id.layout_action_tasks_delay).setOnClickListener(this);
        // 删除按钮
        deleteButton = rootView.findViewById(R.id.btn_edit_action_delete);
        deleteButton.setOnClickListener(this);

        delaySwitch = rootView.findViewById(R.id.switch_action_tasks_delay);
        delaySwitch.setOnCheckedChangeListener(this);
        conditionTipsText = rootView.findViewById(R.id.tv_condition_add_tips);

        // The picker starts collapsed; the delay row or the delay switch expands it through
        // setTimePickerVisible.
        setTimePickerVisibility(false);
        binding.timePicker.setOnTimePickerChangedListener(this);
        binding.timePicker.setAccessibilityContentDescription();

        internetWarningText = binding.tvLocalSaHint;
        disabledMaskCard = binding.cardOfflineHint;
        offlineHintText = binding.tvOfflineHint;
        // Both hints end with a clickable learn-more phrase that opens the help page.
        setLearnMoreLink(internetWarningText, getString(R.string.smart_local_sa_work_without_internet_access));
        setLearnMoreLink(offlineHintText, getString(R.string.smart_local_sa_detail_device_offline_hint));

        // layoutContent is dimmed and disabled, and viewMask covers it, when a local edge smart is
        // not editable.
        contentMask = binding.layoutContent;
        maskClickView = binding.viewMask;
    }

    /**
     * Shows or hides the picker together with its divider; it does not update timePickerVisible,
     * which setTimePickerVisible maintains.
     */
    private void setTimePickerVisibility(boolean visible) {
        if (visible) {
            binding.timePicker.setVisibility(View.VISIBLE);
            binding.timePickerDivider.setVisibility(View.VISIBLE);
        } else {
            binding.timePicker.setVisibility(View.GONE);
            binding.timePickerDivider.setVisibility(View.GONE);
        }
    }

    /**
     * True, hiding the add-task row, unless mode is 1 or 2, and always true while locked. Example:
     * mode 3 unlocked gives true; mode 2 unlocked gives false.
     */
    private boolean shouldHideTasks() {
        return !(mode == 2 || mode == 1) || isLocked();
    }

    /**
     * True for modes 1 and 3. refreshUi passes this to setShortcut, updateNextMenuState lets it
     * stand in for a missing trigger, and onRightIconClick ignores trigger deletion while it
     * holds.
     */
    private boolean isTaskMode() {
        return mode == 3 || mode == 1;
    }

    /**
     * Hides the add-action head icon unless mode is 3 or 4, and always while locked.
     */
    private boolean shouldHideCondition() {
        return !(mode == 4 || mode == 3) || isLocked();
    }

    /**
     * Modes 1 and 2 use the next menu item instead of save, and hasUnsavedChanges then treats an
     * enabled next item as an edit.
     */
    private boolean isTriggerStep() {
        return mode == 1 || mode == 2;
    }

    /**
     * Modes 3 and 4 may show the delete button, save through updateSmart instead of addSmart, and
     * are the only modes in which updateSaveMenuState counts a changed rule as saveable.
     */
    private boolean isAutomationMode() {
        return mode == 3 || mode == 4;
    }

    /**
     * Appends the learn-more string to base with one space and makes only the appended part
     * clickable, in the theme's primary colour. Example: base B and learn-more text L give "B L",
     * with only L tappable.
     */
    private void setLearnMoreLink(TextView textView, String base) {
        String learnMore = getString(R.string.wss_function_learn_more);
        String full = base + " " + learnMore;
        SpannableTextUtils.setClickableColorText(
                textView,
                full,
                learnMore,
                ThemeColors.getPrimaryColor(requireContext()),
                this::openFaqPage
        );
    }

    /**
     * Opens the help page in the in-app web viewer.
     */
    private void openFaqPage() {
        WebViewerActivity.start(requireActivity(), "https://support.example/faq/3807/");
    }

    /**
     * Counts schedules plus thing triggers that carry an event, and allows at most one; thing
     * triggers without an event add nothing. Example: one schedule and two event triggers make 3,
     * so false; a null setting counts as within the limit.
     */
    private boolean isTriggerWithinLimit(SmartTriggerSetting triggerSetting) {
        if (triggerSetting == null) {
            return true;
        }
        int count = triggerSetting.getSchedules() == null ? 0 : triggerSetting.getSchedules().size();
        if (triggerSetting.getThings() != null && !triggerSetting.getThings().isEmpty()) {
            for (SmartThingTrigger thingTrigger : triggerSetting.getThings()) {
                if (thingTrigger.getEvent() != null) {
                    count++;
                } else {
                    thingTrigger.getStateReported();
                }
            }
        }
        return count <= 1;
    }

    /**
     * Rebuilds every visible piece from smartInfo; it may run many times, and does nothing before
     * the first load.
     */
    private void refreshUi() {
        if (smartInfo == null) {
            return;
        }
        // Each redraw first clears the dirty flag and any trigger being edited in the view model,
        // then syncs the local edge flag from the current SmartInfo before reading it.
        clearPendingChanges();
        resetEditState();
        syncLocalEdge();
        // update info
        SmartTriggerSetting triggerSetting = smartInfo.getTriggerSetting();
        LormeLor actionSetting = smartInfo.getActionSetting();
        triggerAdapter.setTrigger(triggerSetting);
        // tasks
        taskAdapter.setData(actionSetting);
        // isTaskMode, true for modes 1 and 3, is the value passed to setShortcut.
        boolean hideTasks = isTaskMode();
        viewModel.setShortcut(hideTasks);
        viewModel.setActionList(viewModel.getActionList());
        // The stored condition is copied into the view model only when the trigger has one;
        // otherwise the view model keeps its previous value.
        if (triggerSetting != null && triggerSetting.getCondition() != null) {
            viewModel.setCondition(triggerSetting.getCondition());
        }

        // header
        // toolbar title
        int modeTitleRes = viewModel.getMode();
        mode = modeTitleRes;
        String toolbarTitleText;
        if (modeTitleRes == 1) {
            toolbarTitleText = getString(R.string.add_smart_shortcut_title);
        } else if (modeTitleRes == 2) {
            toolbarTitleText = getString(R.string.add_smart_automation_title);
        } else {
            toolbarTitleText = "";
        }
        AccessibilityAnnouncer.setAccessibleText(toolbarTitle, toolbarTitleText);
        smartNameText.setText(smartInfo.getName());
        // Menu state depends on smartInfo and the spinner, so it is recalculated on every redraw.
        refreshMenuState();


        // triggers
        countTriggers(triggerSetting);

        // 【满足一个即可】选项
        conditionSpinner.setVisibility(View.GONE);


        // condition
        viewModel.getCondition();
        warningIcon.setVisibility(View.GONE);
        conditionWarningText.setVisibility(View.GONE);

        // The multiple-trigger tip appears only outside modes 1 and 3 and with more than one
        // counted trigger, for example mode 2 with a schedule and a place trigger.
        boolean showTriggerTip = !isTaskMode() && triggerCount > 1;
        conditionTipsText.setVisibility(showTriggerTip ? View.VISIBLE : View.GONE);

        // In mode 2 the add-condition row hides once isTriggerConditionMet holds, and in any other
        // mode it is always hidden; the head icon follows the same rule for mode 4.
        addConditionsLayout.setVisibility(isTriggerValidForTasks(triggerSetting) ? View.GONE : View.VISIBLE);
        addConditionsHeadIcon.setVisibility(isTriggerValidForMode(triggerSetting) ? View.GONE : View.VISIBLE);
        addTasksLayout.setVisibility(shouldHideTasks() ? View.GONE : View.VISIBLE);
        addActionsHeadIcon.setVisibility(shouldHideCondition() ? View.GONE : View.VISIBLE);
        // delay
        int visibleDelay = viewModel.getDelaySeconds(smartInfo);
        visibleDelay = clampMinSeconds(visibleDelay);
        viewModel.updateDelay(visibleDelay, false);
        // The switch listener is attached, so a state change here also runs onCheckedChanged,
        // which sets the delay flag and shows or hides the picker.
        delaySwitch.setChecked(visibleDelay > 0);
        delaySwitch.setVisibility(View.VISIBLE);
        delaySwitch.setVisibility(isLocked() ? View.GONE : View.VISIBLE);
        boolean isLocalEdge = isEdgeSmart();
        // The internet hint shows only for smarts bound to a local edge device.
        internetWarningText.setVisibility(isLocalEdge ? View.VISIBLE : View.GONE);
        boolean isAutomation = isAutomationMode();
        // Delete is offered only in modes 3 and 4, and not for a new rule or one started from a
        // template.
        boolean shouldShowDelete = isAutomation && !viewModel.isNewSmart() && !viewModel.isFromTemplate();
        deleteButton.setVisibility(shouldShowDelete ? View.VISIBLE : View.GONE);

        // local edge smart: visibility & enable
        updateEditableState();

        // talkback
        bindAccessibility();
    }

    // in locked mode, removing the last thing trigger also clears the actions
    private void removeActionConfig(List list) {
        // Acts only while locked and once the thing list is null or empty: the delay and the
        // picker minimum drop to 0, the action setting is removed, and the result is pushed back
        // to the view model.
        if (isLocked() && (list == null || list.isEmpty())) {
            viewModel.setDirty(false);
            viewModel.updateDelay(0, true);
            binding.timePicker.setMinimumSeconds(0);
            SmartInfo smartInfo = viewModel.getSmartInfo();
            smartInfo.setActionSetting(null);
            viewModel.updateSmartInfo(smartInfo);
        }
    }

    /**
     * 满足条件
     */

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AndroidTrackerUtils.track(activity);
        SmartInfo smartInfo = viewModel.getSmartInfo();
        SmartTriggerSetting trigger = smartInfo.getTriggerSetting();
        // Ignored for a missing or manual trigger, and while the spinner is hidden.
        if (trigger != null && !trigger.isManual() && conditionSpinner.getVisibility() != View.GONE) {
            // Position 0 gives firstSelected 1 and stores condition 0; position 1 gives
            // firstSelected 0 and stores condition 1, which must pass isTriggerWithinLimit.
            // Example: position 1 with two schedules shows the warning and leaves the stored
            // condition unchanged.
            int firstSelected = position == 0 ? 1 : 0;
            if (firstSelected == 0 && !isTriggerWithinLimit(trigger)) {
                warningIcon.setVisibility(View.VISIBLE);
                conditionWarningText.setVisibility(View.VISIBLE);
            } else {
                warningIcon.setVisibility(View.GONE);
                conditionWarningText.setVisibility(View.GONE);
                trigger.setCondition((byte) (firstSelected ^ 1));
                smartInfo.setTriggerSetting(trigger);
                viewModel.updateSmartInfo(smartInfo);
            }
            // Save availability depends on the spinner position, so the menu is re-evaluated after
            // either branch.
            refreshMenuState();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates the same menu choice as initView and keeps the single item whose enabled state
        // the update methods manage.
        if (isTriggerStep()) {
            inflater.inflate(R.menu.menu_next, menu);
            nextMenuItem = menu.findItem(R.id.action_next);
            updateNextMenuState();
        } else {
            inflater.inflate(R.menu.common_save, menu);
            saveMenuItem = menu.findItem(R.id.common_save);
            updateSaveMenuState();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns true for every item, including unhandled ones, so the event is always reported
        // as consumed.
        switch (item.getItemId()) {
            case R.id.common_save:
                // The loading message stays up until one of the result handlers registered in
                // observeViewModel dismisses it.
                DialogUtils.showLoadingMessage(activity, getString(R.string.smart_apply_settings));
                SmartInfo smartInfo = buildSmartInfo();
                viewModel.saveSmart(smartInfo, false);
                // smartInfo is replaced by the built object, so the later add, update and limit
                // handlers act on what was saved.
                this.smartInfo = smartInfo;
                applySettings();
                break;
            case R.id.action_next:
                if (callback != null) {
                    // go to next step
                    callback.onEditNameClick();
                }
                break;
            case android.R.id.home:
                // The home button goes through onBackPressed, so it reports unsaved changes to the
                // host just like system back.
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads through the view model on every resume, including the first.
        refreshData();
    }

    @Override
    public void onClick(View view) {
        AndroidTrackerUtils.track(activity);
        switch (view.getId()) {
            case R.id.layout_action_tasks_delay:
                onDelayClick();
                break;
            case R.id.iv_edit_name:
                if (callback != null) {
                    callback.onEditNameClick();
                }
                break;
            case R.id.tv_smart_action_info:
                if (callback != null) {
                    callback.onInfoClick();
                }
                break;
            case R.id.rl_add_conditions:
            case R.id.iv_add_conditions_in_head:
                // New conditions are refused once triggerCount reaches 10, and the limit tip is
                // shown instead.
                if (triggerCount < 10) {
                    if (callback != null) {
                        callback.onAddConditionClick();
                    }
                } else {
                    SmartUtils.showConditionLimitTip(getActivity());
                }
                break;
            case R.id.rl_add_tasks:
            case R.id.iv_add_actions_in_head:
                if (callback != null) {
                    callback.onAddActionClick();
                }
                break;
            case R.id.btn_edit_action_delete:
                // Delete is only honoured in modes 3 and 4, matching when refreshUi shows the
                // button.
                if (isAutomationMode()) {
                    showDeleteDialog();
                }
                break;
        }
    }

    private boolean isLocked() {
        return viewModel.isLockedMode();
    }

    /**
     * 监听返回事件
     */
    @Override
    public boolean onBackPressed() {
        // Does not close the screen itself: it reports whether unsaved changes exist and lets the
        // host decide, and it returns true so the event counts as handled.
        if (callback != null) {
            callback.onFinishRequested(hasUnsavedChanges());
        }
        return true;
    }


    /**
     * 是否满足【下一步】条件
     */
    private void updateNextMenuState() {
        // Enabled only when smartInfo is loaded, the smart is not a blocked local edge smart, the
        // trigger is non-empty or the mode is 1 or 3, and at least one action exists. A trigger is
        // non-empty if it is manual or any of schedules, things or terminals has entries; actions
        // need a smart, thing or group entry. Example: mode 2 with a schedule but no actions stays
        // disabled.
        if (nextMenuItem == null) {
            return;
        }
        SmartInfo smart = smartInfo;
        if (smart == null) {
            nextMenuItem.setEnabled(false);
            return;
        }
        boolean isLocalEdgeSmart = isEdgeSmart();
        if (isLocalEdgeSmart && !viewModel.isEdgeEditable()) {
            nextMenuItem.setEnabled(false);
            return;
        }
        SmartTriggerSetting trigger = smart.getTriggerSetting();
        boolean triggerEmpty = trigger == null
                || !(trigger.isManual()
                || !isEmpty2(trigger.getSchedules())
                || !isEmpty2(trigger.getThings())
                || !isEmpty2(trigger.getTerminals()));
        LormeLor action = smart.getActionSetting();
        boolean actionEmpty = action == null
                || !(!isEmpty2(action.getSmarts())
                || !isEmpty2(action.getThings())
                || !isEmpty2(action.getGroups()));
        boolean enabled = isTaskMode()
                || !triggerEmpty;
        enabled = enabled && !actionEmpty;
        nextMenuItem.setEnabled(enabled);
    }

    /**
     * Treats null the same as an empty list.
     */
    private boolean isEmpty2(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * 是否满足【保存】条件
     */
    private void updateSaveMenuState() {
        // Same empty-trigger and empty-action checks as the next item, plus two more: with the
        // spinner on position 1, a non-manual trigger must also pass isTriggerWithinLimit, and the
        // built SmartInfo is compared with the original snapshot.
        if (saveMenuItem == null) {
            return;
        }
        SmartInfo smart = smartInfo;
        if (smart == null) {
            saveMenuItem.setEnabled(false);
            return;
        }
        boolean isLocalEdgeSmart = isEdgeSmart();
        if (isLocalEdgeSmart && !viewModel.isEdgeEditable()) {
            saveMenuItem.setEnabled(false);
            return;
        }
        SmartTriggerSetting trigger = smart.getTriggerSetting();
        boolean triggerEmpty = trigger == null
                || !(trigger.isManual()
                || !isEmpty2(trigger.getSchedules())
                || !isEmpty2(trigger.getThings())
                || !isEmpty2(trigger.getTerminals()));
        if (trigger != null && !trigger.isManual() && !triggerEmpty
                && conditionSpinner.getSelectedItemPosition() == 1) {
            triggerEmpty = !isTriggerWithinLimit(trigger);
        }
        LormeLor action = smart.getActionSetting();
        boolean actionEmpty = action == null
                || !(!isEmpty2(action.getSmarts())
                || !isEmpty2(action.getThings())
                || !isEmpty2(action.getGroups()));
        // isModify is true when the built SmartInfo matches the snapshot. Save then needs either a
        // difference in modes 3 or 4, or no difference when the rule came from a template.
        // Example: mode 4, not from a template, nothing changed gives false.
        boolean isModify = SmartUtils.isSameSmartInfo(originalSmartInfo, buildSmartInfo());
        boolean canSave = !isModify && isAutomationMode()
                || isModify && viewModel.isFromTemplate();
        boolean enabled = triggerEmpty ? false : true;
        enabled = enabled && !actionEmpty;
        enabled = enabled && canSave;
        saveMenuItem.setEnabled(enabled);
    }

    private void countTriggers(SmartTriggerSetting triggerSetting) {
        // Recomputed from zero on each call: schedules and terminals count one each, and thing
        // triggers add whatever SmartDisplayUtils.countDevices returns. Example: 2 schedules, 1
        // terminal and things counted as 1 give 4.
        triggerCount = 0;
        if (triggerSetting != null && triggerSetting.getSchedules() != null) {
            triggerCount += triggerSetting.getSchedules().size();
        }
        if (triggerSetting != null && triggerSetting.getThings() != null) {
            triggerCount += SmartDisplayUtils.countDevices(triggerSetting.getThings());
        }
        if (triggerSetting != null && triggerSetting.getTerminals() != null) {
            triggerCount += triggerSetting.getTerminals().size();
        }
    }

    /**
     * 是否有更新
     */
    private boolean hasUnsavedChanges() {
        // In modes 1 and 2 an edit is assumed whenever the next item is enabled; in other modes
        // the built SmartInfo is compared with the snapshot, which stays null for new rules. Both
        // versions are logged as JSON.
        SmartInfo newSmart = buildSmartInfo();
        boolean hasEdit = isTriggerStep()
                ? (nextMenuItem != null && nextMenuItem.isEnabled())
                : !SmartUtils.isSameSmartInfo(originalSmartInfo, newSmart);
        AppLog.logVerboseTagged("Smart", "origin smart: " + GsonUtils.toJsonCustom(originalSmartInfo));
        AppLog.logVerboseTagged("Smart", "new smart: " + GsonUtils.toJsonCustom(newSmart));
        return hasEdit;
    }

    private void refreshData() {
        viewModel.refresh();
    }

    /**
     * Records save analytics, plus an extra add event for a new rule; it does not save anything
     * itself.
     */
    private void applySettings() {
        SmartTracker.clickMyActionSave();
        if (viewModel.isNewSmart()) {
            SmartTracker.clickMyActionAdd();
        }
    }

    @NonNull
    private SmartInfo buildSmartInfo() {
        // Guarantees a non-null trigger setting. In manual mode all three trigger lists are
        // cleared so no schedule, thing or terminal trigger is kept; otherwise the view model's
        // current condition is copied into the trigger setting.
        SmartInfo smartInfo = viewModel.getSmartInfo();
        if (smartInfo.getTriggerSetting() == null) {
            smartInfo.setTriggerSetting(new SmartTriggerSetting());
        }
        if (viewModel.isManualMode()) {
            smartInfo.getTriggerSetting().setSchedules(null);
            smartInfo.getTriggerSetting().setThings(null);
            smartInfo.getTriggerSetting().setTerminals(null);
        } else {
            smartInfo.getTriggerSetting().setCondition(viewModel.getCondition());
        }
        return smartInfo;
    }


    private void onSmartInfoLoaded(SmartInfo smartInfo) {
        AppLog.logVerboseTagged("Smart", "ActionSetupFragment lormeLorInfo:\n" + GsonUtils.toJsonCustom(smartInfo));
        this.smartInfo = smartInfo;
        // The snapshot is taken before the redraw, so the save menu's first evaluation compares
        // against the state as loaded.
        cacheOriginalSmartInfo(smartInfo);
        refreshUi();
    }

    private void cacheOriginalSmartInfo(SmartInfo smartInfo) {
        // Taken only once and never for a new rule; serialising to JSON and parsing back gives a
        // separate object, so later edits to smartInfo do not change the snapshot.
        if (!viewModel.isNewSmart() && originalSmartInfo == null) {
            originalSmartInfo = (SmartInfo) GsonUtils.fromJsonSafe(GsonUtils.toJsonCustom(smartInfo), SmartInfo.class);
        }
    }

    private void clearPendingChanges() {
        viewModel.setDirty(false);
    }

    private void resetEditState() {
        // Clears any in-progress trigger edit, so each redraw starts from no trigger being edited.
        viewModel.setTriggerEditing(false);
        viewModel.setEditingTrigger(null);
    }

    private void notifyFinish() {
        if (callback != null) {
            callback.onFinishSetup();
        }
    }

    /**
     * 内嵌 view
     * 延迟, 点击切换 state
     */
    private Unit toggleTimePicker() {
        // Serves as the accessibility custom action, whose callback type expects a Unit result, so
        // it returns null.
        setTimePickerVisible(!timePickerVisible);
        return null;
    }


    private void showDeleteDialog() {
        // Requires a loaded smart with a trigger setting. The message depends on whether the
        // trigger is manual, the dialog cannot be dismissed by back or outside taps, and only the
        // delete button has a handler, which starts deletion.
        if (smartInfo != null && smartInfo.getTriggerSetting() != null) {
            TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(getContext());
            builder.setMessage(getString(smartInfo.getTriggerSetting().isManual()
                            ? R.string.smart_action_delete_shortcut
                            : R.string.smart_action_delete_automation))
                    // cancel button
                    .setNegativeButton(R.string.common_cancel,
                            ThemeColors.getSecondaryTextColorId(activity),
                            null)
                    // delete button
                    .setPositiveButton(R.string.common_delete,
                            ThemeColors.getPrimaryColorId(activity),
                            this::onDeleteConfirmed).setButtonMargins(8, 8).setCancelable(false)
                    .setCanceledOnTouchOutside(false).create()
                    .show();
        }
    }

    /**
     * 遮住内容, 不可编辑
     */
    private void showDisabledMask() {
        // Dims the content to half opacity, disables it and shows a catcher view; the empty click
        // listener makes that view consume taps so nothing beneath reacts.
        disabledMaskCard.setVisibility(View.VISIBLE);
        contentMask.setEnabled(false);
        contentMask.setAlpha(0.5f);
        maskClickView.setVisibility(View.VISIBLE);
        maskClickView.setOnClickListener(v -> {
        });
    }

    /**
     * Reverses showDisabledMask and removes the listener, so the hidden catcher no longer consumes
     * clicks.
     */
    private void hideDisabledMask() {
        disabledMaskCard.setVisibility(View.GONE);
        contentMask.setEnabled(true);
        contentMask.setAlpha(1.0f);
        maskClickView.setVisibility(View.GONE);
        maskClickView.setOnClickListener(null);
    }

    private boolean isTriggerValidForTasks(SmartTriggerSetting triggerSetting) {
        // Returns true, hiding the add-condition row, in every mode except 2; in mode 2 a null
        // trigger gives false and otherwise isTriggerConditionMet decides.
        if (mode != 2) {
            return true;
        }
        if (triggerSetting == null) {
            return false;
        }
        return isTriggerConditionMet(triggerSetting);
    }

    private boolean isTriggerValidForMode(SmartTriggerSetting triggerSetting) {
        // Same rule as isTriggerValidForTasks, but for mode 4, driving the add-condition head
        // icon.
        if (mode != 4) {
            return true;
        }
        if (triggerSetting == null) {
            return false;
        }
        return isTriggerConditionMet(triggerSetting);
    }

    private boolean isTriggerConditionMet(SmartTriggerSetting trigger) {
        // A manual trigger, or condition 1 with at least one schedule, counts as met; otherwise
        // only a read-only trigger or locked mode does. Example: condition 0 with schedules and
        // neither flag gives false.
        if (trigger.isManual()) {
            return true;
        }
        if (viewModel.getCondition() == 1
                && trigger.getSchedules() != null
                && !trigger.getSchedules().isEmpty()) {
            return true;
        }
        return viewModel.isTriggerReadOnly()
                || viewModel.isLockedMode();
    }

    private void setTimePickerVisible(boolean visible) {
        // When expanding, the picker first shows the stored delay, and a stored 0 is then replaced
        // by a 60-second default through updateDelay with true. The accessibility action on the
        // delay row is offered only while the switch is on, labelled with whether it will hide or
        // show the picker.
        if (visible) {
            binding.timePicker.setTime(viewModel.getDelaySeconds());
            if (viewModel.getDelaySeconds() == 0) {
                setDelaySeconds(60);
            }
            setTimePickerVisibility(true);
        } else {
            setTimePickerVisibility(false);
        }
        timePickerVisible = visible;
        if (binding.switchActionTasksDelay.isChecked()) {
            // 只在 delay 打开的状态，才处理无障碍
            AccessibilityUtilsKt.defaultDelegate(binding.layoutActionTasksDelay)
                    .withCustomAction(
                            AccessibilityUtilsKt.getAdaViewId(1),
                            visible ? getString(R.string.talkback_hide_timepicker) : getString(R.string.talkback_show_timepicker),
                            this::toggleTimePicker
                    );
        } else {
            AccessibilityUtilsKt.defaultDelegate(binding.layoutActionTasksDelay)
                    .clearCustomActions();
        }
    }

    private int clampMinSeconds(int seconds) {
        // Locked mode enforces a delay of at least 60 seconds: 30 becomes 60 and 120 stays 120;
        // other modes return the input unchanged.
        if (isLocked()) {
            seconds = Math.max(seconds, 60);
        }
        return seconds;
    }

    private boolean isEdgeSmart() {
        // A smart counts as local edge when SmartDialogHelper finds a local edge thing name on it.
        return SmartDialogHelper.hasLocalEdgeThingName(smartInfo);
    }

    private void setDelaySeconds(int seconds) {
        // User-driven delay changes pass true to updateDelay, unlike the redraw in refreshUi,
        // which passes false.
        viewModel.updateDelay(seconds, true);
    }

    private void onDelayClick() {
        // With TalkBack on, the row flips the delay switch state and shows the picker to match,
        // because the row itself is announced as the switch. Without TalkBack, the row only
        // expands or collapses the picker, and enables delay when expanding.
        if (AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
            boolean checked = !binding.switchActionTasksDelay.isChecked();
            viewModel.setDelayEnabled(checked);
            setTimePickerVisible(checked);
        } else {
            boolean visible = !timePickerVisible;
            if (!timePickerVisible) {
                viewModel.setDelayEnabled(true);
            }
            setTimePickerVisible(visible);
        }
    }

    private void bindAccessibility() {
        // Marks section titles as headings and presents the edit icon, info text and add icons as
        // buttons with spoken hints; the delay row is announced as a switch whose text, hint and
        // checked state are computed on demand from the current delay and switch.
        AccessibilityUtilsKt.defaultDelegate(toolbarTitle)
                .asHeading();
        AccessibilityUtilsKt.setTextDescription(toolbarTitle, toolbarTitle.getText().toString());
        AccessibilityUtilsKt.defaultDelegate(smartNameText)
                .asHeading();
        AccessibilityUtilsKt.defaultDelegate(conditionTypeText)
                .asHeading();
        AccessibilityUtilsKt.defaultDelegate(thenText)
                .asHeading();
        AccessibilityUtilsKt.defaultDelegate(editNameIcon)
                .withClassName(Button.class.getName())
                .withHint(this::getEditNameTalkback);
        AccessibilityUtilsKt.defaultDelegate(smartInfoText)
                .withClassName(Button.class.getName())
                .description(this::getEffectiveTimeTalkback);
        AccessibilityUtilsKt.defaultDelegate(addActionsHeadIcon)
                .withClassName(Button.class.getName())
                .withHint(this::getAddActionTitle);
        AccessibilityUtilsKt.defaultDelegate(addConditionsHeadIcon)
                .withClassName(Button.class.getName())
                .withHint(this::getAddTriggerTitle);
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(R.id.layout_action_tasks_delay))
                .withClassName(Switch.class.getName())
                .description(this::getDelayTalkbackText)
                .withHint(this::getDelayTalkbackDescription)
                .checkedState(this::isDelayChecked);
    }

    private String getEditNameTalkback() {
        return getString(R.string.talkback_edit_name_icon);
    }

    @NonNull
    private String getDelayTalkbackText() {
        // Joins the delay label with the current delay formatted as a duration.
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.smart_action_then_delay),
                ScheduleTimeFormat.formatDurationWithSeconds(requireContext(), viewModel.getDelaySeconds())
        );
    }

    private String getDelayTalkbackDescription() {
        // The hint is empty once delay is on, and otherwise tells the user how to enable it and
        // show the picker.
        return delaySwitch.isChecked() ? "" : getString(R.string.talkback_enable_delay_show_timepicker);
    }

    private Boolean isDelayChecked() {
        return delaySwitch.isChecked();
    }


    private String getEffectiveTimeTalkback() {
        // Spoken text for the info row: its label, then the effective period and effective days of
        // the current smart.
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.smart_action_effective_time),
                ScheduleTimeFormat.describeEffectivePeriod(requireContext(), smartInfo),
                ScheduleTimeFormat.describeEffectiveDays(requireContext(), smartInfo)
        );
    }

    private String getAddActionTitle() {
        return getString(R.string.smart_action_add_action);
    }

    private String getAddTriggerTitle() {
        return getString(R.string.smart_action_add_trigger);
    }

    private void refreshMenuState() {
        // Only the menu item for the current step exists, so only its update runs.
        if (isTriggerStep()) {
            updateNextMenuState();
        } else {
            updateSaveMenuState();
        }
    }

    // local edge
    private void syncLocalEdge() {
        // An unloaded or non-edge smart resets the flag; otherwise the flag is true only for a
        // non-blank local edge thing name.
        if (smartInfo == null || !isEdgeSmart()) {
            viewModel.setLocalEdge(false);
            return;
        }
        String localEdgeThingName = smartInfo.getLocalEdgeThingName();
        if (!TextUtils.isEmpty(localEdgeThingName)) {
            boolean isLocalEdge = SmartDialogHelper.isNonBlankString(localEdgeThingName);
            viewModel.setLocalEdge(isLocalEdge);
        } else {
            viewModel.setLocalEdge(false);
        }
    }

    // a local edge smart can only be edited while the view model allows it
    private void updateEditableState() {
        // Leaves other smarts untouched; for local edge smarts, the view model's editability
        // toggles the mask and enables or disables the interactive views and both adapters.
        if (!isEdgeSmart()) {
            return;
        }
        boolean editable = viewModel.isEdgeEditable();
        if (editable) {
            hideDisabledMask();
        } else {
            showDisabledMask();
        }
        editNameIcon.setEnabled(editable);
        smartInfoText.setEnabled(editable);
        addConditionsHeadIcon.setEnabled(editable);
        addActionsHeadIcon.setEnabled(editable);
        binding.layoutActionTasksDelay.setEnabled(editable);
        triggerAdapter.setEnable(editable);
        taskAdapter.setItemEnabled(editable);
        binding.layoutActions.setEnabled(editable);
    }


    @Override
    public void onItemClick(TriggerItem triggerItem, int position) {
        // Dispatches by trigger item type; each branch stores in the view model what the next
        // screen needs before calling the host.
        AndroidTrackerUtils.track(activity);
        if (triggerItem instanceof ScheduleTriggerItem) {
            // The adapter position is used directly as the schedule index.
            viewModel.setEditingScheduleIndex(position);
            callback.onScheduleTriggerEdit();
        } else if (triggerItem instanceof ThingTriggerItem) {
            // Device trigger edits are blocked while the trigger is read-only, and skipped when
            // the device or its thing device cannot be resolved.
            if (viewModel.isTriggerReadOnly()) {
                return;
            }
            SmartThingTrigger thing = ((ThingTriggerItem) triggerItem).getThingTrigger();
            // A single thing trigger clears the current thing trigger id, while a group sets it to
            // the group's id.
            viewModel.setCurrentThingTriggerId(null);
            BaseALIoTDevice baseDevice = viewModel.getDevice(thing.getThingName());
            if (baseDevice == null || baseDevice.getThingDevice() == null) {
                return;
            }
            viewModel.setSelectedDevice(baseDevice);
            if (callback != null) {
                callback.onThingTriggerEdit();
            }
        } else if (triggerItem instanceof ThingTriggerGroup) {
            if (viewModel.isTriggerReadOnly()) {
                return;
            }
            ThingTriggerGroup group = (ThingTriggerGroup) triggerItem;
            viewModel.setCurrentThingTriggerId(group.getThingTriggerId());
            BaseALIoTDevice baseDevice = viewModel.getDevice(group.getThingName());
            if (baseDevice == null || baseDevice.getThingDevice() == null) {
                return;
            }
            viewModel.setSelectedDevice(baseDevice);
            if (callback != null) {
                callback.onThingTriggerEdit();
            }
        } else if (triggerItem instanceof TerminalTriggerItem) {
            // Place triggers require Google Play services; without them a dialog is shown and
            // nothing is edited.
            if (!GeofencingUtils.isGooglePlayServicesAvailable(requireContext())) {
                GeofencingUtils.showGmsNotSupportedDialog(requireContext());
                return;
            }
            // The terminal index is looked up from the tapped item, since several thing entries
            // can share one adapter row.
            int pos = smartInfo.getTriggerSetting().getTerminals()
                    .indexOf(((TerminalTriggerItem) triggerItem).getTerminalTrigger());
            viewModel.setEditingTerminalIndex(pos);
            viewModel.setAddingTerminal(false);
            SmartTerminalTrigger terminalTrigger = smartInfo.getTriggerSetting().getTerminals().get(pos);
            if (terminalTrigger.getPlaceCondition() == null || terminalTrigger.getPlaceCondition().getPlaceInfo() == null) return;
            // The place is rebuilt field by field from the stored condition, and the direction
            // flag is true only for event type ENTER; triggers without place info return just
            // above.
            Place placeInfo = new Place();
            placeInfo.setPlaceId(terminalTrigger.getPlaceCondition().getPlaceId());
            placeInfo.setName(terminalTrigger.getPlaceCondition().getPlaceInfo().getName());
            placeInfo.setLongitude(terminalTrigger.getPlaceCondition().getPlaceInfo().getLongitude());
            placeInfo.setLatitude(terminalTrigger.getPlaceCondition().getPlaceInfo().getLatitude());
            placeInfo.setRadix(terminalTrigger.getPlaceCondition().getPlaceInfo().getRadix());
            placeInfo.setVersion(terminalTrigger.getPlaceCondition().getPlaceInfo().getVersion());
            viewModel.setPlaceEnter(Objects.equals(terminalTrigger.getPlaceCondition().getEventType(), "ENTER"));
            viewModel.setEditingPlace(placeInfo);
            callback.onPlaceTriggerEdit();
        }
    }

    @Override
    public void onRightIconClick(TriggerItem triggerItem) {
        // Deletion is ignored in modes 1 and 3; otherwise the matching entry is removed from the
        // lists of the view model's SmartInfo and the updated object is pushed back.
        if (!isTaskMode()) {
            AndroidTrackerUtils.track(activity);
            SmartInfo smartInfo = viewModel.getSmartInfo();
            if (smartInfo != null && smartInfo.getTriggerSetting() != null) {
                if (triggerItem instanceof ScheduleTriggerItem) {
                    ScheduleTriggerItem scheduleTriggerItem = (ScheduleTriggerItem) triggerItem;
                    List<SmartScheduleSetting> scheduleSettings = smartInfo.getTriggerSetting().getSchedules();
                    if (scheduleSettings != null) {
                        scheduleSettings.remove(scheduleTriggerItem.getScheduleSetting());
                    }

                } else if (triggerItem instanceof ThingTriggerItem) {
                    ThingTriggerItem thingTriggerItem = (ThingTriggerItem) triggerItem;
                    List<SmartThingTrigger> triggers = smartInfo.getTriggerSetting().getThings();
                    if (triggers != null) {
                        triggers.remove(thingTriggerItem.getThingTrigger());
                    }
                } else if (triggerItem instanceof ThingTriggerGroup) {
                    ThingTriggerGroup thingTriggerGroup = (ThingTriggerGroup) triggerItem;
                    List<SmartThingTrigger> triggers = smartInfo.getTriggerSetting().getThings();
                    if (triggers != null) {
                        // A group removes all of its thing triggers at once; if that empties the
                        // list in locked mode, removeActionConfig also clears the actions.
                        triggers.removeAll(thingTriggerGroup.getThingTriggers());
                    }
                    removeActionConfig(triggers);
                } else if (triggerItem instanceof TerminalTriggerItem) {
                    TerminalTriggerItem terminalTriggerItem = (TerminalTriggerItem) triggerItem;
                    List<SmartTerminalTrigger> terminalTriggerList = smartInfo.getTriggerSetting().getTerminals();
                    if (terminalTriggerList != null) {
                        terminalTriggerList.remove(terminalTriggerItem.getTerminalTrigger());
                    }
                }
                viewModel.updateSmartInfo(smartInfo);
            }
            refreshMenuState();
        }
    }

    @Override
    public void onTimeChanged(int time) {
        // Every picker change is stored immediately as a user edit.
        setDelaySeconds(time);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for user taps and for programmatic setChecked calls that change the state, except
        // while syncDelaySwitch has detached the listener.
        if (buttonView.getId() == R.id.switch_action_tasks_delay) {
            viewModel.setDelayEnabled(isChecked);
            setTimePickerVisible(isChecked);
        }
    }

    @Override
    public void onActionItemClick(int position, LormeLorItem2 actionItem) {
        // Item type 0 refers to another rule, 1 to a device action and 2 to a group action; each
        // path looks its target up in the view model and does nothing when it is not found.
        AndroidTrackerUtils.track(activity);
        if (actionItem == null) {
            return;
        }

        if (actionItem.getType() == 0) {
            SmartInfo lormeLorInfo = viewModel.findSmart(actionItem.getSmartId());
            if (lormeLorInfo != null) {
                // Referenced manual rules are not opened; only non-manual ones are stored and
                // passed to onLormeLorEdit.
                boolean isManual = lormeLorInfo.getTriggerSetting().isManual();
                if (callback != null && !isManual) {
                    viewModel.setReferSmart(lormeLorInfo);
                    callback.onLormeLorEdit();
                }
            }
        } else if (actionItem.getType() == 2) {
            GroupInfo groupInfo = viewModel.findGroup(actionItem.getGroupId());
            if (groupInfo == null) {
                return;
            }
            viewModel.setSelectedGroup(groupInfo);
            if (callback != null) {
                callback.onGroupActionClick();
            }
        } else if (actionItem.getType() == 1) {
            // Device actions cannot be edited while locked.
            if (isLocked()) {
                return;
            }
            final BaseALIoTDevice iotDevice = viewModel.getDevice(actionItem.getThingName());
            if (iotDevice == null || iotDevice.getThingDevice() == null) {
                return;
            }
            // Cameras go through handleDeviceAction, which may refuse depending on the action type
            // and whether the camera is online.
            if (iotDevice.isCamera()) {
                handleDeviceAction(actionItem.getThingAction(), iotDevice);
                return;
            }

            viewModel.setSelectedDevice(iotDevice);
            if (callback != null) {
                callback.onDeviceClick();
            }
        }
    }

    private void handleLoadError(IoTDataWrapper data) {
        // A data value of 0 is the success path: the effective-reminder check runs, and its
        // handler dismisses the loading dialog, then the save is reported to tracking.
        if (data != null && (int) data.getData() == 0) {
            viewModel.checkEffectiveRemind().doOnNext(this::handleEffectiveChoice).subscribe();
            reportStepEvent();
            return;
        }
        // From here on the request failed or returned nothing, so the loading dialog is cleared
        // before any other dialog is shown.
        DialogUtils.dismissLoadingDialog();
        if (data == null) {
            SmartUtils.dismissDialog(getActivity());
            return;
        }
        // Three error codes get dedicated dialogs, and any other code goes to the generic error
        // display.
        int errorCode = ErrorCodeMapper.getErrorCode(data.getThrowable());
        if (errorCode == 15015) {
            SmartUtils.showActionLimitTip(getActivity());
        } else if (errorCode == 15006) {
            SmartDialogHelper.showApplyFailedDialog(getActivity());
        } else if (errorCode == 15014) {
            SmartUtils.showConditionLimitTip(getActivity());
        } else {
            SmartDisplayUtils.showError(getActivity(), errorCode);
        }
    }

    /**
     * A true result shows the reminder dialog before finishing; false finishes straight away.
     */
    private void handleEffectiveChoice(Boolean enabled) {
        DialogUtils.dismissLoadingDialog();
        if (enabled) {
            showEffectiveRemindDialog();
        } else {
            notifyFinish();
        }
    }

    private void handleDeleteResult(IoTDataWrapper data) {
        DialogUtils.dismissLoadingDialog();
        // Only the three listed outcomes are handled; success closes the screen without reporting
        // edits and records the deletion for modes 3 and 4.
        DeleteSmartResult result = DeleteResultParser.parse(data);
        switch (result) {
            case SUCCESS:
                if (callback != null) {
                    callback.onFinishRequested(false/* no-edit */);
                }
                reportActionPage();
                break;
            case FAILURE:
                SmartUtils.dismissDialog(getActivity());
                break;
            case ERROR_DEVICE_OFFLINE:
                SmartDialogHelper.showApplyFailedDialog(getActivity());
                break;
        }
    }

    private void onDeleteConfirmed(View v) {
        // Shows loading until handleDeleteResult dismisses it.
        DialogUtils.showLoading(activity);
        viewModel.deleteSmart(smartInfo);
    }

    /**
     * true means the pre-save check failed; false proceeds with an update in modes 3 and 4 or an
     * add otherwise, using the smartInfo stored at save time.
     */
    private void onSaveResult(Boolean aBoolean) {
        if (aBoolean) {
            DialogUtils.dismissLoadingDialog();
            DialogUtils.showTipMessage(activity, "Failed");
        } else {
            if (isAutomationMode()) {
                viewModel.updateSmart(smartInfo);
            } else {
                viewModel.addSmart(smartInfo);
            }
        }
    }

    /**
     * null or true shows the permission tip; false proceeds to limit checks. Updates check only
     * the action limit for this smart (64 in the tip), while adds also check the limit on the
     * number of smarts (128 in the tip).
     */
    private void onPermissionResult(Boolean aBoolean) {
        if (aBoolean == null || aBoolean) {
            DialogUtils.dismissLoadingDialog();
            DialogUtils.showTipRes(activity, R.string.tapo_request_permission_once);
        } else {
            if (isAutomationMode()) {
                if (viewModel.isActionLimitReached(smartInfo)) {
                    DialogUtils.showTipMessage(activity, getString(R.string.smart_action_add_limit_tip, 64));
                } else {
                    viewModel.updateSmart(smartInfo);
                }
            } else {
                if (viewModel.isActionLimitReached(smartInfo)) {
                    DialogUtils.showTipMessage(activity, getString(R.string.smart_action_add_limit_tip, 64));
                } else if (viewModel.isSmartLimitReached()) {
                    DialogUtils.showTipMessage(activity, getString(R.string.smart_action_add_limit_tip, 128));
                } else {
                    viewModel.addSmart(smartInfo);
                }
            }
        }
    }

    private void reportActionPage() {
        // Deletion is reported as a shortcut for mode 3 and as an automation for mode 4; other
        // modes report nothing.
        if (mode == 3) {
            SceneTemplateTracker.reportShortcutDeleted();
        } else if (mode == 4) {
            SceneTemplateTracker.reportAutomationDeleted();
        }
    }

    private void reportStepEvent() {
        // Modes 1 and 3 are reported as shortcut saves, and modes 2 and 4 as automation saves.
        if (mode == 3
                || mode == 1) {
            SceneTemplateTracker.reportShortcutSaved();
        } else if (mode == 4
                || mode == 2) {
            SceneTemplateTracker.reportAutomationSaved();
        }
    }

    @Override
    public void onRemoveItem(int position) {
        // Removes the row from the adapter's list, regroups the remaining items into the action
        // setting and pushes the result to the view model. Example: removing position 0 from a
        // device and a group leaves things null and groups with one entry.
        AndroidTrackerUtils.track(activity);
        SmartInfo smartInfo = this.viewModel.getSmartInfo();
        List currentList = taskAdapter.getItems();
        currentList.remove(position);
        applyTaskList(smartInfo, currentList);
        viewModel.updateSmartInfo(smartInfo);
        viewModel.setActionList(viewModel.getActionList());
        refreshMenuState();
    }

    private void applyTaskList(SmartInfo smartInfo, List actions) {
        // Does nothing without an action setting. Items are sorted by type into thing, group and
        // referenced-rule lists; empty thing and group lists are stored as null, while the
        // referenced-rule list is stored even when empty.
        if (smartInfo == null || smartInfo.getActionSetting() == null) {
            return;
        }
        List<SmartThingAction> things = new ArrayList<>();
        List groups = new ArrayList<>();
        List<SmartReferAction> smartReferActions = new ArrayList<>();
        for (LormeLorItem2 actionItem : (List<LormeLorItem2>) actions) {
            if (actionItem.getType() == 1) {
                things.add(actionItem.getThingAction());
            } else if (actionItem.getType() == 2) {
                groups.add(actionItem.getGroupAction());
            } else if (actionItem.getType() == 0) {
                smartReferActions.add(actionItem.getReferAction());
            }
        }
        smartInfo.getActionSetting().setThings(things.isEmpty() ? null : things);
        smartInfo.getActionSetting().setGroups(groups.isEmpty() ? null : groups);
        smartInfo.getActionSetting().setSmarts(smartReferActions);
    }

    private void syncDelaySwitch(Boolean value) {
        // Detaching the listener around setChecked keeps onCheckedChanged from writing the same
        // value back to the view model and toggling the picker.
        delaySwitch.setOnCheckedChangeListener(null);
        delaySwitch.setChecked(value);
        delaySwitch.setOnCheckedChangeListener(this);
    }


    private void showEffectiveRemindDialog() {
        // Both buttons finish the flow; the primary one first turns the reminder off.
        TriggerEffectiveRemindDialogFragment.Callback callback = new TriggerEffectiveRemindDialogFragment.Callback() {
            @Override
            public void onPrimaryClick() {
                viewModel.disableEffectiveRemind();
                notifyFinish();
            }

            @Override
            public void onSecondaryClick() {
                notifyFinish();
            }
        };
        TriggerEffectiveRemindDialogFragment dialogFragment = new TriggerEffectiveRemindDialogFragment();
        dialogFragment.setCallback(callback);
        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        dialogFragment.showSingle(getChildFragmentManager());
    }

    private void handleDeviceAction(SmartThingAction thingAction, BaseALIoTDevice device) {
        // Patrol-mode actions open the editor only for an online camera whose isPatrolEnabled is
        // true, with null counting as false. Patrol or pan-tilt actions on an offline camera show
        // a snackbar instead. Other action types open regardless of connectivity.
        if (thingAction == null) {
            return;
        }

        boolean isOnline = device.isOnline();
        CameraActionClassifyType type = CameraActionUtilsKtKt.classifyAction(thingAction);
        boolean shouldNavigate = true;
        if (type == CameraActionClassifyType.PATROL_MODE) {
            if (isOnline) {
                shouldNavigate = BooleanUtils.isTrue(viewModel.isPatrolEnabled(device));
            } else {
                SmartDisplayUtils.showOfflineSnackbar(this);
                shouldNavigate = false;
            }
        } else if (type == CameraActionClassifyType.PAN_TILT) {
            if (!isOnline) {
                SmartDisplayUtils.showOfflineSnackbar(this);
                shouldNavigate = false;
            }
        }

        if (shouldNavigate) {
            viewModel.setSelectedDevice(device);
            if (callback != null) {
                callback.onDeviceClick();
            }
        }
    }

    /**
     * Array adapter that inflates separate layouts for the closed spinner and its drop-down, each
     * filling the text view with id textViewResourceId from its own label array.
     */
    private static class ConditionSpinnerAdapter extends ArrayAdapter<String> {
        private Context context;
        private int layoutResourceId;
        private int dropDownResourceId;
        private int textViewResourceId;
        private String[] objects;
        private String[] dropDownObjects;

        ConditionSpinnerAdapter(Context context, int layoutResourceId, int dropDownResourceId, int textViewResourceId, String[] objects, String[] dropDownObjects) {
            super(context, layoutResourceId, textViewResourceId, objects);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.dropDownResourceId = dropDownResourceId;
            this.textViewResourceId = textViewResourceId;
            this.objects = objects;
            this.dropDownObjects = dropDownObjects;
        }

        @NonNull
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Recycled views are reused, and only their text is replaced.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(dropDownResourceId, parent, false);
            }

            TextView textView = convertView.findViewById(textViewResourceId);
            textView.setText(dropDownObjects[position]);

            return convertView;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(layoutResourceId, parent, false);
            }

            TextView textView = convertView.findViewById(textViewResourceId);
            textView.setText(objects[position]);

            return convertView;
        }
    }
}
