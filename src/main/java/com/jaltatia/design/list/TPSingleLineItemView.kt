/*
 * A single-line list row that adds a description text view to the title, icons and action controls
 * handled by TPListItemView. Its ItemViewHelper is built lazily with the single-line layout; init
 * first has the helper parse attributes, then finds the description view and reads the description
 * attributes. The description can also be added to or removed from the card shape Layer, which
 * only matters when the card shape is enabled.
 */
package com.jaltatia.design.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.helper.widget.Layer
import androidx.core.widget.TextViewCompat
import app.resource3.AttrIds
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import ui.listitem.ItemViewHelper

/**
 * 单行列表项视图，包含标题与描述文本。
 */
open class TPSingleLineItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.singleLineItemStyle,
    defStyleRes: Int = StyleResources.Widget_DrariMex_List_Single,
) : TPListItemView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created on first read of itemViewHelper, which in this class is the parseAttributes call at
     * the start of init.
     */
    private val itemViewHelperLazy: Lazy<ItemViewHelper> =
        lazy { ItemViewHelper(this, LayoutRes2.tpds_list_single_line_item_view) }

    /**
     * Final, so subclasses cannot swap out the helper that the base class delegates to.
     */
    final override val itemViewHelper: ItemViewHelper
        get() = itemViewHelperLazy.value

    val description: TextView

    /**
     * Updated only when setItemCardIncludeDescriptionLayer actually changes the layer.
     */
    private var itemCardIncludeDescription = false

    init {
        itemViewHelper.parseAttributes(attrs, defStyleAttr, defStyleRes)
        // Looked up only after the helper has been created with the single-line layout.
        description = findViewById(IdRes2.description)
        val array = this.context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPSingleLineItemView, defStyleAttr, defStyleRes
        )
        val descriptionText =
            array.getString(StyleableAttrs.TPSingleLineItemView_itemDescription)
        val descriptionTextColorStateList = array.getColorStateList(
            StyleableAttrs.TPSingleLineItemView_itemDescriptionTextColor
        )
        val descriptionTextAppearance = array.getResourceId(
            StyleableAttrs.TPSingleLineItemView_itemDescriptionTextAppearance, 0
        )
        itemCardIncludeDescription = array.getBoolean(
            StyleableAttrs.TPSingleLineItemView_itemCardIncludeDescription,
            false
        )
        array.recycle()
        if (descriptionTextAppearance > 0) {
            TextViewCompat.setTextAppearance(description, descriptionTextAppearance)
        }
        if (descriptionTextColorStateList != null) {
            description.setTextColor(descriptionTextColorStateList)
        }
        // A missing itemDescription gives null here, which hides the description.
        setDescriptionText(descriptionText)
        setItemCardIncludeDescriptionLayer(itemCardIncludeDescription)
    }

    fun setDescriptionText(@StringRes resId: Int) {
        description.setText(resId)
        // Visibility is decided from the resolved text, so a resource holding an empty string
        // hides the view.
        description.visibility =
            if (description.text != null && description.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setDescriptionText(descriptionText: String?) {
        description.text = descriptionText
        description.visibility =
            if (!descriptionText.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun setDescriptionText(descriptionText: CharSequence?) {
        description.text = descriptionText
        description.visibility =
            if (!descriptionText.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * 设置描述是否作为cardShape的一层
     *
     * @param isInclude 用到了卡片的情况下，描述是否是卡片的一层
     */
    fun setItemCardIncludeDescriptionLayer(isInclude: Boolean) {
        // Without card shape nothing changes and itemCardIncludeDescription is not updated.
        if (!isItemCardShapeEnabled) {
            return
        }
        val shapeGroup = findViewById<Layer>(IdRes2.shape_layer)
        val referencedIds = shapeGroup.referencedIds
        val ids = IntArray(referencedIds.size)
        var descriptionExist = false
        // Copies the ids except the description into ids, shifting later ids left. For [a,
        // description, b] this gives [a, b, 0] with descriptionExist true.
        for ((index, id) in referencedIds.withIndex()) {
            if (id == IdRes2.description) {
                descriptionExist = true
                continue
            }
            ids[if (descriptionExist) index - 1 else index] = id
        }
        // Already in the wanted state, so the layer is left alone.
        if (isInclude == descriptionExist) {
            return
        }
        itemCardIncludeDescription = isInclude
        // Removing trims the trailing slot, giving [a, b]; adding to [a, b] appends to give [a, b,
        // description].
        val newIds = if (descriptionExist) ids.copyOf(ids.size - 1)
        else referencedIds.copyOf(referencedIds.size + 1).apply {
            this[lastIndex] = IdRes2.description
        }
        shapeGroup.referencedIds = newIds
        // Requests a new layout so the Layer recomputes its bounds from the changed referenced
        // views.
        shapeGroup.requestLayout()
    }
}
