package emailpref;

import com.jaltatia.libcloud.utils.SP;

/**
 * The marketing e-mail choice made on the sign-up page, kept for the account's e-mail until it can
 * be sent with the account's topic subscriptions (the e-mail preference page).
 */
public class EmailPreference {

    private static final String KEY_PREFIX = "email_preference_";

    public static void saveEmailPreference(String email, boolean subscribed) {
        SP.getInstance().putBoolean(KEY_PREFIX + email, subscribed);
    }
}
