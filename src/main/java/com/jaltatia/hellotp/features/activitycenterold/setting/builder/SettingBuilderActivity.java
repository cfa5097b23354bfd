/*
 * Hosts a step-by-step flow for creating or editing a notification setting and sends the result to
 * a presenter. onCreate reads the intent extras, builds or restores a NotificationSettingBuilder,
 * configures a StepFlow with the rule type and adds step 0 into R.id.content. StepFlow listener
 * callbacks and the back button move through the flow. When goToNextStep returns true, the save
 * button shows progress and the presenter is asked to persist the builder. Presenter callbacks
 * then clear the progress and show either a success dialog, whose button finishes the activity, or
 * a non-cancelable error dialog.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.builder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.JsonExtras;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.notifications.Notifications;
import com.midetec.notifications.model.NotificationSetting;

import app.config.AppConfig;
import app.core.AppController;
import app.activity.ActivityResult;
import app.activity.MainThreadEventBus;
import notifications.NotificationSettingFormatter;
import resources.R;
import app.stepflow.StepFlow;
import app.stepflow.StepPage;

/**
 * This activity is being used for viewing, editing or creating a notification setting.
 * It shows a series of fragments as per the requirement and finally on saving shows a confirmation dialog.
 * <p>
 * To launch the activity in creation mode neither intent.EXTRA_KEY_NOTIFICATION_SETTING_VIEW_MODEL should be specified
 * nor intent.EXTRA_KEY_IS_EDIT_MODE
 * </p>
 * To launch this activity in edit mode specify intent.EXTRA_KEY_NOTIFICATION_SETTING_VIEW_MODEL and also intent.EXTRA_KEY_IS_EDIT_MODE
 * </p>
 */
public class SettingBuilderActivity extends AbstractMvpActivity<NotificationSettingView, SettingBuilderView>
        implements StepFlow.StepListener, NotificationSettingView {

    private static final String tag = "SettingBuilderActivity";

    private static final String EXTRA_KEY_RULE_TYPE = "EXTRA_KEY_RULE_TYPE";
    private static final String EXTRA_KEY_IS_EDIT_MODE = "EXTRA_KEY_IS_EDIT_MODE";
    private static final String EXTRA_KEY_NOTIFICATION_SETTING_VIEW_MODEL = "EXTRA_KEY_NOTIFICATION_SETTING_VIEW_MODEL";

    private static final String TAG_SAVE_ERROR_DIALOG =
            SettingBuilderActivity.class.getSimpleName() + " TAG_SAVE_ERROR_DIALOG";

    /**
     * Stays false unless the intent carries EXTRA_KEY_IS_EDIT_MODE set to true; while false,
     * onCreate replaces settingViewModel with a fresh builder, discarding any builder read from
     * the intent.
     */
    private boolean editMode = false;

    /**
     * The same instance is handed to the StepFlow in onCreate and later to the presenter on save.
     */
    private NotificationSettingBuilder settingViewModel;

    private StepFlow flowController;

    /**
     * Used only to resolve the device icon shown in the success dialog.
     */
    private NotificationSettingFormatter settingIconProvider;

    /**
     * Reads the edit flag and, if present, a JSON-encoded NotificationSetting that is converted
     * into a builder; if that conversion returns null the activity finishes and the builder is
     * left unset.
     */
    private void readIntentExtras(){
        if(getIntent() != null){
            if (getIntent().hasExtra(EXTRA_KEY_IS_EDIT_MODE)) {
                editMode = getIntent().getBooleanExtra(EXTRA_KEY_IS_EDIT_MODE, false);
            }
            if (getIntent().hasExtra(EXTRA_KEY_NOTIFICATION_SETTING_VIEW_MODEL)) {
                NotificationSetting setting =
                        (NotificationSetting) JsonExtras.getJsonExtra(getIntent(),
                                EXTRA_KEY_NOTIFICATION_SETTING_VIEW_MODEL,
                                NotificationSetting.class);
                NotificationSettingBuilder settingBuilder =
                        NotificationSettingBuilder.fromSetting(setting, this);
                if (settingBuilder == null) {
                    finish();
                    return;
                }
                this.settingViewModel = settingBuilder;
            }
        }
    }

    /**
     * Returns the raw extra, which is null when no rule type was put; the empty string is returned
     * only when there is no intent at all.
     */
    private String getRuleTypeExtra(){
        if(getIntent() != null){
            return getIntent().getStringExtra(EXTRA_KEY_RULE_TYPE);
        }
        return "";
    }

    /**
     * Returns the fragment currently in R.id.content as a StepPage, or null if there is none; a
     * fragment of another type is logged and also yields null.
     */
    private StepPage getFlowFragment() {
        Fragment flowFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        try {
            return (StepPage) flowFragment;
        } catch (ClassCastException e) {
            AppLog.warn(tag, Log.getStackTraceString(e));
        }
        return null;
    }

    private void addInitialFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only step index 0 is added here, onto the back stack under its own tag; if
        // createStepPage returns null or a pair without a fragment, nothing is shown.
        Pair<Fragment, String> stepPage = flowController.createStepPage(0);

        if (stepPage != null && stepPage.first != null) {
            Fragment fragment = stepPage.first;
            String fragmentTag = stepPage.second;
            transaction.add(R.id.content, fragment, fragmentTag)
                    .addToBackStack(fragmentTag)
                    .commit();
        }
    }

    /**
     * Shared by onForward and the back button: when popStep returns true the activity closes,
     * otherwise it stays open on the flow.
     */
    private void finishIfFlowDone() {
        if (flowController.popStep()) {
            finish();
        }
    }

    private void setSaveButtonLoading(boolean addIntoLoadingState) {
        StepPage flowFragment = getFlowFragment();
        if (flowFragment != null) {
            try {
                // The button is looked up using the page's getPageIndex() value as a view id; a
                // missing view or one that is not a ButtonWithProgressView is ignored.
                View button = findViewById(flowFragment.getPageIndex());
                if (button != null && button instanceof ButtonWithProgressView) {
                    ButtonWithProgressView buttonView = (ButtonWithProgressView) button;
                    if (addIntoLoadingState) {
                        buttonView.showProgress();
                    } else {
                        buttonView.hideProgress();
                    }
                }
            } catch (ClassCastException e) {
                AppLog.warn(tag, Log.getStackTraceString(e));
            }
        }
    }

    private void showSaveErrorDialog() {
        AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(this);
        AlertStyleDialogFragment dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                getString(R.string.alert_save_smart_action_error_title),
                getString(R.string.notification_creation_fail_message),
                builder);

        // Not cancelable by back press or an outside touch.
        dialog.setCancelable(false);

        // Shown only while the activity is running and the dialog is not already visible.
        if (isRunning() && !dialog.isVisible()) {
            dialog.showSafely(this, TAG_SAVE_ERROR_DIALOG);
        }
    }

    /**
     * Starts creation mode: only the rule type is passed, so editMode stays false and onCreate
     * uses an empty builder.
     */
    public static void launch(Activity activity, RouterRuleType rule) {
        Intent crateEditActionIntent = new Intent(activity, SettingBuilderActivity.class);
        crateEditActionIntent.putExtra(EXTRA_KEY_RULE_TYPE, rule.getValue());
        activity.startActivity(crateEditActionIntent);
    }

    /**
     * Passes the rule type, the edit flag and the setting as JSON; with isEditMode false, the
     * decoded setting is replaced by a new builder in onCreate.
     */
    public static void launchForEdit(Activity activity, RouterRuleType rule,
            boolean isEditMode, NotificationSetting settingViewModel){
        Intent crateEditActionIntent = new Intent(activity, SettingBuilderActivity.class);
        crateEditActionIntent.putExtra(EXTRA_KEY_RULE_TYPE, rule.getValue());
        crateEditActionIntent.putExtra(EXTRA_KEY_IS_EDIT_MODE, isEditMode);
        JsonExtras.putJsonExtra(crateEditActionIntent, EXTRA_KEY_NOTIFICATION_SETTING_VIEW_MODEL, settingViewModel);
        activity.startActivity(crateEditActionIntent);
    }

    /**
     * Called when saving fails: clears the button progress set in onBackward before showing the
     * error dialog.
     */
    @Override
    public void onSettingsError() {
        setSaveButtonLoading(false);
        showSaveErrorDialog();
    }

    /**
     * The presenter gets the session's Notifications and the application-wide AppConfig.
     */
    @Override
    public SettingBuilderView createPresenter() {
        Notifications notifications =
                AppController.getInstance().getSessionHelper().getNotifications();
        return new NotificationSettingPresenter(notifications, AppConfig
                .getOrCreateInstance(this.getApplicationContext()));
    }

    /**
     * Loading a setting ends the activity right away.
     */
    @Override
    public void onSettingLoaded(NotificationSetting setting){
        finish();
    }

    public void showSuccessDialog(String actionAlias, Drawable deviceIcon){
        AppStyleDialogFragment fragment = AppStyleDialogFragment.newInstance(new AppStyleViewModelBuilder()
                .setTitle(actionAlias)
                .setMainText(getResources().getString(R.string.scene_created_title))
                .setSubText(getResources().getString(R.string.notification_congrats_message))
                .build());
        fragment.setMainDrawable(deviceIcon);
        // The dialog's action button closes the activity, so the flow ends only after the user
        // acknowledges the success.
        fragment.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragment.showInActivity(this);
    }

    @Override
    public void onSettingSaved(NotificationSetting setting){
        setSaveButtonLoading(false);
        // The icon and the dialog title both come from the setting the presenter returns, not from
        // the local builder.
        Drawable deviceDrawable = settingIconProvider.getDeviceIcon(setting);

        showSuccessDialog(setting.getMeta().getAlias(), deviceDrawable);

    }

    @Override
    public void onForward() {
        finishIfFlowDone();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackward() {
        // goToNextStep returning true starts the save: the button shows progress until
        // onSettingSaved or onSettingsError clears it. Which presenter method receives the builder
        // depends on editMode.
        if (flowController.goToNextStep()) {
            setSaveButtonLoading(true);
            if (editMode) {
                getPresenter().onSettingCreated(settingViewModel);
            } else {
                getPresenter().onSettingChanged(settingViewModel);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also posted as an ActivityResult on the main-thread event bus; this
        // activity does nothing else with it.
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        // Back does not call the superclass or pop fragments directly; it goes through the same
        // popStep check as onForward.
        finishIfFlowDone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        // Extras are read before the StepFlow is built, because the flow takes both editMode and
        // the builder.
        readIntentExtras();

        if (!editMode){
            settingViewModel = new NotificationSettingBuilder();
        }

        DeviceImageResolver deviceImageResolver = new DeviceImageResolver(
                PortraitManager.create(this), getResources(), this);
        settingIconProvider = new NotificationSettingFormatter(AppController.getInstance()
                .getAppManager(), deviceImageResolver, this);

        // The StepFlow gets the builder, this activity as its listener, the container id, the
        // fragment manager and the edit flag; setupSteps runs before addInitialFragment, which
        // asks the flow for step 0.
        flowController = new StepFlow(settingViewModel, this, R.id.content,
                getSupportFragmentManager(), editMode);
        String ruleType = getRuleTypeExtra();
        flowController.setupSteps(ruleType);
        addInitialFragment();
    }
}
