/*
 * Shows one picker for a single rule part (scene, sensor, device, schedule or auto-off time),
 * chosen by the building-step type in the launching Intent. The static starters encode the picker
 * inputs and an edit-mode flag as extras and launch with REQUEST_CODE_PICK. Each picker calls back
 * through a listener method. Outside edit mode, that method packs the choice into a result Intent
 * and finishes. In edit mode, it reloads the stored rule into a RuleDraft, applies the choice and
 * sends the rule to the presenter. onUpdateSucceeded then finishes the activity, and
 * onUpdateFailed shows an error dialog; both clear the save button's progress first.
 */
package com.jaltatia.hellotp.features.rules.builder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.activity.RequestCodeGenerator;
import app.config.AppConfig;
import app.core.AppController;
import app.codes.CodeProvider;
import picker.DevicePickerItem;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.rules3.RuleDraft;

import com.google.gson.Gson;
import com.jaltatia.hellotp.features.device.devicepicker.AbstractDevicePickerFragment;
import com.jaltatia.hellotp.features.device.devicepicker.ScenePickerFragment;
import com.jaltatia.hellotp.features.device.devicepicker.SensorPickerFragment;
import com.jaltatia.hellotp.features.device.devicepicker.SmartDevicePickerFragment;
import com.jaltatia.hellotp.features.rules.CloudRouterRules;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.RuleHelper;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.fragments.RulesAutoOffFragment;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.fragments.RulesScheduleTimePickerFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.router.iotrouter.rules.RouterRules;
import com.midetec.router.iotrouter.xml.Rule;

public class RulePickerActivity extends AbstractMvpActivity<RuleUpdateView, RuleUpdatePresenter>
    implements RuleUpdateView,
               RulesScheduleTimePickerFragment.ScheduleListener,
               RulesAutoOffFragment.AutoOffListener,
               AbstractDevicePickerFragment.DevicePickerHost {

  private static final String TAG = RulePickerActivity.class.getSimpleName();
  private static final String SAVE_ERROR_DIALOG_TAG = TAG + "_TAG_SAVE_ERROR_DIALOG";
  /**
   * Taken once when the class loads; every starter launches with it, so it is the request code the
   * caller's result arrives under.
   */
  public static final int REQUEST_CODE_PICK = RequestCodeGenerator.next();
  /**
   * Used here only to supply the router device id that is applied with a saved schedule.
   */
  private RuleHelper ruleBuilderNavigator;
  /**
   * Set by createPresenter and read by loadRuleBuilder, so saving relies on createPresenter having
   * run.
   */
  private RouterRules routerRules;

  public static void startWithDeviceId(Activity from, RuleBuildingType type, String currentDeviceId, int autoOffMins) {
    startWithDeviceIdAndRule(from, type, currentDeviceId, autoOffMins, null, null);
  }

  public static void startWithDeviceIdAndRule(Activity from, RuleBuildingType type, String currentDeviceId,
                                              int autoOffMins, Long editingRuleId, RouterRuleType routerRuleType) {
    Intent i = new Intent(from, RulePickerActivity.class);
    i.putExtra("EXTRA_DEVICE_ID", currentDeviceId);
    // The minutes key is always written here, so the auto-off picker gets the value as given; for
    // example, 30 leads to newInstanceWithMinutes(deviceId, 30), and only -1 falls back to
    // newInstance.
    i.putExtra("EXTRA_KEY_AUTO_OFF_MINS", autoOffMins);

    if (type != null) {
      i.putExtra("KEY_BUILDING_STEP_TYPE", type.getValue());
    }

    if (editingRuleId != null) {
      i.putExtra("EXTRA_EDITING_RULE_ID", editingRuleId);
    }

    if (routerRuleType != null) {
      i.putExtra("EXTRA_ROUTER_RULE_TYPE", routerRuleType.getValue());
    }

    putEditMode(editingRuleId, i);

    from.startActivityForResult(i, REQUEST_CODE_PICK);
  }

  public static void startForType(Activity from, RuleBuildingType type) {
    // No item id is put, so the picker's newInstance receives the empty string from
    // getStringExtra.
    startWithItemIdAndRule(from, type, null, null, null);
  }

  public static void startWithItemId(Activity from, RuleBuildingType type, String itemId) {
    startWithItemIdAndRule(from, type, itemId, null, null);
  }

  public static void startWithItemIdAndRule(Activity from, RuleBuildingType type, String itemId, Long editingRuleId,
                                            RouterRuleType routerRuleType) {
    Intent i = new Intent(from, RulePickerActivity.class);
    if (type != null) {
      i.putExtra("KEY_BUILDING_STEP_TYPE", type.getValue());
    }

    if (routerRuleType != null) {
      i.putExtra("EXTRA_ROUTER_RULE_TYPE", routerRuleType.getValue());
    }

    // An empty id is left out, and the picker then receives the empty string from getStringExtra.
    if (!TextUtils.isEmpty(itemId)) {
      i.putExtra("EXTRA_ITEM_ID", itemId);
    }

    if (editingRuleId != null) {
      i.putExtra("EXTRA_EDITING_RULE_ID", editingRuleId);
    }

    putEditMode(editingRuleId, i);

    from.startActivityForResult(i, REQUEST_CODE_PICK);
  }

  public static void startForScheduleType(Activity from, RuleBuildingType type) {
    startWithScheduleAndRule(from, type, null, null, null);
  }

  public static void startWithSchedule(Activity from, RuleBuildingType type, Schedule schedule) {
    startWithScheduleAndRule(from, type, schedule, null, null);
  }

  public static void startWithScheduleAndRule(Activity from, RuleBuildingType type, Schedule schedule,
                                              Long editingRuleId, RouterRuleType routerRuleType) {
    Intent i = new Intent(from, RulePickerActivity.class);
    if (schedule != null) {
      // The schedule travels as Gson JSON text, and createSchedulePickerFragment passes that
      // string on unchanged.
      String scheduleStr = new Gson().toJson(schedule);
      if (!TextUtils.isEmpty(scheduleStr)) {
        i.putExtra("EXTRA_KEY_SCHEDULE", scheduleStr);
      }
    }

    if (type != null) {
      i.putExtra("KEY_BUILDING_STEP_TYPE", type.getValue());
    }

    if (editingRuleId != null) {
      i.putExtra("EXTRA_EDITING_RULE_ID", editingRuleId);
    }

    if (routerRuleType != null) {
      i.putExtra("EXTRA_ROUTER_RULE_TYPE", routerRuleType.getValue());
    }

    putEditMode(editingRuleId, i);

    from.startActivityForResult(i, REQUEST_CODE_PICK);
  }

  // Edit mode is on whenever an existing rule id is passed
  private static void putEditMode(Long editingRuleId, Intent i) {
    if (editingRuleId == null) {
      i.putExtra("EXTRA_IN_EDIT_MODE", false);

    } else {

      i.putExtra("EXTRA_IN_EDIT_MODE", true);
    }
  }

  @Override
  public RuleUpdatePresenter createPresenter() {
    routerRules = AppController.getInstance().getRuleManager().getRouterRules();
    AppConfig appConfig = AppConfig.getOrCreateInstance(getApplicationContext());
    return new RuleUpdatePresenterImpl(routerRules, appConfig);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ruleBuilderNavigator = AppController.getInstance().getRuleManager().createRuleHelper();
    setContentView(LayoutRes2.activity_base_layout);
    // Only a fresh start adds a picker; after recreation the fragment manager has already restored
    // the previous one.
    if (savedInstanceState == null) {
      addPickerFragment();
    } else {
      // The device filter is a field, not an argument, so the restored picker needs it again.
      Fragment restored = getSupportFragmentManager().findFragmentById(ViewIds.content);
      if (restored instanceof SmartDevicePickerFragment) {
        ((SmartDevicePickerFragment) restored).setDeviceFilter(new RuleDeviceListFilter());
      }
    }
  }

  private void addPickerFragment() {
    RuleBuildingType type = RuleBuildingType.valueOf(getStringExtra("KEY_BUILDING_STEP_TYPE"));
    if (type == null) {
      return;
    }

    Fragment fg = createFragmentForType(type);
    // Types without a case in createFragmentForType give null, and then no picker is added.
    if (fg == null) {
      return;
    }

    // Added with an empty tag; getContentFragment finds it by container id instead.
    getSupportFragmentManager().beginTransaction()
        .add(ViewIds.content, fg, "")
        .commit();
  }

  private Fragment createFragmentForType(RuleBuildingType type) {
    switch (type) {
      case RULE_BUILDING_STEP_SCENE:
        return createScenePickerFragment();

      case RULE_BUILDING_STEP_SENSOR:
        return createSensorPickerFragment();

      case RULE_BUILDING_STEP_DEVICE:
        return createDevicePickerFragment();

      case RULE_BUILDING_STEP_SCHEDULE:
        return createSchedulePickerFragment();

      case RULE_BUILDING_STEP_TIMER:
        return createAutoOffFragment();

      default:
        return null;
    }
  }

  private Fragment createAutoOffFragment() {
    // -1 means the minutes key is absent, which is always the case for launches from the item and
    // schedule starters.
    if (getAutoOffMinsExtra() != -1) {
      int minutes = getAutoOffMinsExtra();
      return RulesAutoOffFragment.newInstanceWithMinutes(getStringExtra("EXTRA_DEVICE_ID"), minutes);
    } else {
      return RulesAutoOffFragment.newInstance(getStringExtra("EXTRA_DEVICE_ID"));
    }
  }

  private int getAutoOffMinsExtra() {
    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("EXTRA_KEY_AUTO_OFF_MINS")) {
      return getIntent().getExtras().getInt("EXTRA_KEY_AUTO_OFF_MINS");
    }
    return -1;
  }

  private Fragment createSchedulePickerFragment() {
    // With no schedule passed, getStringExtra returns the empty string, and an empty time picker
    // is built.
    if (TextUtils.isEmpty(getStringExtra("EXTRA_KEY_SCHEDULE"))) {
      return RulesScheduleTimePickerFragment.newInstance();
    }

    return RulesScheduleTimePickerFragment.newInstanceWithSchedule(getStringExtra("EXTRA_KEY_SCHEDULE"));
  }

  private Fragment createDevicePickerFragment() {
    SmartDevicePickerFragment fg = SmartDevicePickerFragment.newInstance(getStringExtra("EXTRA_ITEM_ID"));
    fg.setDeviceFilter(new RuleDeviceListFilter());
    return fg;
  }

  private Fragment createSensorPickerFragment() {
    return SensorPickerFragment.newInstance(getStringExtra("EXTRA_ITEM_ID"));
  }

  private Fragment createScenePickerFragment() {
    return ScenePickerFragment.newInstance(getStringExtra("EXTRA_ITEM_ID"));
  }

  @Override
  public void onDeviceSelected(DevicePickerItem item) {

    // In edit mode the choice is saved to the stored rule at once, and the activity stays open
    // until the presenter answers.
    if (isEditMode()) {
      setSaveButtonLoading(true);
      saveSelectedItem(item);
    } else {
      Intent intent = new Intent();

      // A device context marks a device or sensor pick; without one, only the item's scene id is
      // returned.
      if (item.getDeviceContext() != null) {
        intent.putExtra("EXTRA_SELECTED_DEVICE_DATA", JsonUtils.toJSON(item.getDeviceContext()));
        intent.putExtra("EXTRA_RULE_ITEM_TITLE", item.getTitle());
        intent.putExtra("EXTRA_RULE_ITEM_DETAIL", item.getDetail());
      } else {
        intent.putExtra("EXTRA_SCENE_ID", item.getSceneId());
      }

      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  private void saveSelectedItem(DevicePickerItem item) {
    RuleBuildingType type = RuleBuildingType.valueOf(getStringExtra("KEY_BUILDING_STEP_TYPE"));
    RouterRuleType ruleType = RouterRuleType.valueOf(getStringExtra("EXTRA_ROUTER_RULE_TYPE"));
    // Reloaded from the stored rule on every save, so only this choice is applied on top of what
    // is stored.
    RuleDraft
        ruleHolder = loadRuleBuilder(getLongExtra("EXTRA_EDITING_RULE_ID"));
    // Scene and timer rules break out to the shared save below, while lighting rules save inside
    // the inner switch and return; any other rule type saves the loaded rule unchanged.
    switch (ruleType) {
      case SCENE_RULE:
        // scene rule
        ruleHolder.setCloudSceneMap(item.getSceneId());
        break;

      case CONTROL_LIGHTING_RULE:
        Rule rule;
        switch (type) {
          case RULE_BUILDING_STEP_DEVICE:
            // A device step sets the rule's action and a sensor step sets its condition; any other
            // step saves the loaded rule as it is.
            ruleHolder.setActionForDevice(item.getDeviceContext(), ruleType);
            rule = ruleHolder.toRule();

            getPresenter().updateRule(rule);
            return;

          case RULE_BUILDING_STEP_SENSOR:
            ruleHolder.setConditionForDevice(item.getDeviceContext());
            rule = ruleHolder.toRule();

            getPresenter().updateRule(rule);
            return;

          default:
            rule = ruleHolder.toRule();

            getPresenter().updateRule(rule);
            return;
        }

      case TIMER_RULE:
        // timer rule, use same device context
        ruleHolder.setConditionForDevice(item.getDeviceContext());
        ruleHolder.setActionForDevice(item.getDeviceContext(), ruleType);
        break;
    }

    Rule rule = ruleHolder.toRule();

    getPresenter().updateRule(rule);
  }

  private boolean isEditMode() {
    // False when the extra is missing, so such a launch behaves as a plain pick that returns a
    // result.
    return getBooleanExtra("EXTRA_IN_EDIT_MODE");
  }

  @Override
  public void onScheduleSaveRequested(Schedule schedule) {

    if (isEditMode()) {
      setSaveButtonLoading(true);
      saveSchedule(schedule);
    } else {
      Intent intent = new Intent();
      // Serialised with JsonUtils here, while the starter encodes the incoming schedule with Gson.
      intent.putExtra("EXTRA_KEY_SCHEDULE", JsonUtils.toJSON(schedule));

      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  private void saveSchedule(Schedule schedule) {
    RuleDraft ruleHolder = loadRuleBuilder(getLongExtra("EXTRA_EDITING_RULE_ID"));
    // The router device id from the rule helper is applied together with the schedule.
    ruleHolder.applySchedule(schedule, ruleBuilderNavigator.getRouterDeviceId());
    Rule rule = ruleHolder.toRule();

    getPresenter().updateRule(rule);
  }

  @Override
  public void onAutoOffMinutesChanged(int minutes) {
    if (isEditMode()) {
      setSaveButtonLoading(true);
      saveAutoOffMins(minutes);
    } else {
      Intent intent = new Intent();
      intent.putExtra("EXTRA_KEY_AUTO_OFF_MINS", minutes);

      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  private void saveAutoOffMins(int mins) {
    Long editingRuleId = getLongExtra("EXTRA_EDITING_RULE_ID");
    RouterRuleType ruleType = RouterRuleType.valueOf(getStringExtra("EXTRA_ROUTER_RULE_TYPE"));
    RuleDraft ruleHolder = loadRuleBuilder(editingRuleId);
    // For example, a TIMER_RULE with 15 minutes calls setActionVettingTime2(15), a lighting rule
    // uses setActionLifetime2, and other types save the rule without change.
    switch (ruleType) {
      case CONTROL_LIGHTING_RULE:
        ruleHolder.setActionLifetime2(mins);
        break;
      case TIMER_RULE:
        ruleHolder.setActionVettingTime2(mins);
        break;
    }
    Rule rule = ruleHolder.toRule();

    getPresenter().updateRule(rule);
  }

  private RuleDraft loadRuleBuilder(Long ruleId) {
    // The cast requires routerRules to be a CloudRouterRules; a null id from getLongExtra is
    // passed on to getRuleById as it is.
    CloudRouterRules ruleManager = (CloudRouterRules) routerRules;
    Rule rule = ruleManager.getRuleById(ruleId);
    RuleDraft builder = new RuleDraft();
    builder.fromRule(rule);
    return builder;
  }

  private CodeProvider getContentFragment() {
    Fragment fg = getSupportFragmentManager().findFragmentById(ViewIds.content);
    try {
      // A null fragment casts to null, and a fragment that is not a CodeProvider is logged and
      // yields null; in both cases the button update is skipped.
      return (CodeProvider) fg;
    } catch (ClassCastException e) {
      AppLog.warn(TAG, Log.getStackTraceString(e));
      return null;
    }
  }

  private String getStringExtra(String key) {
    // Returns the empty string rather than null for a missing key, which the TextUtils.isEmpty
    // checks rely on.
    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(key)) {
      return getIntent().getExtras().getString(key);
    }

    return "";
  }

  private boolean getBooleanExtra(String key) {
    if (getIntent() != null && getIntent().hasExtra(key)) {
      return getIntent().getBooleanExtra(key, false);
    }
    return false;
  }

  private Long getLongExtra(String key) {
    // A stored 0 cannot be told apart from a missing extra, so an id of 0 comes back as null.
    if (getIntent() != null && getIntent().getLongExtra(key, 0) != 0) {
      return getIntent().getLongExtra(key, 0);
    }
    return null;
  }

  private void setSaveButtonLoading(boolean isLoading) {
    CodeProvider contentFragment = getContentFragment();
    if (contentFragment != null) {
      try {
        // The provider's getValue is used as the id of the save button view; a view that is
        // missing or not a ButtonWithProgressView is ignored.
        View builderBtn = findViewById(contentFragment.getValue());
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
  public void onUpdateFailed() {
    // The activity stays open after a failure, so the picker can be used again.
    setSaveButtonLoading(false);
    showSaveErrorDialog();
  }

  @Override
  public void onUpdateSucceeded() {
    setSaveButtonLoading(false);
    // No result Intent is set on this path, so the caller receives RESULT_CANCELED with no data.
    finish();
  }

  @Override
  public void onOneTimeScheduleError() {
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

    // A new dialog instance is made on each call, so only activityRunning decides whether it is
    // shown.
    if (activityRunning && !saveErrorDialog.isVisible()) {
      saveErrorDialog.showSafely(this, SAVE_ERROR_DIALOG_TAG);
    }
  }
}
