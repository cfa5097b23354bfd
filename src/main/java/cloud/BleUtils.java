package cloud;

import android.os.Build;

/**
 * Checks on the Android version the app runs on.
 */
public class BleUtils {

  /**
   * True from Android 13 (API 33), where back gestures go through the OnBackPressedDispatcher,
   * so screens register a callback to keep their own back handling.
   */
  public static boolean isBackCallbackEnabled() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
  }

  public static boolean isScopedStorage() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }

  public static boolean isBleSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
  }

  /** True from Android 9 (API 28), where a Ringtone's own volume can be set. */
  public static boolean shouldAdjustVolume() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
  }

  /**
   * True from Android 12 (API 31), where BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime
   * permissions.
   */
  public static boolean needsBluetoothPermissions() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
  }

  /**
   * Below Android 12 a BLE scan needs the location permission in place of the Bluetooth ones.
   */
  public static boolean needsLocationPermission() {
    return !needsBluetoothPermissions();
  }
}
