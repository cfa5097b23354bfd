package app.summary.binding

import android.widget.TextView
import app.playback.formatDateLabel
import com.jaltatia.kasa_android.R

/**
 * Summary text binder utility class.
 */
object SummaryTextBinder {

    /**
     * Bind localized text to TextView
     *
     * @param textView Target TextView
     * @param text Original text
     */
    @JvmStatic
    fun bindLocalizedText(textView: TextView, text: String?) {
        // A null text, or any formatting exception, leaves the previous text in place.
        text?.let {
            try {
                textView.text = formatDateLabel(textView.context, it)
            } catch (e: Exception) {
                // Ignore formatting errors
            }
        }
    }

    @JvmStatic
    fun bindOptionalTextResource(textView: TextView, textResId: Int?) {
        // A null resource id clears the view, whereas an invalid id is swallowed and the old text
        // stays.
        try {
            if (textResId != null) {
                textView.setText(textResId)
            } else {
                textView.text = ""
            }
        } catch (e: Exception) {
            // Ignore text errors
        }
    }

    /**
     * Bind moment count to TextView
     *
     * @param textView Target TextView
     * @param count Moment count
     */
    @JvmStatic
    fun bindMomentCount(textView: TextView, count: Int) {
        // Plural choice is made here, not by Android plurals: over 1 uses the plural string, 1 the
        // singular, and 0 or negative the none message.
        try {
            when {
                count > 1 -> {
                    // Plain text replacement of "%s", so a count of 3 shows "3" in the template;
                    // other format specifiers stay untouched.
                    val text = textView.context.getString(R.string.daily_summary_moments).replace("%s", ""+count)
                    textView.text = text
                }
                count == 1 -> {
                    val text = textView.context.getString(R.string.daily_summary_moment).replace("%s", ""+count)
                    textView.text = text
                }
                else -> {
                    textView.setText(R.string.daily_summary_status_none_info)
                }
            }
        } catch (e: Exception) {
            // Ignore formatting errors
        }
    }

    /**
     * Bind selected timeline item count to TextView
     *
     * @param textView Target TextView
     * @param count Selected item count
     */
    @JvmStatic
    fun bindSelectedCount(textView: TextView, count: Int) {
        try {
            when {
                count > 1 -> {
                    val text = textView.context.getString(R.string.memory_filter_selects).replace("%s", ""+count)
                    textView.text = text
                }
                count == 1 -> {
                    val text = textView.context.getString(R.string.memory_filter_select).replace("%s", ""+count)
                    textView.text = text
                }
                // A negative count is treated the same as zero.
                count <=0 -> {
                    textView.setText(R.string.daily_summary_select_item_none)
                }
            }
        } catch (e: Exception) {
            // Ignore formatting errors
        }
    }


}
