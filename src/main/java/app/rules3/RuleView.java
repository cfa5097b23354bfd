package app.rules3;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Contract for presenting a rule draft, either for first display or after an update.
 */
public interface RuleView extends MvpPresenter {

    void showRule(RuleDraft ruleDraft);
    void showRuleUpdate(RuleDraft ruleDraft);
}
