/*
 * Extends the Material TextInputLayout so that prefix and suffix text are shortened to a shared
 * character budget, with each side getting half when the other is present. The setters keep the
 * full text in their own fields and pass an ellipsized copy to the superclass. The getters return
 * that stored full text, and each setter uses the other getter to decide whether to halve its own
 * limit. Clearing one side re-applies the other so it can use the whole budget again. Before each
 * layout, reflection turns off RTL text direction heuristics on the superclass's collapsing text
 * helper.
 */
package com.jaltatia.design.text

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.R
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.textfield.TextInputLayout

/**
 * 通过重写裁剪前缀、后缀文本，使前缀、后缀文本长度适应layout的宽度
 *
 */
open class TPTextInputLayout : TextInputLayout {

    companion object {
        /**
         * Total budget shared by prefix and suffix; a side gets 10 of it when the other side is
         * non-empty.
         */
        private const val PLACEHOLDER_TEXT_MAX_LENGTH = 20
    }

    private var prefixText: CharSequence? = null
    private var suffixText: CharSequence? = null

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, R.attr.textInputStyle)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    /**
     * Falls back to the superclass value until setPrefixText has stored a non-null value here.
     */
    override fun getPrefixText(): CharSequence? {
        return prefixText ?: super.getPrefixText()
    }

    override fun getSuffixText(): CharSequence? {
        return suffixText ?: super.getSuffixText()
    }


    @SuppressLint("RestrictedApi")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            // Walks up from the runtime class to TextInputLayout, where the field is declared, so
            // subclasses of this class are handled too.
            var cla: Class<*>? = javaClass
            // 找到含有"collapsingTextHelper"字段的类
            while (cla?.name != TextInputLayout::class.java.name && cla?.name != LinearLayout::class.java.name) {
                cla = cla?.superclass
            }

            val collapsingTextHelperField = cla?.getDeclaredField("collapsingTextHelper")
            collapsingTextHelperField?.isAccessible = true
            val collapsingTextHelper = collapsingTextHelperField?.get(this) as CollapsingTextHelper
            // 关闭RTL方向
            collapsingTextHelper.setRtlTextDirectionHeuristicsEnabled(false)
        } catch (e: Exception) {
            // Any reflection failure is only logged, and layout still proceeds.
            e.printStackTrace()
        }

        super.onLayout(changed, l, t, r, b)
    }


    override fun setPrefixText(prefixText: CharSequence?) {
        this.prefixText = prefixText
        // 有后缀时前缀最多保留一半长度
        val suffixTextWidth = PLACEHOLDER_TEXT_MAX_LENGTH - (getSuffixText().takeUnless { it.isNullOrEmpty() }?.let { 10 } ?: 0)
        // Example: with a non-empty suffix the limit is 20 - 10 = 10, so a 15-character prefix is
        // ellipsized to the drawn width of its first 10 characters; with no suffix the limit is
        // 20.
        val resultPrefixText = if (!prefixText.isNullOrEmpty() && prefixText.length > suffixTextWidth) {
            // Measures with the prefix view's own paint so the cut width matches how the text is
            // drawn.
            val tp: TextPaint = prefixTextView.paint
            TextUtils.ellipsize(
                prefixText, tp,
                tp.measureText(prefixText.subSequence(0, suffixTextWidth).toString()), TextUtils.TruncateAt.END
            )
        } else {
            prefixText
        }

        super.setPrefixText(resultPrefixText)

        // Clearing the prefix sets the stored suffix again so its limit grows back to 20; that
        // call does not come back here because its argument is non-null.
        if (prefixText == null) {
            suffixText?.let { setSuffixText(it) }
        }
    }


    override fun setSuffixText(suffixText: CharSequence?) {
        this.suffixText = suffixText
        // 有前缀时后缀最多保留一半长度
        val prefixTextWidth = PLACEHOLDER_TEXT_MAX_LENGTH - (getPrefixText().takeUnless { it.isNullOrEmpty() }?.let { 10 } ?: 0)
        // Same limit rule as setPrefixText, with the prefix deciding whether the suffix gets 10 or
        // 20 characters.
        val resultSuffixText = if (!suffixText.isNullOrEmpty() && suffixText.length > prefixTextWidth) {
            val tp: TextPaint = suffixTextView.paint
            TextUtils.ellipsize(
                suffixText, tp,
                tp.measureText(suffixText.subSequence(0, prefixTextWidth).toString()), TextUtils.TruncateAt.END
            )
        } else {
            suffixText
        }

        super.setSuffixText(resultSuffixText)

        if (suffixText == null) {
            // Clearing the suffix re-applies the stored full prefix so its limit grows back to 20.
            prefixText?.let { setPrefixText(it) }
        }
    }
}
