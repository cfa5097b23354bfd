/*
 * Saves every stored encrypted account again through its DAO when the app is ready, then records
 * security version 1; any exception makes the step return false.
 */
package migration;

import android.content.Context;
import android.util.Log;

import app.core.AppController;
import app.config.AppConfig;

import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.model.Account;

import app.device.sync.DatabaseFactory;

import java.util.List;

/**
 * Migrates the stored accounts to security v1.
 */
public class SecurityV1Migration implements MigrationStep {

  private static final String TAG = "c";

  @Override
  public boolean migrate(Context context) {
    boolean success = false;
    AppConfig appConfig = AppConfig.getOrCreateInstance(context);
    AppController app = AppController.getInstance();
    try {
      // When the app is not ready no account is touched, yet the version is still recorded below
      // and the step succeeds.
      if (appConfig.isAppReady()) {
        Log.d(TAG, "migrating to security v1");
        AccountDAO accountDAO = DatabaseFactory.getDatabaseManager(AppController.getApplication())
            .getAccountDAO();
        List<Account> accounts = accountDAO.getAllEncryptedAccounts();
        if (accounts != null) {
          for (Account account : accounts) {
            // Save each encrypted account again
            accountDAO.update(account);
          }
        }
      }
      // Reached only if no exception was thrown, so a failed account update leaves the stored
      // version unchanged.
      appConfig.setSecurityVersion(1);
      success = true;
    } catch (Exception e) {
      Log.e(TAG, "Unable to migrate to Security V1", e);
    }
    return success;
  }
}
