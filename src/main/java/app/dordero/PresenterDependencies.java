/*
 * Gathers the shared services a light presenter needs, reading app-wide singletons and the
 * database once at construction and holding them in final fields. Presenters read the settings,
 * app manager, database and selected device through the getters.
 */
package app.dordero;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.smarthome.model.SmartDevice;
import com.midetec.db.android.DatabaseManager;

import app.config.AppConfig;
import app.config.RuleManager;
import app.core.AppController;
import app.device.sync.DatabaseFactory;

public class PresenterDependencies {

    @NonNull
    private final AppConfig settings;

    @NonNull
    private final AppManager appManager;

    @NonNull
    private final DatabaseManager databaseManager;

    @NonNull
    private final SmartDevice smartDevice;

    @NonNull
    private final AccountManager accountManager;

    /**
     * The Context is used only for the database and config lookups. The rest comes from singletons
     * read at this moment, so a device selected later is not picked up.
     */
    public PresenterDependencies(@NonNull Context context) {
        AppController appController = AppController.getInstance();
        RuleManager ruleManager = RuleManager.getInstance();
        this.databaseManager = DatabaseFactory.getDatabaseManager(context);
        this.settings = AppConfig.getOrCreateInstance(context);
        this.appManager = appController.getAppManager();
        this.accountManager = AccountManager.getInstance();
        // May not be a SmartBulb, in which case BaseDordeRo keeps no bulb.
        this.smartDevice = ruleManager.getSmartDevice();
    }

    @NonNull
    public AppConfig getSettings() {
        return settings;
    }

    @NonNull
    public AppManager getAppManager() {
        return appManager;
    }

    @NonNull
    public DatabaseManager getDatabaseManager() {
        return this.databaseManager;
    }

    @NonNull
    public SmartDevice getSmartDevice() {
        return smartDevice;
    }
}
