/*
 * A multi-step screen that builds a notification setting for a router rule type, either from
 * scratch or by editing a setting passed in the launching intent. onCreate reads the intent extras
 * first, then creates a StepFlow over the shared NotificationSettingBuilder, and the step pages
 * fill that builder in. StepFlow.StepListener callbacks advance or pop steps. When the flow
 * reports it is finished, the builder goes to the presenter to be saved or updated. The presenter
 * answers through onSettingSaved, onSaveFailed or onSettingDismissed, which show a success dialog,
 * an error dialog or close the screen.
 */
package com.jaltatia.hellotp.features.activitycenter.setting.builder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.util.Pair;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.activitycenterold.setting.builder.NotificationSettingBuilder;
import com.jaltatia.hellotp.features.activitycenter.setting.builder.mvp.SettingBuilderPresenter;
import com.jaltatia.hellotp.features.activitycenter.setting.builder.mvp.SettingBuilderView;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import app.activity.MainThreadEventBus;
import app.stepflow.StepFlow;
import app.stepflow.StepPage;
import app.activity.ActivityResult;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.JsonExtras;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import notifications.NotificationSettingFormatter;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.notifications.Notifications;
import com.midetec.notifications.model.NotificationSetting;

public class SettingBuilderActivity extends AbstractMvpActivity implements SettingBuilderView, StepFlow.StepListener {

    private final static String TAG = SettingBuilderActivity.class.getSimpleName();

    /**
     * Fragment tag for the save-failure dialog, built from TAG and passed to showSafely.
     */
    private static final String saveErrorDialogTag = TAG + " TAG_SAVE_ERROR_DIALOG";

    /**
     * Created in onCreate and used by every navigation callback and by showCurrentPage.
     */
    private StepFlow ruleBuilder;

    /**
     * Holds the user's choices across steps and is handed to both StepFlow and the presenter. In
     * create mode onCreate makes a new one; when a setting extra is present, readIntentExtras
     * builds it from that setting.
     */
    private NotificationSettingBuilder settingBuilder;

    /**
     * Set only from the intent extra. It decides whether onCreate makes a new builder and whether
     * a finished flow calls updateSetting or saveSetting.
     */
    private boolean editMode = false;

    /**
     * Supplies the device icon shown in the success dialog.
     */
    private NotificationSettingFormatter settingIconResolver;

    /**
     * Create-mode launch: only the rule type is passed, so editMode stays false and onCreate
     * creates a new builder.
     */
    public static void start(Activity context, RouterRuleType ruleType) {
        Intent i = new Intent(context, SettingBuilderActivity.class);
        i.putExtra("EXTRA_KEY_RULE_TYPE", ruleType.getValue());
        context.startActivity(i);
    }

    /**
     * The setting is stored as a JSON extra under the same key readIntentExtras reads back; the
     * editMode argument is stored exactly as given.
     */
    public static void startEdit(Activity activity, RouterRuleType rulePortalType, boolean editMode, NotificationSetting notificationSetting) {
        Intent i = new Intent(activity, SettingBuilderActivity.class);
        i.putExtra("EXTRA_KEY_RULE_TYPE", rulePortalType.getValue());
        i.putExtra("EXTRA_KEY_IS_EDIT_MODE", editMode);
        JsonExtras.putJsonExtra(i, "EXTRA_KEY_NOTIFICATION_SETTING_VIEW_MODEL", notificationSetting);
        activity.startActivity(i);
    }

    @Override
    public MvpPresenter createPresenter() {
        return createSettingPresenter();
    }

    @Override
    public MvpPresenter createTpPresenter() {
        return createSettingPresenter();
    }

    /**
     * Casts the Application to TPApplication to reach its Notifications instance. Each call
     * returns a new presenter.
     */
    public SettingBuilderPresenter createSettingPresenter() {
        TPApplication application = ((TPApplication) getApplication());
        Notifications notifications = application.getActivityCenterSettingManager().getNotifications();
        return new SettingBuilderPresenterImpl(notifications, AppConfig.getOrCreateInstance(getApplicationContext()));
    }

    /**
     * Called when the presenter's save or update succeeds. It stops the button progress before the
     * dialog titled with the setting's alias appears.
     */
    @Override
    public void onSettingSaved(NotificationSetting newSetting) {
        setButtonInProgress(false);
        String name = newSetting.getMeta().getAlias();
        Drawable deviceIcon = settingIconResolver.getDeviceIcon(newSetting);
        showSuccessDialog(name, deviceIcon);
    }

    public void showSuccessDialog(String name, Drawable deviceIcon) {
        AppStyleDialogFragment successfulDialog = AppStyleDialogFragment.newInstance(new AppStyleViewModelBuilder()
                .setTitle(name)
                .setMainText(getResources().getString(R.string.scene_created_title))
                .setSubText(getResources().getString(R.string.notification_congrats_message))
                .build());
        successfulDialog.setMainDrawable(deviceIcon);
        // Finishing from the dialog's action means the screen closes only after the user
        // acknowledges the success.
        successfulDialog.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingBuilderActivity.this.finish();
            }
        });
        successfulDialog.showInActivity(SettingBuilderActivity.this);
    }

    /**
     * Presenter callback that closes the screen without any dialog.
     */
    @Override
    public void onSettingDismissed(NotificationSetting newSetting) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results delivered to this activity are reposted on the main-thread event bus so that any
        // subscriber there can react to them.
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    /**
     * Back pops one step instead of closing; the activity finishes only when popStep returns true.
     */
    @Override
    public void onBackPressed() {
        exitIfDone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        // This must run before the builder and StepFlow are created, because it sets editMode and
        // may supply settingBuilder.
        readIntentExtras();

        if (!editMode) {
            settingBuilder = new NotificationSettingBuilder();
        }

        // deviceManager is an inherited field used here to reach the app manager for the icon
        // formatter.
        DeviceImageResolver deviceImageResolver = new DeviceImageResolver(PortraitManager.create(this), getResources(), this);

        this.settingIconResolver = new NotificationSettingFormatter(deviceManager.getAppManager(), deviceImageResolver, this);
        // StepFlow receives settingBuilder at construction, so the builder must already be
        // assigned at this point.
        ruleBuilder = new StepFlow(settingBuilder, this, R.id.content, getSupportFragmentManager(), editMode);
        String ruleTypeExtra = getRuleTypeExtra();
        ruleBuilder.setupSteps(ruleTypeExtra);
        showCurrentPage();
    }

    @Override
    public void onBackward() {
        // This listener asks the flow to advance. A true result means the last step is done, so
        // the button shows progress and the builder is submitted as an update in edit mode or as a
        // new save otherwise.
        boolean isFinished = ruleBuilder.goToNextStep();
        if (isFinished) {
            setButtonInProgress(true);
            if (editMode) {
                ((SettingBuilderPresenter) getPresenter()).updateSetting(settingBuilder);
            } else {
                ((SettingBuilderPresenter) getPresenter()).saveSetting(settingBuilder);
            }

        }
    }

    @Override
    public void onForward() {
        // Pops a step, exactly as onBackPressed does.
        exitIfDone();
    }

    /**
     * Toggles progress on the view whose id equals the current page's page index, and only when
     * that view is a ButtonWithProgressView. Nothing happens when no StepPage is showing.
     */
    private void setButtonInProgress(boolean inProgress) {
        StepPage currentPage = getCurrentPage();
        if (currentPage != null) {
            try {
                View view = findViewById(currentPage.getPageIndex());
                if (view != null && view instanceof ButtonWithProgressView) {
                    ButtonWithProgressView navButton = (ButtonWithProgressView) view;
                    if (inProgress)
                        navButton.showProgress();
                    else
                        navButton.hideProgress();
                }
            } catch (ClassCastException ex) {
                AppLog.e(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * Always builds the page at index 0 and adds it to R.id.content, pushed onto the back stack
     * under its tag. commitAllowingStateLoss lets the commit go through even after state has been
     * saved. If the flow returns null or a null fragment, nothing is shown.
     */
    private void showCurrentPage() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Pair<Fragment, String> pageTuple = ruleBuilder.createStepPage(0);
        if (pageTuple != null && pageTuple.first != null) {
            Fragment fragment = pageTuple.first;
            String tag = pageTuple.second;
            fragmentTransaction.add(R.id.content, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        }
    }

    /**
     * Any setting extra replaces settingBuilder, whatever the edit flag says. If fromSetting
     * returns null, finish is requested, but onCreate still continues afterwards.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("EXTRA_KEY_IS_EDIT_MODE")) {
                this.editMode = getIntent().getBooleanExtra("EXTRA_KEY_IS_EDIT_MODE", false);
            }

            if (getIntent().hasExtra("EXTRA_KEY_NOTIFICATION_SETTING_VIEW_MODEL")) {
                NotificationSetting notificationSetting = (NotificationSetting) JsonExtras.getJsonExtra(getIntent(), "EXTRA_KEY_NOTIFICATION_SETTING_VIEW_MODEL", NotificationSetting.class);
                NotificationSettingBuilder settingBuilder = NotificationSettingBuilder.fromSetting(notificationSetting, this);
                if (settingBuilder == null) {
                    finish();
                } else {
                    this.settingBuilder = settingBuilder;
                }
            }
        }
    }

    /**
     * getStringExtra yields null when the key is missing; "" is returned only when there is no
     * intent at all.
     */
    private String getRuleTypeExtra() {
        if (getIntent() != null) {
            return getIntent().getStringExtra("EXTRA_KEY_RULE_TYPE");
        }
        return "";
    }

    private void exitIfDone() {
        // popStep returns true once there is no step left to go back to.
        boolean isFinished = ruleBuilder.popStep();
        if (isFinished) {
            finish();
        }
    }

    /**
     * The dialog is not cancelable, so the user must press its button. It is shown only while the
     * inherited activityRunning flag is set and the dialog is not already added.
     */
    private void showSaveErrorDialog() {

        AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(this);

        String title = getString(R.string.alert_save_smart_action_error_title);
        String message = getString(R.string.notification_creation_fail_message);

        AlertStyleDialogFragment saveFailDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
        saveFailDialog.setCancelable(false);

        if (activityRunning && !saveFailDialog.isAdded()) {
            saveFailDialog.showSafely(this, saveErrorDialogTag);
        }
    }

    /**
     * Returns the fragment in the content container as a StepPage. An empty container gives null
     * because casting null succeeds; a fragment of another type fails the cast, which is logged,
     * and null is returned.
     */
    private StepPage getCurrentPage() {

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        StepPage currentPage = null;

        try {
            currentPage = (StepPage) currentFragment;
        } catch (ClassCastException ex) {
            AppLog.e(TAG, Log.getStackTraceString(ex));
        }
        return currentPage;
    }

    /**
     * Presenter failure callback: progress stops first, and the user stays on the current step
     * behind the error dialog.
     */
    @Override
    public void onSaveFailed() {
        setButtonInProgress(false);
        showSaveErrorDialog();
    }
}
