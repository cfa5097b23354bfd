/*
 * Hosts a multi-step rule editor in which a RuleDraft holds the rule being built and a StepFlow
 * decides which step fragment fills the content container. In onCreate the draft is either filled
 * from a stored rule, which turns on edit mode with a single naming step, or left empty with steps
 * set up from the rule type in the Intent; init then adds the page at index 0. Step callbacks come
 * back through onForward and onBackward. When goToNextStep returns true, onBackward hands the
 * draft to the presenter to create or update the rule. The presenter answers through the
 * RuleStatusView methods, which either finish the activity or show an error dialog and stop the
 * save button's progress.
 */
package com.jaltatia.hellotp.features.rules.builder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.activity.ActivityResult;
import app.activity.MainThreadEventBus;
import app.config.AppConfig;
import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.rules3.RuleDialogs;
import app.rules3.RuleDraft;
import app.rules3.RuleStatusView;
import app.rules3.RuleView;
import app.stepflow.StepFlow;
import app.stepflow.StepPage;

import com.jaltatia.hellotp.features.rules.CloudRouterRules;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.router.iotrouter.rules.RouterRules;
import com.midetec.router.iotrouter.xml.Rule;

import java.util.ArrayList;
import java.util.List;

public class RuleBuilderActivity extends AbstractMvpActivity<RuleStatusView, RuleView> implements StepFlow.StepListener, RuleStatusView {

  private static final String TAG = RuleBuilderActivity.class.getSimpleName();
  private static final String SAVE_ERROR_DIALOG_TAG = TAG + "_TAG_SAVE_ERROR_DIALOG";

  /**
   * The same instance is handed to the StepFlow at construction and later to the presenter for
   * saving.
   */
  private RuleDraft ruleHolder;
  private StepFlow ruleBuilderNavigator;
  /**
   * Set once in onCreate from whether a stored rule was found; it picks updateRule over createRule
   * when saving.
   */
  private boolean isEditMode = false;

  public static void start(Activity activity) {
    startWithType(activity, null);
  }

  public static void startWithType(Activity activity, RouterRuleType type) {
    Intent i = new Intent(activity, RuleBuilderActivity.class);
    if (type != null) {
      // Only added when a type is given; without it, getRouterRuleTypeExtra yields null and
      // setupSteps receives null.
      i.putExtra("EXTRA_KEY_ROUTER_RULE_TYPE", type.getValue());
    }
    activity.startActivity(i);
  }

  public static void startForEdit(Activity activity, Long editingRuleId) {
    Intent i = new Intent(activity, RuleBuilderActivity.class);
    if (editingRuleId != null) {
      // Without an id the extra is absent, and getRuleForEdit then looks up id 0.
      i.putExtra("EXTRA_RULE_FOR_EDIT", editingRuleId);
    }
    activity.startActivity(i);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes2.activity_base_layout);
    ruleHolder = new RuleDraft();

    Rule ruleForEdit = getRuleForEdit();
    // Edit mode depends only on whether the lookup returned a rule, not on whether an id extra was
    // sent.
    isEditMode = ruleForEdit != null;

    // Built before the branch below because both loadRule and setupSteps configure this navigator.
    ruleBuilderNavigator = new StepFlow(ruleHolder, this, ViewIds.content, getSupportFragmentManager(),isEditMode);

    if (isEditMode) {
      loadRule(ruleForEdit);
    } else {
      String ruleType = getRouterRuleTypeExtra();
      ruleBuilderNavigator.setupSteps(ruleType);
    }

    // Must run after the steps are set, since it asks the navigator for the page at index 0.
    init();
  }

  @Override
  public RuleView createPresenter() {
    RouterRules ruleManager = AppController.getInstance().getRuleManager().getRouterRules();
    AppConfig appConfig = AppConfig.getOrCreateInstance(getApplicationContext());
    return new RuleSavePresenter(ruleManager, appConfig);
  }

  private String getRouterRuleTypeExtra() {
    String routerRuletype = "";
    if (getIntent() != null) {
      // getStringExtra returns null when the extra is absent, so the empty default survives only
      // when there is no Intent.
      routerRuletype = getIntent().getStringExtra("EXTRA_KEY_ROUTER_RULE_TYPE");
    }

    return routerRuletype;
  }

  private Rule getRuleForEdit() {
    if (getIntent() != null) {
      // A missing extra reads as 0, which is still passed to getRuleById.
      Long ruleId = getIntent().getLongExtra("EXTRA_RULE_FOR_EDIT", 0);
      // The cast requires the rule manager's RouterRules to be a CloudRouterRules; any other type
      // throws ClassCastException here.
      CloudRouterRules ruleManager = (CloudRouterRules) AppController.getInstance().getRuleManager().getRouterRules();
      return ruleManager.getRuleById(ruleId);
    } else {
      return null;
    }
  }

  private StepPage getContentFragment() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
    try {
      // A null fragment casts to null without error; only a fragment that is not a StepPage
      // throws, and that is logged and turned into null.
      return (StepPage) fragment;
    } catch (ClassCastException e) {
      AppLog.warn(TAG, Log.getStackTraceString(e));
      return null;
    }
  }

  private void loadRule(Rule rule) {
    ruleHolder.fromRule(rule);
    List<String> flow = new ArrayList<>();
    // add a initial screen
    flow.add(SetNameFragment.TAG);
    // In edit mode this single SetNameFragment step replaces the flow a rule type would give, and
    // it works on the draft already filled from the stored rule.
    ruleBuilderNavigator.setSteps(flow);
  }

  private void init() {
    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
    // setup initial step page
    Pair<StepPage, String> firstPage = ruleBuilderNavigator.createStepPage(0);
    if (firstPage != null && firstPage.first != null) {
      // The page is added to the back stack under its own tag, so popping the back stack can
      // remove it.
      fm.add(ViewIds.content, (Fragment) firstPage.first, firstPage.second)
          .addToBackStack(firstPage.second)
          .commit();
    }
  }

  @Override
  public void onForward() {
    closeIfComplete();
  }

  @Override
  public void onBackward() {
    // Saving starts only when goToNextStep returns true; on false nothing is sent to the
    // presenter.
    if (ruleBuilderNavigator.goToNextStep()) {
      // Progress is shown before the request is sent; showErrorMessage and dismissDialog turn it
      // off again.
      setSaveButtonLoading(true);
      if (isEditMode) {
        getPresenter().updateRule(ruleHolder);
      } else {
        getPresenter().createRule(ruleHolder);
      }
    }
  }

  @Override
  public void close() {
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results are rebroadcast on the main-thread event bus, so code other than this activity can
    // react to them.
    MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
  }

  @Override
  public void showMessage(String message, int ruleRequest) {
    // The message is handed to RuleDialogs as an event rather than shown here, because the
    // activity finishes right after.
    RuleDialogs.postDialogEvent(message, ruleRequest);
    finish();
  }

  @Override
  public void onBackPressed() {
    // Back pops the previous step; the activity finishes once no step is left to pop.
    closeIfComplete();
  }

  private void closeIfComplete() {
    // onForward and onBackPressed share this path: the activity finishes only when popStep returns
    // true.
    if (ruleBuilderNavigator.popStep()) {
      finish();
    }
  }

  private void setSaveButtonLoading(boolean isLoading) {
    StepPage contentFragment = getContentFragment();
    if (contentFragment != null) {
      try {
        // The page's getPageIndex value is used as the id of the button view; if no view matches,
        // or the view is not a ButtonWithProgressView, nothing changes.
        View builderBtn = findViewById(contentFragment.getPageIndex());
        if (builderBtn != null && builderBtn instanceof ButtonWithProgressView) {
          ButtonWithProgressView buttonWithProgressView = (ButtonWithProgressView) builderBtn;
          if(isLoading) {
            buttonWithProgressView.showProgress();
          } else {
            buttonWithProgressView.hideProgress();
          }
        }
      } catch (ClassCastException e) {
        AppLog.warn(TAG, Log.getStackTraceString(e));
      }
    }
  }

  @Override
  public void showErrorMessage(String message) {
    // The message text is not used; the same fixed error dialog is shown, and the save progress is
    // cleared.
    showSaveErrorDialog();
    setSaveButtonLoading(false);
  }

  @Override
  public void dismissDialog() {
    showSaveErrorDialog();
    setSaveButtonLoading(false);
  }

  private void showSaveErrorDialog() {
    AlertDialog.Builder saveErrorDialogBuilder = AlertStyleDialogFragment
        .createDefaultOkBuilder(this);

    AlertStyleDialogFragment saveErrorDialog = AlertStyleDialogFragment
        .newInstanceWithTextAndBuilder(
            getString(StringIds.alert_save_smart_action_error_title),
            getString(StringIds.alert_save_smart_action_error_message),
            saveErrorDialogBuilder);

    // Not cancelable, so back or an outside tap will not dismiss it.
    saveErrorDialog.setCancelable(false);

    // A new dialog instance is created on each call, so the isVisible check is always false here;
    // only activityRunning gates showing it.
    if (activityRunning && !saveErrorDialog.isVisible()) {
      saveErrorDialog.showSafely(this, SAVE_ERROR_DIALOG_TAG);
    }
  }

  @Override
  protected boolean isBackPressedCallbackEnable() {
    // Returning true turns on the base activity's back-press callback handling.
    return true;
  }
}
