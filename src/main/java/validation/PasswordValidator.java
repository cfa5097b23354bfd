package validation;

/**
 * Checks of a Wi-Fi (WPA) passphrase as the setup screens take it: 8 to 63 printable ASCII
 * characters, or 64 hexadecimal digits.
 */
public final class PasswordValidator {

    private PasswordValidator() {
    }

    /** Whether a character outside printable ASCII (space to '~') is in the text; null has none. */
    public static boolean containsInvalidChars(String password) {
        if (password == null) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c < 0x20 || c > 0x7E) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the characters make a passphrase; the caller checks the length (8 to 64) first. A
     * 64-character key must be all hexadecimal digits.
     */
    public static boolean validate(String password) {
        if (password.length() == 64) {
            return password.matches("[0-9A-Fa-f]{64}");
        }
        return !containsInvalidChars(password);
    }
}
