/*
 * Displays a device's Matter setup details as a QR code and a formatted numeric code, and lets the
 * user copy the code or save the info card as an image. The view model loads the setup info, and
 * two LiveData streams carry the results back. The progress stream drives the loading view, which
 * can retry the request. The setup info stream fills both the main views and the info card. Saving
 * goes through a storage permission request first, then captures the info card and writes the
 * image on a background thread.
 */
package com.jaltatia.iot.devicefeature.matter.view

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showTextDialog
import com.jaltatia.iot.databinding.FragmentMatterSetupCodeBinding
import com.jaltatia.iot.devicecommon.view.PermissionRequestIoTMVVMBaseFragment
import com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.QrCodeUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment.Companion.withDeviceIdMd5
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo
import util.DensityUtils
import event.Event2
import app.matter2.formatSetupCode
import media.captureView
import media.copyToClipboard
import media.saveImageToDCIM
import media.updateLoadingView
import app.permission.StoragePermissionHelper

class MatterSetupCodeFragment : PermissionRequestIoTMVVMBaseFragment<FragmentMatterSetupCodeBinding>(),
    View.OnClickListener, StoragePermissionHelper.StorageCallback {
    /**
     * Created on first use and scoped to this fragment, with the device id hash passed through the
     * factory so the view model knows which device to load.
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
            setClickListener(this@MatterSetupCodeFragment)
            setViewModel(viewModel)
            root.findViewById<TextView>(R.id.toolbar_title)?.setText(R.string.matter_setup_code)
        }
        setupLearnMoreLink()
    }

    /**
     * Results are delivered through the LiveData streams observed in setupListeners, and LiveData
     * hands its latest value to an observer when it becomes active.
     */
    override fun setupObservers() {
        viewModel.requestSetupInfo()
    }

    override fun setupListeners() {
        // Observing with viewLifecycleOwner stops the handlers once the view is destroyed, so they
        // never touch a stale mBinding.
        viewModel.getSetupProgress().observe(viewLifecycleOwner, Observer(::handleRequestEvent))
        viewModel.getSetupInfo().observe(viewLifecycleOwner, Observer(::handleMatterSetupInfo))
    }

    /**
     * The backButton id does not save directly; it starts the permission request with this
     * fragment as the callback, and the save runs from a granted callback.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            mBinding.copyButton.id -> copySetupCode()
            mBinding.backButton.id -> {
                StoragePermissionHelper.requestStoragePermissions(
                    activity,
                    null,
                    getString(R.string.screenshot_request_permission_message),
                    this
                )
            }
        }
    }

    override fun onStoragePermissionGranted() {
        saveQrCodeToFile()
    }

    override fun onPermissionGranted() {
        saveQrCodeToFile()
    }

    /**
     * Only the substring common inside wholeText becomes clickable, and tapping it opens the web
     * viewer.
     */
    private fun setupLearnMoreLink() {
        val common = getString(R.string.common_here)
        val wholeText = getString(R.string.matter_learn_more_hint, common)
        SpannableTextUtils.setClickableLinkText(
            requireContext(),
            mBinding.tvNote,
            wholeText,
            common,
            true
        ) {
            WebViewerActivity.start(
                requireActivity(),
                "https://www.vendor.example/faq/296/?app=vendor"
            )
        }
    }

    /**
     * A null value is ignored. A missing payload or code becomes an empty string rather than
     * failing. One bitmap is generated and shared by both image views, so the main screen and the
     * info card show the same QR code.
     */
    private fun handleMatterSetupInfo(setupInfo: MatterSetupInfo?) {
        if (setupInfo == null) return
        val code = setupInfo.setupPayload.orEmpty()
        val size = getQrCodeSize()
        val qrCode = QrCodeUtils.createQrCode(code, size, size)

        mBinding.ivQrCode.setImageBitmap(qrCode)
        mBinding.infoCardBinding.ivMatterQrCode.setImageBitmap(qrCode)

        val formattedCode = formatSetupCode(setupInfo.setupCode.orEmpty())
        mBinding.tvNumericCode.text = formattedCode
        mBinding.infoCardBinding.tvMatterSetupCode.text = formattedCode
    }

    private fun handleRequestEvent(event: Event2<Int>?) {
        updateLoadingView(
            event,
            requireContext(),
            mBinding.rectLoadingView,
            viewModel::requestSetupInfo
        )
    }

    private fun copySetupCode() {
        val setupInfo = viewModel.getSetupInfo().value ?: return
        val code = setupInfo.setupCode ?: return
        copyToClipboard(
            requireContext(),
            code,
            getString(R.string.matter_setup_code)
        )
        showToast(getString(R.string.code_copied))
    }

    /**
     * Uses the measured width so the bitmap matches the view, for example 300 px wide gives a 300
     * by 300 code. Before layout the width is 0, so a 140 dp size is used instead.
     */
    private fun getQrCodeSize(): Int {
        val imageWidth = mBinding.ivQrCode.width
        if (imageWidth > 0) {
            return imageWidth
        }
        return DensityUtils.dpToPx(requireContext(), 140f)
    }

    private fun saveQrCodeToFile() {
        // Nothing is saved until setup info has loaded.
        viewModel.getSetupInfo().value ?: return
        // For example, model name M1 and MAC label ABCD give M1_ABCD_MatterSetupCode.png.
        val fileName =
            "${viewModel.getModelName()}_${viewModel.getMacLabel()}_MatterSetupCode.png"
        activity?.showMessageOrDefault()
        setLoadingVisible(true)
        // Captures the setup code layout as a bitmap, then stores it as an image file
        captureView(
            requireActivity().window,
            mBinding.infoCardBinding.root
        ) { bitmap, success ->
            if (!success || bitmap == null) {
                setLoadingVisible(false)
                activity?.showTextDialog("")
                return@captureView
            }
            // Wraps the callback-based save in a Completable so the write runs on the io
            // scheduler, while the completion and error handlers run on the main thread where
            // views can be updated.
            io.reactivex.Completable
                .create {
                    saveImageToDCIM(
                        context = requireContext(),
                        image = bitmap,
                        filename = fileName,
                        folderSuffix = "matter",
                        afterSuccess = { it.onComplete() },
                        afterError = { throwable -> it.onError(throwable) }
                    )
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete {
                    setLoadingVisible(false)
                    dismissActiveDialog()
                    showToast(getString(R.string.memory_record_save_success))
                }
                .doOnError {
                    setLoadingVisible(false)
                    activity?.showTextDialog("")
                }
                .subscribe()
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        // INVISIBLE keeps the card's layout space, unlike GONE.
        mBinding.infoCardBinding.root.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun showToast(message: String) {
        mBinding.toastTipBar.apply {
            setMessage(message)
            show(3000)
        }
    }

    companion object {
        /**
         * The id hash attached here is what getDeviceIdMd5 returns when the view model factory is
         * built.
         */
        fun newInstance(deviceIdMD5: String): MatterSetupCodeFragment {
            return MatterSetupCodeFragment().withDeviceIdMd5(deviceIdMD5)
        }
    }
}
