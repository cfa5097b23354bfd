/*
 * A section header with a title, one action button showing either text or an icon, and two loading
 * indicators. The constructor inflates the layout, finds the children, reads the section
 * attributes, then reads loading attributes from the resolved indicator style and applies them to
 * both indicators before styling the title and calling setupAction. Action text color, text
 * appearance, icon tint and tint mode are kept in fields so setupAction and the public setters
 * share them. Clicks on the action go through a stored listener, so setActionListener can be
 * called any time.
 */
package com.jaltatia.design.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.resource3.AttrIds
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.button.MaterialButton
import com.google.android.material.internal.ViewUtils
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.jaltatia.design.indicator.TPLoadingIndicator

/**
 * TPListSectionView is a list section view. It contains a title and an action
 * which can be shown as text or icon.
 */
@SuppressLint("RestrictedApi")
open class TPListSectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.listSectionViewStyle,
    defStyleRes: Int = StyleResources.Widget_DrariMex_List_Section,
) : ConstraintLayout(
    MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr,
    defStyleRes
) {
    val title: TextView
    val titleLoading: TPLoadingIndicator
    val actionLoading: TPLoadingIndicator
    val action: MaterialButton
    /**
     * Filled in init before setupAction reads them; the public setters update them afterwards.
     */
    private var actionTextColorStateList: ColorStateList? = null
    private var actionTextAppearance = 0
    private var actionIconTintColorStateList: ColorStateList? = null
    private var actionIconTintMode: PorterDuff.Mode? = null
    /**
     * Stays null until setActionListener is called, and clicks do nothing until then.
     */
    private var actionClickListener: OnClickListener? = null

    init {
        // Inflating into this must come before the findViewById calls; the overlay-wrapped context
        // is used so theme attributes resolve.
        inflate(this.context, LayoutRes2.tpds_list_section_view, this)
        title = findViewById(IdRes2.title)
        titleLoading = findViewById(IdRes2.title_loading)
        actionLoading = findViewById(IdRes2.loading)
        action = findViewById(IdRes2.action)
        val array = this.context.obtainStyledAttributes(
            attrs, StyleableAttrs.TPListSectionView, defStyleAttr, defStyleRes
        )
        val actionLoadingIconResId =
            StyleableAttrs.TPListSectionView_itemActionLoadingIcon
        // Presence is checked separately, so an attribute that is set but yields no resource id
        // still applies a null icon to both indicators.
        val actionLoadingIconExist = array.hasValue(actionLoadingIconResId)
        val actionLoadingIconRes = array.getResourceId(actionLoadingIconResId, -1)
        val loadingIcon =
            if (actionLoadingIconRes != -1) AppCompatResources.getDrawable(
                this.context,
                actionLoadingIconRes
            )
            else null
        val loadingIndicatorStyle = array.getResourceId(
            StyleableAttrs.TPListSectionView_loadingIndicatorStyle,
            StyleResources.Widget_DrariMex_LoadingIndicator
        )
        val itemTitle = array.getString(StyleableAttrs.TPListSectionView_itemTitle)
        val itemTitleTextColorStateList = array.getColorStateList(
            StyleableAttrs.TPListSectionView_itemTitleTextColor
        )
        val itemTitleTextAppearance = array.getResourceId(
            StyleableAttrs.TPListSectionView_itemTitleTextAppearance, 0
        )
        val itemAction = array.getString(StyleableAttrs.TPListSectionView_itemAction)
        actionTextColorStateList = array.getColorStateList(
            StyleableAttrs.TPListSectionView_itemActionTextColor
        )
        actionTextAppearance = array.getResourceId(
            StyleableAttrs.TPListSectionView_itemActionTextAppearance, 0
        )
        actionIconTintColorStateList = array.getColorStateList(
            StyleableAttrs.TPListSectionView_itemActionDrawableTint
        )
        // An absent attribute gives -1, which parseTintMode turns into the SRC_IN default.
        actionIconTintMode =
            ViewUtils.parseTintMode(
                array.getInt(
                    StyleableAttrs.TPListSectionView_itemActionDrawableTintMode,
                    -1
                ), PorterDuff.Mode.SRC_IN
            )
        val resourceId = array.getResourceId(
            StyleableAttrs.TPListSectionView_itemActionDrawable, -1
        )
        // All values are copied into locals or fields first because the array must not be read
        // after recycling.
        array.recycle()
        if (actionLoadingIconExist) {
            actionLoading.setLoadingIcon(loadingIcon)
            titleLoading.setLoadingIcon(loadingIcon)
        }
        // Here the indicator style is the default style resource and no default style attribute is
        // used, so indicator attributes written on this view's own XML tag override the style. For
        // example, a loadingPagFile set on the tag wins over the one in loadingIndicatorStyle.
        val arch = this.context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPLoadingIndicator, 0, loadingIndicatorStyle
        )
        val loadingFile = arch.getString(
            StyleableAttrs.TPLoadingIndicator_loadingPagFile
        )
        // With neither the tag nor the style setting it, both indicators get mode 0.
        val loadingMode = arch.getInt(
            StyleableAttrs.TPLoadingIndicator_loadingMode,
            0
        )
        arch.recycle()
        actionLoading.setPagFilePath(loadingFile)
        actionLoading.setLoadingMode(loadingMode)
        titleLoading.setPagFilePath(loadingFile)
        titleLoading.setLoadingMode(loadingMode)
        // The 0 default means no appearance was given, so the title keeps its layout styling.
        if (itemTitleTextAppearance > 0) {
            TextViewCompat.setTextAppearance(title, itemTitleTextAppearance)
        }
        if (itemTitleTextColorStateList != null) {
            title.setTextColor(itemTitleTextColorStateList)
        }
        // A missing itemTitle attribute leaves the title empty.
        title.text = itemTitle
        setupAction(itemAction, resourceId)
    }

    /**
     * Text wins over an icon: with both itemAction "More" and an itemActionDrawable set, only
     * "More" shows. With neither, the button is hidden.
     */
    private fun setupAction(actionText: String?, actionDrawableId: Int) {
        action.textAlignment = View.TEXT_ALIGNMENT_CENTER
        if (actionTextAppearance > 0) {
            TextViewCompat.setTextAppearance(action, actionTextAppearance)
        }
        setActionTextColorStateList(actionTextColorStateList)
        action.iconTintMode = actionIconTintMode
        // For MaterialButton an icon size of 0 means the drawable's intrinsic size is used.
        action.iconPadding = 0
        action.iconSize = 0
        setActionIconTintColorStateList(actionIconTintColorStateList)
        if (!actionText.isNullOrEmpty()) {
            setActionText(actionText)
        } else if (actionDrawableId != -1) {
            setActionIcon(actionDrawableId)
        } else {
            action.visibility = View.GONE
        }
        // The lambda reads the field at click time, so a listener set later still receives clicks.
        action.setOnClickListener { v -> actionClickListener?.onClick(v) }
    }

    /**
     * Unlike the String overload there is no empty check; the button is always shown and any icon
     * is cleared.
     */
    fun setActionText(@StringRes actionTextRes: Int) {
        if (action.visibility != View.VISIBLE) {
            action.visibility = View.VISIBLE
        }
        action.setText(actionTextRes)
        action.icon = null
    }

    /**
     * Null or empty text is ignored and leaves the button as it was, visible or not.
     */
    fun setActionText(actionText: String?) {
        if (actionText.isNullOrEmpty()) {
            return
        }
        if (action.visibility != View.VISIBLE) {
            action.visibility = View.VISIBLE
        }
        action.text = actionText
        action.icon = null
    }

    /**
     * A null drawable is ignored; otherwise the text is cleared so only the icon shows.
     */
    fun setActionIcon(actionDrawable: Drawable?) {
        actionDrawable ?: return
        if (action.visibility != View.VISIBLE) {
            action.visibility = View.VISIBLE
        }
        action.icon = actionDrawable
        action.text = ""
    }

    /**
     * -1 is the no-drawable value used in init; it maps to null, which makes the call a no-op.
     */
    open fun setActionIcon(actionDrawableId: Int) {
        setActionIcon(
            if (actionDrawableId != -1) AppCompatResources.getDrawable(
                context, actionDrawableId
            )
            else null
        )
    }

    open fun setActionIconTint(colorRes: Int) {
        setActionIconTintColorStateList(ContextCompat.getColorStateList(context, colorRes))
    }

    /**
     * Null is stored and applied, clearing the tint, unlike the text color setter below.
     */
    fun setActionIconTintColorStateList(colorStateList: ColorStateList?) {
        actionIconTintColorStateList = colorStateList
        action.iconTint = colorStateList
    }

    fun setActionListener(listener: OnClickListener) {
        this.actionClickListener = listener
    }

    open fun setActionTextColor(colorRes: Int) {
        setActionTextColorStateList(ContextCompat.getColorStateList(context, colorRes))
    }

    /**
     * Null is ignored, so the previous text color stays.
     */
    fun setActionTextColorStateList(colorStateList: ColorStateList?) {
        if (colorStateList == null) {
            return
        }
        actionTextColorStateList = colorStateList
        action.setTextColor(colorStateList)
    }
}
