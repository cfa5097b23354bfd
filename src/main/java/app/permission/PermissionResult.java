/*
 * Pairs a flag with its permissions; PermissionManager sets the flag when any listed permission
 * needs no rationale.
 */
package app.permission;

import java.util.List;

public class PermissionResult {

    private boolean granted;
    private List permissions;

    public PermissionResult(boolean granted, List permissions) {
        this.granted = granted;
        this.permissions = permissions;
    }

    public boolean getGranted() {
        return granted;
    }

}
