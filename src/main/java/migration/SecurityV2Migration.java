/*
 * Converts stored accounts with the Crypto built by CryptoFactory.create(2, ...): token and
 * password go through decryptAes and, when that yields an empty string, through decryptRsa with
 * the RsaKeyStoreDecryptor, while email tries decryptAes only. Accounts are handled only when the
 * app is ready, then every encrypted device is saved again unchanged, and the version is recorded
 * last. Any failing stage returns false, which MigrationRunner treats as a failed step.
 */
package migration;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppController;
import app.config.AppConfig;
import app.security.RsaKeyStoreDecryptor;

import com.jaltatia.hellotp.features.device.security.crypto.CryptoFactory;
import com.midetec.common.crypto.Crypto;
import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.dao.DeviceDAO;
import com.midetec.db.android.model.Account;
import com.midetec.db.android.model.Device;

import app.device.sync.DatabaseFactory;

import java.util.List;

/**
 * Decrypts the stored account values, first with AES and, if that fails, with RSA, and saves
 * the accounts and devices again.
 */
public class SecurityV2Migration implements MigrationStep {

  private static final String TAG = "d";

  @Override
  public boolean migrate(Context context) {

    boolean migrated = false;
    AppConfig appConfig = AppConfig.getOrCreateInstance(context);
    AppController app = AppController.getInstance();
    Crypto crypto = CryptoFactory.create(2, app);
    // Without a Crypto nothing can be decrypted, so the step fails before touching storage.
    if (crypto == null) {
      return false;
    }

    RsaKeyStoreDecryptor decryptor = new RsaKeyStoreDecryptor(context);
    boolean success = false;
    try {
      Log.d(TAG, "migrating to security v2");
      if (appConfig.isAppReady()) {
        success = migrateAccounts(app, decryptor, crypto);
        // Returning here skips the device stage and leaves the stored version as it was.
        if (!success) {
          return false;
        }
      }

      success = migrateDevices(context);
      if (!success) {
        return false;
      }
      appConfig.setSecurityVersion(1);
      migrated = true;
    } catch (Exception e) {
      Log.e(TAG, "Unable to migrate to Security V2", e);
    }
    return migrated;
  }

  /**
   * Saves each device from getAllEncryptedDevices again without changing its values; a null list
   * counts as success and any exception returns false.
   */
  private boolean migrateDevices(Context context) {
    AppController.getInstance();
    DeviceDAO deviceDao = DatabaseFactory.getDatabaseManager(AppController.getApplication())
        .getDeviceDAO();
    try {
      List<Device> devices = deviceDao.getAllEncryptedDevices();
      if (devices != null) {
        for (Device device : devices) {
          deviceDao.update(device);
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "Can not migrate deviceDAO", e);
      return false;
    }

    Log.d(TAG, "Migrate deviceDAO succeed");
    return true;
  }

  /**
   * Walks accounts in list order, decrypting token then password and saving each account; the
   * first account whose token or password stays empty returns false, so earlier accounts are
   * already saved and later ones are untouched.
   */
  private boolean migrateAccounts(AppController app, RsaKeyStoreDecryptor decryptor, Crypto crypto) {

    boolean ok;
    try {
      AccountDAO accountDAO = DatabaseFactory.getDatabaseManager(AppController.getApplication())
          .getAccountDAO();
      List<Account> accounts = accountDAO.getAllEncryptedAccounts();
      if (accounts != null) {
        for (Account account : accounts) {
          if (ok = decryptToken(app, decryptor, crypto, account)) {
            if (ok = decryptPassword(app, decryptor, crypto, account)) {
              // An email that fails to decrypt keeps its stored value and does not fail the
              // account.
              decryptEmail(crypto, account);
              accountDAO.update(account);
            } else {
              return ok;
            }
          } else {
            return ok;
          }
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "Unable to migrate to Security V2", e);
      return false;
    }
    Log.d(TAG, "Migrate AccountDAO succeed");
    return true;
  }

  private void decryptEmail(Crypto crypto, Account account) {
    String token = decryptAes(crypto, account.getEmail());
    if (!TextUtils.isEmpty(token)) {
      account.setEmail(token);
    }
  }

  /**
   * Example: if decryptAes returns "" because the Crypto threw, decryptRsa is tried; if it also
   * returns "", false is returned and the password is left as stored.
   */
  private boolean decryptPassword(AppController app, RsaKeyStoreDecryptor decryptor, Crypto crypto,
      Account account) {
    String plain = decryptAes(crypto, account.getPassword());
    if (!TextUtils.isEmpty(plain)) {
      account.setPassword(plain);
      return true;
    } else {
      plain = decryptRsa(decryptor, app, account.getPassword());
      if (!TextUtils.isEmpty(plain)) {
        account.setPassword(plain);
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Same fallback as for the password: decryptAes first, decryptRsa on an empty result, false when
   * both are empty.
   */
  private boolean decryptToken(AppController app, RsaKeyStoreDecryptor decryptor, Crypto crypto,
      Account account) {
    String token = decryptAes(crypto, account.getToken());
    if (!TextUtils.isEmpty(token)) {
      account.setToken(token);
      return true;
    } else {
      token = decryptRsa(decryptor, app, account.getToken());
      if (!TextUtils.isEmpty(token)) {
        account.setToken(token);
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Any exception is logged and mapped to "", which the callers' TextUtils.isEmpty check treats as
   * failure, as it does a null result.
   */
  private String decryptRsa(RsaKeyStoreDecryptor decryptor, AppController app, String token) {
    try {
      String plain = decryptor.decrypt(token, AppController.getApplication());
      return plain;
    } catch (Exception e) {
      Log.e(TAG, "Unable to decrypt RSA string", e);
    }

    return "";
  }

  private String decryptAes(Crypto crypto, String token) {
    try {
      String plain = crypto.decrypt(token);
      return plain;
    } catch (Exception e) {
      Log.e(TAG, "Unable to decrypt AES string", e);
    }

    return "";
  }


}
