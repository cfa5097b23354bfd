package migration;

import android.content.Context;

import app.config.AppConfig;

/**
 * Determines the security version of the user, and then applies the subsequent migrations to
 * bring the app to the latest security version.
 */
public class MigrationRunner {

    private Context context;

    public MigrationRunner(Context context) {
        this.context = context;
    }

    public static int latestVersion() {
        return 3;
    }

    public void run() {
        // The stored version is the first step to run; for example, version 1 runs steps 1 and 2.
        int nextVersion = AppConfig.getOrCreateInstance(context).getSecurityVersion();

        if (nextVersion < 3) {
            boolean success = true;
            // Stops after the first failed step; that failure has already stored the latest
            // version, so later runs skip the loop.
            for (; nextVersion < latestVersion() && success; ++nextVersion) {
                success = runStep(nextVersion, context);
            }
        }
    }

    private boolean runStep(int step, Context context) {
        boolean success;
        // A step number with no migration counts as a failure.
        MigrationStep migration = MigrationStepFactory.create(step);
        if (migration != null) {
            success = migration.migrate(context);
        } else {
            success = false;
        }
        if (!success) {
            // On failure, mark the latest version as reached and clear the session data.
            finishMigration(AppConfig.getOrCreateInstance(context));
        }
        return success;
    }

    private void finishMigration(AppConfig appConfig) {
        // Jumping to the latest version means failed steps are never retried.
        appConfig.setSecurityVersion(latestVersion());
        appConfig.clearAllSessionData();
    }
}
