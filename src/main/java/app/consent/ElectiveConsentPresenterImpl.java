/*
 * Records the user's two elective consent choices, anonymous analytics and bug reports, and shows
 * them in an attached view. Both saveConsent and loadConsent branch on the session. When it is
 * logged in and not in local-only mode, they call the legalese client and update the ConsentCache
 * from the server's reply. Otherwise saving writes only the cache and loading shows only the
 * cached state. Results reach the view asynchronously through showConsentState, onConsentSaved or
 * onConsentFailed, each guarded by isViewAttached because the view may be gone when a callback
 * fires.
 */
package app.consent;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.mivatro.ConsentEntries;
import com.jaltatia.hellotp.features.accountmanagement.electiveconsent.ElectiveConsentType;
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
import com.midetec.legalese.impl.RetrieveUserConsentRequest;
import com.midetec.legalese.impl.RetrieveUserConsentResponse;
import com.midetec.legalese.model.ConsentEntry;
import com.midetec.legalese.model.UserConsent;

public class ElectiveConsentPresenterImpl extends WeakViewPresenter<ElectiveConsentView> implements ElectiveConsentPresenter {

    private static final String TAG = "f";

    /**
     * Session settings checked for login and local-only mode, and passed when building consent
     * entries and user contexts.
     */
    private AppConfig clientSession;
    /**
     * Local copy of the consent, written after every successful save and read first by
     * loadConsent.
     */
    private ConsentCache consentStore;

    public ElectiveConsentPresenterImpl(AppConfig clientSession,
                                        ConsentCache consentCache) {
        this.consentStore = consentCache;
        this.clientSession = clientSession;
    }

    /**
     * Both entries are always built and sent together, so changing one toggle also records the
     * current value of the other.
     */
    @Override
    public void saveConsent(boolean anonymousEnabled, boolean bugReportEnabled) {
        ConsentEntry anonymousEntry =
                ConsentEntries.buildConsentEntry(ElectiveConsentType.ANONYMOUS_ANALYTICS,
                        anonymousEnabled,
                        clientSession);

        ConsentEntry bugReportEntry =
                ConsentEntries.buildConsentEntry(ElectiveConsentType.BUG_REPORTS,
                        bugReportEnabled,
                        clientSession);

        final UserConsent userConsent = UserConsent.builder()
                .consentEntry(anonymousEntry)
                .consentEntry(bugReportEntry)
                .build();

        // Takes the remote path only when both conditions hold. A session that is logged in but in
        // local-only mode falls to the else branch and saves locally.
        if (clientSession.isLoggedIn() && !clientSession.isLocalOnlyMode()) {
            final LogUserConsentRequest request = new LogUserConsentRequest();
            request.setUserConsent(userConsent);

            final UserContext userContext = AppIotUtils.newUserContext(clientSession);
            final IOTRequest iotRequest = IOTRequest.builder()
                    .withUserContext(userContext)
                    .withRequest(request).build();

            DeviceRequestContext deviceRequestContext =
                    new DeviceRequestContext.Builder()
                            .setUserContext(userContext)
                            .setCheckStatus(Boolean.FALSE)
                            .build();

            ClientFactory.getLegaleseClient().invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {

                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    super.onSuccess2(iotResponse);
                    // A delivered response can still carry a non-success result. That case is
                    // reported as a failure and leaves the cache unchanged.
                    if (AppIotUtils.isSuccess(iotResponse)) {
                        LogUserConsentResponse response =
                                (com.midetec.legalese.impl.LogUserConsentResponse) iotResponse.getData();
                        // Caches the consent returned by the server rather than the locally built
                        // one, so the cache holds what the server recorded.
                        UserConsent userConsent = response.getUserConsent();
                        consentStore.saveUserConsent(userConsent);

                        // The view may have detached while the request was in flight. The result
                        // is then dropped and nothing is retried.
                        if (isViewAttached()) {
                            getView().onConsentSaved();
                        }
                    } else {
                        if (isViewAttached()) {
                            getView().onConsentFailed();
                        }
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    super.onError(iotResponse);
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));

                    if (isViewAttached()) {
                        getView().onConsentFailed();
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    // Logs the server's message and reports the save as failed to the view.
                    AppLog.warn(TAG, "log user consent failed " + iotResponse.getMsg());

                    if (isViewAttached()) {
                        getView().onConsentFailed();
                    }
                }
            });
        } else {
            // When logged out or in local-only mode, the built consent is stored as is and success
            // is reported at once, with no server round trip.
            consentStore.saveUserConsent(userConsent);
            if (isViewAttached()) {
                getView().onConsentSaved();
            }
        }
    }

    /**
     * May notify the view twice: once synchronously from the cache, and again if the remote
     * refresh succeeds and overwrites the cache.
     */
    @Override
    public void loadConsent() {
        // Show the locally cached consent first, then refresh it from the cloud
        UserConsent localConsent = consentStore.getUserConsent();

        ConsentEntry elasticConsent =
                ConsentEntries.findEntry(localConsent, ElectiveConsentType.ANONYMOUS_ANALYTICS);

        ConsentEntry bugReportConsent =
                ConsentEntries.findEntry(localConsent, ElectiveConsentType.BUG_REPORTS);

        // Does nothing if the cache lacks either entry, for example before any consent was saved.
        // In that case the view gets no state until the refresh succeeds.
        notifyConsentChanged(elasticConsent, bugReportConsent);

        if (clientSession.isLoggedIn() && !clientSession.isLocalOnlyMode()) {
            final RetrieveUserConsentRequest request = new RetrieveUserConsentRequest();
            // Asks for the record with id "latest" rather than a specific stored record.
            request.setId("latest");

            final UserContext userContext = AppIotUtils.newUserContext(clientSession);
            final IOTRequest iotRequest = IOTRequest.builder()
                    .withUserContext(userContext)
                    .withRequest(request).build();

            DeviceRequestContext deviceRequestContext =
                    new DeviceRequestContext.Builder()
                            .setUserContext(userContext)
                            .setCheckStatus(Boolean.FALSE)
                            .build();

            ClientFactory.getLegaleseClient().invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {

                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    super.onSuccess2(iotResponse);
                    if (AppIotUtils.isSuccess(iotResponse)) {
                        RetrieveUserConsentResponse response =
                                (RetrieveUserConsentResponse) iotResponse.getData();
                        UserConsent userConsent = response.getUserConsent();
                        // The server copy replaces the cache before the view is updated, so the
                        // next loadConsent shows it from the cache straight away.
                        consentStore.saveUserConsent(userConsent);

                        ConsentEntry elasticConsent =
                                ConsentEntries.findEntry(userConsent, ElectiveConsentType.ANONYMOUS_ANALYTICS);

                        ConsentEntry bugReportConsent =
                                ConsentEntries.findEntry(userConsent, ElectiveConsentType.BUG_REPORTS);

                        notifyConsentChanged(elasticConsent, bugReportConsent);
                    }
                }

                // Errors and failures are only logged. The view keeps the cached state and is not
                // told that the refresh failed.
                @Override
                public void onError(IOTResponse iotResponse) {
                    super.onError(iotResponse);
                    AppLog.error(TAG, "retrieve latest user consent failed",
                            iotResponse.getException());
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.debug(TAG, "retrieve latest user consent failed");
                }
            });
        }
    }

    /**
     * Both entries must be present. If either is null the view is left untouched rather than shown
     * a partial state. isAccepted turns each entry into its toggle value.
     */
    private void notifyConsentChanged(ConsentEntry anonymousEntry, ConsentEntry bugReportEntry) {
        if (anonymousEntry == null || bugReportEntry == null) {
            return;
        }

        if (isViewAttached()) {
            boolean anonymousEnabled = ConsentEntries.isAccepted(anonymousEntry);
            boolean bugReportEnabled = ConsentEntries.isAccepted(bugReportEntry);
            getView().showConsentState(anonymousEnabled, bugReportEnabled);
        }
    }
}
