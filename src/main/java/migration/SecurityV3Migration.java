/*
 * Decrypts account, device and location fields with the Crypto built by CryptoFactory.create(3,
 * ...), held in a field that the decrypt helper reads. It first removes legacy settings and the
 * filtered-devices preference, then runs accounts, devices and locations in that order, stopping
 * at the first stage that returns false. Security version 3 is recorded only after all three
 * stages succeed.
 */
package migration;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.core.AppController;
import app.config.AppConfig;

import com.jaltatia.hellotp.features.device.security.crypto.CryptoFactory;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.crypto.Crypto;
import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.dao.DeviceDAO;
import com.midetec.db.android.dao.LocationV2DAO;
import com.midetec.db.android.model.Account;
import com.midetec.db.android.model.Device;
import com.midetec.db.android.model.LocalDBLocation;

import app.device.sync.DatabaseFactory;

import java.sql.SQLException;
import java.util.List;

/**
 * Decrypts the stored account, device and location values and removes legacy settings.
 */
public class SecurityV3Migration implements MigrationStep {

  private static final String TAG = "e";
  /**
   * Set at the start of each migrate call; decrypt reads it, so the helpers depend on migrate
   * having assigned it first.
   */
  private Crypto crypto;

  @Override
  public boolean migrate(Context context) {
    boolean success;
    AppController app = AppController.getInstance();
    crypto = CryptoFactory.create(3, app);

    // Remove legacy entries
    clearLegacyKeys(app);
    // Legacy entries are removed before any decryption, so they are gone even when a later stage
    // fails and the version stays unchanged.
    removeFilteredDevices(app);

    // A failing stage returns at once; rows already saved by earlier stages stay saved and later
    // stages do not run.
    if (!(success = migrateAccounts(app))) {
      return false;
    }

    if (!(success = migrateDevices(app))) {
      return false;
    }

    if (!(success = migrateLocations(app))) {
      return false;
    }

    AppConfig.getInstanceFromApp(app).setSecurityVersion(3);

    return true;
  }

  private void clearLegacyKeys(AppController app) {
    AppConfig appConfig = AppConfig.getInstanceFromApp(app);
    appConfig.removeSetting("email");
    appConfig.removeSetting("token");
    appConfig.removeSetting("password");
    appConfig.removeSetting("active_device");
  }

  private void removeFilteredDevices(AppController app) {
    // Removes the key from the application's default shared preferences; apply commits the edit
    // asynchronously.
    PreferenceManager.getDefaultSharedPreferences(AppController.getApplication())
        .edit().remove("KEY_FILTERED_DEVICES").apply();
  }

  /**
   * Password and token must decrypt when non-empty, while an empty stored value is skipped and
   * counts as success; email is best effort, and a null list means success.
   */
  private boolean migrateAccounts(AppController app) {

    AccountDAO accountDAO = DatabaseFactory.getDatabaseManager(AppController.getApplication())
        .getAccountDAO();
    List<Account> accounts = accountDAO.getAllEncryptedAccounts();

    if (accounts != null) {
      for (com.midetec.db.android.model.Account account : accounts) {
        // password
        if (!decryptPassword(account)) {
          // Returning here leaves this account unsaved and skips the remaining accounts.
          return false;
        }

        // token
        if (!decryptToken(account)) {
          return false;
        }

        // email
        decryptEmail(account);

        accountDAO.update(account);
      }
    }

    return true;
  }

  private boolean migrateDevices(AppController app) {
    DeviceDAO deviceDAO = DatabaseFactory.getDatabaseManager(AppController.getApplication())
        .getDeviceDAO();
    List<Device> devices = deviceDAO.getAllEncryptedDevices();

    if (devices != null) {
      for (Device device : devices) {
        // Only the password is required: a non-empty value that decrypts to "" fails the stage,
        // whereas username and IP address keep their stored value on failure.
        if (!TextUtils.isEmpty(device.getPassword())) {
          String plain = decrypt(device.getPassword());
          if (TextUtils.isEmpty(plain)) {
            return false;
          }
          device.setPassword(plain);
        }

        if (!TextUtils.isEmpty(device.getUsername())) {
          String plain = decrypt(device.getUsername());
          if (!TextUtils.isEmpty(plain)) {
            device.setUsername(plain);
          }
        }

        if (!TextUtils.isEmpty(device.getIpAddress())) {
          String plain = decrypt(device.getIpAddress());
          if (!TextUtils.isEmpty(plain)) {
            device.setIpAddress(plain);
          }
        }
        deviceDAO.update(device);
      }
    }
    return true;
  }

  private boolean migrateLocations(AppController app) {
    LocationV2DAO locationV2DAO = DatabaseFactory.getDatabaseManager(AppController.getApplication())
        .getLocationV2DAO();


    // Only SQLException is caught and turned into false; a coordinate that fails to decrypt keeps
    // its stored value and the row is still updated.
    try {
      List<LocalDBLocation> locations = locationV2DAO.listAllEncryptedLocations();

      if (locations != null) {
        for (LocalDBLocation location : locations) {

          if (!TextUtils.isEmpty(location.getLongitude())) {
            String plain = decrypt(location.getLongitude());
            if (!TextUtils.isEmpty(plain)) {
              location.setLongitude(plain);
            }
          }

          if (!TextUtils.isEmpty(location.getLatitude())) {
            String plain = decrypt(location.getLatitude());
            if (!TextUtils.isEmpty(plain)) {
              location.setLatitude(plain);
            }
          }

          locationV2DAO.update(location);
        }
      }
    } catch (SQLException e) {
      return false;
    }

    return true;
  }

  /**
   * Always returns true, so an email that fails to decrypt never fails its account.
   */
  private boolean decryptEmail(Account account) {
    if (!TextUtils.isEmpty(account.getEmail())) {
      String value = decrypt(account.getEmail());
      if (!TextUtils.isEmpty(value)) {
        account.setEmail(value);
      }
    }
    return true;
  }

  /**
   * Example: an empty token returns true untouched; a non-empty token whose decrypt yields ""
   * returns false with the field unchanged.
   */
  private boolean decryptToken(Account account) {
    if (!TextUtils.isEmpty(account.getToken())) {
      String value = decrypt(account.getToken());
      if (TextUtils.isEmpty(value)) {
        return false;
      } else {
        account.setToken(value);
      }
    }
    return true;
  }

  /**
   * Same rule as decryptToken, applied to the password.
   */
  private boolean decryptPassword(Account account) {
    if (!TextUtils.isEmpty(account.getPassword())) {
      String value = decrypt(account.getPassword());
      if (TextUtils.isEmpty(value)) {
        return false;
      } else {
        account.setPassword(value);
      }
    }
    return true;
  }

  /**
   * Logs any exception through AppLog and maps it to "", so callers treat an exception and an
   * empty plain result alike.
   */
  private String decrypt(String input) {
    try {
      return crypto.decrypt(input);
    } catch (Exception e) {
      AppLog.error(TAG, e.getMessage(), e);
      return "";
    }
  }
}
