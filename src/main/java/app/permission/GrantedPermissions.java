/*
 * Holds the list of permissions reported as granted for a request.
 */
package app.permission;

import java.util.List;

public class GrantedPermissions {

    private List permissions;

    public GrantedPermissions(List permissions) {
        this.permissions = permissions;
    }

}
