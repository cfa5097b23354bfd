/*
 * Shows the linked state and drives unlinking. Tapping the unlink button opens a confirmation
 * dialog, and confirming shows a progress dialog and calls the presenter's unlink. The presenter
 * then reports back through the three UnlinkView callbacks. Success finishes the host activity, a
 * plain error leaves the user here with a snackbar, and the retry error shows a non-cancelable
 * dialog whose button finishes the activity. The progress dialog is shown and dismissed on the
 * activity's fragment manager under TAG_DIALOG, so those calls must keep using the same manager
 * and tag.
 */
package com.jaltatia.hellotp.features.device.googledeeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.account.link.UnlinkPresenter
import app.account.link.UnlinkPresenterApi
import app.account.link.UnlinkView
import resources.LayoutRes
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.util.DialogHelper

class GoogleDeepLinkedFragment : AbstractMvpFragment<UnlinkView, UnlinkPresenterApi>(), UnlinkView {

    companion object {
        const val TAG = "GoogleDeepLinkedFragment"
        private const val TAG_DIALOG = "GoogleDeepLinkedFragment.TAG_DIALOG"
        private const val TAG_CONFIRM_UNLINK_DIALOG = "GoogleDeepLinkedFragment.TAG_CONFIRM_UNLINK_DIALOG"
        const val TAG_GOTO_ALEXA_TO_UNLINK_DIALOG = "GoogleDeepLinkedFragment.TAG_GOTO_ALEXA_TO_UNLINK_DIALOG"
    }

    override fun createPresenter(): UnlinkPresenterApi {
        return UnlinkPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // rootView is kept because showUnlinkError anchors its snackbar on it.
        rootView = inflater.inflate(LayoutRes.fragment_google_deep_linked, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.unlink_button).setOnClickListener {
            showUnlinkConfirmDialog(this, it)
        }
    }

    override fun onUnlinkSuccess() {
        DialogHelper.dismissProgressDialog(activity?.supportFragmentManager, TAG_DIALOG)
        activity?.finish()
    }

    override fun showUnlinkError() {
        DialogHelper.dismissProgressDialog(activity?.supportFragmentManager, TAG_DIALOG)
        Snackbar.make(rootView, getString(StringIds.msg_failed_auto), Snackbar.LENGTH_LONG).show()
    }

    override fun showUnlinkRetryError() {
        val hostActivity = activity
        // Returns early when detached or when the dialog is already showing, so repeated callbacks
        // produce only one dialog.
        if (hostActivity == null || hostActivity.supportFragmentManager.findFragmentByTag(TAG_GOTO_ALEXA_TO_UNLINK_DIALOG) != null) {
            return
        }

        context?.let { ctx ->
            val builder = AlertDialog.Builder(ctx, StyleIds.AppDialogAlert)
            builder.setPositiveButton(StringIds.button_got_it) { dialog, _ ->
                dialog.dismiss()
                hostActivity.finish()
            }
            val message = getString(StringIds.goto_alexa_to_unlink_msg)
            val dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder("", message, builder)
            dialog.isCancelable = false
            if (isActive && !dialog.isVisible) {
                dialog.showSafely(activity, TAG_GOTO_ALEXA_TO_UNLINK_DIALOG)
                // Runs the show transaction immediately so the tag lookup above already finds this
                // dialog if the callback fires again right away.
                hostActivity.supportFragmentManager.executePendingTransactions()
            }
        }
    }

    private fun showUnlinkConfirmDialog(fragment: GoogleDeepLinkedFragment, view: View) {
        val dialog = ActionDialogFragment()
        val bundle = Bundle()
        bundle.putString("InfoDialogFragment.ARGS_MESSAGE", fragment.getString(StringIds.unlink_third_party_tips))
        dialog.arguments = bundle
        dialog.setOkTextId(StringIds.action_unlink)
        dialog.setCancelTextId(StringIds.common_cancel)
        dialog.setOkListener { confirmUnlink(dialog, fragment, it) }

        // show throws if the fragment's state is already saved; the exception is only logged, so
        // the tap then does nothing.
        try {
            dialog.show(fragment.childFragmentManager, TAG_CONFIRM_UNLINK_DIALOG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun confirmUnlink(dialog: ActionDialogFragment, fragment: GoogleDeepLinkedFragment, view: View) {
        dialog.dismiss()
        // The progress dialog goes on the activity's fragment manager, not the child one, so the
        // callbacks, which dismiss through the activity's manager, find it by TAG_DIALOG.
        DialogHelper.showProgressDialog(fragment.activity, fragment.activity?.supportFragmentManager, fragment.getString(StringIds.toast_waiting), TAG_DIALOG)
        fragment.presenter.unlink()
    }
}
