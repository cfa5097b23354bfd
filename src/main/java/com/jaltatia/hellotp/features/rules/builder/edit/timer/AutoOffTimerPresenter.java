/*
 * Turns the auto-off lifetime of a rule on or off by sending an update request, then reports the
 * result to whichever RuleDetailView is attached. setRuleEnabled loads the rule into a RuleDraft,
 * sets the lifetime to 30 or 0, and wraps the resulting rule in an UpdateRuleRequest under a user
 * context built from the session. rules.invoke then calls back into a response handler. On
 * success, the returned lifetime is copied into the caller's rule and the view is refreshed. On
 * error or failure, the view shows the response and its progress state is set back to the opposite
 * of the requested value.
 */
package com.jaltatia.hellotp.features.rules.builder.edit.timer;

import android.util.Log;

import com.jaltatia.hellotp.features.rules.CloudRouterRules;
import com.jaltatia.hellotp.features.rules.RuleHelper;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.router.iotrouter.rules.RouterRules;
import com.midetec.router.iotrouter.rules.impl.UpdateRuleRequest;
import com.midetec.router.iotrouter.rules.impl.UpdateRuleResponse;
import com.midetec.router.iotrouter.xml.DeviceControl;
import com.midetec.router.iotrouter.xml.Rule;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.rules3.RuleDraft;
import app.router.rules.RuleDetailView;
import app.router.rules.RuleSwitchView;

/**
 * The presenter for auto off rule component
 */
class AutoOffTimerPresenter extends WeakViewPresenter implements RuleSwitchView {

    /**
     * Log tag for the warnings written by the error and failure callbacks.
     */
    private final static String TAG = "a";

    /**
     * The constructor casts the given RouterRules to CloudRouterRules, so any other implementation
     * throws ClassCastException at construction.
     */
    private final CloudRouterRules rules;
    /**
     * Supplies the user context for every request this presenter sends.
     */
    private final AppConfig session;

    AutoOffTimerPresenter(RouterRules rules, AppConfig session) {
        this.rules = (CloudRouterRules) rules;
        this.session = session;
    }

    @Override
    public void setRuleEnabled(final Rule rule, final boolean enabled) {
        // The change is made on a RuleDraft, and the request carries the rule that toRule produces
        // from it.
        RuleDraft builderModel = new RuleDraft();
        builderModel.fromRule(rule);

        // The view treats a lifetime above 0 as on and shows the value as minutes, so enabling
        // gives 30 and shows as 30 minutes, while disabling sends 0.
        if (enabled) {
            builderModel.setActionLifetime2(30);
        } else {
            builderModel.setActionLifetime2(0);
        }
        final Rule updatedRule = builderModel.toRule();

        final UpdateRuleRequest request = new UpdateRuleRequest();
        request.setRule(updatedRule);
        // A fresh context is built for each call, with null as its second argument.
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(session), null);
        IOTRequest updateRuleRequest = new IOTRequest(iotContext, request);
        // Each callback checks isViewAttached before casting getView to RuleDetailView, so a
        // response that arrives after detach only logs.
        rules.invoke(updateRuleRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // Success data of any other type is ignored, and the view is not updated.
                if (AppIotUtils.isDataOfType(iotResponse, UpdateRuleResponse.class) ) {
                    if (isViewAttached()) {

                        Rule updateRule = ((UpdateRuleResponse) iotResponse.getData()).getRule();
                        // Copies the returned lifetime into the caller's rule object, which the
                        // view also holds, when both rules have an action control.
                        DeviceControl updateRuleControl = RuleHelper.getActionDeviceControl(updateRule);
                        DeviceControl ruleControl = RuleHelper.getActionDeviceControl(rule);
                        if (updateRuleControl != null && ruleControl != null) {
                            ruleControl.setActionLifetime(updateRuleControl.getActionLifetime());
                        }
                        ((RuleDetailView) getView()).setProgressVisible(enabled);
                        // When disabling, setProgressVisible(false) has already hidden the delay
                        // row, so only enabling refreshes the delay text from the returned rule.
                        if (enabled) {
                            ((RuleDetailView) getView()).showRule(updateRule);
                        }
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Logs the exception's stack trace before the view is updated.
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                // Passing !enabled puts the switch back to its earlier state, so a failed enable
                // leaves the switch off and the delay row hidden.
                if (isViewAttached()) {
                    ((RuleDetailView) getView()).showIoTResponse(iotResponse);
                    ((RuleDetailView) getView()).setProgressVisible(!enabled);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Failure logs only the name of the rule that was sent, not an exception.
                AppLog.warn(TAG, "onFailed to update rule - " + updatedRule.getRuleName());
                if (isViewAttached()) {
                    ((RuleDetailView) getView()).showIoTResponse(iotResponse);
                    ((RuleDetailView) getView()).setProgressVisible(!enabled);
                }
            }
        });
    }

}
