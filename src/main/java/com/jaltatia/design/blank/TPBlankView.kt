/*
 * Builds an empty-state block as a centered vertical stack of image, label and action text, added
 * in that order. The init block reads the layout attributes once; after that the public setters
 * change each child directly. Visibility is decided automatically only for the action text, and
 * only at inflation, from whether actionText is empty.
 */
package com.jaltatia.design.blank

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.resource3.StyleableAttrs

/**
 * Empty-state view: an image, a label and an optional action text below it, first set from the
 * layout attributes.
 */
class TPBlankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private val labelView = TextView(context)
    private val actionView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(imageView)
        addView(labelView)
        addView(actionView)
        // The styled array must be recycled, so every read sits in the try and recycle sits in
        // finally.
        val arr = context.obtainStyledAttributes(attrs, StyleableAttrs.TPBlankView, defStyleAttr, 0)
        try {
            val appearance = arr.getResourceId(StyleableAttrs.TPBlankView_android_textAppearance, 0)
            // The appearance is applied before the explicit color, so textColor, when set, wins
            // over the appearance's color.
            if (appearance != 0) labelView.setTextAppearance(appearance)
            arr.getColorStateList(StyleableAttrs.TPBlankView_android_textColor)?.let { labelView.setTextColor(it) }
            // A missing src attribute gives null, which leaves the image empty.
            imageView.setImageDrawable(arr.getDrawable(StyleableAttrs.TPBlankView_android_src))
            labelView.text = arr.getText(StyleableAttrs.TPBlankView_android_text)
            val actionAppearance = arr.getResourceId(StyleableAttrs.TPBlankView_actionTextAppearance, 0)
            if (actionAppearance != 0) actionView.setTextAppearance(actionAppearance)
            arr.getColorStateList(StyleableAttrs.TPBlankView_actionTextColor)?.let { actionView.setTextColor(it) }
            val actionText = arr.getText(StyleableAttrs.TPBlankView_actionText)
            actionView.text = actionText
            // A blank or absent actionText hides the action; for example, actionText="" gives
            // GONE.
            actionView.visibility = if (actionText.isNullOrEmpty()) GONE else VISIBLE
        } finally {
            arr.recycle()
        }
    }

    fun setBlankImage(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    fun setBlankImage(@DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setBlankLabel(text: CharSequence?) {
        labelView.text = text
    }

    /**
     * GONE frees the label's space, so the action moves up next to the image.
     */
    fun setBlankLabelVisibility(visible: Boolean) {
        labelView.visibility = if (visible) VISIBLE else GONE
    }

    fun setBlankActionText(text: CharSequence?) {
        // Changing the text does not change visibility; an action hidden at inflation stays hidden
        // until setBlankActionTextVisibility(true).
        actionView.text = text
    }

    fun setBlankActionTextVisibility(visible: Boolean) {
        actionView.visibility = if (visible) VISIBLE else GONE
    }

    fun setBlankActionClickListener(listener: View.OnClickListener?) {
        actionView.setOnClickListener(listener)
    }
}
