package com.midetec.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills ${NAME} placeholders in configuration text from system properties or environment variables; unknown names stay as written.
 */
public class EnvironmentUtils {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([A-Za-z0-9_.]+)\\}");

    public static String applyGlobalEnvironmentVariables(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String value = System.getProperty(name, System.getenv(name));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : matcher.group(0)));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
