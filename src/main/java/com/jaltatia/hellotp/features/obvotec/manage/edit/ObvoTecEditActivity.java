/*
 * Shows one existing rule, chosen by the rule id extra, in a type-specific edit fragment and lets
 * the user delete it. onCreate reads the id, wires toolbar navigation and the delete button, adds
 * the fragment from ObvoTecEditFragmentFactory on a fresh start, and asks the presenter to load
 * the rule; onResume asks it to refresh. The presenter answers through onRuleLoaded, which binds
 * the rule to the fragment in R.id.content, or through the delete callbacks. Deletion goes through
 * a confirmation dialog built once and kept in deleteDialog.
 */
package com.jaltatia.hellotp.features.obvotec.manage.edit;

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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.features.obvotec.ObvoTecDataSource;
import com.jaltatia.hellotp.features.obvotec.ObvoTecManager;
import com.jaltatia.hellotp.features.obvotec.manage.edit.ObvoTecEditContract.ObvoTecEditPresenter;
import com.jaltatia.hellotp.features.obvotec.manage.edit.ObvoTecEditContract.ObvoTecEditView;
import com.jaltatia.hellotp.features.obvotec.manage.edit.type.AbstractObvoTecEditFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.IOTResponse;
import com.midetec.obvotec.model.Rule;

public class ObvoTecEditActivity extends AbstractMvpActivity implements ObvoTecEditView {

    private static final String logTag = "ObvoTecEditActivity";
    private static final String deleteDialogTag = ObvoTecEditActivity.class.getSimpleName() + "_DELETE_DIALOG";
    /**
     * Written by launch and read by readRuleIdFromIntent.
     */
    private static final String EXTRA_RULE_ID = "EXTRA_RULE_ID";

    /**
     * Null when there is no intent or no extra; passed as-is to getRule, loadRule, refreshRule and
     * deleteRule.
     */
    private String ruleId;
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            confirmDelete();
        }
    };
    /**
     * Progress starts when deletion is confirmed and stops in onDeleteSuccess or onDeleteFailed.
     */
    private ButtonWithProgressView deleteButton;

    /**
     * Created lazily on first use and reused afterwards.
     */
    private AlertStyleDialogFragment deleteDialog;

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public BasePresenter getViewState() {
        return buildPresenter();
    }

    public static void launch(Activity host, String ruleId) {
        final Intent intent = new Intent(host, ObvoTecEditActivity.class);
        // The extra is added even when ruleId is null.
        intent.putExtra(EXTRA_RULE_ID, ruleId);
        host.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because showEditFragment and loadRule both use ruleId.
        readRuleIdFromIntent();
        setContentView(R.layout.activity_rule_edit);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Navigation closes the screen directly, with no confirmation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deleteButton = (ButtonWithProgressView) findViewById(R.id.rule_delete_button);
        deleteButton.setOnClickListener(deleteClickListener);

        // On recreation the fragment manager restores the earlier fragment, so the fragment is not
        // added a second time.
        if (savedInstanceState == null) {
            showEditFragment();
        }

        // Runs on every create, including recreation, and leads to onRuleLoaded.
        if (getPresenter() != null) {
            ((ObvoTecEditPresenter) getPresenter()).loadRule(ruleId);
        }
    }

    /**
     * Reads the rule synchronously from ObvoTecManager; if the factory gives no fragment, nothing
     * is added and onRuleLoaded later only logs.
     */
    private void showEditFragment(){
        ObvoTecManager obvoTecManager = app.getDependencyContainer().get(ObvoTecManager.class);
        Rule rule = obvoTecManager.getRule(ruleId);
        AbstractObvoTecEditFragment fragment = ObvoTecEditFragmentFactory.create(app.getDependencyContainer().get(ObvoTecDataSource.class).wrap(rule));
        if (fragment == null){
            return;
        }
        showFragment(fragment, AbstractObvoTecEditFragment.TAG);
    }

    private void showFragment(Fragment fragment, String tag){
        FragmentManager fragmentManager = p();
        if(fragment.E()){
            fragmentManager.a().b(fragment).b();
        }else{
            fragmentManager.a().a(R.id.content, fragment, tag).b();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes on every resume, including the first one right after onCreate has called
        // loadRule.
        super.onResume();
        ((ObvoTecEditPresenter) getPresenter()).refreshRule(ruleId);
    }

    private void readRuleIdFromIntent() {
        if (getIntent() != null) {
            ruleId = getIntent().getStringExtra(EXTRA_RULE_ID);
        }
    }

    public ObvoTecEditPresenter buildPresenter() {
        return new ObvoTecEditPresenterImpl(app.getDependencyContainer().get(ObvoTecManager.class));
    }

    @Override
    public void onRuleLoaded(Rule rule) {
        // A missing fragment is logged at debug level and a fragment of another type is logged as
        // an error; bindRule is called only on an AbstractObvoTecEditFragment.
        Fragment fragment = p().d(R.id.content);
        try{
            AbstractObvoTecEditFragment editFragment = (AbstractObvoTecEditFragment) fragment;
            if (editFragment == null){
                Logger2.d(logTag, "Could not find fragment instance");
            }else{
                editFragment.bindRule(rule);
            }
        } catch (ClassCastException e){
            Logger2.e(logTag, Log.getStackTraceString(e));
        }
    }

    @Override
    public void onDeleteSuccess() {
        deleteButton.stopProgress();
        finish();
    }

    @Override
    public void onDeleteFailed(IOTResponse error) {
        // Appends the response message when it is non-empty; TextUtils.isEmpty also treats a null
        // message as empty, but error itself must not be null.
        if (!TextUtils.isEmpty(error.getMsg())) {
            Toast.makeText(this, getResources().getString(R.string.network_error) + " " + error.getMsg(),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
        }
        deleteButton.stopProgress();
    }

    private void confirmDelete() {
        // The builder and both listeners are created only on the first call; later calls reuse the
        // same dialog.
        if (deleteDialog == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(this);
            builder.setPositiveButton(R.string.button_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Progress and deletion start only when a presenter exists, but the dialog is
                    // dismissed either way.
                    if(getPresenter() != null) {
                        deleteButton.startProgress();
                        ((ObvoTecEditPresenter) getPresenter()).deleteRule(ruleId);
                    }
                    dialog.dismiss();
                }
            });
            builder.b(R.string.button_cancel_uppercase, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Built with a title and an empty message string.
            deleteDialog = AlertStyleDialogFragment.newInstance(getString(R.string.alert_delete_smart_action_title), "", builder);
            deleteDialog.a(false);
        }

        if (!deleteDialog.J()) {
            deleteDialog.show((FragmentActivity) this, deleteDialogTag);
        }
    }
}
