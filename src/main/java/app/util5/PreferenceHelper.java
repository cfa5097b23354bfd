/*
 * Lazily created singleton over one private SharedPreferences file, where string values pass
 * through an AesHexCipher built from the key given to init on write and on read. Booleans and
 * removals go straight to the preferences. init must run before any getter or setter, because
 * prefs stays null until then.
 */
package app.util5;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceHelper {
  private String                    TAG         = "PreferenceHelper";
  private Context                   context;
  private String                    secretKey;
  private static PreferenceHelper   instance;
  private SharedPreferences prefs;
  private AesHexCipher      cipher;

  private PreferenceHelper() {
  }

  public static PreferenceHelper getInstance() {
    // Creates the instance on first call; it holds no preferences or cipher until init is called.
    if (instance == null) {
      synchronized (PreferenceHelper.class) {
        if (instance == null) {
          instance = new PreferenceHelper();
        }
      }
    }
    return instance;
  }

  private String getRawString(String key, String def) {
    return prefs.getString(key, def);
  }

  private void putRawString(String key, String value) {
    // Null or empty values are skipped, so the key keeps its earlier value; clearing a key needs
    // remove.
    if (TextUtils.isEmpty(value)) {
      return;
    }
    SharedPreferences.Editor ed = prefs.edit();
    ed.putString(key, value);
    // commit writes synchronously before returning.
    ed.commit();
  }

  public void init(Context context, String key) {
    this.context = context;
    this.secretKey = key;
    prefs = context.getSharedPreferences("DecoSmartPrefsFile", Context.MODE_PRIVATE);
    // Once set, the cipher sends every getString and putString through the encrypting path.
    cipher = new AesHexCipher(this.secretKey);
  }

  public boolean getBoolean(String key, boolean def) {
    return prefs.getBoolean(key, def);
  }

  public String getString(String key, String def) {
    if (cipher != null) {
      // When the key is absent, def itself is what reaches decryptIfKeySet.
      String raw = getRawString(key, def);
      try {
        return cipher.decryptIfKeySet(raw, context);
      } catch (Exception e) {
        // Any decryption failure returns def in place of the stored text.
        return def;
      }
    } else {
      return getRawString(key, def);
    }
  }


  public void remove(String key) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.remove(key);
    ed.commit();
  }

  public void putBoolean(String key, boolean boo) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.putBoolean(key, boo);
    ed.commit();
  }

  public void putString(String key, String value) {
    if (cipher != null) {
      String raw = null;
      try {
        if (value == null) {
          // A null value yields a null raw string, which putRawString ignores.
          raw = null;
        } else {
          raw = cipher.encryptIfKeySet(value, context);
        }
        // If encryption throws, nothing is written and the previous value stays.
        putRawString(key, raw);
      } catch (Exception e) {
      }
    } else {
      putRawString(key, value);
    }
  }
}
