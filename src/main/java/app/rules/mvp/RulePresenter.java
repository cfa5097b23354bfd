/*
 * Serves a rule detail screen: it reads a rule from the local rule cache, or fetches or deletes it
 * through the router rules service, and passes results to the attached view cast to
 * RuleDetailView. Load and delete each build a user context from the app config, wrap a request
 * carrying the rule id in an IOT request, and hand it to invoke with an anonymous handler. Every
 * callback checks again that a view is attached before touching it, because the view may be gone
 * when the callback runs.
 */
package app.rules.mvp;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.features.rules.CloudRouterRules;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.router.iotrouter.rules.RouterRules;
import com.midetec.router.iotrouter.rules.impl.DeleteRuleRequest;
import com.midetec.router.iotrouter.rules.impl.ReadRuleRequest;
import com.midetec.router.iotrouter.rules.impl.ReadRuleResponse;
import com.midetec.router.iotrouter.xml.Rule;

public class RulePresenter extends WeakViewPresenter implements RuleListView {

    private static final String TAG = "";
    private final CloudRouterRules rules;

    private final AppConfig appContext;

    public RulePresenter(RouterRules rules, AppConfig appContext) {
        // The constructor accepts any RouterRules but casts it, so an implementation other than
        // CloudRouterRules fails here with ClassCastException; the cast is what gives access to
        // getRuleById.
        this.rules = (CloudRouterRules) rules;
        this.appContext = appContext;
    }

    @Override
    public void showCachedRule(Long ruleId) {
        // Cache lookup only, with no request sent: if the id is not cached or no view is attached,
        // nothing is shown and no error is reported.
        Rule rule = rules.getRuleById(ruleId);
        if (isViewAttached() && rule != null) {
            ((RuleDetailView) getView()).showRule(rule);
        }
    }

    @Override
    public void loadRule(final Long ruleId) {
        UserContext userContext = AppIotUtils.newUserContext(appContext);
        ReadRuleRequest readRuleRequest = new ReadRuleRequest();
        readRuleRequest.setId(ruleId);
        IOTContext context = ContextFactory.newIOTContext(userContext, null);
        IOTRequest iotRequest = new IOTRequest(context, readRuleRequest);
        rules.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // The response payload is cast to ReadRuleResponse, and the rule is passed to the
                // view without a null check.
                Rule rule = ((ReadRuleResponse) iotResponse.getData()).getRule();
                if (isViewAttached()) {
                    ((RuleDetailView) getView()).showRule(rule);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Load errors and failures are only logged; unlike deleteRule, the view gets no
                // showError call here.
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "onFailed to load rule + " + String.valueOf(ruleId));
            }

        });
    }

    @Override
    public void deleteRule(final Long ruleId) {
        UserContext userContext = AppIotUtils.newUserContext(appContext);
        DeleteRuleRequest deleteRequest = new DeleteRuleRequest();
        deleteRequest.setId(ruleId);
        IOTContext context = ContextFactory.newIOTContext(userContext, null);
        IOTRequest iotRequest = new IOTRequest(context, deleteRequest);
        // Success is reported through onRuleDeleted, while both the error path and the failure
        // path log first and then pass the whole response to showError.
        rules.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (isViewAttached()) {
                    ((RuleDetailView) getView()).onRuleDeleted();
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                if (isViewAttached()) {
                    ((RuleDetailView) getView()).showError(iotResponse);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "onFailed to delete rule - " + String.valueOf(ruleId));
                if (isViewAttached()) {
                    ((RuleDetailView) getView()).showError(iotResponse);
                }
            }

        });
    }
}
