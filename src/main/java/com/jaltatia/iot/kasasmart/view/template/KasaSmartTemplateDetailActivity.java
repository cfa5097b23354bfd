/*
 * Shows one recommended smart-action template, picked by its index in the view model's lists, with
 * its trigger and actions, and lets the user apply it as is or open it for editing. onCreate reads
 * the index, builds the views, starts observing and loads data; each template list update runs
 * bindTemplate, which picks the template and its scene bean by that index, chooses the mode and
 * result type, fills the two lists and decides whether Apply is offered. Applying builds a
 * SmartInfo and waits for the status LiveData to report not busy before creating it; a result of 0
 * ends the screen with RESULT_OK. An OK result from the edit screen ends it the same way.
 */
package com.jaltatia.iot.kasasmart.view.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracking.SceneTemplateTracker;

import com.jaltatia.iot.adapter.smart.SmartTaskAdapter;
import com.jaltatia.iot.adapter.smart.SmartTriggerAdapter;
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTemplate;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.kasasmart.model.KasaSceneTemplateBean;
import com.jaltatia.iot.view.smart.SmartFragment;
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity;
import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.iot.view.smart.utils.LormeLorHelper;
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.iot.viewmodel.smart.SmartTemplateViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;

import java.util.List;

import app.util5.ErrorCodeMapper;

/**
 * This activity show the detail of an recommend action.
 */
public class KasaSmartTemplateDetailActivity extends BaseActivity {
    private Toolbar toolbar;

    private SmartTriggerAdapter triggerAdapter;
    private SmartTaskAdapter taskAdapter;

    private SmartTemplateViewModel templateViewModel;
    private ActionSetupViewModel actionSetupViewModel;

    private Button applyButton;
    private Button editButton;
    private Button createButton;
    private LinearLayout multiButtonsLayout;

    /**
     * Position in the view model's template and scene lists, read from the "template_item_index"
     * extra with 0 as default.
     */
    private int templateIndex = 0;

    private SmartTemplate template = null;

    /**
     * Built on an Apply click and consumed later, when the status LiveData reports not busy.
     */
    private SmartInfo smartInfo = null;

    /**
     * Stays null when the index is outside the scene list; the apply and edit tracking calls then
     * log nothing.
     */
    private KasaSceneTemplateBean sceneTemplateBean = null;
    /**
     * The defaults match the manual case in bindTemplate; actionMode goes to the edit screen and
     * resultType into the result intent.
     */
    private int actionMode = 3;
    private int resultType = 100;

    private void bindNameAndSections(SmartTemplate template) {
        // Reads the name card as the "name" label joined with the template name, and marks the
        // When and Then titles as headings.
        AccessibilityUtilsKt.getDefaultDelegate(findViewById(R.id.cv_name)).description(() -> getTemplateNameLabel(template));
        AccessibilityUtilsKt.getDefaultDelegate(findViewById(R.id.title_when)).asHeading();
        AccessibilityUtilsKt.getDefaultDelegate(findViewById(R.id.title_then)).asHeading();
    }

    private String getTemplateNameLabel(SmartTemplate template) {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.common_name), template.getName());
    }

    private void onNavigateBack(View view) {
        finish();
    }

    private void openActionDetail(View view) {
        // Request code 234 is what onActivityResult checks for before finishing with a result.
        Intent intent = LormeLorDetailActivity.Companion.createIntent(this, templateIndex, actionMode, true);
        startActivityForResult(intent, 234);
        trackEditEvent();
    }

    private void onApplyClick(View view) {
        DialogUtils.showLoading(this);
        // Creation does not start here; the built info is kept until onApplyStatusChanged sees the
        // status turn false.
        smartInfo = actionSetupViewModel.buildSmartInfo(template);
        trackApplyEvent();
    }

    private void onTemplateListChanged(List<SmartTemplate> list) {
        // When the index is out of range the template field keeps its earlier value; on the first
        // update that is null, so bindTemplate closes the screen.
        if (templateIndex >= 0 && templateIndex < templateViewModel.getTemplateEntities().size()) {
            template = templateViewModel.getTemplateEntities().get(templateIndex);
        }
        bindTemplate(template);
    }

    private void onApplyResult(IoTDataWrapper<Integer> result) {
        DialogUtils.dismissLoadingDialog();
        // Only data equal to 0 counts as success. A null result dismisses the dialog, a throwable
        // mapped to error code 15015 shows the action-limit tip, and any other failure dismisses
        // the dialog.
        if (result != null && result.getData() == 0) {
            DialogUtils.showSuccessDefault(this, null);
            finishWithResult();
        } else {
            if (result == null) {
                SmartUtils.dismissDialog(this);
            } else if (ErrorCodeMapper.getErrorCode(result.getThrowable()) == 15015) {
                SmartUtils.showActionLimitTip(this);
            } else {
                SmartUtils.dismissDialog(this);
            }
        }
    }

    private void onApplyStatusChanged(Boolean isBusy) {
        // Only an explicit false starts createSmart; null or true hides the loading and dismisses
        // the dialog instead.
        if (isBusy != null && !isBusy) {
            actionSetupViewModel.createSmart(smartInfo);
        } else {
            DialogUtils.dismissLoadingDialog();
            SmartUtils.dismissDialog(this);
        }
    }

    private void trackApplyEvent() {
        if (sceneTemplateBean != null) {
            SceneTemplateTracker.logApply(sceneTemplateBean.getRecommendName());
        }
    }

    private void trackEditEvent() {
        if (sceneTemplateBean != null) {
            SceneTemplateTracker.logEdit(sceneTemplateBean.getRecommendName());
        }
    }

    public static Intent createIntent(Context context, int templateIdx) {
        Intent intent = new Intent(context, KasaSmartTemplateDetailActivity.class);
        // The key must match the one onCreate reads, or the index falls back to 0.
        intent.putExtra("template_item_index", templateIdx);
        return intent;
    }

    private void bindTemplate(SmartTemplate temp) {
        // A missing template means nothing can be shown, so the screen closes at once.
        if (temp == null) {
            finish();
            return;
        }

        if (templateIndex >= 0 && templateIndex < templateViewModel.getSceneTemplates().size()) {
            sceneTemplateBean = templateViewModel.getSceneTemplates().get(templateIndex);
        }
        SmartTriggerSetting trigger = temp.getTriggerSetting();

        // manual templates and templates without a trigger use the recommended mode, others the schedule mode
        if (trigger == null || temp.getTriggerSetting().isManual()) {
            actionMode = 3;
            resultType = 100;
        } else {
            actionMode = 4;
            resultType = 200;
        }

        String toolbarTitle;
        // Auto templates share a generic automation title; the others show their own title.
        if (SmartUtils.isAutoTemplate(temp)) {
            toolbarTitle = getString(R.string.smart_automation);
        } else {
            toolbarTitle = temp.getTitle();
        }
        setToolbarTitle(toolbarTitle);

        TextView descriptionView = findViewById(R.id.tv_description);
        descriptionView.setText(temp.getSubTitle());

        TextView templateName = findViewById(R.id.tv_template_name);
        templateName.setText(temp.getName());

        // The adapters receive the trigger and action as filtered by the helper, not the raw
        // settings.
        SmartTriggerSetting triggerChecked = LormeLorHelper.filterTrigger(temp.getTriggerSetting());
        LormeLor actionChecked = LormeLorHelper.filterAction(temp.getActionSetting());

        triggerAdapter.setTrigger(triggerChecked);
        taskAdapter.setAction(actionChecked);
        taskAdapter.setMarketingList(temp.getMarketingUrls());

        // Only non-manual triggers make this call; for manual ones the view model's earlier value
        // is left as it was.
        if (temp.getTriggerSetting() != null && !temp.getTriggerSetting().isManual()) {
            actionSetupViewModel.setCheckAutomation(false);
        }

        // edit and create listener
        View.OnClickListener onClickListener = this::openActionDetail;
        // Edit and create open the same detail screen; updateButtonLayout makes sure only one of
        // them is visible at a time.
        editButton.setOnClickListener(onClickListener);
        createButton.setOnClickListener(onClickListener);

        boolean applyEnabled = false;
        // Devices are the current value of the template LiveData; when it is null or empty, Apply
        // stays hidden.
        List<ThingInfo> devices = templateViewModel.getTemplateLiveData().getValue();
        if (devices != null && !devices.isEmpty() && temp.getActionSetting() != null) {
            for (SmartThingAction smartThingAction : temp.getActionSetting().getThings()) {
                for (ThingInfo info : devices) {
                    // An action counts when a device matches its category and the view model
                    // supports it for that device's model and name; the first such device attaches
                    // the Apply handler and break stops scanning devices for that action.
                    if (LormeLorHelper.matchesCategory(smartThingAction.getCategory(), info)
                        && actionSetupViewModel.isActionSupported(info.getThingModelId(), smartThingAction, info.getThingName())) {
                        applyEnabled = true;
                        applyButton.setOnClickListener(this::onApplyClick);
                        break;
                    }
                }
            }
        }
        // True shows the multi-button layout and hides Create; false does the reverse.
        updateButtonLayout(applyEnabled);
        bindNameAndSections(temp);
    }

    private void loadData() {
        templateViewModel.loadTemplates();
        templateViewModel.reloadFromRepository();
    }

    private void finishWithResult() {
        // The resultType chosen in bindTemplate is passed into the result intent built by
        // SmartFragment.
        setResult(RESULT_OK, SmartFragment.createResultIntent(resultType));
        finish();
    }

    private void observeViewModels() {
        // Observed with this activity as lifecycle owner, so the callbacks only run while it is
        // started.
        templateViewModel.getDisplayLiveData().observe(this, this::onTemplateListChanged);
        actionSetupViewModel.getApplyResultLiveData().observe(this, this::onApplyResult);
        actionSetupViewModel.getStatusLiveData().observe(this, this::onApplyStatusChanged);
    }

    private void updateButtonLayout(boolean applyEnabled) {
        multiButtonsLayout.setVisibility(applyEnabled ? View.VISIBLE : View.GONE);
        createButton.setVisibility(applyEnabled ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);

        applyButton = findViewById(R.id.btn_template_apply);
        editButton = findViewById(R.id.btn_template_edit);
        createButton = findViewById(R.id.btn_template_create);
        multiButtonsLayout = findViewById(R.id.ll_multi_buttons);

        // Apply starts hidden until bindTemplate has checked the devices.
        updateButtonLayout(false);

        triggerAdapter = new SmartTriggerAdapter(this, true, true);
        RecyclerView triggerRecycler = findViewById(R.id.cy_template_schedules);
        triggerRecycler.setLayoutManager(new LinearLayoutManager(this));
        triggerRecycler.setAdapter(triggerAdapter);
        triggerRecycler.setNestedScrollingEnabled(false);

        taskAdapter = new SmartTaskAdapter(this, true, true);
        RecyclerView taskRecycler = findViewById(R.id.cy_template_things_trigger);
        taskRecycler.setLayoutManager(new LinearLayoutManager(this));
        taskRecycler.setAdapter(taskAdapter);
        taskRecycler.setNestedScrollingEnabled(false);

        // With extra-large font scale the buttons are stacked vertically so their labels have
        // room.
        if (AccessibilityUtilsKt.isFontScaleExtraLarge()) {
            multiButtonsLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            multiButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the edit screen ends this one with the same result as a successful
        // apply.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            finishWithResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_smart_template_detail_card_ui);

        templateViewModel = ViewModelProviders.of(this).get(SmartTemplateViewModel.class);
        actionSetupViewModel = ViewModelProviders.of(this).get(ActionSetupViewModel.class);

        if (getIntent() != null) {
            templateIndex = getIntent().getIntExtra("template_item_index", 0);
        } else {
            finish();
        }

        // Views come first because the observer callbacks bind into the adapters and buttons;
        // observing comes before loading so the loaded lists reach onTemplateListChanged.
        initView();
        observeViewModels();
        loadData();
    }
}
