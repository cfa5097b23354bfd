/*
 * Runs a camera's continuous-recording settings screen: an on/off switch row, SD card total and
 * available storage rows, a format row, an optional SD card encryption row and a warning
 * indicator. The fragment is the view half of an MVP pair. It builds its presenter from
 * dependencies held by the app controller and, once the view exists, asks it to fetch settings for
 * the device whose id came in the arguments. The presenter answers through setSdCardListener,
 * showSdCardStatus and showError, which update the rows or show dialogs and snackbars. Toggling
 * the switch and returning from the format flow both send a new request, and every path uses the
 * device context loaded at view creation.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.domain.cvr.onoffswitch.CvrOnOffSwitchInteractor
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardDetectStatus
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus
import com.jaltatia.hellotp.domain.sdcardsetting.querysdcardstatus.SdCardStatusQuery
import com.jaltatia.hellotp.features.cvrsetting.CVRSettingActivity
import com.jaltatia.hellotp.features.cvrsetting.SdCardErrorDialogs
import com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.encrypt.SdcardEncryptionSettingActivity
import com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.encrypt.SdcardEncryptionStatusRowComponentView
import com.jaltatia.hellotp.ui.SwitchWithProgressView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.midetec.iot.devices.DeviceContext

import app.config.AppConfig
import app.core.AppController
import app.resources4.ColorRes2
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel

/**
 * Also acts as the SdCardErrorListener, so the SD card status dialogs can call back here to
 * confirm or to request a format.
 */
class CameraCVRSettingFragment : AbstractMvpFragment<CvrSettingsView, CvrSettingsPresenter?>(),
        CvrSettingsView, SdCardErrorDialogs.SdCardErrorListener {

    companion object {
        private val TAG = CameraCVRSettingFragment::class.java.simpleName
        /**
         * The key is prefixed with the simple class name, giving
         * "CameraCVRSettingFragmentKEY_DEVICE_ID". newInstance writes it and loadDeviceContext
         * reads it.
         */
        private val deviceIdKey = "${TAG}KEY_DEVICE_ID"

        fun getDeviceIdKey(): String = deviceIdKey

        fun getLogTag(): String = TAG

        /**
         * Only the device id goes into the arguments bundle. The context itself is looked up again
         * in loadDeviceContext, so a recreated fragment still finds its device.
         */
        fun newInstance(deviceContext: DeviceContext): CameraCVRSettingFragment =
                CameraCVRSettingFragment().apply {
                    val args = Bundle()
                    args.putString(deviceIdKey, deviceContext.deviceId)
                    arguments = args
                }
    }

    private lateinit var sdCardStatusView: View
    private lateinit var cvrStatusSwitch: View
    private lateinit var stateIndicator: View
    private lateinit var cvrSwitch: SwitchWithProgressView
    private lateinit var availableStorageView: View
    private lateinit var totalStorageView: View
    private lateinit var formatSdCardView: View
    private lateinit var sdcardEncryptionView: SdcardEncryptionStatusRowComponentView
    /**
     * Stays null until onViewCreated, and stays null if the device manager has no match. Every use
     * is null-checked, so with no device the screen sends nothing to the presenter.
     */
    private var deviceContext: DeviceContext? = null

    private fun bindFormatSdCardView() {
        ControlRow(formatSdCardView).bind(
                ControlRowModel.Builder()
                        .setName(getString(StringIds.text_format_sd_card))
                        .setClickListener { launchFormatFromView(it) }
                        .build()
        )
    }

    private fun launchFormatFromView(view: View) {
        onFormatRequested()
    }

    /**
     * When the comparator returns 1 for the fixed "2.0 GB" against the available size, the text
     * turns to the low-storage color. Any other result restores the normal color, so a reused row
     * never keeps a stale warning color.
     */
    private fun updateStorageViews(cvrSettingContent: CVRSettingViewState.CVRSettingContent) {
        availableStorageView.findViewById<TextView>(ViewIds.text_control_value).apply {
            visibility = View.VISIBLE
            text = cvrSettingContent.availableStorage

            if (SdCardSizeComparator().compareSizes(
                            "2.0 GB", cvrSettingContent.availableStorage) == 1) {
                setTextColor(ContextCompat.getColor(context, ColorRes2.cvr_low_storage_color))
            } else {
                setTextColor(ContextCompat.getColor(context, ColorRes2.text_setting_control_value))
            }
        }

        totalStorageView.findViewById<TextView>(ViewIds.text_control_value).apply {
            visibility = View.VISIBLE
            text = cvrSettingContent.totalStorage
        }
    }

    private fun setupTotalStorageView() {
        ControlRow(totalStorageView).bind(
                ControlRowModel.Builder()
                        .setName(getString(StringIds.text_total_storage))
                        .build()
        )
    }

    /**
     * Must run after onViewCreated has assigned the lateinit row fields, because each setup method
     * reads one of them.
     */
    private fun setupViews() {
        setupCvrStatusSwitch()
        setupTotalStorageView()
        setupAvailableStorageView()
        bindFormatSdCardView()
    }

    /**
     * Shows progress on the switch and passes the new checked state to the presenter. When the
     * device context is null, the toggle is ignored entirely.
     */
    private val cvrCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        deviceContext?.let {
            cvrSwitch.showProgress()
            presenter?.setCvrEnabled(it, isChecked)
        }
    }

    /**
     * A missing argument gives a null id, which is passed to the device manager unchanged.
     */
    private fun loadDeviceContext() {
        val deviceId = arguments?.getString(deviceIdKey)
        deviceContext = AppController.getInstance().deviceManager.getDeviceContext(deviceId)
    }

    private fun setupStatusSwitchClick() {
        cvrStatusSwitch.setOnClickListener(
                StatusClickListener(cvrStatusSwitch, this)
        )
    }

    // With TalkBack on, a click on the whole row toggles the switch
    private class StatusClickListener(val anchor: View, val fragment: CameraCVRSettingFragment) : View.OnClickListener {
        /**
         * Without TalkBack, this listener does nothing on a row click.
         */
        override fun onClick(v: View) {
            if (isTalkBackEnabled(anchor.context)) {
                fragment.cvrSwitch.flipSwitch()
            }
        }
    }

    private fun openFaqPage(view: View) {
        WebViewerActivity.start(
                activity,
                "https://www.vendor.example/en/support/faq/2592/"
        )
    }

    private val rowClickListener = View.OnClickListener {
        openEncryptionSettings(it)
    }

    private fun openEncryptionSettings(view: View) {
        SdcardEncryptionSettingActivity.start(activity, deviceContext?.deviceId)
    }

    private fun setupCvrStatusSwitch() {
        ControlRow(cvrStatusSwitch).bind(
                ControlRowModel.Builder()
                        .setCheckedChangeListener(cvrCheckedListener)
                        .setName(getString(StringIds.camera_cvr_title))
                        .setSubtext(getString(StringIds.camera_cvr_subtitle))
                        .build()
        )
    }

    private fun setupAvailableStorageView() {
        ControlRow(availableStorageView).bind(
                ControlRowModel.Builder()
                        .setName(getString(StringIds.text_available_storage))
                        .build()
        )
    }

    /**
     * The row becomes visible only when the device context exists and its feature set reports
     * encryption support. The early return leaves the GONE fallback for every other case,
     * including a null context or a null feature set. This runs on resume as well as after a good
     * status, so the row refreshes when the user returns from the encryption screen.
     */
    private fun refreshEncryptionRow() {
        deviceContext?.let {
            if (it.deviceNewFeature?.supportSDCardEncryption == true) {
                sdcardEncryptionView.visibility = View.VISIBLE
                sdcardEncryptionView.setOnRowClickListener(rowClickListener)
                sdcardEncryptionView.refreshStatus(deviceContext)
                return
            }
        }

        sdcardEncryptionView.visibility = View.GONE
    }

    /**
     * Skips the update when isFragmentActive is false. Otherwise it disables the switch and hands
     * the status to the dialog helper, with this fragment as the listener for its buttons.
     */
    override fun showSdCardStatus(sdCardStatus: SDCardStatus) {
        if (isFragmentActive()) {
            cvrSwitch.setEnableState(false, true)

            activity?.let {
                SdCardErrorDialogs(resources)
                        .showStatusDialog(sdCardStatus, childFragmentManager, this, it, deviceContext)
            }
        }
    }

    /**
     * The storage panel and encryption row appear only when recording is enabled and the card is
     * OK. For example, enabled with a non-OK status still turns the switch off. INVISIBLE hides
     * the panel but keeps its space in the layout.
     */
    override fun setSdCardListener(cvrSettingContent: CVRSettingViewState.CVRSettingContent) {
        if (!isFragmentActive())
            return

        when {
            cvrSettingContent.enabled && cvrSettingContent.sdCardStatus == SDCardStatus.OK -> {
                cvrSwitch.setEnableState(cvrSettingContent.enabled, true)
                updateStorageViews(cvrSettingContent)
                sdCardStatusView.visibility = View.VISIBLE
                refreshEncryptionRow()
            }

            else -> {
                cvrSwitch.setEnableState(false, true)
                sdCardStatusView.visibility = View.INVISIBLE
            }
        }

        // This check is independent of the branch above. The indicator shows only for
        // DILATANT_SUSPECT, whatever the enabled state.
        when (cvrSettingContent.sdCardDetectStatus) {
            SDCardDetectStatus.DILATANT_SUSPECT -> stateIndicator.visibility = View.VISIBLE
            else -> stateIndicator.visibility = View.GONE
        }
    }

    /**
     * A confirmed dialog needs no further action here.
     */
    override fun onConfirmed() {
        // nop
    }

    /**
     * Reached from both the format row and the error dialogs. It does nothing when the fragment
     * has no activity or the device context is null. The result comes back in onActivityResult.
     */
    override fun onFormatRequested() {
        activity?.let { fragmentActivity ->
            deviceContext?.let { context ->
                val factory = CVRSettingActivity.Factory
                startActivityForResult(factory.newIntent(fragmentActivity, context), factory.getRequestCodeValue())
            }
        }
    }

    override fun showError(msg: String) {
        getView()?.let {
            Snackbar.make(it, msg, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * If either dependency is missing, the !! operators throw a NullPointerException at presenter
     * creation.
     */
    override fun createPresenter(): CvrSettingsPresenter? {
        val controller = AppController.getInstance()
        val onOffSwitchInteractor = controller.dependencyContainer.get(CvrOnOffSwitchInteractor::class.java)
        val sdCardStatusQuery = controller.dependencyContainer.get(SdCardStatusQuery::class.java)
        return CameraCVRSettingPresenter(
                AppConfig.getInstanceFromApp(controller),
                onOffSwitchInteractor!!,
                sdCardStatusQuery!!)
    }

    /**
     * Only results carrying the response-code extra are treated as coming from the format flow,
     * and a failed flow shows a snackbar. Every result, including a cancelled one, then triggers a
     * fresh settings fetch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && data.hasExtra("COMMON_PAGE_FRAGMENT_TAGEXTRA_RESPONSE_CODE")) {
            // Returned from formatting the SD card
            if (!CVRSettingActivity.isFlowSuccess(data)) {
                getString(StringIds.error_message_format_sd_card_failed).also {
                    showError(it)
                }
            }
        }

        // Regardless of the result, go and refresh view according to the state now
        deviceContext?.let {
            presenter?.fetchCvrSettings(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(LayoutRes2.fragment_camera_cvr_settings, container, false)

    /**
     * sdcardEncryptionView is already assigned here, since onViewCreated runs before the first
     * resume.
     */
    override fun onResume() {
        super.onResume()
        refreshEncryptionRow()
    }

    /**
     * The device context is loaded first, and all lateinit fields are assigned before setupViews
     * and the first fetch read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadDeviceContext()

        super.onViewCreated(view, savedInstanceState)
        sdCardStatusView = view.findViewById(ViewIds.sd_card_setting_panel)

        cvrStatusSwitch = view.findViewById(ViewIds.cvr_status_switch)
        // The switch is looked up inside the status row, not in the whole layout.
        cvrSwitch = cvrStatusSwitch.findViewById(ViewIds.switch_with_progress_view)
        availableStorageView = view.findViewById(ViewIds.view_available_storage)
        totalStorageView = view.findViewById(ViewIds.view_total_storage)
        formatSdCardView = view.findViewById(ViewIds.view_format_sd_card)
        sdcardEncryptionView = view.findViewById(ViewIds.sdcard_encrypt_component_view)
        stateIndicator = view.findViewById(ViewIds.state_indicator)

        setupViews()

        // Starts the spinner and the first fetch. With no device context, the switch keeps its
        // unbound state.
        deviceContext?.let {
            cvrSwitch.showProgress()
            presenter?.fetchCvrSettings(it)
        }

        // Tapping the warning indicator opens a help page in the web viewer.
        stateIndicator.setOnClickListener(::openFaqPage)

        setupStatusSwitchClick()
    }
}
