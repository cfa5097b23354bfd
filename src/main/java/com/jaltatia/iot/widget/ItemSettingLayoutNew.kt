/*
 * Renders one row of a settings list, with a title, an optional info line, a right-hand
 * annotation, a right icon, a red dot and a bottom divider, all reached through the inflated
 * binding. The init block reads the styleable attributes and passes them through the same public
 * setters that callers use later, so XML values and runtime calls behave alike. The right
 * annotation is placed after layout: setItemRightAnnotation posts layoutAnnotation, which measures
 * the row's texts and decorations. If they don't fit the view width, the annotation shows in the
 * info line instead.
 */
package com.jaltatia.iot.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.ViewItemSettingTitleLayoutNewBinding
import com.jaltatia.kasa_android.R
import attrs.AttrStyleables

/**
 * 设置项组件：标题、信息、右侧注释、右侧箭头、小红点及底部分割线.
 */
@SuppressLint("CustomViewStyleable")
open class ItemSettingLayoutNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's children are added to this
     * ConstraintLayout, and every setter reaches them only through this binding.
     */
    private val binding: ViewItemSettingTitleLayoutNewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_item_setting_title_layout_new, this, true)

    init {
        // The typed array is recycled at the end of apply, after every value is read. Missing
        // attributes fall back to the defaults given here, such as one title line, a visible
        // divider and an enabled row.
        context.obtainStyledAttributes(attrs, AttrStyleables.ItemSettingLayout, defStyleAttr, 0).apply {
            val titleHint = getString(AttrStyleables.ItemSettingLayout_item_set_title_hint)
            val itemHintMaxLine = getInt(AttrStyleables.ItemSettingLayout_item_set_title_hint_max_line, 1)
            val info = getString(AttrStyleables.ItemSettingLayout_item_set_info)
            val showRightImg = getBoolean(AttrStyleables.ItemSettingLayout_item_right_arrow_visible, false)
            getResourceId(AttrStyleables.ItemSettingLayout_itemRightImgResId, 2131231866)
            val bottomDividerVisible = getBoolean(AttrStyleables.ItemSettingLayout_item_bottom_divider_visible, true)
            val itemRightViewText = getString(AttrStyleables.ItemSettingLayout_itemRightAnnotation)
            val hasHintVisible = getBoolean(AttrStyleables.ItemSettingLayout_item_right_annotation_visible, false)
            val hintColor = getColor(AttrStyleables.ItemSettingLayout_item_set_title_hint_color, Color.BLACK)
            val enabled = getBoolean(AttrStyleables.ItemSettingLayout_itemEnabled, true)
            setItemTitleHint(titleHint)
            setItemTitleHintMaxLine(itemHintMaxLine)
            setItemInfo(info)
            setItemRightArrowVisible(showRightImg)
            setBottomDividerVisible(bottomDividerVisible)
            setRightAnnotationVisible(hasHintVisible)
            setTitleHintColor(hintColor)
            setItemEnabled(enabled)
            // This runs after setItemTitleHint, so the title check inside it sees the final title.
            // Its own visibility choice replaces the one set by setRightAnnotationVisible above,
            // either at once for empty text or later in the posted layout pass.
            setItemRightAnnotation(itemRightViewText)
            recycle()
        }
    }

    fun setItemTitleHint(titleHint: String?) {
        binding.tvTitleHint.text = if (TextUtils.isEmpty(titleHint)) "" else titleHint
    }

    fun setItemTitleHintMaxLine(maxLine: Int) {
        binding.tvTitleHint.maxLines = maxLine
    }

    /**
     * Empty or null info hides the line with GONE, so the row shrinks instead of keeping a blank
     * line.
     */
    fun setItemInfo(info: CharSequence?) {
        if (!TextUtils.isEmpty(info)) {
            binding.tvInfo.visibility = VISIBLE
            binding.tvInfo.text = info
        } else {
            binding.tvInfo.visibility = GONE
            binding.tvInfo.text = ""
        }
    }

    fun setItemInfoColor(@ColorInt color: Int) {
        binding.tvInfo.setTextColor(color)
    }

    fun setItemRightArrowVisible(visible: Boolean) {
        binding.rightArrow.visibility = if (visible) VISIBLE else GONE
    }

    fun setItemRightImgResId(@DrawableRes resId: Int) {
        binding.rightArrow.visibility = VISIBLE
        binding.rightArrow.setBackgroundResource(resId)
    }

    fun setBottomDividerVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the divider's space, so hiding it leaves the row height
        // unchanged.
        binding.bottomDivider.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setRedPointVisibility(visible: Boolean) {
        binding.redPoint.visibility = if (visible) VISIBLE else GONE
    }

    fun setNotificationVisible(visible: Boolean) {
        binding.redPoint.visibility = if (visible) VISIBLE else GONE
    }

    fun setRightAnnotation(annotation: String?) {
        binding.tvRightAnnotation.text = annotation
        // Unlike setItemRightAnnotation, this shows the text directly with no width check, so long
        // text is never moved to the info line.
        binding.tvRightAnnotation.visibility = if (annotation == null || annotation.isEmpty()) GONE else VISIBLE
    }

    fun getItemInfoTextView(): TextView = binding.tvInfo

    fun getItemRightTextView(): TextView {
        return binding.tvRightAnnotation
    }

    fun setRightAnnotationVisible(visible: Boolean) {
        binding.tvRightAnnotation.visibility = if (visible) VISIBLE else GONE
    }

    fun setTitleHintColor(@ColorInt color: Int) {
        binding.tvTitleHint.setTextColor(color)
    }

    fun setItemEnabled(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1.0f else 0.5f
    }

    fun setItemRightAnnotation(annotation: String?) {
        if (TextUtils.isEmpty(annotation)) {
            binding.tvRightAnnotation.text = ""
            binding.tvRightAnnotation.visibility = GONE
            binding.tvInfo.text = ""
        } else {
            // Rows whose title matches either string resource get left-to-right text, so MAC
            // addresses and version strings keep their order in right-to-left locales. The match
            // uses the current title text, so a title set after this call is not checked.
            if (binding.tvTitleHint.text.toString() == resources.getString(R.string.setting_mac_address) || binding.tvTitleHint.text.toString() == resources.getString(R.string.robot_firmware_version)) {
                // Mac Address、设备固件版本的内容需从左往右显示
                binding.tvRightAnnotation.textDirection = TEXT_DIRECTION_LTR
            }
            // Posted so that it runs after layout, when view.width and the arrow's width have been
            // measured. The !! holds because this branch is reached only for non-empty text.
            post { layoutAnnotation(this, annotation!!) }
        }
        invalidate()
    }

    /**
     * Sums the horizontal space that title, annotation and arrow would need on one line and
     * compares it with the view's width. A margin counts only when the layout params are
     * MarginLayoutParams; otherwise orZero counts it as 0.
     */
    private fun layoutAnnotation(view: ItemSettingLayoutNew, annotation: String) {
        val binding = view.binding
        val titleTextWidth = binding.tvTitleHint.paint.measureText(binding.tvTitleHint.text.toString()).toInt() +
                (binding.tvTitleHint.layoutParams as? MarginLayoutParams)?.leftMargin.orZero() +
                (binding.tvTitleHint.layoutParams as? MarginLayoutParams)?.rightMargin.orZero() + binding.tvTitleHint.paddingLeft + binding.tvTitleHint.paddingRight
        val titleEndWidth = (binding.titleEndView.layoutParams as? MarginLayoutParams)?.leftMargin.orZero() +
                (binding.titleEndView.layoutParams as? MarginLayoutParams)?.rightMargin.orZero() + binding.titleEndView.paddingLeft + binding.titleEndView.paddingRight
        val rightTextWidth = binding.tvRightAnnotation.paint.measureText(annotation).toInt() +
                (binding.tvRightAnnotation.layoutParams as? MarginLayoutParams)?.leftMargin.orZero() +
                (binding.tvRightAnnotation.layoutParams as? MarginLayoutParams)?.rightMargin.orZero() + binding.tvRightAnnotation.paddingLeft + binding.tvRightAnnotation.paddingRight
        val arrowWidth = binding.rightArrow.width + (binding.rightArrow.layoutParams as? MarginLayoutParams)?.leftMargin.orZero() + (binding.rightArrow.layoutParams as? MarginLayoutParams)?.rightMargin.orZero()
        val rightLayoutMargin = (binding.llRight.layoutParams as? MarginLayoutParams)?.rightMargin.orZero()
        val allWidth = rightTextWidth + arrowWidth + rightLayoutMargin + titleTextWidth + titleEndWidth
        // Example: a 200 px title with 16 px of margins, 16 px around titleEndView, a 150 px
        // annotation, a 24 px arrow with 8 px of margins and a 16 px right margin give 430. In a
        // 400 px row the annotation moves to tvInfo; in a 480 px row it stays on the right.
        if (allWidth > view.width) {
            // 当控件内容过长时，超出组件范围的方案
            // 将内容移到下方的信息栏显示
            binding.tvRightAnnotation.visibility = GONE
            binding.tvRightAnnotation.text = ""
            binding.tvInfo.text = annotation
            binding.tvInfo.visibility = VISIBLE
        } else {
            binding.tvInfo.visibility = GONE
            binding.tvRightAnnotation.visibility = VISIBLE
            binding.tvRightAnnotation.text = annotation
        }
    }

    private fun Int?.orZero(): Int = this ?: 0
}
