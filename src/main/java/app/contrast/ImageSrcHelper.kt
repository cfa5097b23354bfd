/*
 * Reads a normal and a high-contrast image resource id from an ImageView's XML attributes and
 * picks which one to show. loadAttributes stores both ids and sets the image once, while
 * srcResource repeats the same choice on each read, so the result can be applied again later.
 */
package app.contrast

import app.view.accessibility.Settings2
import android.util.AttributeSet
import android.widget.ImageView
import app.resource3.StyleableAttrs

class ImageSrcHelper(private val mView: ImageView) {
    var srcResId = 0
    var highContrastSrcResId = 0

    /**
     * The high-contrast id is used only when Settings2 is enabled, that id is positive and the
     * view implements HighContrastSrc; otherwise the normal id is used, and 0 means no usable id.
     */
    val srcResource: Int get() = if (Settings2.INSTANCE.isEnabled) {
        if (highContrastSrcResId > 0 && mView is HighContrastSrc) {
            highContrastSrcResId
        } else if (srcResId > 0) {
            srcResId
        } else {
            0
        }
    } else {
        if (srcResId > 0) {
            srcResId
        } else {
            0
        }
    }

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int = 0) {
        // With null attrs nothing is read, both ids keep their previous values and the image is
        // not changed.
        if (attrs != null) {
            val typedArray = mView.context.obtainStyledAttributes(
                attrs, StyleableAttrs.TPViewHighColorContrastHelper, defStyleAttr, defStyleRes
            )

            srcResId = typedArray.getResourceId(
                StyleableAttrs.TPViewHighColorContrastHelper_android_src, 0
            )
            highContrastSrcResId = typedArray.getResourceId(
                StyleableAttrs.TPViewHighColorContrastHelper_srcHighContrast, 0
            )

            typedArray.recycle()

            // This branch checks HighContrastSrc, as srcResource does.
            if (Settings2.INSTANCE.isEnabled
                && highContrastSrcResId > 0
                && mView is HighContrastSrc){
                mView.setImageResource(highContrastSrcResId)
            } else if (srcResId > 0) {
                mView.setImageResource(srcResId)
            }
        }
    }
}
