package app.rules.mvp;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.router.iotrouter.xml.Rule;

public interface RuleDetailView extends MvpView {

    /**
     * Shows the given rule.
     *
     * @param rule the rule to show
     */
    void showRule(Rule rule);

    /**
     * Shows the error message from the given response.
     *
     * @param response the response containing the error to show
     */
    void showError(IOTResponse response);

    /**
     * Notifies when the current rule displayed has been deleted.
     */
    void onRuleDeleted();
}
