/*
 * View side of the rules screen: receives the rule list, error text, and per-row active state
 * keyed by cloud id and position.
 */
package app.rules4;

import app.rules5.RuleItem;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

public interface RulesView extends MvpView {

    void setData(List<RuleItem> ruleList);

    void showError(String error);

    void updateRuleState(long cloudId, int pos, boolean active);
}
