/*
 * Base fragment for the rule edit screens. It inflates the layout a subclass names, obtains a
 * RuleHelper, and wires the rule name row to open the rule builder in edit mode for the current
 * rule. Subclasses override setRule, call super first, and then fill in their own rows. setRule
 * needs onViewCreated to have run, because ruleNameRow is assigned there.
 */
package com.jaltatia.hellotp.features.rules.builder.edit.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.rules.RuleHelper;
import com.jaltatia.hellotp.features.rules.builder.RuleBuilderActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.SettingRowView;
import com.midetec.router.iotrouter.xml.Rule;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

public abstract class AbstractRuleEditFragment extends TPFragment {

    public static String TAG = AbstractRuleEditFragment.class.getSimpleName();

    protected SettingRowView ruleNameRow;
    protected Rule rule;
    /**
     * Created in onCreateView; subclasses use it to resolve devices and scenes for a rule.
     */
    protected RuleHelper ruleManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(getLayoutId(), container, false);
        ruleManager = AppController.getInstance().getRuleManager().createRuleHelper();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ruleNameRow = (SettingRowView) view.findViewById(ViewIds.rule_name);
        ruleNameRow.setRowLabel(getResources().getString(StringIds.smart_action_label_name));
        ruleNameRow.setOnClickListener(ruleNameClickListener);
    }

    protected abstract int getLayoutId();

    /**
     * Does nothing until a rule has been set; otherwise opens the builder by the rule's cloud id.
     */
    private View.OnClickListener ruleNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rule != null) {
                RuleBuilderActivity.startForEdit(getActivity(), rule.getCloudRuleId());
            }
        }
    };

    /**
     * Call only after onViewCreated. A null rule is stored but leaves the old name text on the
     * row.
     */
    public void setRule(Rule rule) {
        this.rule = rule;
        if (rule != null) {
            ruleNameRow.setRowSubText(rule.getRuleName());
        }
    }
}
