/*
 * Backs the email preference screen with remote calls. Each of its three operations builds an
 * IOTRequest with a UserContext from AppConfig and a DeviceRequestContext, invokes a ClientFactory
 * client asynchronously, and reports to the view only while it is still attached. The ConsentCache
 * is shared state: setGlobalMarketingConsent and loadConsentStatus both save the server's
 * UserConsent into it, and loadConsentStatus reads it first so the switch shows the cached state
 * before the server answers. In every callback branch that reports to the view,
 * setGlobalMarketingConsent reports either onRequestSucceeded or showError. The two load methods
 * log their failures without telling the view.
 */
package com.jaltatia.hellotp.features.appsettings.emailpreference;

import android.util.Log;

import com.jaltatia.hellotp.features.accountmanagement.electiveconsent.ElectiveConsentType;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingRequest;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingResponse;
import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iotclient.ClientFactory;
import com.midetec.legalese.impl.LogUserConsentRequest;
import com.midetec.legalese.impl.LogUserConsentResponse;
import com.midetec.legalese.impl.RetrieveUserConsentRequest;
import com.midetec.legalese.impl.RetrieveUserConsentResponse;
import com.midetec.legalese.model.ConsentEntry;
import com.midetec.legalese.model.UserConsent;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.mivatro.ConsentEntries;

public class EmailPreferencePresenterImpl extends WeakViewPresenter<EmailPreferenceView>
        implements EmailPreferencePresenter {

    private static final String TAG = "c";

    /**
     * Read for the early consent state and overwritten with the consent the server returns.
     */
    private ConsentCache mivaTroManager;

    private AppConfig appConfig;

    public EmailPreferencePresenterImpl(AppConfig appConfig, ConsentCache mivaTroManager) {
        this.mivaTroManager = mivaTroManager;
        this.appConfig = appConfig;
    }

    @Override
    public void setGlobalMarketingConsent(boolean accepted) {
        ConsentEntry entry = ConsentEntries.buildConsentEntry(
                ElectiveConsentType.MARKETING_COMMUNICATIONS,
                accepted,
                appConfig);

        UserConsent userConsent = UserConsent.builder()
                .consentEntry(entry)
                .build();

        LogUserConsentRequest request = new LogUserConsentRequest();
        request.setUserConsent(userConsent);

        UserContext context = AppIotUtils.newUserContext(appConfig);
        IOTRequest iotReq = IOTRequest.builder()
                .withUserContext(context)
                .withRequest(request)
                .build();

        // Both consent requests pass FALSE for check status; loadAccountLocale leaves the
        // builder's default.
        DeviceRequestContext requestContext =
                new DeviceRequestContext.Builder().setUserContext(context).setCheckStatus(Boolean.FALSE).build();

        ClientFactory.getLegaleseClient().invoke(iotReq, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // The base handler's success processing runs before this subclass's logic.
                super.onSuccess2(iotResponse);
                // A response reaching onSuccess2 can still fail isSuccess; that case goes to
                // showError, which also closes the screen.
                if (AppIotUtils.isSuccess(iotResponse)) {
                    LogUserConsentResponse response = (LogUserConsentResponse) iotResponse.getData();
                    // Caches the consent the server returned rather than the entry built locally.
                    mivaTroManager.saveUserConsent(response.getUserConsent());
                    if (isViewAttached()) getView().onRequestSucceeded();
                } else {
                    if (isViewAttached()) getView().showError();
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                // Logs the exception's stack trace before telling the view, which then shows a
                // toast and finishes.
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                if (isViewAttached()) getView().showError();
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "log user consent failed " + iotResponse.getMsg());
                if (isViewAttached()) getView().showError();
            }
        });
    }

    @Override
    public void loadConsentStatus() {
        // apply the consent status from cached entries first, then update from server later
        applyConsentState(ConsentEntries.findEntry(
                mivaTroManager.getUserConsent(),
                ElectiveConsentType.MARKETING_COMMUNICATIONS));

        // retrieve the latest user consent record from server
        RetrieveUserConsentRequest request = new RetrieveUserConsentRequest();
        request.setId("latest");
        UserContext context = AppIotUtils.newUserContext(appConfig);
        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(context)
                .withRequest(request).build();
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setUserContext(context).setCheckStatus(Boolean.FALSE).build();

        ClientFactory.getLegaleseClient().invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // A response that fails isSuccess is ignored, leaving the cached state on screen.
                if (AppIotUtils.isSuccess(iotResponse)) {
                    RetrieveUserConsentResponse response = (RetrieveUserConsentResponse) iotResponse.getData();
                    UserConsent userConsent = response.getUserConsent();
                    // The cache is updated before the switch, so later reads see the server's copy
                    // even if the view has detached.
                    mivaTroManager.saveUserConsent(userConsent);

                    ConsentEntry entry = ConsentEntries.findEntry(
                            userConsent,
                            ElectiveConsentType.MARKETING_COMMUNICATIONS);
                    applyConsentState(entry);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.error(TAG, "retrieve latest user consent failed", iotResponse.getException());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.debug(TAG, "retrieve latest user consent failed");
            }
        });
    }

    @Override
    public void loadAccountLocale() {
        RetrieveAccountSettingRequest request = new RetrieveAccountSettingRequest();

        UserContext userContext = AppIotUtils.newUserContext(appConfig);
        IOTRequest iotReq = IOTRequest.builder().withRequest(request).withUserContext(userContext).build();
        DeviceRequestContext requestContext =
                new DeviceRequestContext.Builder().setUserContext(userContext).build();

        ClientFactory.getAuthenticationClient().invoke(iotReq, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                if (AppIotUtils.isDataOfType(iotResponse, RetrieveAccountSettingResponse.class)) {
                    RetrieveAccountSettingResponse response = (RetrieveAccountSettingResponse) iotResponse.getData();
                    AccountSetting accountSetting = response.getAccountSetting();
                    // A null account setting or a detached view means the language row keeps its
                    // initial binding without a value.
                    if (isViewAttached() && accountSetting != null) {
                        getView().showPreferredLanguage(accountSetting.getLocale());
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.error(TAG, "Failed to retrieve account setting", iotResponse.getException());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Failed to retrieve account setting " + iotResponse.getMsg());
            }
        });
    }

    private void applyConsentState(ConsentEntry entry) {
        // Both the cached path and the server path go through here, so a missing entry or a
        // detached view leaves the switch unchanged.
        if (entry != null && isViewAttached()) {
            boolean isAccepted = ConsentEntries.isAccepted(entry);
            getView().setMarketingEnabled(isAccepted);
        }
    }
}
