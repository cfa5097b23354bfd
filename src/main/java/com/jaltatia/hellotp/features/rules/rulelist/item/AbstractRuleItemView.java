/*
 * Fills a list row from a RuleItem and sends the user's gestures on the row to a RuleItemListener.
 * bindRule stores the item and looks up the child views by id, so the row's layout must already be
 * inflated when it runs. The switch listener and both click handlers read the current ruleItem and
 * containerDelegate fields when an event fires, not when they were set up. A recycled row that is
 * bound again therefore reports for its new rule.
 */
package com.jaltatia.hellotp.features.rules.rulelist.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.features.rules.builder.edit.RuleEditActivity;
import com.jaltatia.kasa_android.R;

import app.rules5.RuleItem;
import app.rules5.RuleItemListener;

/** Row of the rule list: shows a rule's icon, name and enabled switch; a switch flip asks to toggle the rule, a long press asks to delete it, a tap opens its edit screen. */
public class AbstractRuleItemView extends LinearLayout {

    /**
     * Receives the row's switch flips and long presses; while it is null, both are dropped.
     */
    private RuleItemListener containerDelegate;
    private RuleItem ruleItem;
    private CompoundButton enableSwitch;

    public AbstractRuleItemView(Context context) {
        super(context);
    }

    public AbstractRuleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractRuleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRuleListContainerDelegate(RuleItemListener containerDelegate) {
        this.containerDelegate = containerDelegate;
    }

    /**
     * Each child view that the layout lacks is skipped on its own, so a layout with no switch
     * still shows its icon and name.
     */
    public void bindRule(RuleItem item) {
        this.ruleItem = item;
        ImageView icon = findViewById(R.id.icon);
        if (icon != null) {
            icon.setImageResource(item.getImageResId());
        }
        TextView name = findViewById(R.id.rule_name);
        if (name != null) {
            name.setText(item.getRuleName());
        }
        enableSwitch = findViewById(R.id.enable_switch);
        if (enableSwitch != null) {
            // The listener is taken off before setChecked so the bind does not reach the delegate
            // as a user flip, and is put back afterwards. For example, binding an enabled rule to
            // a row whose switch shows off would otherwise call onRuleItemClicked(item, this,
            // true).
            enableSwitch.setOnCheckedChangeListener(null);
            enableSwitch.setChecked(item.isEnabled());
            enableSwitch.setOnCheckedChangeListener(switchListener);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the edit screen needs an Activity, so a row inflated with any other
                // context ignores taps.
                if (ruleItem != null && getContext() instanceof Activity) {
                    RuleEditActivity.start((Activity) getContext(), ruleItem.getCloudRuleId());
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (containerDelegate != null && ruleItem != null) {
                    containerDelegate.onRuleToggled(ruleItem);
                }
                // Returning true consumes the long press, so releasing the finger does not also
                // fire the tap listener.
                return true;
            }
        });
    }

    /**
     * Sets the shown switch state without calling onRuleItemClicked again; does nothing until
     * bindRule has found the switch.
     */
    public void setRuleEnabled(boolean enabled) {
        if (enableSwitch != null) {
            enableSwitch.setOnCheckedChangeListener(null);
            enableSwitch.setChecked(enabled);
            enableSwitch.setOnCheckedChangeListener(switchListener);
        }
    }

    private final CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Passes the row itself and the new checked state, so the delegate can set the shown
            // state back through setRuleEnabled.
            if (containerDelegate != null && ruleItem != null) {
                containerDelegate.onRuleItemClicked(ruleItem, AbstractRuleItemView.this, isChecked);
            }
        }
    };
}
