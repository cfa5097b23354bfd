/*
 * A row that shows a formatted option number followed by a title, both read from XML attributes at
 * construction. The number setter and setTitle both rewrite the same TextView and copy its text
 * into contentDescription, which the accessibility delegate reports. The text colour follows a
 * high-contrast flag: the theme primary colour when it is on, a fixed blue when it is off.
 */
package com.jaltatia.iot.widget.viewgroup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.accessibility.ThemeColors
import com.jaltatia.iot.databinding.LayoutOptionNumberBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import attrs.AttrStyleables

class OptionNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutOptionNumberBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initializer assigns the field directly without running the setter; the setter writes
     * only the numbered string, without the title.
     */
    var number = 1
        set(value) {
            field = value
            binding.tvOption.text = context.getString(R.string.install_guide_option_num, number)
            contentDescription = binding.tvOption.text.toString()
        }

    private var title = ""

    val contentTextView: TextView
        get() = binding.tvOption

    /**
     * Defaults to true, so init applies the theme primary colour.
     */
    private var highContrastMode: Boolean = true

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.OptionNumberView)
        // Falls back to the current value 1 when the attribute is absent, and runs the setter.
        number = typedArray.getInt(AttrStyleables.OptionNumberView_number, number)
        // A missing title becomes an empty string, so the text still ends with the appended space.
        title = typedArray.getString(AttrStyleables.OptionNumberView_title) ?: ""
        typedArray.recycle()
        // Must run after number is assigned, because the number setter replaces the whole text and
        // would drop the title.
        setTitle(title)
        setTextColorByHighContrast(highContrastMode)
        // The lambda returns contentDescription each time it is invoked, so the reported
        // description tracks later text changes.
        this.defaultDelegate().description { getDescriptionText(this) }
    }

    @SuppressLint("SetTextI18n")
    fun setTitle(title: String) {
        this.title = title
        binding.tvOption.text =
            context.getString(R.string.install_guide_option_num, number) + " ${this.title}"
        contentDescription = binding.tvOption.text.toString()
    }

    /**
     * In the shown code the view passed in is always this row itself.
     */
    private fun getDescriptionText(view: OptionNumberView): String = view.contentDescription.toString()

    fun setTextColorByHighContrast(isHighContrastMode: Boolean = true) {
        highContrastMode = isHighContrastMode

        val highContrastColor = ThemeColors.getPrimaryColor(context)
        val textColorToUse = if (highContrastMode) {
            highContrastColor
        } else {
            ContextCompat.getColor(context, R.color.common_iot_main_blue)
        }
        binding.tvOption.setTextColor(textColorToUse)
    }
}
