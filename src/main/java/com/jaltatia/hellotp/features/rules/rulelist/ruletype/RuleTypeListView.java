/*
 * Makes each child added to the list a tap target for one rule type. When a child is added, its
 * tag is matched against the value of each RouterRuleType. The matching type is captured in the
 * child's click listener. That listener reads the RuleTypeListener set through setIRuleTypeList at
 * tap time, so the listener can be set after the children are added.
 */
package com.jaltatia.hellotp.features.rules.rulelist.ruletype;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltatia.hellotp.features.rules.RouterRuleType;

/** List of the rule types a user can create: each row whose tag is a RouterRuleType value reports that type when tapped. */
public class RuleTypeListView extends LinearLayout {

    public interface RuleTypeListener {
        void onRuleTypeSelected(RouterRuleType ruleType);
    }

    private RuleTypeListener listener;

    public RuleTypeListView(Context context) {
        super(context);
    }

    public RuleTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RuleTypeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIRuleTypeList(RuleTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // onViewAdded runs for children added by inflation and by addView, so the tag must be set
        // before the child is added; a later tag change is not seen.
        final RouterRuleType ruleType = ruleTypeOf(child.getTag());
        if (ruleType == null) {
            return;
        }
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRuleTypeSelected(ruleType);
                }
            }
        });
    }

    /**
     * Linear search over all types that returns the first whose value equals the tag; a null or
     * unmatched tag gives null, and such a child gets no listener.
     */
    private static RouterRuleType ruleTypeOf(Object tag) {
        for (RouterRuleType type : RouterRuleType.values()) {
            if (type.getValue().equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
