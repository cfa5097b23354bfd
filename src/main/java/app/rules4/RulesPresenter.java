/*
 * Presenter contract bound to a RulesView: reloads the rule list, deletes a rule, and turns a rule
 * on or off at a list position.
 */
package app.rules4;

import app.rules5.RuleItem;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

import java.util.List;

public interface RulesPresenter extends MvpPresenter<RulesView> {

    void refreshRules(List<RuleItem> rules, boolean bypassUpdateTimeLimit);

    void deleteRule(final RuleItem rule);

    void toggleRule(final RuleItem rule, boolean isChecked, int pos);
}
