package com.jaltatia.iot.devicefeature.matter.view

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showLoadingDialog
import com.jaltatia.iot.Utils.extension.showTextDialog
import com.jaltatia.iot.databinding.FragmentMatterSetupCodeBinding
import com.jaltatia.iot.devicecommon.view.PermissionRequestIoTMVVMBaseFragment
import com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel
import com.jaltatia.iot.view.wss.WssAmazonInstrWebActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo
import display.DensityUtils
import lifecycleutils.Event
import app.matter2.MatterUtils
import media.ImageFileUtils
import media.QrCodeUtils
import app.permission.StoragePermissionHelper

class MatterSetupCodeFragment : PermissionRequestIoTMVVMBaseFragment<FragmentMatterSetupCodeBinding>(),
    View.OnClickListener, StoragePermissionHelper.StorageCallback {
    /**
     * Created on first access, so it is not built before the fragment has its device id.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            TPBaseDeviceViewModelFactory(this, getDeviceIdMd5())
        )[MatterSetupCodeViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_matter_setup_code

    override fun initView() {
        mBinding.apply {
            listener = this@MatterSetupCodeFragment
            vm = viewModel
            root.findViewById<TextView>(R.id.toolbar_title)?.setText(R.string.matter_setup_code)
        }
        setupLearnMoreLink()
    }

    override fun setupObservers() {
        // Fetches only when no setup info is held yet, so rebuilding the view does not repeat the
        // request.
        viewModel.getMatterSetupInfoIfNull()
    }

    override fun subscribeToViewModel() {
        viewModel.errorState.observe(viewLifecycleOwner, Observer(::handleRequestEvent))
        viewModel.setupInfo.observe(viewLifecycleOwner, Observer(::handleMatterSetupInfo))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            mBinding.tvSetupCodeCopy.id -> copySetupCode()
            mBinding.tvSaveSetupCode.id -> {
                StoragePermissionHelper.requestStoragePermissions(
                    activity,
                    null,
                    getString(R.string.screenshot_request_permission_message),
                    this
                )
            }
        }
    }

    /**
     * Both permission callbacks lead to the same save, whichever path grants access.
     */
    override fun onStoragePermissionGranted() {
        saveQrCodeToFile()
    }

    override fun onPermissionGranted() {
        saveQrCodeToFile()
    }

    private fun setupLearnMoreLink() {
        val common = getString(R.string.common_here)
        val wholeText = getString(R.string.matter_learn_more_hint, common)
        SpannableTextUtils.setClickableLinkText(
            requireContext(),
            mBinding.tvSetupCodeLearnMore,
            wholeText,
            common,
            true
        ) {
            WssAmazonInstrWebActivity.launch(
                requireActivity(),
                "https://www.vendor.example/faq/296/?app=vendor"
            )
        }
    }

    private fun handleMatterSetupInfo(setupInfo: MatterSetupInfo?) {
        if (setupInfo == null) return
        // A null payload is encoded as an empty string, so a QR code is still drawn.
        val code = setupInfo.setupPayload.orEmpty()
        val size = getQrCodeSize()
        val qrCode = QrCodeUtils.generateQrCode(code, size, size)

        mBinding.ivSetupCodeQr.setImageBitmap(qrCode)
        // The save layout gets the same bitmap and code as the screen, so the saved image matches
        // what the user sees.
        mBinding.includeSaveMatterSetupCode.ivMatterQrCode.setImageBitmap(qrCode)

        // A null setup code is formatted as an empty string.
        val formattedCode = MatterUtils.formatSetupCode(setupInfo.setupCode.orEmpty())
        mBinding.tvSetupCodeNumber.text = formattedCode
        mBinding.includeSaveMatterSetupCode.tvMatterSetupCode.text = formattedCode
    }

    private fun handleRequestEvent(event: Event<Int?, String?>) {
        // The same fetch is passed along as the retry action for error events.
        QrCodeUtils.handleRequestEvent(
            event,
            requireContext(),
            mBinding.rectLoadingView,
            viewModel::getMatterSetupInfoIfNull
        )
    }

    private fun copySetupCode() {
        // Copying does nothing until setup info has loaded or while the setup code is null.
        val setupInfo = viewModel.setupInfo.value ?: return
        val code = setupInfo.setupCode ?: return
        QrCodeUtils.copyToClipboard(
            requireContext(),
            code,
            getString(R.string.matter_setup_code)
        )
        showToast(getString(R.string.code_copied))
    }

    /**
     * The view width is 0 before the first layout pass. In that case the size falls back to 140dp
     * converted to pixels.
     */
    private fun getQrCodeSize(): Int {
        val imageWidth = mBinding.ivSetupCodeQr.width
        if (imageWidth > 0) {
            return imageWidth
        }
        return DensityUtils.dpToPx(requireContext(), 140f)
    }

    private fun saveQrCodeToFile() {
        // Saving does nothing until setup info has loaded, so the captured layout never shows
        // empty values.
        viewModel.setupInfo.value ?: return
        val fileName =
            "${viewModel.modelName}_${viewModel.macLabel}_MatterSetupCode.png"
        activity?.showLoadingDialog()
        // The save layout must be visible before captureView runs, or the capture has nothing
        // drawn to copy.
        setLoadingVisible(true)
        // Captures the setup code layout as a bitmap, then stores it as an image file
        QrCodeUtils.captureView(
            requireActivity().window,
            mBinding.includeSaveMatterSetupCode.root
        ) { bitmap, success ->
            if (!success || bitmap == null) {
                // Failure hides the save layout again, matching the success path.
                setLoadingVisible(false)
                activity?.showTextDialog("")
                return@captureView
            }
            io.reactivex.Completable
                .h {
                    ImageFileUtils.saveImageToDCIM(
                        context = requireContext(),
                        bmp = bitmap,
                        fileName = fileName,
                        sourcePath = "matter",
                        onSuccess = { it.onComplete() },
                        onError = { throwable -> it.onError(throwable) }
                    )
                }
                .J(io.reactivex.schedulers.Schedulers.io())
                .x(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .m {
                    // The loading dialog shown before capture is dismissed only on success.
                    setLoadingVisible(false)
                    dismissActiveDialog()
                    showToast(getString(R.string.memory_record_save_success))
                }
                .o {
                    setLoadingVisible(false)
                    activity?.showTextDialog("")
                }
                .F()
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the save layout measured, so it keeps its size and can
        // be captured as soon as it is shown again.
        mBinding.includeSaveMatterSetupCode.root.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun showToast(message: String) {
        mBinding.toastTipBarView.apply {
            setMessage(message)
            // The toast stays visible for 3000 ms.
            show(3000)
        }
    }

    companion object {
        fun newInstance(deviceIdMD5: String): MatterSetupCodeFragment {
            return IoTMVVMBaseFragment.withDeviceIdMd5(MatterSetupCodeFragment(), deviceIdMD5)
        }
    }
}
