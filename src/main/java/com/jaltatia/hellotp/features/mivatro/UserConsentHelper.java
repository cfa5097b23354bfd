/*
 * Decides whether a user's stored consent still covers the latest published TOU and TOS, and
 * builds a new accepted consent for whichever of them is published. Both public methods walk the
 * same fixed two-type list and look up each type by case-insensitive name through the two private
 * finders. A type with no latest document is skipped by both methods. isConsentUpToDate compares
 * entry timestamps with publish times in epoch milliseconds, and buildUserConsent stamps entries
 * from System.currentTimeMillis, so consent built here passes the check for documents published
 * before it.
 */
package com.jaltatia.hellotp.features.mivatro;

import com.midetec.legalese.model.ConsentEntry;
import com.midetec.legalese.model.LatestCountryLegalDocuments;
import com.midetec.legalese.model.LatestLegalDocument;
import com.midetec.legalese.model.UserConsent;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Checks a user's consent against the latest required legal documents (TOU, TOS) and builds the consent for them.
 */
public class UserConsentHelper {

    /**
     * Returns false at the first published required document the consent does not cover. A null
     * userConsent is treated as having no entries, so it fails as soon as TOU or TOS is published.
     */
    public static boolean isConsentUpToDate(LatestCountryLegalDocuments latest, UserConsent userConsent) {
        // With no latest documents known there is nothing newer to accept.
        if (latest == null || latest.getDocuments() == null) {
            return true;
        }
        // Holds two entries in fixed order, TOU then TOS; PP is never added here.
        List<LegalDocumentType> required = new ArrayList<LegalDocumentType>() {
            {
                this.add(LegalDocumentType.TOU);
                this.add(LegalDocumentType.TOS);
            }
        };
        for (LegalDocumentType type : required) {
            LatestLegalDocument document = findDocument(latest, type);
            if (document == null) {
                continue;
            }
            ConsentEntry entry = findEntry(userConsent, type);
            if (entry == null || !ConsentStatus.ACCEPTED.getValue().equalsIgnoreCase(entry.getStatus())) {
                return false;
            }
            Date published = document.getPublishedOn();
            // A document with no publish date needs only an accepted entry. With a date, the entry
            // also needs a timestamp on or after it: published 1000 ms with entry 999 fails, entry
            // 1000 passes.
            if (published != null && (entry.getTimestamp() == null || entry.getTimestamp() < published.getTime())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null only when no latest list is known. Otherwise the consent may hold zero entries
     * when neither TOU nor TOS is published. appConfig is read only when at least one document is
     * found. The clock is read separately for each entry.
     */
    public static UserConsent buildUserConsent(LatestCountryLegalDocuments latest, AppConfig appConfig) {
        if (latest == null || latest.getDocuments() == null) {
            return null;
        }
        // Same two entries, TOU then TOS, with PP never included.
        List<LegalDocumentType> required = new ArrayList<LegalDocumentType>() {
            {
                this.add(LegalDocumentType.TOU);
                this.add(LegalDocumentType.TOS);
            }
        };
        UserConsent.Builder builder = UserConsent.builder();
        for (LegalDocumentType type : required) {
            if (findDocument(latest, type) != null) {
                builder.consentEntry(ConsentEntry.builder().name(type.getValue())
                        .status(ConsentStatus.ACCEPTED.getValue())
                        .timestamp(System.currentTimeMillis())
                        .source(ConsentSource.APP.getValue())
                        .terminalId(appConfig.getUniqueId())
                        .build());
            }
        }
        return builder.build();
    }

    /**
     * The caller must already have checked that getDocuments is non-null. With duplicate names the
     * first match wins, and a document with a null name never matches.
     */
    private static LatestLegalDocument findDocument(LatestCountryLegalDocuments latest, LegalDocumentType type) {
        for (LatestLegalDocument document : latest.getDocuments()) {
            if (type.getValue().equalsIgnoreCase(document.getName())) {
                return document;
            }
        }
        return null;
    }

    /**
     * Null consent or null entries give null, which the caller counts as not accepted. With
     * duplicate names the first entry wins.
     */
    private static ConsentEntry findEntry(UserConsent userConsent, LegalDocumentType type) {
        if (userConsent == null || userConsent.getConsentEntries() == null) {
            return null;
        }
        for (ConsentEntry entry : userConsent.getConsentEntries()) {
            if (type.getValue().equalsIgnoreCase(entry.getName())) {
                return entry;
            }
        }
        return null;
    }
}
