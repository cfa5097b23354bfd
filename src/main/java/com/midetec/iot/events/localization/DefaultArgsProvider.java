package com.midetec.iot.events.localization;

import com.midetec.common.utils.Utils;
import com.midetec.iot.events.EPath;
import com.midetec.iot.events.EventType;
import com.midetec.iot.events.Message;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * @see LocalizationArgsProvider
 */
public class DefaultArgsProvider implements LocalizationArgsProvider {

    /**
     * @see com.midetec.iot.events.localization.DefaultArgsProvider#extractArguments(Locale, String, Message)
     * @see LocalizationArgsProvider#descriptionArgs(String, Message)
     * @see LocalizationArgsProvider#titleArgs(String, Message)
     */
    private List<String> _extractArguments(Locale locale, String key, Message message) {
        // Turns each argument into text with String.valueOf, so a null element would become
        // "null", though extractArguments already puts "" in place of nulls.
        Object[] args = extractArguments(locale, key, message);
        // Gives null, not an empty list, when the key has no argument entry or it lists no paths.
        if (args == null || args.length == 0) {
            return null;
        }
        String[] sargs = new String[args.length];
        int i = 0;
        for (Object _arg : args) {
            sargs[i++] = String.valueOf(_arg);
        }
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove elements.
        return Arrays.asList(sargs);
    }

    /**
     * Extracts the arguments for the description or title from the {@link Message}
     *
     * @param locale  Locale
     * @param key     Either the description key or title key for the events
     * @param message Message
     * @return array of objects as an argument
     */
    private Object[] extractArguments(Locale locale, String key, Message message) {
        // Argument paths live under a sibling key, e.g. "x_title" reads its paths from
        // "x_title_args" as a JSON list.
        String suffix = "_args";
        String keyArgs = getKey(locale, key + suffix);
        if (Utils.isEmpty(keyArgs)) {
            return null;
        }
        List<String> paths = Utils.fromJSON(keyArgs, List.class);
        EPath ePath = new EPath(message);
        // One slot per path, in list order, so the n-th path feeds the n-th format placeholder.
        Object[] targs = new Object[paths.size()];
        int i = 0;
        for (String path : paths) {
            Object targ = ePath.eval(path);
            if (targ != null) {
                targs[i++] = targ;
            } else {
                // An unresolved path becomes an empty string so formatting still has an argument
                // for every placeholder.
                targs[i++] = "";
            }
        }
        return targs;

    }

    private ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle("IotEventLocalization", locale);
    }

    private String getDescription(Locale locale, Message message) {
        String result = null;
        String param = null;
        EventType eventType = message.extractor().getEventType();
        // Without an event type no key can be built, so the result is null.
        if (eventType == null) {
            return null;
        }
        param = eventType.localizationPrefix() + "_desc";
        result = getEvaluatedKey(locale, param, message);
        return result;
    }

    /**
     * Gets the localization value corresponding to the key. If the value is evaluatable, evaluates the value with the arguments for the string format
     *
     * @param locale  Locale
     * @param key     key
     * @param message Message
     * @return  The evaluated localization value
     */
    private String getEvaluatedKey(Locale locale, String key, Message message) {
        String value = getKey(locale, key);
        if (Utils.isEmpty(value)) {
            return null;
        }
        // Values with no '%' skip argument lookup and are returned as they are.
        if (!value.contains("%")) {
            return value;
        }
        Object[] args = extractArguments(locale, key, message);
        // If no argument key exists, args is null and only placeholders needing no argument will
        // format.
        return String.format(value, args);
    }

    /**
     * Gets the localization value for the key
     * @param locale Locale
     * @param key   localization key
     * @return The localization value corresponding to the key
     */
    private String getKey(Locale locale, String key) {
        ResourceBundle bundle = getBundle(locale);
        if (bundle == null) {
            return null;
        }
        // Checking first avoids the MissingResourceException that getString throws for an absent
        // key.
        if (!bundle.containsKey(key)) {
            return null;
        }
        String value = bundle.getString(key);
        // An empty value counts as missing, so callers see null either way.
        if (Utils.isEmpty(value)) {
            return null;
        }
        return value;
    }

    private String getTitle(Locale locale, Message message) {
        String result = null;
        String param = null;
        EventType eventType = message.extractor().getEventType();
        if (eventType == null) {
            return null;
        }
        param = eventType.localizationPrefix() + "_title";
        result = getEvaluatedKey(locale, param, message);
        return result;
    }

    @Override
    public String description(Locale locale, Message message) {
        return getDescription(locale, message);
    }

    @Override
    public List<String> descriptionArgs(String key, Message message) {
        // Argument lookup ignores the caller's locale and always uses the JVM default.
        return _extractArguments(Locale.getDefault(),key,message);
    }

    @Override
    public String title(Locale locale, Message message) {
        return getTitle(locale, message);
    }

    @Override
    public List<String> titleArgs(String key, Message message) {
        return _extractArguments(Locale.getDefault(),key,message);
    }

    @Override
    public String description(String key, Message message) {
        // The key is used exactly as given, with no suffix added.
        return getEvaluatedKey(Locale.getDefault(),key,message);
    }

    @Override
    public String title(String key, Message message) {
        return getEvaluatedKey(Locale.getDefault(),key,message);
    }
}
