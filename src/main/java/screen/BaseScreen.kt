/*
 * Gives screens a snackbar for success or failure and a progress dialog under one fixed tag.
 * EventSink calls are passed on to the constructor's delegate, which by default comes from the
 * factory. Both helpers depend on the root view or on a context taken from it.
 */
package screen

import androidx.appcompat.app.AppCompatActivity
import app.dialog2.ProgressHelper
import app.event.EventSink
import app.resources4.StringIds
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.util.ScreenUtils

abstract class BaseScreen<L>(
    observableDelegate: EventSink<L> = EventSink.Factory.CREATOR.create(),
) : BaseView(),
    EventSink<L> by observableDelegate,
    ViewLifecycle {

    companion object {
        private val className = BaseScreen::class.java.simpleName
        /**
         * Every BaseScreen shares this tag, so a hide from one screen closes a dialog shown by
         * another.
         */
        private val progressDialogTag = "${className}_EFFECTS_COMMON_PROGRESS_DIALOG"
    }

    fun showSnackbar(success: Boolean) {
        if (success) {
            // Without a root view, no message is shown.
            rootView?.let { rootView ->
                Snackbar.make(
                    rootView,
                    requireContext().resources.getString(StringIds.toast_success),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        } else {
            rootView?.let { rootView ->
                Snackbar.make(
                    rootView,
                    requireContext().resources.getString(StringIds.effect_set_failed),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun toggleProgressDialog(shouldShow: Boolean) {
        // The activity is later cast to AppCompatActivity, so any other host activity type throws
        // ClassCastException.
        val activity = ScreenUtils.getActivity(requireContext())
        if (shouldShow) {
            ProgressHelper.showProgressWithIndicator(
                activity as AppCompatActivity,
                progressDialogTag,
                true
            )
        } else {
            ProgressHelper.hideMessage(activity as AppCompatActivity, progressDialogTag)
        }
    }
}
