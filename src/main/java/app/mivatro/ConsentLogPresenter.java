/*
 * Sends a UserConsent to the legalese client as a log request and stores the consent returned by
 * the server in a ConsentCache, then tells an attached ConsentCompletionView that handling is
 * done. The field named view holds the cache, while the MVP view reached through getView receives
 * the completion callback. Error and failure outcomes are logged and also call onConsentCompleted.
 */
package app.mivatro;

import android.util.Log;

import app.config.AppConfig;

import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iotclient.ClientFactory;
import com.midetec.legalese.impl.LogUserConsentRequest;
import com.midetec.legalese.impl.LogUserConsentResponse;
import com.midetec.legalese.model.UserConsent;

import app.device.util.AppIotUtils;

public class ConsentLogPresenter extends WeakViewPresenter implements ConsentView {

    private static final String TAG = "d";

    private ConsentCache view;

    private AppConfig context;

    public ConsentLogPresenter(AppConfig context, ConsentCache view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onConsentLogged(UserConsent userConsent) {
        LogUserConsentRequest logRequest = new LogUserConsentRequest();
        logRequest.setUserConsent(userConsent);
        UserContext userContext = AppIotUtils.newUserContext(context);
        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(userContext)
                .withRequest(logRequest)
                .build();

        // This context, with the same UserContext and setCheckStatus(FALSE), configures the base
        // DeviceResponseHandler, whose onSuccess2, onError and onFinished run first through the
        // super calls below.
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setUserContext(userContext)
                .setCheckStatus(Boolean.FALSE)
                .build();

        ClientFactory.getLegaleseClient().invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);

                // Only a response that isSuccess accepts is cached and completed; any other
                // success returns without telling the view.
                if (AppIotUtils.isSuccess(iotResponse)) {
                    LogUserConsentResponse logResponse = (LogUserConsentResponse) iotResponse.getData();
                    // The cache is updated even when no view is attached, so the stored consent
                    // does not depend on the screen still being shown.
                    view.saveUserConsent(logResponse.getUserConsent());
                    if (isViewAttached()) {
                        ((ConsentCompletionView) getView()).onConsentCompleted();
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                if (isViewAttached()) {
                    ((ConsentCompletionView) getView()).onConsentCompleted();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "log user consent failed " + iotResponse.getMsg());
                if (isViewAttached()) {
                    ((ConsentCompletionView) getView()).onConsentCompleted();
                }
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                super.onFinished(iotResponse);
            }
        });
    }
}
