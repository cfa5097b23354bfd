/*
 * Queues a font-size guide and shows it as a dialog. As a QueueItem it only posts true or false to
 * the shared LiveData on show and clear, leaving the observer to call showGuide. isVisible
 * requires a non-null activity, accessibility turned on, no custom font and the tip not yet shown.
 */
package app.dialog4

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.accessibility.ThemeColors
import app.common2.AppPreferences
import app.home.accessibility.AccessibilityHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import display.queue.QueueItem

class FontSizeEnlargeGuide(private val storeGuideEvent: MutableLiveData<Boolean>) :
    QueueItem {

    override fun show() {
        // postValue lets show and clear be called off the main thread; observers receive the value
        // later on the main thread.
        storeGuideEvent.postValue(true)
    }

    override fun clear() {
        storeGuideEvent.postValue(false)
    }

    override fun getPriority(): Int = 3000

    override fun getFlag(): String = TAG

    companion object {
        private const val TAG = "dialog_font_size_enlarge_layout_change_tips"

        @JvmStatic
        fun isVisible(activity: Activity?): Boolean =
            activity != null &&
                    AccessibilityHelper.isAccessibilityEnabled(activity) &&
                    !AppPreferences.isFontCustom() &&
                    !AppPreferences.isShowFontSizeTips()

        @JvmStatic
        fun showGuide(activity: Activity?, dismissCallback: () -> Unit) {
            if (activity == null) {
                return
            }
            TPMaterialDialogV3.Builder(activity)
                .setTitleTextOnly(activity.getString(R.string.home_font_size_enlarge_layout_change_title))
                .setMessageText(activity.getString(R.string.home_font_size_enlarge_layout_change_tips))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButtonResStyled(
                    R.string.common_ok,
                    ThemeColors.getPrimaryColorId(activity)
                ) {
                    dismissCallback.invoke()
                }
                .create()
                .show()

            // The tip is marked as shown right after the dialog opens, not when OK is tapped, so
            // isVisible turns false even if the app closes before dismissal.
            AppPreferences.setShowFontSizeTips()
        }
    }
}
