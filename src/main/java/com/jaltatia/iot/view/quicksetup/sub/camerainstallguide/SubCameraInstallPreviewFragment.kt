/*
 * Runs a live camera preview as one step of the install guide, and starts the preview once the
 * view model's video-resolution stream either emits or fails. Relay timeout values flow in through
 * a PublishSubject that is handed to the binding. A value equal to the multi-device or
 * single-device timeout opens a relay-limit dialog, and confirming it pushes -1 back into the same
 * subject. The reverse-preview button asks the view model for `reversePreview` behind a waiting
 * message. All Rx subscriptions go into one CompositeDisposable that is cleared when the view is
 * destroyed.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.databinding.FragmentSubCameraInstallPreviewBinding
import com.jaltatia.iot.view.ipcamera.play.RelayLimitDialogFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libmediaapi.live.LiveMediaAPI
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class SubCameraInstallPreviewFragment :
    SubCameraInstallBaseFragment<FragmentSubCameraInstallPreviewBinding>() {

    /**
     * Stops dialogs from stacking. `showRelayLimitDialog` sets it to true, and only the dialog's
     * dismiss listener sets it back to false.
     */
    private var dialogShowing = false
    /**
     * Carries relay timeout seconds from the preview binding, plus the -1 sent on confirm. That -1
     * opens a dialog only if it equals one of the LiveMediaAPI timeouts.
     */
    private val relayLimitSubject = PublishSubject.create<Int>()
    /**
     * `clear()` disposes the current subscriptions but keeps the container usable, so `setupViews`
     * can add new ones if the view is created again.
     */
    private val disposables = CompositeDisposable()
    private var relayLimitDialog: RelayLimitDialogFragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_install_preview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun onDestroyView() {
        // Clears the subscriptions first so their callbacks, which write to `mBinding`, stop
        // before the view is taken down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun setupViews() {
        // Both helpers size and cover the preview using the device id, before any video starts.
        CameraUtils.setLayoutForDevice(
            requireActivity(),
            mBinding.cameraPreview.layoutParams,
            getIxvaFenViewModel().getDeviceId()
        )
        CameraUtils.setPreloadBackground(
            requireActivity(),
            mBinding.loadCover,
            getIxvaFenViewModel().getDeviceId()
        )
        mBinding.skipButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // Set up preview
        mBinding.cameraPreview.apply {
            // The raw device id from the view model is passed here unchanged.
            setDeviceIdMD5(getIxvaFenViewModel().getDeviceId())
            setFullScreen(false)
            setIsHQ(true)
            setIsFocused(true)
            setMultiScreen(false)
        }

        // Subscribes before handing the subject to the binding because a PublishSubject does not
        // replay, so a timeout emitted right away would otherwise be lost.
        disposables.add(
            relayLimitSubject.subscribe {
                showTimeoutMessage(it)
            }
        )
        mBinding.setPreviewSubject(relayLimitSubject)

        // Either outcome starts the preview. An emitted string becomes the loading text, and an
        // error blanks it.
        disposables.add(
            getIxvaFenViewModel().getVideoResolution().subscribe(
                {
                    updateDeviceName(it)
                },
                {
                    clearDeviceName(it)
                }
            )
        )
    }

    /**
     * The error itself is not inspected. The preview starts anyway, with empty loading text.
     */
    private fun clearDeviceName(it: Throwable) {
        mBinding.setLoadingText("")
        mBinding.cameraPreview.startPreview()
    }

    private fun updateDeviceName(name: String) {
        mBinding.setLoadingText(name)
        mBinding.cameraPreview.startPreview()
    }

    /**
     * Shows the waiting message before subscribing, so it is visible while `reversePreview` runs.
     * Success later calls `dismissActiveDialog`.
     */
    private fun startWaitingRequest() {
        activity?.showMessageOrDefault(getString(R.string.common_waiting))
        disposables.add(
            getIxvaFenViewModel().reversePreview().subscribe(
                {
                    onWaitingResult(it)
                },
                {
                    onWaitingError(it)
                }
            )
        )
    }

    /**
     * The Boolean is not checked, so any emission, true or false, just dismisses the active
     * dialog.
     */
    private fun onWaitingResult(it: Boolean) {
        dismissActiveDialog()
    }

    private fun onWaitingError(it: Throwable) {
        activity?.showCommonFailed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.install_guide_reverse_preview -> {
                startWaitingRequest()
            }

            R.id.btn_next -> {
                getListener().showFragment("SubCameraFinalCompleteFragment.TAG", null)
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    /**
     * Only exact matches open a dialog, and minutes come from integer division: 300 s gives 5, and
     * 90 s gives 1. The multi-device value is checked first, so if both timeouts are equal that
     * branch wins.
     */
    private fun showTimeoutMessage(timeout: Int) {
        if (timeout == LiveMediaAPI.getMultiDeviceTimeoutSeconds()) {
            val message =
                getString(
                    R.string.live_page_relay_timeout_minutes_without_operation,
                    LiveMediaAPI.getMultiDeviceTimeoutSeconds() / 60
                )
            showRelayLimitDialog(message)
        } else if (timeout == LiveMediaAPI.getSingleDeviceTimeoutSeconds()) {
            val message =
                getString(
                    R.string.live_page_relay_timeout_minutes_without_operation,
                    LiveMediaAPI.getSingleDeviceTimeoutSeconds() / 60
                )
            showRelayLimitDialog(message)
        }
    }

    private fun showRelayLimitDialog(message: String) {
        // Drops the request while a dialog is already open, so repeated timeout emissions show one
        // dialog.
        if (dialogShowing) return
        dialogShowing = true
        val fragment = RelayLimitDialogFragment().apply {
            setListener(object : RelayLimitDialogFragment.ActionListener {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    // Feeds -1 back into `relayLimitSubject`, which runs `showTimeoutMessage`
                    // again with that value.
                    relayLimitSubject.onNext(-1)
                }
            })
            // Clearing the flag here, rather than in `onConfirm` or `onCancel`, re-arms the dialog
            // however it closes.
            setOnDismissListener {
                dialogShowing = false
            }
            setMessage(message)
        }
        fragment.show(childFragmentManager, "main.RelayLimitDialogFragment")
        relayLimitDialog = fragment
    }

    companion object
}
