/*
 * Checks and requests storage access and the nearby Wi-Fi permission, with behaviour switched on
 * BleUtils.isBackCallbackEnabled(). When it returns true, storage counts as held and nearby Wi-Fi
 * is checked. When it returns false, nearby Wi-Fi counts as held and storage needs read or write
 * access. requestStoragePermissions reports success only through StorageCallback, and calls it
 * directly when nothing needs to be asked.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import cloud.BleUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class StoragePermissionHelper {

    public interface StorageCallback {

        void onPermissionGranted();

    }

    public static boolean hasNearbyWifiPermission(Context context) {
        if (BleUtils.isBackCallbackEnabled()) {
            return EasyPermissions.hasPermissions(context, Manifest.permission.NEARBY_WIFI_DEVICES);
        }
        return true;
    }

    /**
     * Returns false when there are fewer results than permissions, such as an empty result array
     * from an interrupted request. Otherwise every result must be PERMISSION_GRANTED, so {GRANTED,
     * DENIED} gives false.
     */
    public static boolean verifyPermissions(int[] grantResults, String[] permissions) {
        if (grantResults.length < permissions.length) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasStoragePermission(Context context) {
        if (context == null) {
            return false;
        }
        if (BleUtils.isBackCallbackEnabled()) {
            return true;
        } else {
            // Either permission is enough here.
            return PermissionManager.hasAnyPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public static void requestStoragePermissions(final Activity activity, String title, String rationale, StorageCallback callback) {
        if (!hasStoragePermission(activity)) {
            if (!BleUtils.isBackCallbackEnabled()) {
                // Only the grant event reaches callback. Denial and rationale events go to the
                // builder's dialogs, so callback is not called after a refusal.
                PermissionDialogs.newRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setActivity(activity).setMessage(rationale)
                        .setTitle(title)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onPermissionsGrant(GrantedPermissions grantedPermissions) {
                                super.onPermissionsGrant(grantedPermissions);
                                if (callback != null) {
                                    callback.onPermissionGranted();
                                }
                            }
                        }).execute();
            } else {
                if (callback != null) {
                    callback.onPermissionGranted();
                }
            }
        } else {
            if (callback != null) {
                callback.onPermissionGranted();
            }
        }


    }

}
