/*
 * A full-screen bottom sheet that embeds a model-specific restart guide and a restart button. It
 * reads the device id MD5 and the model from its arguments in onCreate: the id keys the ViewModel
 * through IoTViewModelFactory, and the model selects the guide through createRestartGuideFragment.
 * The restart button runs a firmware download state check. A failed status shows a confirmation
 * dialog and keeps the sheet open, while any other emitted state runs the restart callback and
 * dismisses the sheet. The check's subscription lives in checkDisposable and is disposed in
 * onDestroyView.
 */
package com.jaltatia.iot.devicefeature.firmware.errorstatus

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.bindings.ClickHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.databinding.FragmentSubgQsFirmwareRestartGuideBinding
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import tips.BottomTipHelper

/**
 * 重启指引提示页面
 */

class RestartGuideCheckFragment :
    BaseBottomSheetFragment<FragmentSubgQsFirmwareRestartGuideBinding>(), ClickHandler {

    /**
     * Both fields fall back to empty strings when an argument is missing, and an empty model gives
     * a blank guide Fragment.
     */
    private var deviceIdMd5: String = ""
    private var deviceModel: String = ""
    /**
     * The restart callback lives only in this instance, not in the arguments, so a recreated
     * fragment has none until setRestartCallback is called again.
     */
    private var restartCallback: (() -> Unit)? = null
    private var checkDisposable: Disposable? = null
    /**
     * The ViewModel is created lazily so that the factory reads deviceIdMd5 after onCreate has set
     * it; any earlier access would key it with an empty string.
     */
    private val viewModel: RestartGuideCheckViewModel by lazy {
        createViewModel()
    }

    companion object {

        private const val ARGUMENT_DEVICE_ID_MD5 = "device_id_md5"
        private const val ARGUMENT_DEVICE_MODEL = "device_model"

        @JvmStatic
        fun newInstance(deviceIdMD5: String, deviceModel: String): RestartGuideCheckFragment {
            return RestartGuideCheckFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_DEVICE_ID_MD5, deviceIdMD5)
                    putString(ARGUMENT_DEVICE_MODEL, deviceModel)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subg_qs_firmware_restart_guide
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().topRoundCorner(true).fullscreen(true).skipCollapsed(true)
    }

    override fun initView() {
        mBinding.apply {
            setClickHandler(this@RestartGuideCheckFragment)
            imageView.setImageResource(R.mipmap.close)
            rootLayout.setBackgroundColor(Color.TRANSPARENT)
            BottomTipHelper.setup(requireActivity(), tvBottomTip)
            // The child fragment manager restores a guide it held before, so this check prevents a
            // second guide from being added when the view is recreated.
            if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                val guideFragment = createRestartGuideFragment(deviceModel, false)
                childFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, guideFragment, null)
                    .commit()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                // dismissAllowingStateLoss lets the sheet close even after its state has been
                // saved.
                dismissAllowingStateLoss()
            }

            R.id.btn_restart -> {
                startRestart()
            }
        }
    }

    override fun onDestroyView() {
        // The check is disposed before the view is torn down, so a late result cannot reach a
        // binding that no longer exists.
        checkDisposable?.dispose()
        checkDisposable = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read here, before initView and before the lazy ViewModel need them.
        deviceIdMd5 = arguments?.getString(ARGUMENT_DEVICE_ID_MD5) ?: ""
        deviceModel = arguments?.getString(ARGUMENT_DEVICE_MODEL) ?: ""
    }

    fun setRestartCallback(callback: () -> Unit) {
        restartCallback = callback
    }

    /**
     * 展示确认弹框
     */
    private fun showConfirmDialog() {
        // When the fragment is detached, context is null and no dialog is shown. The dialog's only
        // button has no action, so it just closes and leaves the sheet open.
        context?.let {
            it.showMaterialDialogV3 {
                messageResId = R.string.make_sure_restart_device
                setNegativeButton(R.string.common_ok, colorMainBlue)
            }
        }
    }

    /**
     * 发起检测
     */
    private fun startRestart() {
        // The spinner is stopped in doOnNext or on error, so if the check completes without
        // emitting, it keeps rotating.
        mBinding.refreshButton.showLoading()
        // Any earlier check is disposed first, so repeated taps never deliver two results.
        checkDisposable?.dispose()
        checkDisposable = viewModel.checkDownloadState().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            mBinding.refreshButton.hideLoading()
            // For example, a status of STATUS_ERROR shows the dialog, while any other status runs
            // the callback and closes the sheet.
            if (isFirmwareTransferFailed(it)) {
                showConfirmDialog()
            } else {
                restartCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }.subscribe({}, {
            // On error the spinner stops and nothing else happens, so the sheet stays open and the
            // user can try again.
            mBinding.refreshButton.hideLoading()
        })
    }

    private fun createViewModel(): RestartGuideCheckViewModel {
        // The provider is scoped to this fragment, so the same ViewModel survives configuration
        // changes.
        return ViewModelProvider(
            this,
            IoTViewModelFactory(this, deviceIdMd5)
        )[RestartGuideCheckViewModel::class.java]
    }
}
