/*
 * A list row view with three text lines (content, label, tag) that are styled from XML. Init has
 * the lazily created item view helper parse the attributes, looks up the three TextViews, and
 * copies each text, color, text appearance and the label background out of one styled-attribute
 * array before recycling it. Every line's text goes through its setter, both during construction
 * and on later calls, and the setter hides the line with GONE when the text is null or empty.
 */
package com.jaltatia.design.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import ui.listitem.ItemViewHelper
import app.resource3.AttrIds
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs

@Suppress("unused")
open class TPTwoLineItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.twoLineItemStyle,
    defStyleRes: Int = StyleResources.Widget_DrariMex_List_Two
) : TPListItemView(context, attrs, defStyleAttr, defStyleRes) {


    /**
     * Created on the first access of itemViewHelper at the start of init, and bound to the
     * two-line layout resource.
     */
    private val itemViewHelperLazy = lazy { createItemViewHelper(this) }

    override val itemViewHelper: ItemViewHelper by itemViewHelperLazy

    val content: TextView

    val label: TextView

    private val tag: TextView

    val tagView: TextView
        get() = tag

    init {
        // Creates the helper and hands it the same attrs and style defaults as the styled array
        // below, before the child lookups run.
        itemViewHelper.parseAttributes(attrs, defStyleAttr, defStyleRes)

        content = findViewById(IdRes2.content)
        label = findViewById(IdRes2.label)
        tag = findViewById(IdRes2.tag)

        // Falls back from the inline attrs to the theme's twoLineItemStyle, then to
        // Widget_DrariMex_List_Two.
        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableAttrs.TPTwoLineItemView, defStyleAttr,
                defStyleRes)

        // A missing attribute yields null here, and the null checks below skip it.
        val contentText = typedArray.getString(StyleableAttrs.TPTwoLineItemView_itemContent)
        val contentTextColor =
            typedArray.getColorStateList(StyleableAttrs.TPTwoLineItemView_itemContentTextColor)
        // 0 means no text appearance was set.
        val contentTextAppearance = typedArray.getResourceId(
            StyleableAttrs.TPTwoLineItemView_itemContentTextAppearance,
            0)

        val labelText = typedArray.getString(StyleableAttrs.TPTwoLineItemView_itemLabel)
        val labelTextColor =
            typedArray.getColorStateList(StyleableAttrs.TPTwoLineItemView_itemLabelTextColor)
        val labelTextAppearance = typedArray.getResourceId(
            StyleableAttrs.TPTwoLineItemView_itemLabelTextAppearance,
            0)

        // -1 marks a missing background, so no drawable is loaded in that case.
        val labelBackground = typedArray.getResourceId(
            StyleableAttrs.TPTwoLineItemView_itemLabelBackground,
            -1)
        val labelBackgroundDrawable: Drawable? =
            if (labelBackground != -1) AppCompatResources.getDrawable(context, labelBackground)
            else null

        val tagText = typedArray.getString(StyleableAttrs.TPTwoLineItemView_itemTag)
        val tagTextColor =
            typedArray.getColorStateList(StyleableAttrs.TPTwoLineItemView_itemTagTextColor)

        val tagTextAppearance = typedArray.getResourceId(
            StyleableAttrs.TPTwoLineItemView_itemTagTextAppearance,
            0)


        // Recycled only after every value has been copied out, because the array must not be read
        // afterwards.
        typedArray.recycle()

        // The appearance goes first so that an explicit color overrides it: a gray appearance plus
        // itemContentTextColor set to black gives black text.
        if (contentTextAppearance > 0) {
            TextViewCompat.setTextAppearance(content, contentTextAppearance)
        }
        if (contentTextColor != null) {
            content.setTextColor(contentTextColor)
        }
        // Because this goes through the setter, an item with no itemContent starts with its
        // content line GONE.
        setContentText(contentText)

        // Set only when a background was given; otherwise the label keeps its current one.
        if (labelBackgroundDrawable != null) {
            label.background = labelBackgroundDrawable
        }
        if (labelTextAppearance > 0) {
            TextViewCompat.setTextAppearance(label, labelTextAppearance)
        }
        if (labelTextColor != null) {
            label.setTextColor(labelTextColor)
        }
        setLabelText(labelText)

        if (tagTextAppearance > 0) {
            TextViewCompat.setTextAppearance(tag, tagTextAppearance)
        }
        if (tagTextColor != null) {
            tag.setTextColor(tagTextColor)
        }
        setTagText(tagText)
    }

    /**
     * Visibility is decided from the text read back after loading, because the string resource
     * itself may be empty.
     */
    fun setContentText(@StringRes resId: Int) {
        content.setText(resId)
        content.visibility = if (content.text == null || content.text.isEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setLabelText(@StringRes resId: Int) {
        label.setText(resId)
        label.visibility = if (label.text == null || label.text.isEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setTagText(@StringRes resId: Int) {
        tag.setText(resId)
        tag.visibility = if (tag.text == null || tag.text.isEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    /**
     * Null or empty text sets GONE, so the line stops taking space in the row.
     */
    fun setContentText(contentText: String?) {
        content.text = contentText
        content.visibility = if (contentText.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setLabelText(labelText: String?) {
        label.text = labelText
        label.visibility = if (labelText.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setTagText(tagText: String?) {
        tag.text = tagText
        tag.visibility = if (tagText.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    /**
     * Handles styled or other non-String text; String arguments resolve to the String? overload
     * instead.
     */
    fun setContentText(contentText: CharSequence?) {
        content.text = contentText
        content.visibility = if (contentText.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setLabelText(labelText: CharSequence?) {
        label.text = labelText
        label.visibility = if (labelText.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setTagText(tagText: CharSequence?) {
        tag.text = tagText
        tag.visibility = if (tagText.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    companion object {
        /**
         * Supplies the two-line layout resource and is reached only through itemViewHelperLazy.
         */
        private fun createItemViewHelper(itemView: TPTwoLineItemView): ItemViewHelper {
            return ItemViewHelper(itemView, LayoutRes2.tpds_list_two_line_item_view)
        }
    }

}
