/*
 * Screen for editing one saved rule, whose id is passed in the intent by start. On creation it
 * reads the id, looks the rule up in the cloud rules object, shows the type-specific edit fragment
 * and asks the presenter to load the rule. On every resume it asks the presenter to show the
 * cached copy. The presenter answers through showRule, which pushes the rule into the edit
 * fragment in the content container. Deleting goes through a confirmation dialog and shows
 * progress on the delete button. The activity finishes when the presenter reports the rule
 * deleted, while errors show a toast and stop the progress.
 */
package com.jaltatia.hellotp.features.rules.builder.edit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.rules.CloudRouterRules;
import com.jaltatia.hellotp.features.rules.builder.edit.type.AbstractRuleEditFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.libbaseui.base.utils.FragmentUtils;
import com.midetec.iot.IOTResponse;
import com.midetec.router.iotrouter.rules.RouterRules;
import com.midetec.router.iotrouter.xml.Rule;

import app.config.AppConfig;
import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.rules.mvp.RuleDetailView;
import app.rules.mvp.RuleEditFragmentFactory;
import app.rules.mvp.RuleListView;
import app.rules.mvp.RulePresenter;

/**
 * RuleEditActivity is responsible for allowing the user to edit a rule.
 */
public class RuleEditActivity extends AbstractMvpActivity<RuleDetailView, RuleListView> implements RuleDetailView {

    private static final String TAG = RuleEditActivity.class.getSimpleName();

    private static final String deleteDialogTag = RuleEditActivity.class.getSimpleName() + "_DELETE_DIALOG";

    /**
     * Id read from the intent; it is 0 when the extra is missing.
     */
    private Long ruleId;

    private Rule rule;

    private ButtonWithProgressView deleteButton;

    private AlertStyleDialogFragment deleteDialog;

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showDeleteDialog();
        }
    };

    private void readIntentExtras() {
        if (getIntent() != null) {
            ruleId = getIntent().getLongExtra("EXTRA_RULE_ID", 0L);
            // The rule is read at once from the cloud rules object, so the edit fragment can be
            // chosen before the presenter's load completes.
            rule = ((CloudRouterRules) AppController.getInstance().getRuleManager().getRouterRules()).getRuleById(ruleId);
        }
    }

    private void showRuleEditFragment() {
        AbstractRuleEditFragment fragment = RuleEditFragmentFactory.createEditFragment(rule);
        // When the factory has no fragment for this rule nothing is shown, and later showRule
        // calls find no edit fragment.
        if (fragment == null) {
            return;
        }
        showFragment(fragment, AbstractRuleEditFragment.TAG);
    }

    private void showDeleteDialog() {
        // The dialog is built once and reused, and the visibility check keeps a second tap from
        // showing it twice.
        if (deleteDialog == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(this);
            builder.setPositiveButton(StringIds.button_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RuleListView presenter = getPresenter();
                    if (presenter != null) {
                        // Progress starts only when a presenter exists to do the delete;
                        // onRuleDeleted or showError hides it again.
                        deleteButton.showProgress();
                        presenter.deleteRule(ruleId);
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(StringIds.button_cancel_uppercase, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            deleteDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                    getString(StringIds.alert_delete_smart_action_title), "", builder);
            // Not cancelable, so only the two buttons close it.
            deleteDialog.setCancelable(false);
        }
        if (!deleteDialog.isVisible()) {
            deleteDialog.showSafely(this, deleteDialogTag);
        }
    }

    public static void start(Activity activity, Long ruleId) {
        Intent editRuleIntent = new Intent(activity, RuleEditActivity.class);
        editRuleIntent.putExtra("EXTRA_RULE_ID", ruleId);
        activity.startActivity(editRuleIntent);
    }

    private void showFragment(final Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already added is only shown; a new one is added to the content container
        // after the current top fragment is hidden.
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            FragmentUtils.hideTopFragment(this, fragment).add(ViewIds.content, fragment, tag).commit();
        }
    }

    @Override
    public RuleListView createPresenter() {
        RouterRules rules = AppController.getInstance().getRuleManager().getRouterRules();
        AppConfig appConfig = AppConfig.getOrCreateInstance(getApplicationContext());
        return new RulePresenter(rules, appConfig);
    }

    @Override
    public void showError(IOTResponse errorResponse) {
        // Example: a message of "timeout" gives the network error text, a space and "timeout"; an
        // empty message gives the error text alone.
        if (!TextUtils.isEmpty(errorResponse.getMsg())) {
            Toast.makeText(this, getResources().getString(StringIds.network_error) + " " + errorResponse.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(StringIds.network_error), Toast.LENGTH_SHORT).show();
        }
        // Any error stops the delete progress, even one not caused by a delete.
        deleteButton.hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be read before the fragment is created, since the factory needs the rule.
        readIntentExtras();

        setContentView(LayoutRes2.activity_rule_edit);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        deleteButton = (ButtonWithProgressView) findViewById(ViewIds.rule_delete_button);
        deleteButton.setOnClickListener(deleteClickListener);

        showRuleEditFragment();

        RuleListView presenter = getPresenter();
        if (presenter != null) {
            presenter.loadRule(ruleId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        getPresenter().showCachedRule(ruleId);

    }

    @Override
    public void onRuleDeleted() {
        deleteButton.hideProgress();
        finish();
    }

    @Override
    public void showRule(Rule rule) {
        // The fragment in the content container is cast to the edit type; any other fragment there
        // is caught and logged instead of crashing the screen.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        try {
            AbstractRuleEditFragment editFragment = (AbstractRuleEditFragment) fragment;
            if (editFragment == null) {
                Logger2.trace(TAG, "Could not find fragment instance");
                return;
            }
            editFragment.setRule(rule);
        } catch (ClassCastException e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }
    }

}
