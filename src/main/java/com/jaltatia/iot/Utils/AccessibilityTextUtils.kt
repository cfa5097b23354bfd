/*
 * Builds the accessibility text of an ItemSettingLayout2 from its visible text views and makes the
 * layout read as one node. setupAccessibility hides each text view from accessibility and passes
 * getLayoutText, which calls getVisibleText, as the delegate's description lambda.
 */
package com.jaltatia.iot.Utils

import android.view.View
import com.jaltatia.iot.widget.trv.ItemSettingLayout2
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName

abstract class AccessibilityTextUtils {
    companion object {
        @JvmStatic
        fun getVisibleText(layout: ItemSettingLayout2): String {
            // Blank and hidden text is dropped. An empty list becomes null and then falls back to
            // an empty string.
            return layout.textViews.mapNotNull { textView ->
                if (textView.visibility == View.VISIBLE) {
                    // Kept text is trimmed, so " On " becomes "On".
                    textView.text?.toString()?.takeIf { it.isNotBlank() }?.trim()
                } else null
            }.takeIf { it.isNotEmpty() }?.let { joinStrings(*it.toTypedArray()) }
                ?: ""   // fallback, never null
        }

        @JvmStatic
        fun setupAccessibility(layout: ItemSettingLayout2, isGoButton: Boolean) {
            layout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            layout.textViews.forEach { textView ->
                textView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            val delegate = layout.defaultDelegate().description { layout.getLayoutText() }
            // Only go rows get the button class name.
            if (isGoButton) {
                delegate.setButtonClassName()
            }
        }

        private fun ItemSettingLayout2.getLayoutText(): String {
            return getVisibleText(this)
        }
    }
}
