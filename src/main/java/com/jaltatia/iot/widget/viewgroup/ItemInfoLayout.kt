/*
 * A row view shows a title, an info text, a divider and a trailing arrow, inflated from a layout
 * into this FrameLayout. init fills all four parts from XML attributes through the same public
 * setters that callers use later, so attribute values and code calls take one path. Texts can be
 * set from strings or from string resources, and the divider and arrow can be shown or removed.
 */
package com.jaltatia.iot.widget.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.jaltatia.kasa_android.R
import attrs.AttrStyleables

class ItemInfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val infoView: TextView
    private val dividerLine: View
    private val arrowMore: ImageView

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_item_info_layout, this, true)
        titleView = view.findViewById(R.id.tv_title)
        infoView = view.findViewById(R.id.tv_info)
        dividerLine = view.findViewById(R.id.divider)
        arrowMore = view.findViewById(R.id.arrow_more)
        // Attributes missing from the XML give null strings, which the setters turn into empty
        // text. Both visibility flags default to true, so the divider and arrow show by default.
        val typedArray =
            context.obtainStyledAttributes(attrs, AttrStyleables.ItemInfoLayout)
        // Styleable indices: 3 = title, 2 = info, 1 = divider visibility, 0 = arrow visibility
        setTitleText(typedArray.getString(AttrStyleables.ItemInfoLayout_title))
        setInfoText(typedArray.getString(AttrStyleables.ItemInfoLayout_info))
        setDividerLineVisibility(
            typedArray.getBoolean(
                AttrStyleables.ItemInfoLayout_divider_visible, true
            )
        )
        setArrowMoreVisibility(
            typedArray.getBoolean(
                AttrStyleables.ItemInfoLayout_arrow_more_visible, true
            )
        )
        // Hands the TypedArray back for reuse; this must come after the last read, because a
        // recycled array can no longer be read.
        typedArray.recycle()
    }

    fun setArrowMoreVisibility(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden arrow takes no space in the row.
        arrowMore.setVisibility(if (visible) VISIBLE else GONE)
    }

    fun setDividerLineVisibility(visible: Boolean) {
        dividerLine.setVisibility(if (visible) VISIBLE else GONE)
    }

    fun setInfoText(text: String?) {
        // Null clears the text instead of leaving the previous one in place.
        infoView.setText(text ?: "")
    }

    fun setTitleText(text: String?) {
        titleView.setText(text ?: "")
    }

    /**
     * Resource-id overload; as the annotation marks, the id must name a string.
     */
    fun setInfoText(@StringRes resId: Int) {
        infoView.setText(resId)
    }

    fun setTitleText(@StringRes resId: Int) {
        titleView.setText(resId)
    }
}
