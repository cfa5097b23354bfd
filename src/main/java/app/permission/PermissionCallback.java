/*
 * Base callback whose four hooks default to no-ops, so subclasses override only the events of a
 * permission request they need.
 */
package app.permission;

public abstract class PermissionCallback {

    public void onPermissionsGranted(PermissionResult result) {}

    public void onPermissionsGrant(GrantedPermissions grantedPermissions) {}

    public void onRationaleRequired(PermissionsRequest request, RationaleDecision decision) {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

}
