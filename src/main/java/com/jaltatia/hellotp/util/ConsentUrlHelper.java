package com.jaltatia.hellotp.util;

import android.content.Context;

import com.jaltatia.libbaseui.base.core.ServiceKeys;

/**
 * Maps a consent document type to its fixed URL.
 */
public class ConsentUrlHelper {

    public enum UserConsentType {
        TOU,
        TOS,
        PP;
    }
    public static String getConsentUrl(Context context, UserConsentType userConsentType) {
        String consentUrl = "";
        switch (userConsentType) {
            case TOU:
                // The flavor check's result is discarded, so every build flavor gets the same URL.
                ServiceKeys.isProductionFlavorD();
                consentUrl = "https://privacy.vendor.example/app/tou";
                break;
            case TOS:
                ServiceKeys.isProductionFlavorD();
                consentUrl = "https://privacy.vendor.example/others/sa";
                break;
            case PP:
                ServiceKeys.isProductionFlavorD();
                consentUrl = "https://privacy.vendor.example/app/privacy";
                break;
        }
        // This is empty only if a new enum constant is added without a matching case.
        return consentUrl;
    }
}
