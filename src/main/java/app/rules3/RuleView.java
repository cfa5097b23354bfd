package app.rules3;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Contract for saving a rule draft, either over an existing rule or as a new one.
 */
public interface RuleView extends MvpPresenter {

    void updateRule(RuleDraft ruleDraft);
    void createRule(RuleDraft ruleDraft);
}
