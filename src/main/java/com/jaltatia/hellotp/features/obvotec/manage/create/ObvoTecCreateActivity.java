/*
 * Runs a step-by-step flow that either creates a new rule or edits an existing one, picked by
 * which intent extra started the activity. onCreate builds an ObvoTecRuleBuilder and a
 * RuleFlowController that fills it. In edit mode the builder is preloaded from the stored rule and
 * the flow is cut to the name step; otherwise the flow starts from the router rule type extra. On
 * save the controller validates, the builder produces a Rule, and the presenter updates or saves
 * it, answering with callbacks that either finish the activity or show an error dialog and stop
 * the save progress.
 */
package com.jaltatia.hellotp.features.obvotec.manage.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.domain.obvotec.ObvoTecUseCase;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.RuleBuilder;
import com.jaltatia.hellotp.features.rules.builder.SetNameFragment;
import com.jaltatia.hellotp.features.rules.builder.flow.RuleBuilderFragment;
import com.jaltatia.hellotp.features.rules.builder.flow.RuleFlowController;
import com.jaltatia.hellotp.features.obvotec.LormeLorType;
import com.jaltatia.hellotp.features.obvotec.ObvoTecDataSource;
import com.jaltatia.hellotp.features.obvotec.ObvoTecManager;
import com.jaltatia.hellotp.features.obvotec.manage.create.ObvoTecCreateContract.ObvoTecCreatePresenter;
import com.jaltatia.hellotp.features.obvotec.manage.create.ObvoTecCreateContract.ObvoTecCreateView;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker2;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.obvotec.model.Rule;

import java.util.ArrayList;
import java.util.List;

public class ObvoTecCreateActivity extends AbstractMvpActivity
        implements RuleFlowController.Listener, ObvoTecCreateView {

    private static final String logTag = "ObvoTecCreateActivity";
    private static final String saveErrorDialogTag = ObvoTecCreateActivity.class.getSimpleName() + "_TAG_SAVE_ERROR_DIALOG";
    /**
     * Holds RouterRuleType.getValue() as a string; getRouterRuleTypeExtra reads it back for
     * flowController.start.
     */
    private static final String EXTRA_KEY_ROUTER_RULE_TYPE = "EXTRA_KEY_ROUTER_RULE_TYPE";
    /**
     * Holds a rule id that getRuleForEdit resolves through ObvoTecManager.
     */
    private static final String EXTRA_RULE_FOR_EDIT = "EXTRA_RULE_FOR_EDIT";

    private ObvoTecRuleBuilder ruleBuilder;
    private RuleFlowController flowController;
    /**
     * Set once in onCreate; onSaveClicked uses it to choose between updateRule and saveRule.
     */
    private boolean isEditMode = false;

    /**
     * Each call returns a new presenter from buildPresenter; nothing is cached here.
     */
    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public BasePresenter getViewState() {
        return buildPresenter();
    }

    /**
     * With a null ruleType no extra is added, so getStringExtra returns null and the flow starts
     * with a null type.
     */
    public static void launchWithRuleType(Activity host, RouterRuleType ruleType) {
        final Intent intent = new Intent(host, ObvoTecCreateActivity.class);
        if (ruleType != null) {
            intent.putExtra(EXTRA_KEY_ROUTER_RULE_TYPE, ruleType.getValue());
        }
        host.startActivity(intent);
    }

    /**
     * Without the extra, onCreate asks ObvoTecManager.getRule for a null id, and edit mode follows
     * only if that returns a rule.
     */
    public static void launchForEdit(Activity host, String ruleId) {
        final Intent intent = new Intent(host, ObvoTecCreateActivity.class);
        if(ruleId != null){
            intent.putExtra(EXTRA_RULE_FOR_EDIT, ruleId);
        }
        host.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_layout);

        // Must exist before the controller, which receives it in its constructor.
        ruleBuilder = new ObvoTecRuleBuilder();
        Rule rule = getRuleForEdit();
        // Edit mode depends on a rule being found, not just on the extra being present.
        isEditMode = rule != null;

        flowController = new RuleFlowController(ruleBuilder, this, R.id.content, p(),
                isEditMode);

        if(isEditMode){
            showRule(rule);
        }else{
            String routerRuleType = getRouterRuleTypeExtra();
            flowController.start(routerRuleType);
        }
        // Runs in both modes on a fresh start, after the steps are set, so the first step fragment
        // is added to R.id.content.
        if (savedInstanceState == null) {
            showFirstStep();
        }
    }

    /**
     * Converts the stored rule to its RouterRuleType through the data source wrapper, loads both
     * into the builder, and sets a one-entry step list, so the edit flow shows only the
     * SetNameFragment step.
     */
    private void showRule(Rule rule){
        ObvoTecDataSource dataSource = app.getDependencyContainer().get(ObvoTecDataSource.class);

        RouterRuleType ruleType = dataSource.wrap(rule).toRouterRuleType();
        ruleBuilder.load(rule, ruleType);

        List<String> list = new ArrayList<>();
        list.add(SetNameFragment.TAG);
        flowController.setSteps(list);
    }

    /**
     * Every dependency except AppConfig comes from the application's dependency container.
     */
    public ObvoTecCreatePresenter buildPresenter() {
        TPApplication tpApplication = (TPApplication) getApplication();
        return new ObvoTecCreatePresenterImpl(AppConfig.getOrCreateInstance(tpApplication), tpApplication.getDependencyContainer().get(ObvoTecManager.class), tpApplication.getDependencyContainer().get(ObvoTecDataSource.class), tpApplication.getDependencyContainer().get(ObvoTecUseCase.class));
    }

    /**
     * Yields null when the extra is absent, and an empty string only when there is no intent.
     */
    private String getRouterRuleTypeExtra() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(EXTRA_KEY_ROUTER_RULE_TYPE);
        }

        return "";
    }

    /**
     * Yields null without an intent; otherwise it yields whatever getRule returns for the id,
     * which is null when the extra was absent.
     */
    private Rule getRuleForEdit() {
        if (getIntent() != null) {
            String id = getIntent().getStringExtra(EXTRA_RULE_FOR_EDIT);
            return ((TPApplication) getApplicationContext()).getDependencyContainer().get(ObvoTecManager.class).getRule(id);
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebroadcasts every result as an ActivityResult for subscribers of MainThreadEventBus.
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        // Back does not step through the flow; it takes the same confirmExit path as cancel.
        cancelEditing();
    }

    @Override
    public void onSaveClicked() {
        // A failed validation does nothing further; progress starts before the build and stays on
        // until a presenter callback stops it.
        if (flowController.validate()) {
            showSaveProgress(true);
            Rule rule = ruleBuilder.build();
            if(isEditMode) {
                ((ObvoTecCreatePresenter) getPresenter()).updateRule(rule);
            }
            else {
                ((ObvoTecCreatePresenter) getPresenter()).saveRule(rule);
            }
        }
    }

    @Override
    public void onCancelClicked() {
        cancelEditing();
    }

    private void cancelEditing() {
        // When confirmExit is false the activity stays open and no event is logged.
        if (flowController.confirmExit()) {
            AnalyticsTracker2.logEvent("canceled",
                    LormeLorType.Companion.from(ruleBuilder.getLormeLorType()).getValue(),
                    null);
            finish();
        }
    }

    /**
     * Looks up the view whose id is the current builder fragment's container id and starts or
     * stops its progress only when it is a ButtonWithProgressView; any other view, or no builder
     * fragment, leaves the screen unchanged.
     */
    private void showSaveProgress(boolean saveInProgress) {
        RuleBuilderFragment fragment = findBuilderFragment();
        if (fragment != null) {
            try {
                View view = findViewById(fragment.getContainerId());
                if (view != null && view instanceof ButtonWithProgressView) {
                    ButtonWithProgressView progressView = (ButtonWithProgressView) view;
                    if (saveInProgress) {
                        progressView.startProgress();
                    } else {
                        progressView.stopProgress();
                    }
                }
            } catch (ClassCastException e) {
                Logger2.e(logTag, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Casts the fragment returned for R.id.content; a wrong type is logged and gives null, and a
     * null fragment casts to null.
     */
    private RuleBuilderFragment findBuilderFragment() {
        Fragment fragment = p().d(R.id.content);
        try {
            return (RuleBuilderFragment) fragment;
        } catch (ClassCastException e) {
            Logger2.e(logTag, Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Step 0 is a Pair of fragment and tag; a null pair or null fragment shows nothing, and the
     * same tag is passed twice in the transaction chain.
     */
    private void showFirstStep() {
        FragmentTransaction transaction = p().a();
        Pair firstStep = flowController.getStep(0);
        if (firstStep != null && firstStep.first != null) {
            Fragment fragment = (Fragment) firstStep.first;
            String tag = (String) firstStep.second;
            transaction.a(R.id.content, fragment, tag).a(tag).b();
        }
    }

    @Override
    public void onSaveSuccess(String ruleName, int stringId, int completeStringId) {
        // Reports success with the rule name and string ids, then closes the flow.
        RuleBuilder.notifySaveSuccess(ruleName, stringId, completeStringId);
        finish();
    }

    @Override
    public void onSaveFailed() {
        showSaveErrorDialog();
        showSaveProgress(false);
    }

    @Override
    public void onSaveError(String message) {
        // Handled exactly like onSaveFailed.
        showSaveErrorDialog();
        showSaveProgress(false);
    }

    private void showSaveErrorDialog() {
        AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultBuilder(this);
        AlertStyleDialogFragment dialog = AlertStyleDialogFragment.newInstance(getString(R.string.alert_save_smart_action_error_title), getString(R.string.alert_save_smart_action_error_message), builder);
        dialog.a(false);
        // Skipped while isActive is false, so the activity shows no dialog in that state.
        if (isActive && !dialog.J()) {
            dialog.show((FragmentActivity) this, saveErrorDialogTag);
        }
    }

    @Override
    public void onDone() {
        // Closes the activity without saving anything itself.
        finish();
    }
}
