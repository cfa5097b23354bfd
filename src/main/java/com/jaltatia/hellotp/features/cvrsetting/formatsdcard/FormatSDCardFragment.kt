/*
 * Drives SD card formatting for the one device whose id arrives in the arguments, and shows the
 * presenter's results as dialogs, a snackbar and listener callbacks. onViewCreated binds the page,
 * resolves the DeviceContext and asks the presenter for the card state through loadFormatState.
 * The presenter answers with setFormatProgress, which may offer a format. The primary button runs
 * startFormat, which switches the page to a loading state and calls formatSdCard. Its outcome
 * comes back as setFormatEnabled, showFormatSuccess or showFormatError, and each of these ends in
 * a FormatSdCardListener call. Flags in CameraPrefs are stored per device id so that each warning
 * dialog is shown once per device.
 */
package com.jaltatia.hellotp.features.cvrsetting.formatsdcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.snackbar.Snackbar
import com.jaltatia.common.AlertDialogs
import com.jaltatia.common.AlertDialogs.AlertDialogBuilder
import com.jaltatia.hellotp.databinding.FragmentCommonPageMultiLayerTemplateBinding
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository
import com.jaltatia.hellotp.domain.sdcardsetting.formatsdcard.SdCardFormatter
import com.midetec.iot.devices.DeviceContext

import app.config.AppConfig
import app.prefs.CameraPrefs
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds

import pageview.PageViewDelegate

class FormatSDCardFragment : AbstractMvpFragment<FormatSdCardView, FormatSdCardPresenter>(), FormatSdCardView {

    /**
     * Holds the view binding, which exists only from onCreateView onward. Reading binding before
     * then throws because of the !! in the getter.
     */
    private var _binding: FragmentCommonPageMultiLayerTemplateBinding? = null
    private val binding: FragmentCommonPageMultiLayerTemplateBinding
        get() = _binding!!

    /**
     * Cached from the binding in onViewCreated so that startFormat can swap in the loading
     * animation.
     */
    private var lottieView: KasaLottieAnimationView? = null

    /**
     * Assigned in onViewCreated. The presenter callbacks read it, so they depend on that method
     * having run first.
     */
    private lateinit var cameraCommonPersistence: CameraPrefs

    /**
     * Stays null when no device id argument was supplied. In that case loadFormatState and
     * startFormat both do nothing.
     */
    private var deviceContext: DeviceContext? = null

    private var listener: FormatSdCardListener? = null

    interface FormatSdCardListener {
        fun onUnusableDismissed()
        fun onFormatDismissed()
    }

    fun setListener(listener: FormatSdCardListener?) {
        this.listener = listener
    }

    /**
     * view is null once the fragment has no view, and then the message is dropped without showing
     * anything.
     */
    private fun showSnackbar(msg: String) {
        view?.let {
            Snackbar.make(it, msg, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Both collaborators are looked up in the app's dependency container. The `as` casts throw if
     * the container returns an object of another type.
     */
    override fun createPresenter(): FormatSdCardPresenter =
        FormatSDCardPresenter(AppConfig.getInstanceFromApp(app),
            app.dependencyContainer.get(SdCardFormatter::class.java) as SdCardFormatter,
            app.dependencyContainer.get(CvrStatusRepository::class.java) as CvrStatusRepository
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Making the root clickable and focusable stops touches from passing through to views that
        // lie underneath this page.
        _binding = FragmentCommonPageMultiLayerTemplateBinding.inflate(inflater, container, false).apply {
            root.isClickable = true
            root.isFocusable = true
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the dialog-shown checks below and before any presenter callback
        // arrives.
        cameraCommonPersistence = CameraPrefs.getInstance(context)

        // Must run before the deviceContext check below, because that check uses the value this
        // call sets.
        readDeviceIdArgument()
        lottieView = binding.animationView

        PageViewDelegate(view).bind(
            PageViewModel.Builder()
                .setTitleText(getString(StringIds.camera_cvr_format_SD_card_title))
                .setSubText(getString(StringIds.camera_cvr_format_SD_card_detail))
                .setPrimaryButtonText(getString(StringIds.camera_cvr_format_SD_card_title))
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                .setPrimaryButtonClickListener { startFormat() }
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener { activity?.onBackPressed() }
                .setSvgFileName("svg/sdcardsetting/format_sd_card_background.svg")
                .build()
        )

        // When the illegal-card dialog has already been shown for this device, the state is not
        // loaded at all, so the dialog does not open again.
        deviceContext?.let {
            if (!cameraCommonPersistence.isSdCardIllegalDialogShown(it.deviceId)
            ) {
                presenter.loadFormatState(it)
            }
        }
    }

    /**
     * Resolves the id through the app's device manager. When there is no argument, deviceContext
     * keeps its previous value.
     */
    private fun readDeviceIdArgument() {
        val deviceId = arguments?.getString(KEY_DEVICE_ID)
        deviceId?.let {
            deviceContext = app.deviceManager.getDeviceContext(it)
        }
    }

    /**
     * Hiding subtitleText also marks formatting as started. setFormatProgress checks that
     * visibility before it offers its dialog.
     */
    private fun startFormat() {
        deviceContext?.let { deviceContext ->
            with(binding) {
                subtitleText.visibility = View.INVISIBLE
                lottieView?.setAnimation("lottie/common/common_loading_animation.json")
                secondaryText.text = getString(StringIds.camera_cvr_formating_SD_card_title)
                primaryText.text = getString(StringIds.camera_cvr_formating_SD_card_detail)
            }
            presenter.formatSdCard(deviceContext)
        }
    }

    /**
     * Offers to format only when the card is reported illegal, the dialog has not been shown for
     * this device, and formatting has not already started (the subtitle is still visible).
     * Choosing the positive button starts formatting directly, without the loading layout that
     * startFormat sets. For example, on a first visit loadFormatState reports CID_ILLEAGAL, the
     * dialog appears and the flag is saved. On the next visit onViewCreated skips loadFormatState.
     */
    override fun setFormatProgress(isCardIllegal: Boolean) {
        if (!cameraCommonPersistence.isSdCardIllegalDialogShown(deviceContext?.deviceId)) {
            if (isCardIllegal && binding.subtitleText.visibility == View.VISIBLE) {
                val host = activity
                val context = context
                if (host != null && context != null) {
                    val dBuilder = AlertDialogBuilder().setMessage(context.getString(StringIds.format_sd_card_abnormal_tips))
                            .setPositiveText(context.getString(StringIds.button_got_it))
                            .setPositiveListener { _, _ ->
                                deviceContext?.let { context ->
                                    presenter.formatSdCard(context)
                                }
                            }
                    // The flag is saved only when the dialog is actually shown in the foreground,
                    // so a page that is in the background can still show it later.
                    if (inForeground) {
                        AlertDialogs.show(host, dBuilder, "SD_CARD_ILLEGAL_DIALOG")
                        cameraCommonPersistence.setSdCardIllegalDialogShown(deviceContext?.deviceId, true)
                    }
                }
            }
        }
    }

    /**
     * Called after a format that the presenter did not treat as an error. A potentially illegal
     * card gets a one-time warning for each device. In every other case the listener is told the
     * flow is finished right away. Both buttons of that warning also end in onFormatDismissed.
     */
    override fun setFormatEnabled(isCardIllegalPotential: Boolean) {
        if (isCardIllegalPotential && !cameraCommonPersistence.isSdCardDilatantSuspectDialogShown(deviceContext?.deviceId)) {
            showPotentialIllegalDialog()
        } else {
            listener?.onFormatDismissed()
        }
    }

    /**
     * Shows a fixed, generic message rather than errorMsg, then ends the flow through
     * onUnusableDismissed.
     */
    override fun showFormatError(errorMsg: String) {
        showSnackbar(getString(StringIds.camera_cvr_something_went_wrong_detail))
        listener?.onUnusableDismissed()
    }

    /**
     * Saving the illegal-card flag also stops onViewCreated from loading the state for this device
     * in later visits.
     */
    override fun showFormatSuccess() {
        showIllegalUnusableDialog()
        cameraCommonPersistence.setSdCardIllegalDialogShown(deviceContext?.deviceId, true)
    }

    /**
     * Needs a live activity and context. Without them no dialog is built, the flag stays unset,
     * and the listener is not called.
     */
    private fun showPotentialIllegalDialog() {
        val host = activity
        val context = context
        if (host != null && context != null) {
            val dBuilder = AlertDialogBuilder().setMessage(context.getString(StringIds.vod_setting_sd_card_abnormal_tips))
                    .setPositiveText(context.getString(StringIds.button_ok))
                    .setPositiveListener { _, _ ->
                        listener?.onFormatDismissed()
                    }
                    .setNegativeText(context.getString(StringIds.button_learn_more))
                    .setNegativeListener { _, _ ->
                        listener?.onFormatDismissed()
                        // Ends the flow through the listener first, then opens the help page in a
                        // web viewer on the host activity.
                        WebViewerActivity.start(host, /* url = */ "https://www.vendor.example/en/support/faq/2592/")
                    }
            if (inForeground) {
                // The flag is saved before the dialog is shown, but only when the page is in the
                // foreground.
                cameraCommonPersistence.setSdCardDilatantSuspectDialogShown(deviceContext?.deviceId, true)
                AlertDialogs.show(host, dBuilder, "SD_CARD_POTENTIAL_ILLEGAL_DIALOG")
            }
        }
    }

    /**
     * Both buttons end the flow through onUnusableDismissed. The learn-more button also opens the
     * same help page.
     */
    private fun showIllegalUnusableDialog() {
        val host = activity
        val context = context
        if (host != null && context != null) {
            val dBuilder = AlertDialogBuilder().setTitle(context.getString(StringIds.format_sd_card_fail_abnormal_title))
                    .setMessage(context.getString(StringIds.vod_setting_sd_card_abnormal_tips))
                    .setPositiveText(context.getString(StringIds.button_ok))
                    .setPositiveListener { _, _ ->
                        listener?.onUnusableDismissed()
                    }
                    .setNegativeText(context.getString(StringIds.button_learn_more))
                    .setNegativeListener { _, _ ->
                        listener?.onUnusableDismissed()
                        WebViewerActivity.start(host, /* url = */ "https://www.vendor.example/en/support/faq/2592/")
                    }
            if (inForeground) {
                AlertDialogs.show(host, dBuilder, "SD_CARD_ILLEGAL_UNUSABLE_DIALOG")
            }
        }
    }

    companion object FormatSDCardFragmentFactory {

        private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"

        private val TAG = "FormatSDCardFragment"

        fun getTag() = TAG

        /**
         * A null context leaves the arguments unset. readDeviceIdArgument then finds no id, and
         * the page can neither load nor format.
         */
        fun createFragment(context: DeviceContext?, listener: FormatSdCardListener): FormatSDCardFragment {
            val fragment = FormatSDCardFragment()
            fragment.setListener(listener)
            context?.let { deviceContext ->
                val bundle = Bundle().apply {
                    putString(KEY_DEVICE_ID, deviceContext.deviceId)
                }
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
