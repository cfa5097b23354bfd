/*
 * Wires up a list-item row inflated into a given ConstraintLayout: one of a radio button,
 * checkbox, switch or loading indicator, chosen by an action mode, plus start and end icons, a
 * title, a divider and an optional rounded card background. The constructor inflates the layout
 * and looks up the children, and parseAttributes then reads the XML attributes and applies them
 * through the public setters. The stored action mode decides which control isChecked, setChecked
 * and the listener setter address. The card-shape fields feed updateCardBackground, which either
 * paints a tinted rounded shape on the shape layer or restores the plain background.
 */
package ui.listitem

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.appcompat.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import app.resource3.ColorRes2
import app.resource3.DimenIds
import app.resource3.DrawableIds
import app.resource3.IdRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.internal.ViewUtils
import app.drarimex.compound.CheckedChangeListener
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.jaltatia.design.checkbox.TPCheckbox
import com.google.android.material.divider.MaterialDivider
import com.jaltatia.design.indicator.TPLoadingIndicator
import com.jaltatia.design.radio.TPRadioButton
import com.jaltatia.design.switchmaterial.TPSwitch

/**
 * Helper class that helps to process the custom view items.
 */
class ItemViewHelper(view: ConstraintLayout, private val res: Int) {
    /**
     * Root row that the layout is inflated into; it receives the plain background, or is made
     * transparent when the card shape is drawn.
     */
    private val mView: ConstraintLayout
    private val mRadioButton: TPRadioButton
    private val mCheckbox: TPCheckbox
    private val mSwitch: TPSwitch
    private val mStartIcon: ImageView
    private val mEndIcon: ImageView
    private val mTitle: TextView
    private val mLoading: TPLoadingIndicator
    private val mDivider: MaterialDivider
    /**
     * Layer whose background carries the rounded card shape, so the root can stay transparent
     * behind it.
     */
    private val mShapeLayer: Layer
    // Action modes: 1 radio button, 2 checkbox, 3 switch, 4 loading, anything else none
    private var mActionMode = 0
    /**
     * Card-shape state: the enabled flag, the plain background resource (0 means none) and the
     * tint resource, which stays -1 until parseAttributes sets it.
     */
    private var mCardShapeEnabled = false
    private var mCardBackgroundRes = 0
    private var mCardShapeTintRes = -1
    @Nullable
    private var mCardShapeTintList: ColorStateList? = null


    /**
     * Visibility follows the drawable the view ends up with, so passing 0 clears the icon and
     * hides it with GONE.
     */
    fun setStartIconRes(@DrawableRes res: Int) {
        mStartIcon.setImageResource(res)
        mStartIcon.setVisibility(if (mStartIcon.getDrawable() == null) View.GONE else View.VISIBLE)
    }


    fun setStartIcon(drawable: Drawable?) {
        mStartIcon.setImageDrawable(drawable)
        mStartIcon.setVisibility(if (drawable == null) View.GONE else View.VISIBLE)
    }

    val startIcon: ImageView
        get() = mStartIcon
    val endIcon: ImageView
        get() = mEndIcon
    val titleView: TextView
        get() = mTitle

    fun setStartIconTintRes(@ColorRes res: Int) {
        setStartIconTint(AppCompatResources.getColorStateList(mStartIcon.getContext(), res))
    }

    fun setStartIconTint(@Nullable list: ColorStateList?) {
        ImageViewCompat.setImageTintList(mStartIcon, list)
    }

    fun setStartIconTintMode(@Nullable mode: PorterDuff.Mode?) {
        ImageViewCompat.setImageTintMode(mStartIcon, mode)
    }

    fun setTitleRes(@StringRes res: Int) {
        mTitle.setText(res)
    }


    fun setTitle(title: CharSequence?) {
        mTitle.setText(title)
    }

    fun setTitleText(@Nullable title: String?) {
        mTitle.setText(title)
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space in the layout, so hiding it does not
     * shift neighbouring views.
     */
    fun setDividerVisible(visible: Boolean) {
        mDivider.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Applied to all three controls whatever the current action mode, so the setting still holds
     * after a later mode change.
     */
    fun setLoadingEnabled(enable: Boolean) {
        mRadioButton.setLoadingEnable(enable)
        mCheckbox.setLoadingEnable(enable)
        mSwitch.setLoadingEnable(enable)
    }


    fun getCheckbox(): TPCheckbox {
        return mCheckbox
    }


    fun getLoading(): TPLoadingIndicator {
        return mLoading
    }


    fun getRadioButton(): TPRadioButton {
        return mRadioButton
    }


    fun getSwitch(): TPSwitch {
        return mSwitch
    }


    fun getDivider(): MaterialDivider {
        return mDivider
    }

    /**
     * Reads only the control for the current mode; loading mode 4 and any unknown mode report
     * false.
     */
    fun isChecked(): Boolean {
        return when (mActionMode) {
            1 -> mRadioButton.isChecked()
            2 -> mCheckbox.isChecked()
            3 -> mSwitch.isChecked()
            else -> false
        }
    }

    fun isCardShapeEnabled(): Boolean {
        return mCardShapeEnabled
    }

    /**
     * Inflates the item layout into the given view as its root, then looks up each child; the
     * layout is expected to contain every id used here.
     */
    init {
        View.inflate(view.getContext(), res, view)
        mView = view
        mRadioButton = view.findViewById(IdRes2.start_radio)
        mCheckbox = view.findViewById(IdRes2.start_checkbox)
        mSwitch = view.findViewById(IdRes2.end_switch)
        mLoading = view.findViewById(IdRes2.end_loading)
        mStartIcon = view.findViewById(IdRes2.start_icon)
        mEndIcon = view.findViewById(IdRes2.end_icon)
        mDivider = view.findViewById(IdRes2.divider)
        mTitle = view.findViewById(IdRes2.title)
        mShapeLayer = view.findViewById(IdRes2.shape_layer)
    }

    /**
     * Reads every value first and recycles the TypedArray before applying them through the setters
     * below, whose order matters.
     */
    fun parseAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val context = mView.getContext()
        val a = context.obtainStyledAttributes(
            attrs, StyleableAttrs.TPListItemView,
            defStyleAttr, defStyleRes
        )
        mActionMode = a.getInt(
            StyleableAttrs.TPListItemView_itemActionMode,
            0
        )
        mCardShapeEnabled = a.getBoolean(StyleableAttrs.TPListItemView_itemCardShapeEnable, false)
        // Defaults to the surface colour, so enabling the card shape without an explicit tint
        // still gives a filled shape.
        mCardShapeTintRes = a.getResourceId(
            StyleableAttrs.TPListItemView_itemCardShapeTint,
            ColorRes2.tpds_color_surface
        )
        // -1 marks an absent attribute; only a real value overrides the root's minimum height.
        val minHeight = a.getDimensionPixelSize(
            StyleableAttrs.TPListItemView_android_minHeight,
            -1
        )
        // Presence is checked separately so the controls' loading drawables are replaced only when
        // the attribute is declared.
        val hasLoadingIcon = a.hasValue(StyleableAttrs.TPListItemView_itemActionLoadingIcon)
        val loadingIconRes = a.getResourceId(
            StyleableAttrs.TPListItemView_itemActionLoadingIcon,
            -1
        )
        val loadingIcon = if (loadingIconRes != -1) {
            AppCompatResources.getDrawable(context, loadingIconRes)
        } else null
        val enableLoading = a.getBoolean(
            StyleableAttrs.TPListItemView_itemActionLoadingEnable, false
        )
        val indicatorStyle = a.getResourceId(
            StyleableAttrs.TPListItemView_loadingIndicatorStyle,
            StyleResources.Widget_DrariMex_LoadingIndicator
        )
        val checked =
            a.getBoolean(StyleableAttrs.TPListItemView_itemActionChecked, false)
        val startIconRes = a.getResourceId(
            StyleableAttrs.TPListItemView_itemStartIcon,
            -1
        )
        val startIcon = if (startIconRes != -1) {
            AppCompatResources.getDrawable(context, startIconRes)
        } else null
        val startIconTint =
            if (a.hasValue(StyleableAttrs.TPListItemView_itemStartIconTint)) a.getColorStateList(
                StyleableAttrs.TPListItemView_itemStartIconTint
            ) else null
        // The raw enum value is mapped to a PorterDuff mode, with null when the attribute is
        // absent or the value is not recognised.
        val startIconTintMode: PorterDuff.Mode? =
            if (a.hasValue(StyleableAttrs.TPListItemView_itemStartIconTintMode)) ViewUtils.parseTintMode(
                a.getInt(
                    StyleableAttrs.TPListItemView_itemStartIconTintMode, -1
                ), null
            ) else null
        val endIconRes = a.getResourceId(
            StyleableAttrs.TPListItemView_itemEndIcon,
            -1
        )
        val endIcon = if (endIconRes != -1) {
            AppCompatResources.getDrawable(context, endIconRes)
        } else null
        val endIconTint =
            if (a.hasValue(StyleableAttrs.TPListItemView_itemEndIconTint)) a.getColorStateList(
                StyleableAttrs.TPListItemView_itemEndIconTint
            ) else null
        val endIconTintMode: PorterDuff.Mode? =
            if (a.hasValue(StyleableAttrs.TPListItemView_itemEndIconTintMode)) ViewUtils.parseTintMode(
                a.getInt(
                    StyleableAttrs.TPListItemView_itemEndIconTintMode, -1
                ), null
            ) else null
        // The divider is shown unless the attribute turns it off.
        val showDivider = a.getBoolean(StyleableAttrs.TPListItemView_itemDivider, true)
        val itemTitle = a.getString(StyleableAttrs.TPListItemView_itemTitle)
        val itemTitleColor = a.getColorStateList(StyleableAttrs.TPListItemView_itemTitleTextColor)
        val itemTitleAppearance: Int = a.getResourceId(StyleableAttrs.TPListItemView_itemTitleTextAppearance, 0)
        // The background id is kept only when declared, leaving 0 to mean no plain background for
        // updateCardBackground to restore.
        if (a.hasValue(R.styleable.ViewBackgroundHelper_android_background)) {
            mCardBackgroundRes = a.getResourceId(R.styleable.ViewBackgroundHelper_android_background, 0)
        }
        a.recycle()

        // Init
        if (minHeight != -1) {
            mView.setMinHeight(minHeight)
        }
        // The action mode must be applied before setChecked and any listener, because those
        // dispatch on mActionMode to pick the control.
        setActionMode(mActionMode)
        // Runs only after mCardShapeEnabled, mCardShapeTintRes and mCardBackgroundRes have been
        // read above, since it depends on all three.
        updateCardBackground()
        setLoadingEnabled(enableLoading)
        if (hasLoadingIcon) {
            setLoadingDrawable(loadingIcon)
        }
        // A second read of the same attributes against the loading-indicator styleable, with the
        // chosen indicator style as default, supplies the animation file path and loading mode.
        val ta = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPLoadingIndicator,
            0,
            indicatorStyle
        )
        val pagFile = ta.getString(StyleableAttrs.TPLoadingIndicator_loadingPagFile)
        val loadingMode = ta.getInt(StyleableAttrs.TPLoadingIndicator_loadingMode, 0)
        ta.recycle()
        mLoading.setPagFilePath(pagFile)
        mLoading.setLoadingMode(loadingMode)
        setChecked(checked)
        setStartIcon(startIcon)
        setStartIconTint(startIconTint)
        setStartIconTintMode(startIconTintMode)
        setEndIcon(endIcon)
        setEndIconTint(endIconTint)
        setEndIconTintMode(endIconTintMode)
        setDividerVisible(showDivider)
        mTitle.setText(itemTitle)
        // 0 means no appearance was given; the explicit title colour is applied afterwards so it
        // wins over the appearance's colour.
        if (itemTitleAppearance > 0) {
            TextViewCompat.setTextAppearance(mTitle, itemTitleAppearance)
        }
        if (itemTitleColor != null) {
            mTitle.setTextColor(itemTitleColor)
        }
    }

    /**
     * Does nothing in loading mode or mode 0, since no checkable control is shown then.
     */
    fun setChecked(checked: Boolean) {
        when (mActionMode) {
            1 -> mRadioButton.setChecked(checked)
            2 -> mCheckbox.setChecked(checked)
            3 -> mSwitch.setChecked(checked)
        }
    }

    /**
     * Only the control for the current mode receives the listener; changing the mode afterwards
     * does not move it, so set the mode first.
     */
    fun setOnUserCheckedChangeListener(listener: CheckedChangeListener?) {
        when (mActionMode) {
            1 -> mRadioButton.setOnUserCheckedChangeListener(
                listener
            )

            2 -> mCheckbox.setOnUserCheckedChangeListener(
                listener
            )

            3 -> mSwitch.setOnUserCheckedChangeListener(listener)
        }
    }

    /**
     * Shared by all three checkable controls and the standalone loading indicator.
     */
    fun setLoadingDrawable(loadingDrawable: Drawable?) {
        mRadioButton.setLoadingDrawable(loadingDrawable)
        mCheckbox.setLoadingDrawable(loadingDrawable)
        mSwitch.setLoadingDrawable(loadingDrawable)
        mLoading.setLoadingIcon(loadingDrawable)
    }

    fun setActionMode(actionMode: Int) {
        // Negative modes are clamped to 0, so -3 stores 0 and hides every control, while 7 is
        // stored as is, falls into the else branch and also hides them all.
        val mode = Math.max(0, actionMode)
        mActionMode = mode
        when (mode) {
            1 -> {
                mRadioButton.setVisibility(View.VISIBLE)
                mCheckbox.setVisibility(View.GONE)
                mSwitch.setVisibility(View.GONE)
                mLoading.setVisibility(View.GONE)
            }

            2 -> {
                mRadioButton.setVisibility(View.GONE)
                mCheckbox.setVisibility(View.VISIBLE)
                mSwitch.setVisibility(View.GONE)
                mLoading.setVisibility(View.GONE)
            }

            3 -> {
                mRadioButton.setVisibility(View.GONE)
                mCheckbox.setVisibility(View.GONE)
                mSwitch.setVisibility(View.VISIBLE)
                mLoading.setVisibility(View.GONE)
            }

            4 -> {
                mRadioButton.setVisibility(View.GONE)
                mCheckbox.setVisibility(View.GONE)
                mSwitch.setVisibility(View.GONE)
                mLoading.setVisibility(View.VISIBLE)
            }

            else -> {
                mRadioButton.setVisibility(View.GONE)
                mCheckbox.setVisibility(View.GONE)
                mSwitch.setVisibility(View.GONE)
                mLoading.setVisibility(View.GONE)
            }
        }
    }


    /**
     * As with the start icon, visibility follows the resulting drawable.
     */
    fun setEndIconRes(@DrawableRes res: Int) {
        mEndIcon.setImageResource(res)
        mEndIcon.setVisibility(if (mEndIcon.getDrawable() == null) View.GONE else View.VISIBLE)
    }


    fun setEndIcon(endIcon: Drawable?) {
        mEndIcon.setImageDrawable(endIcon)
        mEndIcon.setVisibility(if (endIcon == null) View.GONE else View.VISIBLE)
    }

    fun setEndIconTintRes(@ColorRes res: Int) {
        setEndIconTint(AppCompatResources.getColorStateList(mEndIcon.getContext(), res))
    }

    fun setEndIconTint(iconTint: ColorStateList?) {
        ImageViewCompat.setImageTintList(mEndIcon, iconTint)
    }

    fun setEndIconTintMode(@Nullable mode: PorterDuff.Mode?) {
        ImageViewCompat.setImageTintMode(mEndIcon, mode)
    }

    /**
     * Rebuilds the background at once, switching between the rounded shape and the plain
     * background.
     */
    fun setCardShapeEnabled(enabled: Boolean) {
        mCardShapeEnabled = enabled
        updateCardBackground()
    }

    /**
     * Ignored while the card shape is disabled, and the resource is not stored then, so enabling
     * later keeps the earlier tint.
     */
    fun setCardShapeTintRes(@ColorRes res: Int) {
        if (!mCardShapeEnabled) return
        mCardShapeTintRes = res
        mCardShapeTintList = ContextCompat.getColorStateList(mView.getContext(), mCardShapeTintRes)
        applyCardShapeTint()
    }

    /**
     * Same rule as setCardShapeTintRes: without the card shape enabled, the list is dropped.
     */
    fun setCardShapeColorList(list: ColorStateList) {
        if (!mCardShapeEnabled) return
        mCardShapeTintList = list
        applyCardShapeTint()
    }

    private fun updateCardBackground() {
        if (mCardShapeEnabled) {
            applyCardShapeTint()
        } else {
            // With the card shape off, the shape layer is cleared to transparent and the root gets
            // back the XML background, if one was declared.
            mShapeLayer.setBackgroundColor(
                ContextCompat.getColor(
                    mView.getContext(),
                    ColorRes2.tpds_transparent
                )
            )
            if (mCardBackgroundRes != 0) {
                mView.setBackground(
                    AppCompatResources.getDrawable(
                        mView.getContext(), mCardBackgroundRes
                    )
                )
            }
        }
    }

    private fun applyCardShapeTint() {
        // The list is looked up from the tint resource only on first use, then reused until a
        // setter replaces it.
        if (mCardShapeTintList == null) {
            mCardShapeTintList = ContextCompat.getColorStateList(
                mView.getContext(), mCardShapeTintRes
            )
        }
        // If no colour list could be resolved, the current background is left as it is.
        if (mCardShapeTintList != null) {
            applyShapeDrawable(mCardShapeTintList!!)
        }
    }

    private fun applyShapeDrawable(tintList: ColorStateList) {
        val context = mView.getContext()
        // Every corner is rounded with the shared card corner radius.
        val model: ShapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, context.resources.getDimension(DimenIds.tpds_card_view_corner_radius))
            .build()
        val shapeDrawable = MaterialShapeDrawable(model)
        shapeDrawable.setFillColor(tintList)
        val rippleDrawable = AppCompatResources.getDrawable(context, DrawableIds.tpds_all_item_corner_ripple)
        // The ripple sits above the filled shape because LayerDrawable draws layers in array
        // order; without the ripple resource only the shape is used.
        val background: Drawable? = if (rippleDrawable != null) {
            LayerDrawable(arrayOf(shapeDrawable, rippleDrawable))
        } else {
            shapeDrawable
        }
        mShapeLayer.setBackground(background)
        // The root is made transparent so its own background does not show outside the rounded
        // corners of the shape layer.
        mView.setBackgroundColor(ContextCompat.getColor(context, ColorRes2.tpds_transparent))
    }

    companion object
}
