/*
 * Stores the user's country code and a cached country list in one private preference file through
 * a lazily created singleton. getCountryCode falls back to the app environment value when nothing
 * is saved, and isEuCountry and getCountryName both build on that result. saveCountryList keeps
 * the raw JSON and a derived code-to-name map under separate keys.
 */
package app.account.country;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingCountry;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.login.CloudRegionCode;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;

import app.config.AppInfo;

import java.util.HashMap;
import java.util.Map;

public class CountryPreferences {
    private static final String TAG = "c";
    private static final String countryCodeKey;
    private static final String countryListMapKey;
    private static final String countryListJsonKey;
    private static SharedPreferences prefs;
    private static CountryPreferences instance;

    static {
        // Keys are prefixed with the simple class name, e.g.
        // "CountryPreferences.KEY_USER_COUNTRY_CODE", so renaming the class changes the keys and
        // leaves earlier values unread.
        final String classname = CountryPreferences.class.getSimpleName();
        //represents the user's country code
        countryCodeKey = classname + ".KEY_USER_COUNTRY_CODE";
        //represents the country list with key-value pair
        countryListMapKey = classname + ".KEY_COUNTRY_LIST_MAP";
        //represents the country list in json string format
        countryListJsonKey = classname + ".KEY_COUNTRY_LIST_JSON";
    }


    private CountryPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(
                "user_account_setting_pref_file", Context.MODE_PRIVATE);

    }

    /**
     * The first caller's application context fixes the preference file; contexts passed later are
     * ignored.
     */
    public static CountryPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new CountryPreferences(context);
        }
        return instance;
    }


    /**
     * Get the saved country code
     *
     * @return the saved country code, or the app environment's country code
     */
    public String getCountryCode() {
        try {
            // A missing key, or any exception while reading, returns the app environment value
            // instead, so callers cannot tell a saved code from the fallback.
            String result = prefs.getString(countryCodeKey, null);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
        return AppInfo.getAppEnvironment();
    }

    /**
     * @return true, if the country code is in the eu region
     */
    public boolean isEuCountry() {
        return CloudRegionCode.isSymbolEuRegion(getCountryCode());
    }

    public boolean saveCountryCode(String code) {
        // Null or empty codes are rejected without touching storage; otherwise commit writes
        // synchronously and its result is returned.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        try {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(countryCodeKey, code);
            return editor.commit();
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            return false;
        }
    }

    public void saveCountryList(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(countryListJsonKey, json);

            final Map<String, String> keyValuePair = new HashMap<>();
            // If the JSON does not parse, commit is never reached, so the raw JSON put above is
            // not saved either.
            final AccountSettingCountry[] countries = Utils.fromJSON(json,
                                                                     AccountSettingCountry[].class);

            for (AccountSettingCountry country : countries) {
                // When codes repeat, the last name seen wins.
                keyValuePair.put(country.getCode(), country.getName());
            }

            String nameMapJson = JsonUtils.toJSON(keyValuePair);
            editor.putString(countryListMapKey, nameMapJson);
            editor.commit();
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    public String getCountryName() {
        try {
            String nameMapJson = prefs.getString(countryListMapKey, null);
            if (!TextUtils.isEmpty(nameMapJson)) {
                Map<String, String> keyValuePair = Utils.fromJSON(nameMapJson,
                        new com.google.gson.reflect.TypeToken<Map<String, String>>() { }.getType());
                if (keyValuePair != null) {
                    // The lookup key comes from getCountryCode, so with no saved code the map is
                    // searched for the environment value. null is returned when there is no map or
                    // no entry.
                    return keyValuePair.get(getCountryCode());
                }
            }
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    public void clearCountryCode() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(countryCodeKey);
        // apply writes asynchronously; afterwards getCountryCode returns the environment fallback.
        editor.apply();
    }


}
