/*
 * Wraps the permissions passed to a rationale callback, kept as given.
 */
package app.permission;

public class PermissionsRequest {

    private String[] permissions;

    public PermissionsRequest(String[] permissions) {
        this.permissions = permissions;
    }
}
