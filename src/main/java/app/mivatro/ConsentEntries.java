/*
 * Builds ConsentEntry records from a map of elective consent choices, each stamped with the
 * current time, the app source and the device's unique id. It also finds and tests entries in an
 * existing UserConsent, comparing names and statuses without regard to case.
 */
package app.mivatro;

import com.jaltatia.hellotp.features.accountmanagement.electiveconsent.ElectiveConsentType;
import com.jaltatia.hellotp.features.mivatro.ConsentSource;
import com.jaltatia.hellotp.features.mivatro.ConsentStatus;
import com.midetec.legalese.model.ConsentEntry;
import com.midetec.legalese.model.UserConsent;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConsentEntries {

    /**
     * Adds one entry per map key in the map's iteration order. A null Boolean value fails when it
     * is unboxed into buildConsentEntry's boolean parameter.
     */
    public static List buildConsentEntries(Map<ElectiveConsentType, Boolean> consents, AppConfig context) {
        List entries = new ArrayList();
        for (ElectiveConsentType type : consents.keySet()) {
            entries.add(buildConsentEntry(type, consents.get(type), context));
        }
        return entries;
    }


    public static ConsentEntry buildConsentEntry(ElectiveConsentType type, boolean aceptance, AppConfig context) {
        ConsentStatus status = aceptance ? ConsentStatus.ACCEPTED : ConsentStatus.DECLINED;
        return ConsentEntry.builder().name(type.getValue())
                .status(status.getValue())
                .timestamp(System.currentTimeMillis())
                .source(ConsentSource.APP.getValue())
                .terminalId(context.getUniqueId())
                .build();
    }


    /**
     * Returns null when the consent, its entry list or a matching entry is missing; the first
     * entry whose name matches, ignoring case, wins.
     */
    public static ConsentEntry findEntry(UserConsent userConsent, ElectiveConsentType type) {
        if (userConsent == null) {
            return null;
        }
        List<ConsentEntry> entries = userConsent.getConsentEntries();
        if (entries == null) {
            return null;
        }
        for (ConsentEntry entry : entries) {
            if (type.getValue().equalsIgnoreCase(entry.getName())) {
                return entry;
            }
        }

        return null;
    }


    /**
     * A null entry counts as not accepted, so findEntry's null result can be passed straight in.
     */
    public static boolean isAccepted(ConsentEntry entry) {
        return entry != null && ConsentStatus.ACCEPTED.getValue().equalsIgnoreCase(entry.getStatus());
    }
}
