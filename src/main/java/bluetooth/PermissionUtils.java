/*
 * Checks whether an activity has the Bluetooth scan and connect runtime permissions and an enabled
 * adapter, and starts the system prompts that obtain each. hasBluetoothPermissions counts both
 * permissions as granted when BleUtils.needsBluetoothPermissions returns false. isBluetoothReady
 * needs that result and an enabled adapter. Call ensurePermissions before requestEnable, because
 * requestEnable does nothing while BLUETOOTH_CONNECT is missing.
 */
package bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;

import cloud.BleUtils;

import app.resources4.StringIds;

public class PermissionUtils {
    /**
     * Returns null for a null context or a missing Bluetooth service, so callers must handle the
     * case where there is no adapter.
     */
    private static BluetoothAdapter getBluetoothAdapter(Context context) {
        if (context == null) {
            return null;
        }
        // "bluetooth" is the Context.BLUETOOTH_SERVICE name.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
        if (bluetoothManager != null) {
            return bluetoothManager.getAdapter();
        }
        return null;
    }

    private static boolean isBluetoothEnabled(Activity activity) {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter(activity);
        // A device with no adapter counts as disabled instead of throwing.
        return (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) ? false : true;
    }

    public static boolean hasBluetoothPermissions(Activity activity) {
        if (!BleUtils.needsBluetoothPermissions()) {
            return true;
        }
        // 0 is PackageManager.PERMISSION_GRANTED, and both permissions must hold: scan alone gives
        // false.
        return ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_SCAN") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") == 0;
    }

    public static boolean isBluetoothReady(Activity activity) {
        return hasBluetoothPermissions(activity) && isBluetoothEnabled(activity);
    }

    /**
     * Asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT when they are runtime permissions and not both
     * granted; the result comes back to the activity with request code 32.
     */
    public static void ensurePermissions(Activity activity) {
        if (!hasBluetoothPermissions(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 32);
        }
    }

    public static void requestEnable(Activity activity) {
        // Without CONNECT the request is skipped and no result arrives for request code 102.
        if (BleUtils.needsBluetoothPermissions() && ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
            return;
        }
        // The user's answer comes back to the activity's onActivityResult with request code 102.
        activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 102);
    }

    public static void showEnableDialog(FragmentActivity fragmentActivity, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder positiveButton = AlertStyleDialogFragment.createAlertBuilder(fragmentActivity).setCancelable(false).setTitle(StringIds.enable_bluetooth).setMessage(StringIds.enable_bluetooth_message).setPositiveButton(StringIds.text_enable, onClickListener);
        positiveButton.setNegativeButton(StringIds.button_cancel, null);
        // The title and message are resolved to strings here as well as set on the builder, and
        // the dialog is shown under the tag EXTRA_ENABLE_BLE_DIALOG.
        AlertStyleDialogFragment.newInstanceWithTextAndBuilder(fragmentActivity.getString(StringIds.enable_bluetooth), fragmentActivity.getString(StringIds.enable_bluetooth_message), positiveButton).showSafely(fragmentActivity, "EXTRA_ENABLE_BLE_DIALOG");
    }
}
