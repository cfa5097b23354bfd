/*
 * Puts the same text in three places on a TextView: its displayed text, its accessibility text
 * action and an announcement request. The resource overload resolves the string through
 * ResourceUtils, while the string overload uses it directly.
 */
@file:JvmName("AccessibilityAnnouncer")

package app.accessibility

import android.widget.TextView
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction

/**
 * 设置文本并同步无障碍朗读内容
 */
fun setAccessibleText(textView: TextView, resId: Int) {
    textView.setText(resId)
    textView.setAccessibilityTextAction(ResourceUtils.getString(resId))
    textView.announceForAccessibilityIfEnabled(ResourceUtils.getString(resId))
}

fun setAccessibleText(textView: TextView, str: String) {
    textView.text = str
    textView.setAccessibilityTextAction(str)
    textView.announceForAccessibilityIfEnabled(str)
}
