/*
 * Shows a page confirming a linked account and offers to unlink it, reporting outcomes to a host
 * Callback. The arguments supply a view type, which is mapped to the external network named in the
 * unlink request. The primary button opens a confirm dialog, whose positive button sends an
 * UnlinkRequest through the authentication client while a progress dialog is shown. A successful
 * UnlinkResponse sends UnlinkCompleteEvent. One error code instead opens a non-cancelable dialog
 * whose confirmation sends the same event, and other errors show a snackbar. Companion helpers
 * take the fragment explicitly and forward to its private methods.
 */
package com.jaltatia.hellotp.features.onboarding.wss.accountlesscontrol

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import app.activity.BackPressHandler
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.StyleIds
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.DialogHelper
import com.midetec.common.utils.Utils
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.authentication.impl.UnlinkRequest
import com.midetec.iot.authentication.impl.UnlinkResponse
import com.midetec.iotclient.ClientFactory
import device.addview.AddDeviceViewSets
import pageview.PageViewDelegate

/**
 * Implements BackPressHandler so the host routes back presses here first.
 */
class AccountlessControlAccountLinkedFragment : TPFragment(), BackPressHandler {
    /**
     * Set only when the host context implements Callback. Otherwise every event is dropped.
     */
    private var callback: Callback? = null

    private var addDeviceViewType :AddDeviceViewType? = null
    /**
     * Refilled from the arguments each time the view is created.
     */
    private val integrationIds = ArrayList<String>()
    private val unlinkedIntegrationIds = ArrayList<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? Callback
    }

    override fun onBackPressed(): Boolean {
        callback?.onEvent(Event.BackPressedEvent)
        // Always reports back as consumed, so leaving the page is decided by the Callback handling
        // BackPressedEvent.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView is kept as the anchor for the error snackbar.
        rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageViewDelegate(view).apply {
            // Runs before the page is bound, so addDeviceViewType is set before any unlink click
            // can reach requestUnlink.
            readArguments()
            val pageViewModel = PageViewModel.Builder()
                .setTitleText(getString(StringIds.alexa_account_connected_title))
                .setSubText(getString(StringIds.alexa_account_connected_detail))
                .setPrimaryButtonText(getString(StringIds.works_with_kasa_unlink))
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                .setPrimaryButtonClickListener { onUnlinkClicked(this@AccountlessControlAccountLinkedFragment, it) }
                .setSvgFileName("svg/onboarding/wss/linking_success.svg")
                .setNavigateBackImageClickListener{ onCloseClicked(this@AccountlessControlAccountLinkedFragment, it) }
                .build()
            bind(pageViewModel)
        }
    }

    private fun notifyEvent() {
        callback?.onEvent(Event.UnlinkCompleteEvent)
    }

    /**
     * The progress dialog is shown before the call and hidden in onFinished.
     */
    private fun requestUnlink() {
        unlinkedIntegrationIds.clear()
        showProgress(true)
        val request = UnlinkRequest()
        // Stays null when no view type was read from the arguments.
        request.network = addDeviceViewType?.let { AddDeviceViewSets.getExternalNetwork(it) }
        request.requestSource = "app"
        val context = AppIotUtils.newUserContext(AppConfig.getInstance())
        val iotRequest = IOTRequest.builder<UnlinkRequest>().request(request).userContext(context).build()

        // The same user context goes to both the request and the response handler.
        val requestContext = DeviceRequestContext.Builder()
            .setUserContext(context)
            .build()
        val fragment = this@AccountlessControlAccountLinkedFragment

        ClientFactory.getAuthenticationClient().invoke(iotRequest, object : DeviceResponseHandler(requestContext) {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                super.onSuccess2(iotResponse)
                AppLog.debug(AccountlessControlAccountLinkedFragment.getTag(), "unlinkRequest: onComplete")
                // The page notifies only when the response data is an UnlinkResponse. Any other
                // payload sends no event.
                if (AppIotUtils.isDataOfType(iotResponse, UnlinkResponse::class.java)) {
                    onUnlinkSuccess(fragment)
                }
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                super.onError(iotResponse)
                // Both error paths pass the extracted code to handleUnlinkError, which picks a
                // dialog or a snackbar.
                onUnlinkError(fragment, Utils.get(iotResponse.errorCode, 0))
                AppLog.error(AccountlessControlAccountLinkedFragment.getTag(), "unlinkRequest: onException", iotResponse.exception)
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                onUnlinkError(fragment, Utils.get(iotResponse.errorCode, 0))
                AppLog.warn(AccountlessControlAccountLinkedFragment.getTag(), "unlinkRequest: onFailed" + iotResponse.msg)
            }

            override fun onFinished(response: IOTResponse<*>?) {
                // Hides the progress dialog before the base handler's own finishing work.
                setProgressVisible(fragment, false)
                super.onFinished(response)
            }
        })
    }

    private fun readArguments() {
        // A missing argument passes null to fromValue.
        addDeviceViewType = AddDeviceViewType.fromValue(arguments?.getString(KEY_ADD_DEVICE_VIEW_TYPE))
        integrationIds.clear()
        // The list key is absent when newInstance received an empty list, which leaves
        // integrationIds empty.
        arguments?.getStringArrayList(KEY_INTEGRATION_ID_LIST)?.let { integrationIds.addAll(it) }
    }

    private fun handleUnlinkError(errorCode: Int) {
        // This error asks the user to finish the unlink in the Alexa app
        if (errorCode == -99149) {
            showAlexaUnlinkDialog()
        } else {
            // The snackbar needs rootView and resources, so it is shown only while the fragment is
            // attached.
            if (isAdded) {
                Snackbar.make(rootView, getString(StringIds.msg_failed_auto), Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Showing and dismissing share progressDialogTag, so the dismiss finds the dialog that was
     * shown.
     */
    private fun showProgress(isShow: Boolean) {
        if (isShow) {
            DialogHelper.showProgressDialog(
                activity,
                activity?.supportFragmentManager,
                getString(StringIds.toast_waiting),
                progressDialogTag
            )
        } else {
            DialogHelper.dismissProgressDialog(activity?.supportFragmentManager, progressDialogTag)
        }
    }

    private fun showAlexaUnlinkDialog() {
        activity?.apply {
            // The tag lookup keeps repeated errors from stacking a second copy of this dialog.
            if (supportFragmentManager.findFragmentByTag(alexaUnlinkDialogTag) == null) {
                context?.let { ctx ->
                    val builder = AlertDialog.Builder(ctx, StyleIds.AppDialogAlert)
                    builder.setPositiveButton(StringIds.button_got_it) { dialog, which ->
                        onAlexaDialogConfirmed(this@AccountlessControlAccountLinkedFragment, dialog, which)
                    }
                    val message = this@AccountlessControlAccountLinkedFragment.getString(StringIds.goto_alexa_to_unlink_msg)
                    val dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder("", message, builder)
                    // Not cancelable, so the only way out is the button, which dismisses the
                    // dialog and sends UnlinkCompleteEvent.
                    dialog.isCancelable = false
                    // When not in the foreground, the dialog is never shown and no event follows.
                    if (inForeground && !dialog.isVisible) {
                        dialog.showSafely(activity, alexaUnlinkDialogTag)
                        // Running the transaction at once registers the tag, so an immediate
                        // second call finds the dialog and returns.
                        supportFragmentManager.executePendingTransactions()
                    }
                }
            }
        }
    }

    private fun showUnlinkConfirmDialog() {
        activity?.apply {
            if (supportFragmentManager.findFragmentByTag(confirmUnlinkDialogTag) == null) {
                context?.let { ctx ->
                    val builder = AlertDialog.Builder(ctx, StyleIds.AppDialogAlert)
                    // Confirming dismisses the dialog and starts requestUnlink, while cancel only
                    // dismisses it.
                    builder.setPositiveButton(StringIds.works_with_kasa_unlink) { dialog, which ->
                        onUnlinkConfirmed(this@AccountlessControlAccountLinkedFragment, dialog, which)
                    }
                    builder.setNegativeButton(StringIds.button_cancel) { dialog, which ->
                        AccountlessControlAccountLinkedFragment.dismissDialog(dialog, which)
                    }
                    val message = this@AccountlessControlAccountLinkedFragment.getString(StringIds.works_with_kasa_unlink_tips)
                    val dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder("", message, builder)
                    dialog.isCancelable = false
                    if (inForeground && !dialog.isVisible) {
                        dialog.showSafely(activity, confirmUnlinkDialogTag)
                        supportFragmentManager.executePendingTransactions()
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host activity, which onAttach picks up.
     */
    interface Callback {
        fun onEvent(event: Event)
    }

    /**
     * BackPressedEvent comes from back or the close icon. UnlinkCompleteEvent comes from a
     * successful unlink or from confirming the error dialog.
     */
    sealed class Event {
        object BackPressedEvent : Event()
        object UnlinkConfirmEvent : Event()
        object UnlinkCompleteEvent : Event()
        object AlexaGuideEvent : Event()
    }

    companion object {
        private val className = AccountlessControlAccountLinkedFragment::class.java.simpleName
        fun getTag() = className
        private const val KEY_ADD_DEVICE_VIEW_TYPE = "EXTRA_KEY_ADD_DEVICE_VIEW_TYPE"
        private const val KEY_INTEGRATION_ID_LIST = "EXTRA_KEY_INTEGRATION_ID_LIST"
        /**
         * Each dialog gets its own class-prefixed tag, so the duplicate checks for the confirm,
         * progress and error dialogs do not interfere.
         */
        private val confirmUnlinkDialogTag = "${className}_TAG_CONFIRM_UNLINK_DIALOG"
        private val progressDialogTag = "${className}_TAG_PROGRESS_DIALOG_FRAGMENT"
        private val alexaUnlinkDialogTag = "${className}_TAG_GOTO_ALEXA_TO_UNLINK_DIALOG"

        fun newInstance(addDeviceViewTypeString: String, integrationIds: ArrayList<String>): AccountlessControlAccountLinkedFragment {
            val args = Bundle()
            args.putString(KEY_ADD_DEVICE_VIEW_TYPE, addDeviceViewTypeString)
            // An empty list is not stored, and readArguments then adds nothing.
            if (integrationIds.isNotEmpty()) {
                args.putStringArrayList(KEY_INTEGRATION_ID_LIST, integrationIds)
            }
            val fragment = AccountlessControlAccountLinkedFragment()
            fragment.arguments = args
            return fragment
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun onUnlinkError(fragment: AccountlessControlAccountLinkedFragment, errorCode: Int) {
            fragment.handleUnlinkError(errorCode)
        }

        private fun setProgressVisible(fragment: AccountlessControlAccountLinkedFragment, isShow: Boolean) {
            fragment.showProgress(isShow)
        }

        private fun onUnlinkSuccess(fragment: AccountlessControlAccountLinkedFragment) {
            fragment.notifyEvent()
        }

        /**
         * The view argument is unused. The click only opens the confirm dialog, and no request is
         * sent yet.
         */
        private fun onUnlinkClicked(fragment: AccountlessControlAccountLinkedFragment, v: View) {
            fragment.showUnlinkConfirmDialog()
        }

        private fun onCloseClicked(fragment: AccountlessControlAccountLinkedFragment, v: View) {
            // The close icon behaves exactly like the system back press.
            fragment.onBackPressed()
        }

        private fun onAlexaDialogConfirmed(
            fragment: AccountlessControlAccountLinkedFragment,
            dialog: DialogInterface,
            which: Int
        ) {
            dialog.dismiss()
            fragment.notifyEvent()
        }

        private fun onUnlinkConfirmed(
            fragment: AccountlessControlAccountLinkedFragment,
            dialog: DialogInterface,
            which: Int
        ) {
            // The dialog is dismissed before the request so that it is gone when the progress
            // dialog appears.
            dialog.dismiss()
            fragment.requestUnlink()
        }
    }
}
