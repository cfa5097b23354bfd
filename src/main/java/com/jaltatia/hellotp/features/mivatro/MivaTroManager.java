/*
 * Runs a consent sync for the user and reports one of three outcomes to the listener. syncConsents
 * starts a new sync with the country preferences and consent cache. On success it reads the
 * consent from that same cache and checks it against the required documents, and every other sync
 * outcome becomes onConsentFailed. A null listener turns every outcome into a no-op.
 */
package com.jaltatia.hellotp.features.mivatro;

import com.midetec.iot.UserContext;
import com.midetec.legalese.model.ConsentEntry;
import com.midetec.legalese.model.UserConsent;

import app.account.country.CountryPreferences;

/**
 * Syncs the signed-in user's legal consents from the cloud and tells its listener whether the required documents are accepted.
 */
public class MivaTroManager {

    public interface Listener {
        void onConsentAccepted();

        void onConsentDeclined();

        void onConsentFailed();
    }

    /**
     * Both documents must be accepted for the consent to count, in any order.
     */
    private static final LegalDocumentType[] REQUIRED_DOCUMENTS = {LegalDocumentType.TOU, LegalDocumentType.TOS};

    private final UserContext userContext;
    private final Listener listener;
    private final CountryPreferences countryPreferences;
    private final ConsentCache consentCache;

    public MivaTroManager(UserContext userContext, Listener listener, CountryPreferences countryPreferences, ConsentCache consentCache) {
        this.userContext = userContext;
        this.listener = listener;
        this.countryPreferences = countryPreferences;
        this.consentCache = consentCache;
    }

    public void syncConsents() {
        new UserConsentSync(userContext, new UserConsentSync.SyncListener() {
            @Override
            public void onSuccess() {
                if (listener == null) {
                    return;
                }
                // The result is read from the cache handed to the sync; the success callback
                // itself carries no data.
                if (isRequiredConsentAccepted(consentCache.getUserConsent())) {
                    listener.onConsentAccepted();
                } else {
                    listener.onConsentDeclined();
                }
            }

            @Override
            public void onFailure() {
                notifyFailed();
            }

            // A missing country code and a timeout are reported the same way as a plain failure.
            @Override
            public void onCountryCodeMissing() {
                notifyFailed();
            }

            @Override
            public void onTimeout() {
                notifyFailed();
            }
        }, countryPreferences, consentCache).start();
    }

    private void notifyFailed() {
        if (listener != null) {
            listener.onConsentFailed();
        }
    }

    /**
     * Names and statuses are matched ignoring case, and one accepted entry per document is enough
     * even if other entries for it say otherwise. For example, if TOS has an accepted entry and
     * TOU has only a declined one, the result is false. A null consent or a null entry list also
     * gives false.
     */
    private static boolean isRequiredConsentAccepted(UserConsent userConsent) {
        if (userConsent == null || userConsent.getConsentEntries() == null) {
            return false;
        }
        for (LegalDocumentType type : REQUIRED_DOCUMENTS) {
            boolean accepted = false;
            for (ConsentEntry entry : userConsent.getConsentEntries()) {
                if (type.getValue().equalsIgnoreCase(entry.getName())
                        && ConsentStatus.ACCEPTED.getValue().equalsIgnoreCase(entry.getStatus())) {
                    accepted = true;
                    break;
                }
            }
            if (!accepted) {
                return false;
            }
        }
        return true;
    }
}
