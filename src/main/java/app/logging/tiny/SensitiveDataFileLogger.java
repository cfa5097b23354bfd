/*
 * Builds log lines of the form "timestamp,tag,message", masking sensitive values in the message
 * before handing the line to a LogWriter. The Builder fills in a default date, date format and
 * writer. The constructor then loads a fixed key table plus the caller's extras into a static map
 * and compiles one regex from the map's keys. On each log call, values are found both as quoted
 * "key":"value" pairs and as key=value or key: value tokens. Depending on the key's flag, each
 * value is replaced by its MD5 hex or by a fixed mask.
 */
package app.logging.tiny;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import app.util2.Codec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logger.HandlerLogWriter;
import logger.LogFormatter;
import logger.LogWriter;

public class SensitiveDataFileLogger implements LogFormatter {
    /**
     * The platform line separator, so each formatted entry ends its own line.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * One Date is reused for every call, and its time is reset before formatting.
     */
    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final Pattern pattern;
    /**
     * When true, log drops any call whose tag is null or differs from tag.
     */
    private final boolean onlyTagMatches;
    private final String tag;
    private final LogWriter writer;
    /**
     * Maps a key to a (hashFlag, mask) pair. A TRUE flag hashes the value, and FALSE swaps in the
     * mask. Because the map is static, extras from any instance stay in it for later instances and
     * their patterns.
     */
    private static final Map<String, Pair<Boolean, String>> SENSITIVE_KEYS = new HashMap();

    public SensitiveDataFileLogger(Builder builder, Map<String, Pair<Boolean, String>> map) {
        this.date = builder.date;
        this.dateFormat = builder.dateFormat;
        this.writer = builder.writer;
        this.tag = builder.tag;
        this.onlyTagMatches = builder.onlyTagMatches;
        SENSITIVE_KEYS.put("password", new Pair<>(Boolean.FALSE, "******"));
        SENSITIVE_KEYS.put("phone", new Pair<>(Boolean.TRUE, null));
        Boolean bool = Boolean.TRUE;
        SENSITIVE_KEYS.put("local_phone_number", new Pair<>(bool, null));
        SENSITIVE_KEYS.put("from", new Pair<>(bool, null));
        SENSITIVE_KEYS.put("to", new Pair<>(bool, null));
        SENSITIVE_KEYS.put("email", new Pair<>(bool, null));
        SENSITIVE_KEYS.put("ssid", new Pair<>(bool, null));
        SENSITIVE_KEYS.put("username", new Pair<>(bool, null));
        SENSITIVE_KEYS.put("cloudUserName", new Pair<>(bool, null));
        SENSITIVE_KEYS.put("cloudPassword", new Pair<>(Boolean.FALSE, "******"));
        SENSITIVE_KEYS.put("token", new Pair<>(bool, null));
        SENSITIVE_KEYS.put("Authorization", new Pair<>(bool, null));
        SENSITIVE_KEYS.put("grayFieldValue", new Pair<>(bool, null));
        Boolean bool2 = Boolean.FALSE;
        SENSITIVE_KEYS.put("pin", new Pair<>(bool2, "******"));
        SENSITIVE_KEYS.put("pinCode", new Pair<>(bool2, "******"));
        SENSITIVE_KEYS.put("pin_code", new Pair<>(bool2, "******"));
        SENSITIVE_KEYS.put("puk", new Pair<>(bool2, "******"));
        SENSITIVE_KEYS.put("pukCode", new Pair<>(bool2, "******"));
        SENSITIVE_KEYS.put("puk_code", new Pair<>(bool2, "******"));
        SENSITIVE_KEYS.put("newPinCode", new Pair<>(bool2, "******"));
        SENSITIVE_KEYS.put("new_pin_code", new Pair<>(bool2, "******"));
        SENSITIVE_KEYS.put("oldPinCode", new Pair<>(bool2, "******"));
        SENSITIVE_KEYS.put("credential", new Pair<>(bool2, "******"));
        SENSITIVE_KEYS.put("name", new Pair<>(bool, null));
        SENSITIVE_KEYS.put("nickname", new Pair<>(bool, null));
        // Extras go in last, so an extra with a default key name replaces that key's flag and
        // mask.
        SENSITIVE_KEYS.putAll(map);
        // There are two alternatives. The first uses groups 1 to 3 (key, separator, quoted value):
        // in {"password":"abc"}, group 1 is password and group 3 is abc. The second uses groups 4
        // to 6 (key, = or colon, bare token): in token=xyz, group 4 is token and group 6 is xyz.
        // The pattern covers only the keys present when it is compiled.
        this.pattern = Pattern.compile(String.join("|", String.format("\"(%s)\"+(: {0,1})+\"([^\"]*)\"", String.join("|", SENSITIVE_KEYS.keySet())), String.join("+", String.format("(%s)", String.join("|", SENSITIVE_KEYS.keySet())), "(=|: {0,1})+([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)")));
    }

    private String maskSensitive(String input) {
        // The matcher scans the original text while input is rewritten. Replacements therefore
        // never shift the positions of later matches.
        Matcher matcher = this.pattern.matcher(input);
        while (matcher.find()) {
            // Group 1 is set only when the quoted form matched, which decides which key and value
            // groups apply.
            if (matcher.group(1) != null) {
                input = maskValue(matcher.group(0), matcher.group(1), matcher.group(3), input);
            } else {
                input = maskValue(matcher.group(0), matcher.group(4), matcher.group(6), input);
            }
        }
        return input;
    }

    // Hashes the value when the key's flag is set, otherwise replaces it with the key's fixed mask.
    private String maskValue(String match, String key, String value, String input) {
        String maskedMatch;
        // The null check covers an extra entry whose pair is null. In that case the input is
        // returned unchanged.
        if (SENSITIVE_KEYS.containsKey(key) && SENSITIVE_KEYS.get(key) != null) {
            Boolean valueOf = Boolean.valueOf(Boolean.TRUE.equals(((Pair) Objects.requireNonNull(SENSITIVE_KEYS.get(key))).first));
            String mask = (String) ((Pair) Objects.requireNonNull(SENSITIVE_KEYS.get(key))).second;
            if (Boolean.TRUE.equals(valueOf)) {
                // An empty value leaves the match as it is.
                if (!TextUtils.isEmpty(value)) {
                    // String.replace changes every occurrence, so the same value or match text
                    // elsewhere in the line is masked too. For example, with phone 123, each "123"
                    // inside the match becomes its MD5 hex.
                    maskedMatch = match.replace(value, Codec.md5Hex(value));
                    return input.replace(match, maskedMatch);
                }
            } else if (!TextUtils.isEmpty(mask) && !TextUtils.isEmpty(value)) {
                maskedMatch = match.replace(value, mask);
                return input.replace(match, maskedMatch);
            }
            // Replacing the match with itself leaves input as it was.
            maskedMatch = match;
            return input.replace(match, maskedMatch);
        }
        return input;
    }

    public static Builder builder(Context appContext) {
        return new Builder(appContext);
    }

    @Override // logger.LogFormatter
    public void log(int priority, String tag, String message) {
        // Filtering happens before the timestamp is taken, so skipped calls cost no formatting.
        if (this.onlyTagMatches && (tag == null || !tag.equals(this.tag))) {
            return;
        }
        this.date.setTime(System.currentTimeMillis());
        // The tag is written as is, including null. Only the message is masked.
        String str = this.dateFormat.format(this.date) + "," + tag + "," + maskSensitive(message) + LINE_SEPARATOR;
        this.writer.log(priority, tag, str);
    }

    public static final class Builder {
        Context context;
        Date date;
        SimpleDateFormat dateFormat;
        /**
         * Used only when onlyTagMatches is true, which is the default.
         */
        String tag = "Tiny";
        boolean onlyTagMatches = true;
        Map<String, Pair<Boolean, String>> extras = new HashMap();
        LogWriter writer;

        public SensitiveDataFileLogger build() {
            if (this.date == null) {
                this.date = new Date();
            }
            if (this.dateFormat == null) {
                this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            }
            if (this.writer == null) {
                // With no writer given, each build starts its own HandlerThread, and the file
                // handler runs on that thread's looper.
                HandlerThread handlerThread = new HandlerThread("AndroidTinyFileLogger");
                handlerThread.start();
                this.writer = new HandlerLogWriter(new TinyLogHandler(this.context, handlerThread.getLooper()));
            }
            return new SensitiveDataFileLogger(this, this.extras);
        }

        public Builder withExtras(Map<String, Pair<Boolean, String>> extras) {
            // Replaces any extras set earlier rather than merging with them.
            this.extras.clear();
            this.extras.putAll(extras);
            return this;
        }

        public Builder onlyTag(boolean onlyTag) {
            this.onlyTagMatches = onlyTag;
            return this;
        }

        public Builder writer(LogWriter writer) {
            this.writer = writer;
            return this;
        }

        private Builder(Context context) {
            this.context = context;
        }
    }
}
