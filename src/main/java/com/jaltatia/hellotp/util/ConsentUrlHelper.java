/*
 * Builds a consent page URL by appending a fixed path for each document type to the legal base URL
 * from the cloud config.
 */
package com.jaltatia.hellotp.util;

import android.content.Context;

import com.jaltatia.libbaseui.base.core.ServiceKeys;

import app.config3.CloudConfigHelper;

/**
 * Maps a consent document type to its URL under the legal pages' address of services_config.json.
 */
public class ConsentUrlHelper {

    public enum UserConsentType {
        TOU,
        TOS,
        PP;
    }
    public static String getConsentUrl(Context context, UserConsentType userConsentType) {
        String consentUrl = "";
        // No separator is added, so the base must end with a slash; for example, a base ending in
        // legal/ gives legal/app/tou for TOU.
        String legalUrl = CloudConfigHelper.getCloudConfig().getLegalUrl();
        switch (userConsentType) {
            case TOU:
                ServiceKeys.isProductionFlavorD();
                consentUrl = legalUrl + "app/tou";
                break;
            case TOS:
                ServiceKeys.isProductionFlavorD();
                consentUrl = legalUrl + "others/sa";
                break;
            case PP:
                ServiceKeys.isProductionFlavorD();
                consentUrl = legalUrl + "app/privacy";
                break;
        }
        return consentUrl;
    }
}
