/*
 * Sends a built rule to RuleRepository.updateRule and turns the asynchronous outcome into a view
 * callback: success calls onSaveSuccess, while the error and failure paths both log and then call
 * onSaveFailed. Each callback checks isViewAttached first, so an outcome that arrives after the
 * view is gone is dropped without notifying anyone.
 */
package com.jaltatia.hellotp.features.obvotec.manage.picker;

import android.util.Log;

import app.schedule.format.RuleRepository;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.obvotec.model.Rule;

public class ObvoTecPickerPresenterImpl extends WeakViewPresenter implements ObvoTecPickerPresenter{

    private static final String TAG = "c";

    private final RuleRepository ruleRepository;

    ObvoTecPickerPresenterImpl(RuleRepository ruleRepository) {
        this.ruleRepository = ruleRepository;
    }

    @Override
    public void saveRule(Rule rule) {
        ruleRepository.updateRule(rule, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if(isViewAttached()) {
                    ((ObvoTecPickerView) getView()).onSaveSuccess();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                // onError logs the response's exception stack trace, whereas onFailure2 below logs
                // only the rule alias; the view gets the same onSaveFailed either way.
                Logger2.warn(TAG, Log.getStackTraceString(response.getException()));
                if(isViewAttached()) {
                    ((ObvoTecPickerView) getView()).onSaveFailed();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                Logger2.warn(TAG, "onFailed to update rule - " + rule.getAlias());
                if(isViewAttached()) {
                    ((ObvoTecPickerView) getView()).onSaveFailed();
                }
            }
        });
    }
}
