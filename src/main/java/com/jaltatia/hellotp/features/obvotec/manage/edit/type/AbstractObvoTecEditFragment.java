/*
 * Base class for the rule edit screens. Each subclass supplies its layout through getLayoutId, and
 * this class inflates it and wires the rule-name row. Every such layout must contain a
 * SettingRowView with id rule_name. Subclasses override bindRule and call super first, so the rule
 * field is set before they fill their own rows.
 */
package com.jaltatia.hellotp.features.obvotec.manage.edit.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.obvotec.manage.create.ObvoTecCreateActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.SettingRowView;
import com.jaltatia.kasa_android.R;
import com.midetec.obvotec.model.Rule;

public abstract class AbstractObvoTecEditFragment extends TPFragment {

    public static String TAG = "AbstractObvoTecEditFragment";

    protected SettingRowView ruleNameRow;
    /**
     * Holds the rule from bindRule. The name-row listener and the subclass listeners ignore taps
     * while it is null.
     */
    protected Rule rule;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ruleNameRow = (SettingRowView) view.findViewById(R.id.rule_name);
        ruleNameRow.setRowLabel(getResources().getString(R.string.smart_action_label_name));
        ruleNameRow.setOnClickListener(ruleNameClickListener);
    }

    /**
     * Field initializers run during construction, so this listener already exists when
     * onViewCreated assigns it.
     */
    private View.OnClickListener ruleNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rule != null) {
                ObvoTecCreateActivity.launchForEdit(getActivity(), rule.getId());
            }
        }
    };


    /**
     * Must be called after onViewCreated, because ruleNameRow is used here. A null rule is stored
     * but leaves the shown name unchanged.
     */
    public void bindRule(Rule rule) {
        this.rule = rule;
        if (rule != null) {
            ruleNameRow.setRowSubText(rule.getAlias());
        }
    }
}
