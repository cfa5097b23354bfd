/*
 * Null-safe text checks: null counts as empty, and empty text is never a valid email.
 */
package app.util2;

import android.util.Patterns;

public class TextUtils2 {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isValidEmail(CharSequence email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
