/*
 * Callbacks for toggling a rule entry and for clicks on its view.
 */
package app.rules5;

import android.view.View;

public interface RuleItemListener {

    void onRuleToggled(RuleItem ruleItem);

    void onRuleItemClicked(RuleItem ruleItem, View ruleViewItem, boolean shouldHighlight);
}
