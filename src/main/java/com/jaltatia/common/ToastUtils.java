/*
 * Shows toasts and silently does nothing for a null context. Resource-id toasts use duration 0
 * (LENGTH_SHORT), while text toasts use 1 (LENGTH_LONG).
 */
package com.jaltatia.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToastResId(Context context, int messageID) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, messageID, 0).show();
    }

    public static void showToast(Context context, String toastMsg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, toastMsg, 1).show();
    }
}
