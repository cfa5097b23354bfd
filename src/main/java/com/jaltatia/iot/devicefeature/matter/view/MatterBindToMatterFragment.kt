/*
 * Shows a device's Matter setup code as a QR image and a grouped numeric code, lists the platforms
 * the device is already bound to, and lets the user unbind a platform, copy the code or save an
 * info card image. View-model LiveData drives the screen. The setup info result draws the QR and
 * code and starts a commissioning-status subscription. Each result with a positive expiredTime
 * restarts a countdown, and when that countdown finishes it re-subscribes as a renewal. The
 * countdown timer and the subscription are fields shared by these steps, and both are released in
 * onDestroyView.
 */
package com.jaltatia.iot.devicefeature.matter.view

import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.accessibility.formatTimeText
import app.accessibility.ThemeColors
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showTextDialog
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentMatterBindToMatterBinding
import com.jaltatia.iot.devicecommon.view.PermissionRequestIoTMVVMBaseFragment
import com.jaltatia.iot.devicefeature.matter.adapter.MatterBindPlatformAdapter
import com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.QrCodeUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment.Companion.withDeviceIdMd5
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.getOrCreateDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinVisibleTexts
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription
import com.jaltatia.libbaseui.utils.accessibility.setTextDescription
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterBindFabric
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterCommissionedStatusResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo
import media.MatterVendorLabels
import media.captureView
import media.copyToClipboard
import media.getMatterBindLabel
import media.saveImageToDCIM
import media.updateLoadingView
import app.matter2.formatSetupCode as formatManualCode
import app.matter2.hasSetupCode
import util.DensityUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.belvilor.handleResult
import app.time.formatClock
import app.clock.formatDateTime
import app.permission.StoragePermissionHelper
import bindlistener.ProvisioneeListener
import event.Event2

/**
 * Acts as its own click listener, as the platform adapter's listener (onUnbindClick) and as the
 * storage permission callback.
 */
class MatterBindToMatterFragment : PermissionRequestIoTMVVMBaseFragment<FragmentMatterBindToMatterBinding>(),
        View.OnClickListener, ProvisioneeListener, StoragePermissionHelper.StorageCallback {

    companion object {
        /**
         * The only shown way to build the fragment: it attaches the device id hash that
         * getDeviceIdMd5() later reads to create the view model.
         */
        fun newInstance(deviceIdMD5: String): MatterBindToMatterFragment =
                MatterBindToMatterFragment().withDeviceIdMd5(deviceIdMD5)
    }

    /**
     * Created on first use, keyed to this fragment through a factory that receives the device id
     * hash, so repeated access returns the same instance.
     */
    private val viewModel: MatterSetupCodeViewModel by lazy {
        ViewModelProvider(
                this,
                TPBaseDeviceViewModelFactory(
                        this,
                        getDeviceIdMd5()
                )
        ).get(MatterSetupCodeViewModel::class.java)
    }
    /**
     * Stays null until setupPlatformList runs, so commissioned-status results that arrive before
     * then are dropped by the safe call.
     */
    private var platformAdapter: MatterBindPlatformAdapter? = null
    /**
     * Assigned only in showExpireTime and read by the tvExpireTime accessibility delegate, so it
     * holds the last formatted remaining time.
     */
    private lateinit var timeText: String
    /**
     * At most one timer runs, because startCountDown cancels the previous one before creating a
     * new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Held so that a new commissioning subscription can replace the old one and so it can be
     * disposed with the view.
     */
    private var commissioningDisposable: Disposable? = null

    /**
     * Both permission callbacks lead to the same save, whichever path grants storage access.
     */
    override fun onPermissionGranted() {
        saveQrCodeImage()
    }

    override fun onStoragePermissionGranted() {
        saveQrCodeImage()
    }

    override fun getLayoutId(): Int = R.layout.fragment_matter_bind_to_matter

    override fun initView() {
        // Binds the listener and view model into the layout first; the helpers below then read
        // views from mBinding.
        mBinding.apply {
            this.setClickListener(this@MatterBindToMatterFragment)
            this.setViewModel(this@MatterBindToMatterFragment.viewModel)
            root.findViewById<TextView>(R.id.toolbar_title)?.let { titleView ->
                val title = getMatterBindLabel(requireContext())
                titleView.text = title
                titleView.setTextDescription(title)
                titleView.getOrCreateDelegate().setHeading(true)
            }
            showBindDescription()
            setupPlatformList()
            setHasOptionsMenu(true)
            setupAccessibility()
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed,
     * even though the fragment itself can outlive the view.
     */
    override fun setupListeners() {
        viewModel.getSetupProgress().observe(viewLifecycleOwner) {
            handleSetupInfoRequestEvent(it)
        }
        // Setup results and fabric-removal results both go to the activity's shared result
        // handler, and nothing is done if the fragment is detached.
        viewModel.getSetupResult().observe(viewLifecycleOwner) { event ->
            activity?.let {
                it.handleResult(event)
            }
        }
        viewModel.getRemoveFabricResult().observe(viewLifecycleOwner) { event ->
            activity?.let {
                it.handleResult(event)
            }
        }
        viewModel.getSetupInfo().observe(viewLifecycleOwner) {
            handleMatterSetupInfo(it)
        }
        viewModel.getCommissionedStatus().observe(viewLifecycleOwner) { status ->
            handleCommissionedStatusResult(status)
        }
    }

    /**
     * Starts both requests; their results come back through the observers registered in
     * setupListeners.
     */
    override fun setupObservers() {
        viewModel.requestSetupInfo()
        viewModel.refreshCommissionedStatus()
    }

    private fun openHelpPage() {
        WebViewerActivity.start(requireActivity(), "https://www.vendor.example/en/support/faq/3754/")
    }

    /**
     * Before layout the QR view's width is 0, so the QR bitmap is then made at 140 dp converted to
     * pixels; otherwise it matches the view's measured width.
     */
    private fun getQrCodeSize(): Int {
        val size = mBinding.ivQrCode.width
        return if (size > 0) {
            size
        } else {
            DensityUtils.dp2px(requireContext(), 140f)
        }
    }

    /**
     * Clears the menu before inflating so it holds only the help item. The item uses a custom
     * action view, so that view's clicks are passed on to onOptionsItemSelected, and its spoken
     * label joins the help and link strings.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_question_custom_view, menu)
        val helpItem = menu.findItem(R.id.action_question)
        helpItem.title = null
        helpItem.actionView?.apply {
            setOnClickListener { onOptionsItemSelected(helpItem) }
            getOrCreateDelegate().description {
                joinStrings(getString(R.string.common_help), getString(R.string.talkback_link))
            }.withClassName("")
        }
    }

    /**
     * Stops the countdown and the commissioning stream so that neither one reaches mBinding after
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        commissioningDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_question) {
            openHelpPage()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks for confirmation first. Only the positive button calls unbindFabric, and the removal
     * result arrives through getRemoveFabricResult.
     */
    override fun onUnbindClick(value: MatterBindFabric) {
        val cancelTextColor = ThemeColors.getSecondaryTextColorId(requireContext())
        val confirmTextColor = ThemeColors.getPrimaryColorId(requireContext())
        activity?.showMaterialDialogV3 {
            titleResId = R.string.unbind_connected_service_title
            messageResId = R.string.unbind_connected_service_message
            setNegativeButton(
                    text = R.string.common_cancel,
                    colorId = cancelTextColor
            )
            setPositiveButton(
                    text = R.string.action_unbind,
                    colorId = confirmTextColor,
                    action = {
                        unbindFabric(value)
                    }
            )
        }
    }

    override fun onClick(v: View?) {
        // The QR image click starts a storage permission request, and saving happens in the grant
        // callbacks rather than here.
        when (v?.id) {
            mBinding.secondaryActionView.id -> {
                copySetupCode()
            }
            mBinding.qrCodeImage.id -> {
                StoragePermissionHelper.requestStoragePermissions(activity, null, getString(R.string.screenshot_request_permission_message), this)
            }
        }
    }

    private fun copySetupCode() {
        // Does nothing if setup info has not loaded or it has no setup code.
        val setupCode = viewModel.getSetupInfo().value?.setupCode ?: return
        copyToClipboard(
                requireContext(),
                setupCode,
                getString(R.string.matter_setup_code)
        )
        showToast(getString(R.string.code_copied))
    }

    /**
     * Shows the in-page tip bar for 3000 ms and also announces the text, because the bar alone may
     * not be read by a screen reader.
     */
    private fun showToast(content: String) {
        mBinding.toastTipBar.apply {
            setMessage(content)
            show(3000)
            announceAccessibilityEvent(content)
        }
    }

    private fun showBindDescription() {
        val description =
                getString(
                        R.string.matter_add_device_to_matter_via_code,
                        getString(R.string.matter_app_hub_and_its_connected_devices, getString(R.string.text_kasa))
                )
        mBinding.tvHint.text = description
    }

    /**
     * Null setup info is ignored. A null payload or code becomes an empty string, so the QR and
     * code views still get set. The main screen and the info card get the same bitmap and
     * formatted code, so that a saved card matches what is on screen.
     */
    private fun handleMatterSetupInfo(setupInfo: MatterSetupInfo?) {
        setupInfo?.let { info ->
            val qrCodePayload = info.setupPayload ?: ""
            val size = getQrCodeSize()
            val qrCodeBitmap = QrCodeUtils.createQrCode(qrCodePayload, size, size)
            mBinding.ivQrCode.setImageBitmap(qrCodeBitmap)
            mBinding.infoCardBinding.ivMatterQrCode.setImageBitmap(qrCodeBitmap)

            val formattedCode = formatManualCode(info.setupCode ?: "")
            mBinding.tvNumericCode.text = formattedCode
            mBinding.infoCardBinding.tvMatterSetupCode.text = formattedCode
            // Commissioning status is only watched once a setup code exists, and each new setup
            // info result replaces the previous subscription.
            if (info.hasSetupCode()) {
                startCommissioning()
            }
        }
    }

    /**
     * A null status is ignored, and a null fabric list is shown as an empty list.
     */
    private fun handleCommissionedStatusResult(status: MatterCommissionedStatusResult?) {
        status?.let {
            val fabrics = MatterVendorLabels.buildFabricItems(requireContext(), it.bindFabrics ?: emptyList())
            platformAdapter?.updateData(fabrics)
        }
    }

    private fun setupPlatformList() {
        val adapter = MatterBindPlatformAdapter(requireContext()).apply {
            setListener(this@MatterBindToMatterFragment)
        }
        mBinding.rvBindPlatforms.adapter = adapter
        this.platformAdapter = adapter
    }

    private fun unbindFabric(fabric: MatterBindFabric) {
        viewModel.removeFabric(fabric.fabricIndex)
    }

    /**
     * Without setup info there is no code to save, so the method returns. The file name uses the
     * model name and MAC label, for example a model "X" with label "AB" gives
     * "X_AB_MatterSetupCode.png".
     */
    private fun saveQrCodeImage() {
        if (viewModel.getSetupInfo().value == null) return
        val fileName = "${viewModel.getModelName()}_${viewModel.getMacLabel()}_MatterSetupCode.png"
        activity?.let {
            it.showMessageOrDefault()
        }

        // The info card is made visible before it is captured. Every outcome below sets it back to
        // INVISIBLE, which hides it but keeps its layout size.
        setLoadingVisible(true)
        captureView(requireActivity().window, mBinding.infoCardBinding.root) { bitmap, success ->
            if (success && bitmap != null) {
                // Writing the image runs on the io scheduler, and the completion and error
                // handlers switch to the main thread because they change views and show dialogs.
                Completable.create { emitter ->
                    saveImageToDCIM(
                            requireContext(),
                            bitmap,
                            fileName,
                            "matter",
                            afterSuccess = { emitter.onComplete() },
                            afterError = { emitter.onError(it) })
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).doOnComplete {
                            setLoadingVisible(false)
                            dismissActiveDialog()
                            val content = getString(R.string.memory_record_save_success)
                            showToast(content)
                        }.doOnError {
                            setLoadingVisible(false)
                            activity?.let {
                                it.showTextDialog("")
                            }
                        }.subscribe()
            } else {
                setLoadingVisible(false)
                activity?.let {
                    it.showTextDialog("")
                }
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the card keeps its measured size while hidden.
     */
    private fun setLoadingVisible(visible: Boolean) {
        mBinding.infoCardBinding.root.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setupAccessibility() {
        mBinding.apply {
            // A single overlay reads the device name, model and MAC label together, and
            // joinVisibleTexts leaves out any of them that are not visible.
            overlayA11yDeviceInfo.getOrCreateDelegate().description {
                joinVisibleTexts(
                        displayNameText,
                        modelNameText,
                        macLabelText
                )
            }
            // The two steps are announced as positions 1 and 2 of 2.
            tvStep1.setPositionDescription(1, 2, tvStep1.text.toString())
            tvStep2.setPositionDescription(2, 2, tvStep2.text.toString())
            tvExpireTime.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Reads timeText, so the spoken expiry text is the one set by the most recent
                    // showExpireTime call.
                    info.text = getString(R.string.expires_in_time, timeText.formatTimeText())
                }

                // The countdown text changes every second; do not announce each change.
                override fun sendAccessibilityEvent(host: View, eventType: Int) {
                    if (eventType != AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
                        super.sendAccessibilityEvent(host, eventType)
                    }
                }
            }
            tvBoundTitle.getOrCreateDelegate().setHeading(true)
            tvBindTitle.getOrCreateDelegate().setHeading(true)

            // The setup code is read out one digit at a time with the formatted numeric code, and
            // its description is built each time it is requested.
            tvNumericCode.getOrCreateDelegate().description {
                joinWithOptionalSpace(
                        *arrayOf(getString(R.string.matter_setup_code), formatSetupCode(tvNumericCode.text.toString())),
                        needsSpace = true
                )
            }

            // The QR container is made focusable for accessibility and presented as an image with
            // its own label.
            layoutMatterImage.run {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

                getOrCreateDelegate().withClassName(ImageView::class.java.name)
                        .description { getString(R.string.talkback_matter_qr_code) }
            }
        }
    }

    /**
     * Removes every non-digit, then puts a space after each digit that is followed by another, for
     * example "1234-567" gives "1234567" and then "1 2 3 4 5 6 7". A null code gives "".
     */
    private fun formatSetupCode(code: String?) = code?.replace("[^0-9]".toRegex(), "")?.replace(
            "(\\d)(?=\\d)".toRegex(),
            "$1 "
    ) ?: ""

    /**
     * Passes requestSetupInfo as the retry action. The failure hint is shown only when the
     * reported state is -1 and is hidden for any other state.
     */
    private fun handleSetupInfoRequestEvent(requestEvent: Event2<Int>?) {
        updateLoadingView(
                requestEvent,
                requireContext(),
                mBinding.rectLoadingView,
                viewModel::requestSetupInfo
        ) { state ->
            mBinding.tvFailedHint.visibility = if (state == -1) View.VISIBLE else View.GONE
        }
    }

    private fun startCommissioning(isUserAction: Boolean = false) {
        // Disposes the previous subscription first, so only one status stream ever drives the
        // countdown.
        commissioningDisposable?.dispose()
        commissioningDisposable = viewModel.observeCommissionedStatus(isUserAction)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { result ->
                    val expiredTime = result.expiredTime
                    // Results whose expiredTime is zero or less leave the current countdown
                    // running.
                    if (expiredTime > 0) {
                        // Only renewals started by a finished countdown pass true, so the first
                        // load does not show the updated-code toast.
                        if (isUserAction) showToast(getString(R.string.setup_code_is_updated_hint))

                        startCountDown(expiredTime)
                    }
                }.subscribe()
    }

    /**
     * The input is in seconds, for example 300 gives a 300000 ms timer that ticks every 1000 ms.
     */
    private fun startCountDown(time: Int) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer((time * 1000L), 1000) {
            override fun onFinish() {
                // When the fragment is not visible at expiry, no renewal is started, and the last
                // shown time stays on screen.
                if (isVisible) {
                    startCommissioning(true)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (isVisible) {
                    // Remaining milliseconds are cut down to whole seconds, for example 59999
                    // shows 59.
                    showExpireTime((millisUntilFinished / 1000L).toInt())
                }
            }
        }.apply {
            start()
        }
    }

    private fun showExpireTime(seconds: Int) {
        // Fills the field that the accessibility delegate reads, and in the same step updates the
        // on-screen countdown.
        timeText = formatClock(requireContext(), seconds)

        val expiresMsg = getString(R.string.expires_in_time, timeText)
        val expiresColor = ContextCompat.getColor(requireContext(), ThemeColors.getPrimaryColorId(requireContext()))
        val expiresText = timeText

        // Only the time part of the message is colored with the primary color.
        SpannableTextUtils.setColorText(mBinding.tvExpireTime, expiresMsg, expiresText, expiresColor)
        mBinding.tvExpireTime.visibility = View.VISIBLE
        mBinding.tvExpireHint.visibility = View.VISIBLE
        // The info card shows a wall-clock deadline rather than a countdown, because a saved image
        // cannot update; it is the current time plus the remaining seconds.
        val expiresTime = System.currentTimeMillis() + seconds * 1000
        val showExpiresTime = formatDateTime(expiresTime)
        val expiresAtMsg = getString(R.string.expires_at_time, showExpiresTime)
        SpannableTextUtils.setColorText(mBinding.infoCardBinding.tvExpireTime1, expiresAtMsg, showExpiresTime, expiresColor)
        mBinding.infoCardBinding.tvExpireTime1.visibility = View.VISIBLE
    }
}
