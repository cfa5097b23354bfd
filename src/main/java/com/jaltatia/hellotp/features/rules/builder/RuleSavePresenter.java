/*
 * Saves a rule draft to the router rules service, either writing over an existing rule or creating
 * a new one. Both methods turn the draft into a Rule, wrap it in an IOTRequest built from a user
 * context taken from the app config, and pass it to the rules object with an asynchronous response
 * handler. The handler talks to the view only while one is attached, since the presenter holds it
 * weakly. On update, success closes the status view and failures show an error message. On create,
 * success shows the returned rule's name with an action icon, and failures dismiss the dialog.
 */
package com.jaltatia.hellotp.features.rules.builder;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.rules3.RuleDraft;
import app.rules3.RuleStatusView;
import app.rules3.RuleView;

import com.jaltatia.hellotp.features.rules.RuleTypeImageResolver;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.router.iotrouter.rules.AbstractRouterRules;
import com.midetec.router.iotrouter.rules.RouterRules;
import com.midetec.router.iotrouter.rules.impl.CreateRuleRequest;
import com.midetec.router.iotrouter.rules.impl.CreateRuleResponse;
import com.midetec.router.iotrouter.rules.impl.UpdateRuleRequest;
import com.midetec.router.iotrouter.xml.Rule;

/**
 * Presenter that saves a built rule, either by updating an existing one or by creating a new one.
 */
class RuleSavePresenter extends WeakViewPresenter implements RuleView {

    private static final String TAG = "a";

    /**
     * App configuration from which each request's user context is built.
     */
    private final AppConfig context;

    /**
     * Both save paths cast this to AbstractRouterRules to call invoke, so the object passed to the
     * constructor must be of that type.
     */
    private final RouterRules rules;

    RuleSavePresenter(RouterRules rules, AppConfig context) {
        this.context = context;
        this.rules = rules;
    }

    /**
     * Sends an UpdateRuleRequest, so the draft is saved over an existing rule.
     */
    @Override
    public void updateRule(final RuleDraft draft) {
        UpdateRuleRequest request = new UpdateRuleRequest();
        final Rule rule = draft.toRule();
        request.setRule(rule);
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(context), null);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        ((AbstractRouterRules) rules).invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // The response can arrive after the screen is gone, so the attached check keeps
                // the callback from touching a released view.
                if (isViewAttached()) {
                    ((RuleStatusView) getView()).close();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // A failure carries an exception; its stack trace is logged and its message is
                // what the user sees.
                Logger2.warn(TAG, Log.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    ((RuleStatusView) getView()).showErrorMessage(response.getException().getMessage());
                }
            }

            @Override
            public void onError(IOTResponse response) {
                // The error path logs the rule name captured from the draft and shows the
                // response's own message, not an exception's.
                Logger2.warn(TAG, "onFailed to update rule - " + rule.getRuleName());
                if (isViewAttached()) {
                    ((RuleStatusView) getView()).showErrorMessage(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends a CreateRuleRequest, so a new rule is made from the draft.
     */
    @Override
    public void createRule(final RuleDraft draft) {
        CreateRuleRequest request = new CreateRuleRequest();
        final Rule rule = draft.toRule();
        request.setRule(rule);
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(context), null);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        ((AbstractRouterRules) rules).invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // The rule shown comes from the response data, not the draft, so the name
                // displayed is the one the service returned; a null rule leaves the view
                // unchanged.
                final Rule rule = ((CreateRuleResponse) response.getData()).getRule();
                if (rule != null) {
                    String ruleName = rule.getRuleName();
                    // The icon is picked from the draft's rule type, not from the returned rule.
                    final int iconId = RuleTypeImageResolver.getActionIcon(draft.getRuleType());
                    if (isViewAttached()) {
                        ((RuleStatusView) getView()).showMessage(ruleName, iconId);
                    }

                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // Create failures and errors only dismiss the dialog; no error text is shown on
                // this path.
                Logger2.warn(TAG, Log.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    ((RuleStatusView) getView()).dismissDialog();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                Logger2.warn(TAG, "onFailed to create rule - " + rule.getRuleName());
                if (isViewAttached()) {
                    ((RuleStatusView) getView()).dismissDialog();
                }
            }
        });
    }
}
