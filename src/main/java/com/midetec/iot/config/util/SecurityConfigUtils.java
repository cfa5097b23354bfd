/*
 * Resolves ${key} placeholders in text against a parameter store supplier, optionally putting a
 * fixed prefix in front of every lookup name. updateSecurityConfig calls getSecurityConfigs, which
 * collects the keys in order of appearance, fetches their values in one batch and maps them back
 * to the bare keys. Each placeholder is then replaced by its trimmed value. Both lookup methods
 * throw if the object was built with a null supplier.
 */
package com.midetec.iot.config.util;

import com.midetec.iot.config.ParameterStoreSupplier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class SecurityConfigUtils {

    /**
     * Non-greedy, so "${a}${b}" yields the keys "a" and "b" rather than one key "a}${b"; group 1
     * is the text between the braces, and "${}" yields an empty key.
     */
    private static final String SECURITY_CONFIG_PATTERN_REGEX = "\\$\\{(.*?)\\}";
    private static final Pattern SECURITY_CONFIG_PATTERN = Pattern.compile(SECURITY_CONFIG_PATTERN_REGEX);

    private ParameterStoreSupplier paramSupplier;

    private String ssmPrefix;

    public SecurityConfigUtils(ParameterStoreSupplier supplier) {
        this(null, supplier);
    }

    public SecurityConfigUtils(String ssmPrefix, ParameterStoreSupplier supplier) {
        this.paramSupplier = supplier;
        this.ssmPrefix = ssmPrefix;
    }

    public String getParameterValue(String parameterName) {
        if (paramSupplier == null) {
            throw new RuntimeException("ParameterStoreSupplier has not been initialized!");
        }
        // The prefix is joined with no separator, so prefix "/prod/" and name "db" ask for
        // "/prod/db".
        if (ssmPrefix != null) {
            parameterName = ssmPrefix + parameterName;
        }
        return paramSupplier.value(parameterName);
    }

    public Map<String, String> getSecurityConfigs(String text) {
        if (paramSupplier == null) {
            throw new RuntimeException("ParameterStoreSupplier has not been initialized!");
        }
        // getting SSM key in the formatting of ${key}
        List<String> keys = new ArrayList<>();
        Matcher matcher = SECURITY_CONFIG_PATTERN.matcher(text);
        while (matcher.find()) {
            keys.add(matcher.group(1));
        }
        // Returns null rather than an empty map when the text has no placeholder;
        // updateSecurityConfig checks for that null.
        if (keys.size() <= 0) {
            return null;
        }
        // With a prefix the supplier is asked for prefixed names, and the results are rekeyed to
        // the bare keys so callers can match them against the placeholders in the text. An empty
        // prefix asks for the names as given.
        if (StringUtils.isNotEmpty(ssmPrefix)) {
            List<String> prefixedKeys = new ArrayList<>();
            for (String key : keys) {
                prefixedKeys.add(ssmPrefix + key);
            }
            Map<String, String> values = paramSupplier.values(prefixedKeys);
            // Each distinct key is rekeyed once; a second pass over a repeated key would read the
            // prefixed entry after its removal and overwrite the value with null. The put and
            // remove calls rely on the supplier returning a mutable map.
            for (String key : new HashSet<>(keys)) {
                String prefixedKey = ssmPrefix + key;
                values.put(key, values.get(prefixedKey));
                values.remove(prefixedKey);
            }
            return values;
        }
        return paramSupplier.values(keys);
    }

    public String updateSecurityConfig(String text) {
        Map<String, String> values = getSecurityConfigs(text);
        if (values != null) {
            Iterator<String> iterator = values.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Replaces every occurrence of the placeholder, and a null value becomes empty
                // text; placeholders whose keys are missing from the map stay in the text.
                text = text.replace(String.format("${%s}", key), StringUtils.trimToEmpty(values.get(key)));
            }
        }
        return text;
    }


}
