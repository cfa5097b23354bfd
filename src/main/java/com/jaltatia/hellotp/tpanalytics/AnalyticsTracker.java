package com.jaltatia.hellotp.tpanalytics;

import android.content.Context;
import android.text.TextUtils;

import app.account.country.CountryPreferences;
import app.mivatro.ConsentEntries;
import app.core.AppController;
import tracking.AnalyticsSettings;

import com.jaltatia.hellotp.features.accountmanagement.electiveconsent.ElectiveConsentType;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.midetec.legalese.model.ConsentEntry;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.midetec.legalese.model.UserConsent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Analytics consent handling and event entry points
 * <p/>
 */
public class AnalyticsTracker {
    static public boolean isAnalyticsEnabled(AppController controller) {
        // The result of this call is not used, and the controller parameter is not read; consent
        // comes from the ConsentCache.
        AppController.getInstance();
        UserConsent consent = ConsentCache.getInstance(AppController.getApplication()).getUserConsent();
        // A missing consent record or a missing anonymous analytics entry counts as not granted.
        if (consent == null) {
            return false;
        }
        ConsentEntry entry = ConsentEntries.findEntry(consent, ElectiveConsentType.ANONYMOUS_ANALYTICS);
        if (entry == null) {
            return false;
        }
        return ConsentEntries.isAccepted(entry);
    }

    /**
     * The controller parameter is not read; only the AnalyticsSettings singleton is switched.
     */
    static public void setAnalyticsEnabled(AppController controller, boolean enable) {
        if (enable) {
            AnalyticsSettings.getInstance().enable();
            return;
        }
        AnalyticsSettings.getInstance().disable();
    }

    /**
     * @param event event to log; reporting is disabled, so it is dropped
     */
    static public void logEvent(AnalyticsEvent event) {
    }

    /**
     * @param event event to send; reporting is disabled, so it is dropped
     */
    static public void sendEvent(AnalyticsEvent event) {
    }

    /**
     * @param event event to dispatch; reporting is disabled, so it is dropped
     */
    public static void dispatchEvent(AnalyticsEvent event) {
    }

    /**
     * @param event timed event to start; reporting is disabled, so it is dropped
     */
    public static void startTimedEvent(AnalyticsEvent event) {
    }

    /**
     * @param event timed event to end; reporting is disabled, so it is dropped
     */
    public static void endTimedEvent(AnalyticsEvent event) {
    }

    /**
     * The user's elective consent choices and country, keyed by property name.
     */
    public static Map<String, String> getUserProperties(Context context) {
        Map<String, String> properties = new HashMap<>();
        UserConsent consent = ConsentCache.getInstance(context).getUserConsent();
        for (ElectiveConsentType type : ElectiveConsentType.values()) {
            ConsentEntry entry = ConsentEntries.findEntry(consent, type);
            if (entry != null) {
                properties.put(type.name().toLowerCase(Locale.US), String.valueOf(ConsentEntries.isAccepted(entry)));
            }
        }
        String countryCode = CountryPreferences.getInstance(context).getCountryCode();
        if (!TextUtils.isEmpty(countryCode)) {
            properties.put("country_code", countryCode);
        }
        return properties;
    }

    public static void setUserProperties(Context context, Map<String, String> properties) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        for (Map.Entry<String, String> property : properties.entrySet()) {
            analytics.setUserProperty(property.getKey(), property.getValue());
        }
    }

    public static Map<String, String> getConfig(AppController controller) {
        return getUserProperties(AppController.getApplication());
    }

    /**
     * Switches collection on or off as the anonymous analytics consent says; the properties are
     * sent only while it is on.
     */
    public static void start(AppController controller, Map<String, String> config) {
        boolean enabled = isAnalyticsEnabled(controller);
        setAnalyticsEnabled(controller, enabled);
        FirebaseAnalytics.getInstance(AppController.getApplication()).setAnalyticsCollectionEnabled(enabled);
        if (enabled) {
            setUserProperties(AppController.getApplication(), config);
        }
    }
}
