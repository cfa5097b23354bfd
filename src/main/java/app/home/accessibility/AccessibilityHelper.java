/*
 * Reports whether TalkBack is on, returning false for a null context instead of calling the
 * extension.
 */
package app.home.accessibility;

import android.content.Context;

import accessibility.AccessibilityExtensionsKtKt;

/**
 * 无障碍工具类
 * 检测无障碍状态
 */
public abstract class AccessibilityHelper {

    public static final boolean isAccessibilityEnabled(Context context) {
        if (context == null) return false;
        return AccessibilityExtensionsKtKt.isTalkBackEnabled(context);
    }

}
