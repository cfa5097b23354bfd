/*
 * An abstract ConstraintLayout base for list rows that holds no view state of its own. Every
 * property and setter delegates to the ItemViewHelper that a subclass supplies, so title, icons,
 * divider, action controls, checked state and card shape all live in the helper. The context is
 * wrapped with a Material theme overlay built from the same style attribute and resource, so theme
 * attributes in the row's style apply to the inflated children.
 */
package com.jaltatia.design.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource3.AttrIds
import app.resource3.StyleResources
import app.drarimex.compound.CheckedChangeListener
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.jaltatia.design.checkbox.TPCheckbox
import com.google.android.material.divider.MaterialDivider
import com.jaltatia.design.indicator.TPLoadingIndicator
import com.jaltatia.design.radio.TPRadioButton
import com.jaltatia.design.switchmaterial.TPSwitch
import ui.listitem.ItemViewHelper

/**
 * Defaults pick the list item theme attribute and the DrariMex list style, so XML usage without a
 * style still resolves the shared look.
 */
abstract class TPListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.listItemViewStyle,
    defStyleRes: Int = StyleResources.Widget_DrariMex_List,
) : ConstraintLayout(
    MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr,
    defStyleRes
) {
    /**
     * Every getter and setter below reads this on each call, so a subclass must make it usable
     * from its own init block onward.
     */
    abstract val itemViewHelper: ItemViewHelper

    /**
     * Getters are not cached; each read asks the helper again and returns whatever view it holds
     * now.
     */
    val title: TextView
        get() = itemViewHelper.titleView
    val divider: MaterialDivider
        get() = itemViewHelper.getDivider()
    val startIcon: ImageView
        get() = itemViewHelper.startIcon
    val endIcon: ImageView
        get() = itemViewHelper.endIcon
    val actionRadio: TPRadioButton
        get() = itemViewHelper.getRadioButton()
    val actionSwitch: TPSwitch
        get() = itemViewHelper.getSwitch()
    val actionCheckbox: TPCheckbox
        get() = itemViewHelper.getCheckbox()
    val actionLoading: TPLoadingIndicator
        get() = itemViewHelper.getLoading()

    /**
     * Pins the JVM getter name so Java callers use isActionChecked() for this is-prefixed
     * property.
     */
    @get:JvmName("isActionChecked")
    val isActionChecked: Boolean
        get() = itemViewHelper.isChecked()

    val isItemCardShapeEnabled: Boolean
        get() = itemViewHelper.isCardShapeEnabled()

    /**
     * Three overloads map to three helper methods: a string resource id, a String, and any
     * CharSequence such as styled text.
     */
    fun setTitleText(@StringRes resId: Int) {
        itemViewHelper.setTitleRes(resId)
    }

    /**
     * Kotlin picks this overload for a String argument because String is more specific than
     * CharSequence.
     */
    fun setTitleText(titleText: String?) {
        itemViewHelper.setTitleText(titleText)
    }

    fun setTitleText(titleText: CharSequence?) {
        itemViewHelper.setTitle(titleText)
    }

    open fun setStartIcon(@DrawableRes resId: Int) {
        itemViewHelper.setStartIconRes(resId)
    }

    open fun setEndIcon(@DrawableRes resId: Int) {
        itemViewHelper.setEndIconRes(resId)
    }

    open fun setStartIcon(icon: Drawable?) {
        itemViewHelper.setStartIcon(icon)
    }

    open fun setEndIcon(icon: Drawable?) {
        itemViewHelper.setEndIcon(icon)
    }

    open fun setStartIconTint(tint: ColorStateList?) {
        itemViewHelper.setStartIconTint(tint)
    }

    open fun setEndIconTint(tint: ColorStateList?) {
        itemViewHelper.setEndIconTint(tint)
    }

    /**
     * Here the Int is a color resource id passed to the helper's Res variant, unlike the
     * ColorStateList overload above.
     */
    open fun setStartIconTint(tintResId: Int) {
        itemViewHelper.setStartIconTintRes(tintResId)
    }

    open fun setEndIconTint(tintResId: Int) {
        itemViewHelper.setEndIconTintRes(tintResId)
    }

    open fun setStartIconTintMode(tintMode: PorterDuff.Mode?) {
        itemViewHelper.setStartIconTintMode(tintMode)
    }

    open fun setEndIconTintMode(tintMode: PorterDuff.Mode?) {
        itemViewHelper.setEndIconTintMode(tintMode)
    }

    open fun setActionLoadingIcon(loadingIcon: Drawable?) {
        itemViewHelper.setLoadingDrawable(loadingIcon)
    }

    /**
     * The mode value is passed through unchanged; which values are valid is decided by the helper.
     */
    fun setActionMode(mode: Int) {
        itemViewHelper.setActionMode(mode)
    }

    /**
     * Registered as the user checked-change listener; null is passed on as well.
     */
    fun setActionCheckedChangeListener(listener: CheckedChangeListener?) {
        itemViewHelper.setOnUserCheckedChangeListener(listener)
    }

    fun setActionChecked(actionChecked: Boolean) {
        itemViewHelper.setChecked(actionChecked)
    }

    fun setItemCardShapeEnabled(enable: Boolean) {
        itemViewHelper.setCardShapeEnabled(enable)
    }

    /**
     * Resource id and ColorStateList overloads go to separate helper methods for the card shape
     * tint.
     */
    open fun setItemShapeLayerTint(@ColorRes shapeColorRes: Int) {
        itemViewHelper.setCardShapeTintRes(shapeColorRes)
    }

    open fun setItemShapeLayerTint(shapeColorList: ColorStateList) {
        itemViewHelper.setCardShapeColorList(shapeColorList)
    }

}
