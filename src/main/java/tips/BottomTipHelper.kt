package tips

import android.app.Activity
import android.widget.TextView
import com.jaltatia.hellotp.feedback.FeedbackActivity
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.kasa_android.R

/**
 * Makes a screen's bottom tip the contact-us line, whose link opens the feedback page.
 */
object BottomTipHelper {
    @JvmStatic
    fun setup(activity: Activity, textView: TextView?) {
        SpannableTextUtils.setPrivacyText(
            activity,
            textView,
            R.string.quicksetup_common_contact_us_problem,
            activity.getString(R.string.quicksetup_common_contact_us_end)
        ) {
            showContactUs(activity)
        }
    }

    /**
     * Opens the feedback page the contact-us line links to; without an activity nothing opens.
     */
    @JvmStatic
    fun showContactUs(activity: Activity?) {
        activity?.let { FeedbackActivity.start(it, true) }
    }
}
