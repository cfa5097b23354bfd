/*
 * Checks user-entered text and returns numeric codes, where 0 means accepted, for IP text,
 * nicknames, descriptions and passwords. It also provides boolean helpers for email syntax,
 * blankness and password character rules, plus version comparison and email and token string
 * helpers. Each date pattern is held in a ThreadLocal so every thread gets its own
 * SimpleDateFormat, which is not safe to share.
 */
package com.jaltatia.common;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class NameValidator {
    private static final Pattern EMAIL_PATTERN;
    private static final ThreadLocal DATE_TIME_FORMAT = new ThreadLocal() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    private static final ThreadLocal DATE_FORMAT = new ThreadLocal() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    static {
        EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    }

    public static int validateIp(String ip) {
        if (ip.length() < 1) {
            return 5000;
        }
        if (ip.length() < 1 || ip.length() > 15) {
            return 5001;
        }
        // The pattern is anchored at both ends, so only strings made entirely of digits, signs
        // and dots pass.
        if (Pattern.compile("^[+\\-0-9.]{1,15}$").matcher(ip).find()) {
            return 0;
        }
        return 5002;
    }

    /**
     * Null, empty, or only space, tab, CR and LF gives 4000. Over 32 characters gives 4001.
     */
    public static int validateNickname(String nickname) {
        if (isBlank(nickname) || nickname.length() < 1) {
            return 4000;
        }
        if (nickname.length() < 1 || nickname.length() > 32) {
            return 4001;
        }
        return 0;
    }

    /**
     * Uses the same codes as validateNickname, with a 64-character limit.
     */
    public static int validateDescription(String description) {
        if (isBlank(description) || description.length() < 1) {
            return 4000;
        }
        if (description.length() < 1 || description.length() > 64) {
            return 4001;
        }
        return 0;
    }

    /**
     * Only the length is checked: under 6 gives 1004, over 32 gives 1002, and 6 to 32 gives 0.
     */
    public static int validatePassword(String password) {
        int ret = 0;
        if (password.length() < 6) {
            ret = 1004;
        } else if (password.length() < 6 || password.length() > 32) {
            ret = 1002;
        }
        return ret;
    }

    /**
     * Compares dot-separated segments numerically, and a missing segment counts as zero. For
     * example, "1.10" against "1.9" returns 1, and "1.2" equals "1.2.0". A non-numeric segment
     * throws NumberFormatException.
     */
    public static int compareVersions(String version1, String version2) {
        String[] s1 = version1.split("\\.");
        String[] s2 = version2.split("\\.");
        int i = 0;
        while (i < s1.length || i < s2.length) {
            if (i < s1.length && i < s2.length) {
                if (Integer.parseInt(s1[i]) < Integer.parseInt(s2[i])) {
                    return -1;
                }
                if (Integer.parseInt(s1[i]) > Integer.parseInt(s2[i])) {
                    return 1;
                }
            } else if (i < s1.length) {
                if (Integer.parseInt(s1[i]) != 0) {
                    return 1;
                }
            } else if (i < s2.length && Integer.parseInt(s2[i]) != 0) {
                return -1;
            }
            i++;
        }
        return 0;
    }

    public static String getFirstToken(String inputString) {
        if (!isEmpty(inputString)) {
            // A leading space makes the first token empty, so " a b" yields "". An all-space
            // string such as "   " splits to an empty array, so the input itself is returned.
            String[] tokens = inputString.split(" ");
            if (tokens == null || tokens.length <= 0) {
                return inputString;
            }
            return tokens[0];
        }
        return "";
    }

    // Replaces the last '_' in the string with '@'.
    public static String decodeEmail(String originalEmail) {
        if (TextUtils.isEmpty(originalEmail)) {
            return "";
        }
        StringBuilder emailBuidler = new StringBuilder(originalEmail);
        emailBuidler.reverse();
        String e2 = emailBuidler.toString().replaceFirst("_", "@");
        emailBuidler = new StringBuilder(e2);
        emailBuidler.reverse();
        return emailBuidler.toString();
    }

    public static boolean isEmail(String email) {
        if (email == null || email.trim().length() == 0) {
            return false;
        }
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * True for null, empty, or only space, tab, CR and LF. Any other character, including other
     * Unicode whitespace, counts as content.
     */
    public static boolean isBlank(String str) {
        if (str != null && !"".equals(str)) {
            for (int i = 0; i < str.length(); i++) {
                char letter = str.charAt(i);
                if (!(letter == ' ' || letter == '\t' || letter == '\r' || letter == '\n')) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    /**
     * True if any character lies outside printable ASCII '!' to '~', which includes a plain space.
     * Empty input returns false.
     */
    public static boolean containsInvalidChars(String str) {
        boolean passwordChars = false;
        for (char c : str.toCharArray()) {
            if (c < '!' || c > '~') {
                passwordChars = true;
            }
        }
        return passwordChars;
    }

    /**
     * Requires 8 to 32 printable ASCII characters with no space, drawn from at least two classes:
     * digits, letters and other symbols. For example, "abcdefg1" passes and "abcdefgh" fails.
     */
    public static boolean isStrongPassword(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (value.length() < 8 || value.length() > 32) {
            return false;
        }
        Set<String> passwordTypes = new HashSet();
        for (char c : value.toCharArray()) {
            if (c < '!' || c > '~') {
                return false;
            }
            if (c >= '0' && c <= '9') {
                passwordTypes.add("NUM");
            } else if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
                passwordTypes.add("LETTER");
            } else {
                passwordTypes.add("SYMBOLS");
            }
        }
        if (passwordTypes.size() < 2) {
            return false;
        }
        return true;
    }
}
