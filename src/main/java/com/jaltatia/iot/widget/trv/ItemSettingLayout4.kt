/*
 * A settings row that inflates a fixed child layout (title, optional left info, right annotation,
 * arrow image) and fills it from XML attributes once in init, then later from the public setters
 * or the data binding adapters that forward to them. For accessibility the row is one focusable
 * button-like node. Its three text views are hidden from the accessibility tree, and its spoken
 * description is rebuilt from whichever of them are visible and hold non-blank text.
 */
package com.jaltatia.iot.widget.trv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import attrs.AttrStyleables

class ItemSettingLayout4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Each adapter forwards to the instance setter of the same name; the text adapters turn a
         * null bound value into an empty string, which clears the view's text.
         */
        @JvmStatic
        @BindingAdapter("titleHint")
        fun setTitleHint(view: ItemSettingLayout4, value: CharSequence?) {
            view.setTitleHint(value ?: "")
        }

        @JvmStatic
        @BindingAdapter("leftInfo")
        fun setLeftInfo(view: ItemSettingLayout4, value: CharSequence?) {
            view.setLeftInfo(value ?: "")
        }

        @JvmStatic
        @BindingAdapter("rightAnnotation")
        fun setRightAnnotation(view: ItemSettingLayout4, value: CharSequence?) {
            view.setRightAnnotation(value ?: "")
        }

        @JvmStatic
        @BindingAdapter("rightArrowDrawable")
        fun setRightArrowDrawable(view: ItemSettingLayout4, @DrawableRes value: Int) {
            view.setRightArrowDrawable(value)
        }

        @JvmStatic
        @BindingAdapter("rightAnnotationVisibility")
        fun setRightAnnotationVisibility(view: ItemSettingLayout4, isVisible: Boolean) {
            view.setRightAnnotationVisibility(isVisible)
        }

        @JvmStatic
        @BindingAdapter("leftInfoVisibility")
        fun setLeftInfoVisibility(view: ItemSettingLayout4, isVisible: Boolean) {
            view.setLeftInfoVisibility(isVisible)
        }

        /**
         * Walks textViews in list order, keeps only VISIBLE views, trims their text and drops
         * empty results; e.g. title "Offset", left info GONE, annotation " 10 min " gives
         * ["Offset", "10 min"] for joinStrings.
         */
        private fun buildAccessibilityText(layout: ItemSettingLayout4): String {
            val segments = layout.textViews
                .filter { it.visibility == View.VISIBLE }
                .mapNotNull { view ->
                    val text = view.text?.toString()?.trim()
                    if (text.isNullOrEmpty()) null else text
                }
                .toTypedArray()

            if (segments.isEmpty()) {
                return ""
            }
            return joinStrings(*segments)
        }
    }

    private val titleHint: TextViewPlus
    private val leftInfo: TextViewPlus
    private val rightAnnotation: TextViewPlus
    private val rightArrow: ImageView
    private val bottomDivider: View
    /**
     * List order fixes the order of segments in the accessibility description.
     */
    val textViews: List<TextView>

    init {
        // Attaching to this layout is what lets the findViewById calls below find the children.
        LayoutInflater.from(context).inflate(R.layout.view_item_setting_title_layout4, this, true)

        titleHint = findViewById(R.id.item_title_hint)
        leftInfo = findViewById(R.id.item_left_info_tv)
        rightAnnotation = findViewById(R.id.right_annotation_tv)
        rightArrow = findViewById(R.id.right_arrow)
        bottomDivider = findViewById(R.id.bottom_divider)

        // Default style attribute and resource are passed as 0, so only the AttributeSet and theme
        // supply these values.
        context.theme.obtainStyledAttributes(attrs, AttrStyleables.ItemSettingLayout4, 0, 0).apply {
            try {
                // getString yields null for an absent attribute, leaving that text empty.
                titleHint.text = getString(AttrStyleables.ItemSettingLayout4_titleHint)
                leftInfo.text = getString(AttrStyleables.ItemSettingLayout4_leftInfo)
                rightAnnotation.text = getString(AttrStyleables.ItemSettingLayout4_rightAnnotation)
                rightArrow.setImageResource(
                    getResourceId(AttrStyleables.ItemSettingLayout4_rightArrowDrawable, R.drawable.ic_nvi_next)
                )
                // Annotation defaults to shown and left info to hidden; GONE removes them from
                // layout and from the spoken description.
                rightAnnotation.visibility =
                    if (getBoolean(AttrStyleables.ItemSettingLayout4_rightAnnotationVisibility, true)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                leftInfo.visibility =
                    if (getBoolean(AttrStyleables.ItemSettingLayout4_leftInfoVisibility, false)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                recycle()
            }
        }

        textViews = listOf(titleHint, leftInfo, rightAnnotation)

        // Must follow the textViews assignment, which setupAccessibility iterates.
        setupAccessibility()
    }

    private fun setupAccessibility() {
        // Children are set to NO so a screen reader reads the row once instead of each text
        // separately.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

        textViews.forEach { textView ->
            textView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // The description lambda runs on each request, so later setter or visibility changes are
        // reflected.
        defaultDelegate()
            .description { buildAccessibilityText(this) }
            .setButtonClassName()
    }

    fun setTitleHint(value: CharSequence) {
        titleHint.text = value
    }

    fun setLeftInfo(value: CharSequence) {
        leftInfo.text = value
    }

    fun setRightAnnotation(value: CharSequence) {
        rightAnnotation.text = value
    }

    fun setRightArrowDrawable(@DrawableRes resId: Int) {
        rightArrow.setImageResource(resId)
    }

    fun setRightAnnotationVisibility(isVisible: Boolean) {
        rightAnnotation.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setLeftInfoVisibility(isVisible: Boolean) {
        leftInfo.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
