/*
 * Contract for one migration step; migrate returns success as a boolean.
 */
package migration;

import android.content.Context;

public interface MigrationStep {

  boolean migrate(Context context);
}
