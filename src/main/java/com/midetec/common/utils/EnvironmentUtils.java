package com.midetec.common.utils;

import org.apache.commons.lang.text.StrLookup;
import org.apache.commons.lang.text.StrSubstitutor;

/**
 * Replaces ${NAME} placeholders with the system property or, failing that, the environment variable NAME.
 */
public class EnvironmentUtils {

    private static final StrSubstitutor SUBSTITUTOR = new StrSubstitutor(new StrLookup() {
        @Override
        public String lookup(String key) {
            String value = System.getProperty(key);
            return value != null ? value : System.getenv(key);
        }
    });

    public static String applyGlobalEnvironmentVariables(String content) {
        return SUBSTITUTOR.replace(content);
    }
}
