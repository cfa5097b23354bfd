package app.rules.mvp;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface RuleListView extends MvpPresenter {

    /**
     * Uses rule that is in cache for the rule with the given id.
     *
     * @param ruleId the id of the rule to display
     */
    void showCachedRule(Long ruleId);

    /**
     * Loads the rule with the given id.
     *
     * @param ruleId the id of the rule to load
     */
    void loadRule(Long ruleId);

    /**
     * Deletes the rule with the given id.
     *
     * @param ruleId the id of the rule to delete
     */
    void deleteRule(Long ruleId);
}
