/*
 * Shows a loading overlay: a white spinning progress bar and an optional message inside a body
 * block. Init inflates the layout into itself, records the body's declared size, hides the message
 * and applies the optional block-size attributes. show and hide toggle visibility together with
 * the spinner, and every touch is consumed while the overlay is present. setMessageAutoAdjust
 * resizes the block to the message width, and clearing the message restores the configured size.
 */
package com.jaltatia.libbaseui.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StyleableResources
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar

class CameraLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    private val body: View
    private val progressBar: TPCircleProgressBar
    private val messageView: TextView

    /**
     * Block size from the attributes, in pixels. It is -1 when the attribute is absent, and any
     * value of 0 or more overrides the layout's size.
     */
    private val blockHeight: Float
    private val blockWidth: Float

    /**
     * The body size declared in the inflated layout, kept so it can be restored when the message
     * is cleared.
     */
    private val bodyLayoutHeight: Int
    private val bodyLayoutWidth: Int

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutIds.camera_loading_dialog, this, true).also {
            body = it.findViewById(ResourceIds.body)
            bodyLayoutHeight = body.layoutParams.height
            bodyLayoutWidth = body.layoutParams.width
            progressBar = it.findViewById(ResourceIds.progress)
            progressBar.setProgressBarColor(ContextCompat.getColor(context, ColorRes2.white))
            // The spinner starts here only if the view is already visible at construction.
            // Otherwise show starts it.
            if (visibility == View.VISIBLE)
                progressBar.startProgress()

            messageView = it.findViewById(ResourceIds.message)
            messageView.visibility = View.GONE
        }

        context.obtainStyledAttributes(attrs, StyleableResources.CameraLoadingView).also {
            blockHeight = it.getDimension(StyleableResources.CameraLoadingView_loading_block_height, -1F)
            blockWidth = it.getDimension(StyleableResources.CameraLoadingView_loading_block_width, -1F)

            // Only the -1 default is skipped, so a size of 0 is applied as well.
            if (blockHeight >= 0)
                (body as LinearLayout).layoutParams.height = blockHeight.toInt()
            if (blockWidth >= 0)
                (body as LinearLayout).layoutParams.width = blockWidth.toInt()

            it.recycle()
        }
    }

    /**
     * The early return keeps start and stop paired: stopProgress runs only on a change from
     * visible to gone.
     */
    fun hide() {
        if (visibility != View.VISIBLE)
            return
        progressBar.stopProgress()
        visibility = View.GONE
    }

    fun show() {
        if (visibility == View.VISIBLE)
            return
        progressBar.startProgress()
        visibility = View.VISIBLE
    }

    /**
     * Always returns true, so any touch that reaches this view stops here and does not pass to
     * views behind it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return true
    }

    /**
     * A null or empty message hides the text view instead of showing it blank.
     */
    fun setMessage(content: String?) {
        if (!content.isNullOrEmpty()) {
            messageView.text = content
            messageView.visibility = View.VISIBLE
        } else {
            messageView.visibility = View.GONE
        }
    }

    /**
     * Shows the message and resizes the loading block to fit it, at least 170dp wide and at most the screen width.
     * An empty message hides the text and restores the configured block size.
     *
     * @param content text
     */
    fun setMessageAutoAdjust(content: String?) {
        if (!content.isNullOrEmpty()) {
            val loadingLabelLen = messageView.paint.measureText(content)
            // Total width is the measured text width plus the message view's horizontal margins
            // and padding.
            val loadingBodyLen = loadingLabelLen + ((messageView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) + ((messageView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) + messageView.paddingLeft + messageView.paddingRight
            val minLength = DensityUtils.dp2px(170f, context)

            // For example, if 170dp is 510px, a 300px body becomes 510. A 2000px body on a
            // 1080px-wide screen becomes 1080.
            val finalLength = when {
                loadingBodyLen < minLength -> minLength
                else -> loadingBodyLen.toInt().coerceAtMost(DensityUtils.getScreenSize(context)[0])
            }
            messageView.text = content
            messageView.visibility = View.VISIBLE
            // Replaces the body's params with new centered ones of a fixed 130dp height,
            // discarding the earlier params.
            val params = RelativeLayout.LayoutParams(finalLength, DensityUtils.dp2px(130f, context))
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            body.layoutParams = params
        } else {
            // On the restore path, the attribute size wins. Otherwise the layout's original size
            // is used.
            body.layoutParams.height = if (blockHeight >= 0) blockHeight.toInt() else bodyLayoutHeight
            body.layoutParams.width = if (blockWidth >= 0) blockWidth.toInt() else bodyLayoutWidth
            (body.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
            messageView.visibility = View.GONE
        }
    }
}
