package permissions;

import android.os.Build;

/** Which runtime permissions this Android version asks for. */
public final class PermissionsProvider {

    private PermissionsProvider() {
    }

    public static boolean isWriteStoragePermissionRequired() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
