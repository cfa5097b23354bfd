/*
 * Uploads a locally cached, not yet logged user consent to the legalese client. On success it
 * stores the consent the cloud returns and clears the pending copy. onHandleWork builds the
 * request and a device request context with status checking off, and an anonymous handler reacts
 * to success, failure and error.
 */
package com.jaltatia.hellotp.service.mivatro;

import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.service.SequenceIdGenerator;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.Invokable;
import com.midetec.iot.UserContext;
import com.midetec.iotclient.ClientFactory;
import com.midetec.legalese.impl.LogUserConsentRequest;
import com.midetec.legalese.impl.LogUserConsentResponse;
import com.midetec.legalese.model.UserConsent;

public class SyncUnLoggedUserConsent extends JobIntentService {

    static final int JOB_ID = SequenceIdGenerator.nextId();
    private static final String TAG = SyncUnLoggedUserConsent.class.getSimpleName();
    /**
     * Shared by onHandleWork and the response callbacks, which read and update the same cache.
     */
    private ConsentCache consentManager = ConsentCache.getInstance(this);

    @Override
    protected void onHandleWork(Intent intent) {
        UserConsent consent = consentManager.getUnloggedConsent();
        AppLog.debug(TAG, "logging unlogged user consent to cloud");
        LogUserConsentRequest loggedConsent = new LogUserConsentRequest();
        loggedConsent.setUserConsent(consent);
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(SyncUnLoggedUserConsent.this));
        IOTRequest request = IOTRequest.builder().withUserContext(userContext).withRequest(loggedConsent).build();
        // Status checking is turned off for this request context; the same user context goes into
        // both the request and the handler context.
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder().setUserContext(userContext).setCheckStatus(false).build();
        final Invokable client = ClientFactory.getLegaleseClient();
        client.invoke(request, new DeviceResponseHandler(deviceRequestContext) {

            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                // A missing response or missing data is only logged, so the pending consent stays
                // cached.
                if (response == null || response.getData() == null) {
                    AppLog.warn(TAG, "Response data is null");
                    return;
                }
                LogUserConsentResponse consentResponse = (LogUserConsentResponse) response.getData();
                // The returned consent is saved before the pending one is removed, so removal
                // happens only after the save call returns.
                consentManager.saveUserConsent(consentResponse.getUserConsent());
                consentManager.removeUnloggedConsent();
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "log user consent failed " + response.getMsg());
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                // Logs the exception's stack trace after the base handler has run.
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            }

            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
            }
        });
    }
}
