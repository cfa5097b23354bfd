package com.jaltatia.iot.Utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports a setup failure as a non-fatal error: the page that failed, the page shown for it and
 * the reason. Crash reporting's own collection setting decides whether it is sent.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Class<?> fromPage, Class<?> toPage, String reason) {
        String message = fromPage.getSimpleName() + " -> " + toPage.getSimpleName() + ": " + reason;
        FirebaseCrashlytics.getInstance().recordException(new Exception(message));
    }
}
