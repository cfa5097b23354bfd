/*
 * Sends an edited Rule to the cloud rules service as an update request and reports the outcome to
 * a RuleUpdateView. The request carries an IOT context made from a user context taken from the app
 * config. The asynchronous handler calls back only while a view is attached.
 */
package com.jaltatia.hellotp.features.rules.builder;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.features.rules.CloudRouterRules;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.router.iotrouter.rules.RouterRules;
import com.midetec.router.iotrouter.rules.impl.UpdateRuleRequest;
import com.midetec.router.iotrouter.xml.Rule;

public class RuleUpdatePresenterImpl extends WeakViewPresenter implements RuleUpdatePresenter {

    private static final String TAG = "d";

    private final AppConfig context;

    private final CloudRouterRules rules;

    RuleUpdatePresenterImpl(RouterRules rules, AppConfig context) {
        this.context = context;
        // The constructor accepts any RouterRules but casts it to CloudRouterRules at once, so
        // another implementation throws ClassCastException here rather than at save time.
        this.rules = (CloudRouterRules) rules;
    }

    @Override
    public void updateRule(final Rule rule) {
        UserContext userContext = AppIotUtils.newUserContext(context);
        UpdateRuleRequest request = new UpdateRuleRequest();
        request.setRule(rule);

        IOTContext iotContext = ContextFactory.newIOTContext(userContext, null);
        IOTRequest updateRuleRequest = new IOTRequest(iotContext, request);
        rules.invoke(updateRuleRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // Success passes nothing back; the view must already hold the rule it sent.
                if (isViewAttached()) {
                    ((RuleUpdateView) getView()).onUpdateSucceeded();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // A failure logs the exception's stack trace, while an error only logs the rule
                // name. Both end in the same onUpdateFailed call, so the view cannot tell them
                // apart.
                Logger2.warn(TAG, Log.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    ((RuleUpdateView) getView()).onUpdateFailed();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                Logger2.warn(TAG, "onFailed to update rule - " + rule.getRuleName());
                if (isViewAttached()) {
                    ((RuleUpdateView) getView()).onUpdateFailed();
                }
            }
        });


    }
}
