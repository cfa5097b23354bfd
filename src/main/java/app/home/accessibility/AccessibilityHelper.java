package app.home.accessibility;

import android.content.Context;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

/**
 * 无障碍工具类
 * 检测无障碍状态
 */
public abstract class AccessibilityHelper {

    /**
     * Null context yields false without consulting the utility.
     */
    public static final boolean isAccessibilityEnabled(Context context) {
        if (context == null) return false;
        // The context itself is never passed on; only the non-null check uses it.
        return AccessibilityUtilsKt.isAccessibilityEnabled(null, 1, null);
    }

}
