package com.midetec.common.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.exceptions.AssertionException;
import com.midetec.common.json.JsonUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Static helpers of the SDK: null/empty checks, defaults, JSON field access, hashing and formatting.
 */
public class Utils {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Object[] value) {
        return value == null || value.length == 0;
    }

    public static boolean isEmpty(JsonArray value) {
        return value == null || value.size() == 0;
    }

    public static boolean isEmpty(Object value) {
        if (value instanceof String) {
            return isEmpty((String) value);
        }
        if (value instanceof Collection) {
            return isEmpty((Collection<?>) value);
        }
        if (value instanceof Map) {
            return isEmpty((Map<?, ?>) value);
        }
        return value == null;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isNotEmpty(Collection<?> value) {
        return !isEmpty(value);
    }

    public static boolean isNotEmpty(Map<?, ?> value) {
        return !isEmpty(value);
    }

    public static boolean isNotEmpty(Object[] value) {
        return !isEmpty(value);
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean isAnyEmpty(String... values) {
        if (values == null) {
            return true;
        }
        for (String value : values) {
            if (isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean areAllEmpty(String... values) {
        if (values != null) {
            for (String value : values) {
                if (!isEmpty(value)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static <T> T get(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return get(value, defaultValue);
    }

    public static <T> T getValueOrDefault(T value, T defaultValue) {
        return get(value, defaultValue);
    }

    public static <T> T getOrDefault(T value, T defaultValue) {
        return get(value, defaultValue);
    }

    public static <T> T defaultIfNull(T value, T defaultValue) {
        return get(value, defaultValue);
    }

    public static boolean toBoolean(Boolean value, boolean defaultValue) {
        return get(value, defaultValue);
    }

    public static boolean getBooleanValue(Boolean value, boolean defaultValue) {
        return get(value, defaultValue);
    }

    public static boolean getBooleanOrDefault(Boolean value, boolean defaultValue) {
        return get(value, defaultValue);
    }

    public static int toInteger(Integer value, int defaultValue) {
        return get(value, defaultValue);
    }

    public static int getIntegerOrDefault(Integer value, int defaultValue) {
        return get(value, defaultValue);
    }

    public static int intOrDefault(Integer value, int defaultValue) {
        return get(value, defaultValue);
    }

    public static long longOrDefault(Long value, long defaultValue) {
        return get(value, defaultValue);
    }

    public static String defaultIfEmpty(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }

    public static String defaultString(String value, String defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static boolean between(int value, int min, int max) {
        return value >= min && value <= max;
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean objectEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean stringEquals(String a, String b) {
        return Objects.equals(a, b);
    }

    public static void assertEquals(Object expected, Object actual, String name) {
        if (!Objects.equals(expected, actual)) {
            throw new AssertionException(String.format("%s mismatch: expected %s but was %s", name, expected, actual));
        }
    }

    public static void assertMaxLength(String name, String value, int maxLength) {
        if (value != null && value.length() > maxLength) {
            throw new AssertionException(String.format("%s exceeds max length %d", name, maxLength));
        }
    }

    public static int dateCompare(Date a, Date b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return a.compareTo(b);
    }

    /** Compares dotted version strings numerically, part by part. */
    public static int compareVersion(String a, String b) {
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? leadingNumber(pa[i]) : 0;
            int vb = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }

    /** "1.2.3 Build 190101 Rel.1234" gives "1.2.3". */
    public static String getFirmwareVersionString(String softwareVersion) {
        if (softwareVersion == null) {
            return null;
        }
        String trimmed = softwareVersion.trim();
        int space = trimmed.indexOf(' ');
        return space < 0 ? trimmed : trimmed.substring(0, space);
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    public static String generateId(String prefix) {
        return (prefix == null ? "" : prefix) + generateId();
    }

    public static String exceptionMsg(Throwable e) {
        if (e == null) {
            return null;
        }
        return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    }

    public static String getErrorMessage(Throwable e) {
        return exceptionMsg(e);
    }

    public static String exceptionToString(Throwable e) {
        return e == null ? null : e.toString();
    }

    public static String getStackTraceString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String sanitizeEmail(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    /** Accounts are keyed by their sanitized email. */
    public static String getAccountId(String email) {
        return sanitizeEmail(email);
    }

    public static String stripWhitespaces(String value) {
        return value == null ? null : value.replaceAll("\\s", "");
    }

    /** Upper-case MAC with colons: "aa-bb-cc-dd-ee-ff" gives "AA:BB:CC:DD:EE:FF". */
    public static String cleanUpMacAddress(String mac) {
        if (mac == null) {
            return null;
        }
        return mac.trim().replace('-', ':').toUpperCase(Locale.ROOT);
    }

    /** Like cleanUpMacAddress, and puts colons into a bare twelve-digit MAC. */
    public static String checkAndFormatMacAddress(String mac) {
        String cleaned = cleanUpMacAddress(mac);
        if (cleaned != null && cleaned.matches("[0-9A-F]{12}")) {
            cleaned = cleaned.replaceAll("(..)(?!$)", "$1:");
        }
        return cleaned;
    }

    public static String getMD5(String content) {
        return digest("MD5", content);
    }

    public static String getSHA512(String content) {
        return digest("SHA-512", content);
    }

    private static String digest(String algorithm, String content) {
        if (content == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String base64encode(String content) {
        return content == null ? null : Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8));
    }

    public static String base64decode(String content) {
        return content == null ? null : new String(Base64.getDecoder().decode(content), StandardCharsets.UTF_8);
    }

    public static Date getCurrentDateWithTruncatedSeconds() {
        long now = System.currentTimeMillis();
        return new Date(now - now % 1000);
    }

    public static Date parseDate(String value) throws ParseException {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).parse(value);
    }

    public static String getProperty(String key) {
        return System.getProperty(key);
    }

    public static String toString(Class<?> clazz, Object... keyValues) {
        StringBuilder builder = new StringBuilder(clazz.getSimpleName()).append('{');
        for (int i = 0; keyValues != null && i + 1 < keyValues.length; i += 2) {
            builder.append(i == 0 ? "" : ", ").append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        return builder.append('}').toString();
    }

    public static String stringify(Object value) {
        return value instanceof String ? (String) value : toJSON(value);
    }

    public static String getParameter(Map<String, String[]> parameters, String name) {
        if (parameters == null) {
            return null;
        }
        String[] values = parameters.get(name);
        return values == null || values.length == 0 ? null : values[0];
    }

    public static JsonObject parametersToJson(Map<String, String[]> parameters) {
        JsonObject json = new JsonObject();
        if (parameters != null) {
            for (Map.Entry<String, String[]> entry : parameters.entrySet()) {
                String[] values = entry.getValue();
                if (values != null && values.length == 1) {
                    json.addProperty(entry.getKey(), values[0]);
                } else if (values != null) {
                    JsonArray array = new JsonArray();
                    for (String value : values) {
                        array.add(value);
                    }
                    json.add(entry.getKey(), array);
                }
            }
        }
        return json;
    }

    public static String toJSON(Object object) {
        return JsonUtils.toJSON(object);
    }

    public static String toJson(Object object) {
        return JsonUtils.toJSON(object);
    }

    public static String serialize(Object object) {
        return JsonUtils.toJSON(object);
    }

    public static String toPrettyJSON(Object object) {
        return JsonUtils.toPrettyJSON(object);
    }

    public static <T> T fromJSON(String json, Class<T> clazz) {
        return JsonUtils.fromJSON(json, clazz);
    }

    public static <T> T fromJSON(String json, Type type) {
        return JsonUtils.fromJSON(json, type);
    }

    public static <T> T fromJSON(JsonObject json, Class<T> clazz) {
        return JsonUtils.fromJSON(json, clazz);
    }

    public static <T> T fromJSON(JsonElement json, Class<T> clazz) {
        return json == null ? null : JsonUtils.fromJSON(json.toString(), clazz);
    }

    public static <T> List<T> fromJSON(JsonArray json) {
        return JsonUtils.fromJSON(json);
    }

    public static <T> List<T> fromJSON(JsonArray json, Class<T> clazz) {
        return JsonUtils.fromJSON(json, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtils.fromJSON(json, clazz);
    }

    public static <T> T fromJson(JsonObject json, Class<T> clazz) {
        return JsonUtils.fromJSON(json, clazz);
    }

    public static <T> T deserialize(String json, Class<T> clazz) {
        return JsonUtils.fromJSON(json, clazz);
    }

    public static JsonObject parseJsonObject(String json) {
        return JsonUtils.parseJsonObject(json);
    }

    public static JsonObject parseJson(String json) {
        return JsonUtils.parseJsonObject(json);
    }

    public static JsonArray parseJsonArray(String json) {
        return JsonUtils.parseJsonArray(json);
    }

    private static JsonElement member(JsonObject json, String key) {
        if (json == null || key == null || !json.has(key) || json.get(key).isJsonNull()) {
            return null;
        }
        return json.get(key);
    }

    public static String getAsString(JsonObject json, String key) {
        JsonElement element = member(json, key);
        if (element == null) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static String getString(JsonObject json, String key) {
        return getAsString(json, key);
    }

    public static Integer getAsInt(JsonObject json, String key) {
        JsonElement element = member(json, key);
        return element == null ? null : element.getAsInt();
    }

    public static Integer getInteger(JsonObject json, String key) {
        return getAsInt(json, key);
    }

    public static Long getAsLong(JsonObject json, String key) {
        JsonElement element = member(json, key);
        return element == null ? null : element.getAsLong();
    }

    public static Long getLong(JsonObject json, String key) {
        return getAsLong(json, key);
    }

    public static Double getAsDouble(JsonObject json, String key) {
        JsonElement element = member(json, key);
        return element == null ? null : element.getAsDouble();
    }

    public static Boolean getAsBoolean(JsonObject json, String key) {
        JsonElement element = member(json, key);
        return element == null ? null : element.getAsBoolean();
    }

    public static Date getAsDate(JsonObject json, String key) {
        JsonElement element = member(json, key);
        return element == null ? null : JsonUtils.fromJSON(element.toString(), Date.class);
    }
}
