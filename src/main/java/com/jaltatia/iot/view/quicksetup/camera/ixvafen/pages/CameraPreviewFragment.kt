/*
 * Shows the live camera preview as the last setup step. When the device has a non-empty MD5 id,
 * initView sets up the video view and shares a relay-event subject with it. It also subscribes to
 * that subject and applies the resolution stream. Relay timeouts that match the configured limits
 * open a single limit dialog. All subscriptions are added to the view model's disposables.
 */
package com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.view.ipcamera.play.RelayLimitDialogFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libmediaapi.live.LiveMediaAPI
import app.extensions.addTo
import camera.ixvafen.CameraIxvaFenViewData
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class CameraPreviewFragment : CameraIxvaFenCommonFragment() {

    /**
     * Carries relay-timeout seconds from the video view to this page. Confirming the limit dialog
     * emits -1 on the same subject.
     */
    private val relayEventSubject = PublishSubject.create<Int>()

    /**
     * Prevents a second limit dialog from stacking up. It is cleared only by the dialog's dismiss
     * listener.
     */
    private var isDialogShowing = false

    override fun getViewData(): CameraIxvaFenViewData {
        return CameraIxvaFenViewData(
            titleId = R.string.camera_preview_title,
            descriptionId = R.string.camera_install_preview_note,
            primaryButtonTextId = R.string.common_done,
            thirdTextId = R.string.common_help
        )
    }

    fun getRelayEventSubject(): PublishSubject<Int> {
        return relayEventSubject
    }

    override fun initView() {
        // The super call binds the shared title, text and button labels before the
        // preview-specific views are set up.
        super.initView()
        mBinding.apply {
            previewLayout.apply { visibility = View.VISIBLE }
            CameraUtils.setPreloadBackground(requireActivity(), ivPreloadBackground, viewModel.getDeviceIdMD5())
            tvConfirm.apply { visibility = View.VISIBLE }
            tvConfirm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvThird.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvThird.setTextColor(ContextCompat.getColor(requireContext(), R.color.common_iot_purple))
            tvConfirm.setOnClickListener {
                onConfirmClick()
            }

            // With an empty MD5 id, no stream is set up and nothing is subscribed, so only the
            // static layout and buttons appear.
            if (viewModel.getDeviceIdMD5() != "") {
                videoView.run {
                    setDeviceIdMD5(viewModel.getDeviceIdMD5())
                    setFullScreen(false)
                    setIsHQ(true)
                    setIsFocused(true)
                    setFullScreen(false)
                    setMultiScreen(false)
                }

                // This subscribes before the subject is handed to the video view, because a
                // PublishSubject does not replay earlier items to later subscribers.
                val relayEventNextDisposable: Disposable =
                    relayEventSubject.subscribe { seconds: Int -> showRelayTimeout(seconds) }
                viewModel.getDisposables().c(relayEventNextDisposable)

                videoView.setRelayEventSubject(relayEventSubject)

                // On success the view takes the resolution string. On error it is reset to an
                // empty resolution and refreshed either way.
                viewModel.getVideoResolution()
                    .subscribe({ applyVideoResolution(it) }, { resetVideoResolution(it) })
                    .addTo(viewModel.getDisposables())
            }
        }
    }

    override fun onPrimaryClick() {
        finishHostActivity()
    }

    override fun onThirdClick() {
        enterFragment(CameraHelpfulToolFragment::class.java)
    }

    private fun showRelayLimitDialog(message: String) {
        // A second timeout that arrives while the dialog is still open is dropped rather than
        // queued.
        if (isDialogShowing) {
            return
        }
        isDialogShowing = true

        val dialogFragment = RelayLimitDialogFragment()
        dialogFragment.let {
            it.setListener(object : RelayLimitDialogFragment.ActionListener {
                override fun onConfirm() {
                    getRelayEventSubject().onNext(-1)
                }

                override fun onCancel() {
                }
            })

            it.setOnDismissListener { isDialogShowing = false }
            it.setMessage(message)
            val mgr = requireActivity().supportFragmentManager
            it.show(mgr, "main.RelayLimitDialogFragment")
        }
    }

    /**
     * The loading message stays up until confirmPreview succeeds. On failure a tip message is
     * shown instead.
     */
    private fun onConfirmClick() {
        DialogUtils.showLoadingMessage(requireActivity(), getString(R.string.common_waiting))
        viewModel.confirmPreview()
            .subscribe({ hideLoading(it) }, { showOperationFailed(it) })
            .addTo(viewModel.getDisposables())
    }

    private fun hideLoading(b: Boolean) {
        DialogUtils.dismissLoadingDialog()
    }

    private fun showOperationFailed(e: Throwable) {
        DialogUtils.showTipMessage(
            requireActivity(),
            requireActivity().getString(R.string.common_operation_failed)
        )
    }

    /**
     * Only values equal to one of the two limits open a dialog, and the multi-device limit is
     * checked first. Minutes come from integer division, so both 600 and 630 seconds read as 10.
     */
    private fun showRelayTimeout(i: Int) {
        if (i == LiveMediaAPI.getMultiDeviceTimeoutSeconds()) {
            val message = getString(
                R.string.live_page_relay_timeout_minutes_without_operation,
                LiveMediaAPI.getMultiDeviceTimeoutSeconds() / 60
            )
            showRelayLimitDialog(message)
        } else if (i == LiveMediaAPI.getSingleDeviceTimeoutSeconds()) {
            val message = getString(
                R.string.live_page_relay_timeout_minutes_without_operation,
                LiveMediaAPI.getSingleDeviceTimeoutSeconds() / 60
            )
            showRelayLimitDialog(message)
        }
    }

    private fun applyVideoResolution(resolution: String) {
        mBinding.videoView.apply {
            setVideoResolution(resolution)
            refreshVideoResolution()
        }
    }

    private fun resetVideoResolution(e: Throwable) {
        mBinding.videoView.apply {
            setVideoResolution("")
            refreshVideoResolution()
        }
    }
}
