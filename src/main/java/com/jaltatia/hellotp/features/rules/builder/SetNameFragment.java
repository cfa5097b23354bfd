/*
 * Full-screen dialog step in which the user names a rule draft or a notification setting built in
 * a step flow. The step talks to the flow through a StepCallback given by setCallback. That call
 * must come before the view is created, or the title, hint, default name, close icon and keyboard
 * setup are skipped. The name field is pre-filled from the builder's name, else from a generated
 * default for rule drafts or the device alias for settings. Saving writes the name into the
 * builder and goes back a step, first reporting to a setting target fragment in setting mode.
 */
package com.jaltatia.hellotp.features.rules.builder;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.dialogfragment.TPDialogFragment;
import com.jaltatia.hellotp.features.activitycenterold.setting.builder.NotificationSettingBuilder;
import com.jaltatia.hellotp.features.activitycenterold.setting.builder.SettingBuildingStepFragment;
import com.jaltatia.hellotp.features.rules.RuleHelper;
import com.jaltatia.hellotp.ui.SetNameView;

import app.core.AppController;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import app.rules3.RouterRuleConfig;
import app.rules3.RuleBuildingSteps;
import app.rules3.RuleDraft;

import app.stepflow.StepCallback;
import app.stepflow.StepPage;

/**
 * Full-screen dialog step for entering the name of a rule or setting.
 */
public class SetNameFragment extends TPDialogFragment implements StepPage {

    public static final String TAG = SetNameFragment.class.getSimpleName();

    private Toolbar toolbar;
    private SetNameView nameView;
    private StepCallback ruleBuilder;
    private RuleHelper ruleManager;
    /**
     * Save does nothing without a callback or with an empty name, so the builder never gets an
     * empty name from this button.
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ruleBuilder == null) {
                return;
            }
            String ruleName = nameView.getNameText();
            if (TextUtils.isEmpty(ruleName)) {
                return;
            }
            ruleBuilder.getBuilder().setName(ruleName);

            // In setting mode the target is told RESULT_OK and the dialog is dismissed; onBack is
            // still called afterwards in both modes.
            if (ruleBuilder.isSettingMode()) {
                returnResultToTarget();
                dismiss();
            }
            ruleBuilder.onBack();
        }
    };

    /**
     * Toolbar navigation hides the keyboard and moves the flow forward with onNext.
     */
    private View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideKeyboard(view);
            if (ruleBuilder != null) {
                ruleBuilder.onNext();
            }
        }
    };


    public static SetNameFragment newInstance() {
        Bundle args = new Bundle();
        SetNameFragment fragment = new SetNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void fillDefaultName() {
        // A name already in the field is kept; the default only fills an empty field.
        if (ruleBuilder == null || !TextUtils.isEmpty(nameView.getNameText())) {
            return;
        }
        RouterRuleConfig builder = ruleBuilder.getBuilder();
        String name = builder.getName();
        // Default sources in order: the builder's stored name, then a generated name for a
        // RuleDraft or the device alias for a NotificationSettingBuilder. Any other builder type
        // keeps the empty stored name.
        if (TextUtils.isEmpty(name) && builder instanceof RuleDraft) {
            name = ((RuleDraft) builder).buildDefaultName(ruleManager, getContext());
        } else if (TextUtils.isEmpty(name) && builder instanceof NotificationSettingBuilder) {
            name = ((NotificationSettingBuilder) builder).getDeviceAlias();
        }
        nameView.setNameView(name);
    }

    private void returnResultToTarget() {
        Fragment targetFragment = getTargetFragment();
        // Only a SettingBuildingStepFragment target gets the result; any other target, or none, is
        // skipped.
        if (targetFragment instanceof SettingBuildingStepFragment) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    @Override
    public void setCallback(StepCallback ruleBuilder) {
        this.ruleBuilder = ruleBuilder;
    }

    @Override
    public int getPageIndex() {
        return ViewIds.action_button;
    }

    @Override
    public String getPageTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_app_theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_rule_building_set_name, container, false);
        // The rule helper is created here, before onViewCreated, because fillDefaultName passes it
        // to buildDefaultName.
        ruleManager = AppController.getInstance().getRuleManager().createRuleHelper();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // The size is set in onStart, once the dialog window exists, so the dialog fills the
            // screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        toolbar.setTitle(getTitleResId());
        toolbar.setNavigationOnClickListener(navigationClickListener);

        if (ruleBuilder != null && ruleBuilder.isSettingMode()) {
            toolbar.setNavigationIcon(DrawableIds.close);
        }

        nameView = (SetNameView) view.findViewById(ViewIds.set_name_view);
        nameView.setActionButtonClickListener(saveClickListener);
        nameView.setActionButtonText(getResources().getString(StringIds.button_save_uppercase));
        fillDefaultName();

        TextView displayText = (TextView) view.findViewById(ViewIds.tv_set_name_display);
        displayText.setText(getHintResId());

        // The keyboard is shown at once only in rule mode; in setting mode it stays hidden.
        if (ruleBuilder != null && !ruleBuilder.isSettingMode()) {
            nameView.setImeVisibility(true);
        }
    }

    private int getHintResId() {
        // Returns 0 when there is no callback, builder or rule type, and the text view then gets
        // resource id 0.
        if (ruleBuilder != null && ruleBuilder.getBuilder() != null && ruleBuilder.getBuilder().getRuleType() != null) {
            return RuleBuildingSteps.getSetNameTextRes(ruleBuilder.getBuilder().getRuleType());
        }
        return 0;
    }

    private int getTitleResId() {
        if (ruleBuilder != null && ruleBuilder.getBuilder() != null && ruleBuilder.getBuilder().getRuleType() != null) {
            return RuleBuildingSteps.getSetNameTitleRes(ruleBuilder.getBuilder().getRuleType());
        }
        return 0;
    }
}
