/*
 * Packs optional layout, theme and progress-indicator settings into a Bundle for a progress
 * dialog.
 */
package app.dialog2

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

data class ContentLoadingProgressDialogBundleBuilder(
        @LayoutRes
        val layoutRes: Int? = null,
        @StyleRes
        val theme: Int? = null,
        val useProgressIndicator: Boolean? = null,
) {

    /**
     * Only non-null fields are written, so each unset field is an absent key and the reader must
     * use its own default.
     */
    fun toBundle() = Bundle().apply {
        layoutRes?.let {
            putInt("EXTRA_KEY_LAYOUT_RES", it)
        }
        theme?.let {
            putInt("EXTRA_KEY_THEME", it)
        }
        useProgressIndicator?.let {
            putBoolean("EXTRA_KEY_USE_PROGRESS_INDICATOR", it)
        }
    }
}
