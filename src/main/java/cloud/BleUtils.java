package cloud;

import android.os.Build;
import android.os.Environment;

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

  /**
   * True from Android 10 (API 29) unless the app still has legacy external storage.
   */
  public static boolean isScopedStorage() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
  }
}
