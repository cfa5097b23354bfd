/*
 * Shows a full-screen bottom sheet during thermostat binding that offers to open smart-control
 * scheduling or to skip it. The device id arrives through the fragment arguments and is read in
 * initView. Close and skip both dismiss the sheet and post a finish signal to the view model
 * shared with the host activity. Set-smart dismisses the sheet, opens the schedule activity with
 * the view model's device id, and then finishes the binding activity.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.bind

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jaltatia.iot.databinding.FragmentSmartControlGuideBinding
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVSmartControlScheduleActivity
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.Ke110BindTrvViewModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class SmartControlGuideFragment : BaseBottomSheetFragment<FragmentSmartControlGuideBinding>(),
    View.OnClickListener {

    /**
     * Scoped to the host activity, so this fragment and the activity share the same instance and
     * the finish signal posted here reaches that activity.
     */
    val viewModel: Ke110BindTrvViewModel by activityViewModels()

    /**
     * The cast runs on first access and throws ClassCastException unless the host is a
     * KasaKE110BindTRVBaseActivity.
     */
    val bindActivity: KasaKE110BindTRVBaseActivity by lazy {
        activity as KasaKE110BindTRVBaseActivity
    }

    /**
     * Empty until readArguments runs, and stays empty when the argument is absent.
     */
    private var deviceIdMd5: String = ""

    companion object {
        private val TAG = SmartControlGuideFragment::class.java.simpleName
        val logTag: String
            get() = TAG

        private const val KEY_DEVICE_ID_MD5 = "device_id_md5"

        fun newInstance(
            deviceIdMD5: String
        ): SmartControlGuideFragment {
            return SmartControlGuideFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_DEVICE_ID_MD5, deviceIdMD5)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_smart_control_guide

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .skipCollapsed(true)
            .topRoundCorner(true)
    }

    private fun readArguments() {
        deviceIdMd5 = arguments?.getString(KEY_DEVICE_ID_MD5) ?: ""
    }

    override fun initView() {
        readArguments()

        with(mBinding) {
            root.setBackground(null)
            imgClose.setOnClickListener(this@SmartControlGuideFragment)
            btnSetSmart.setOnClickListener(this@SmartControlGuideFragment)
            btnSkip.setOnClickListener(this@SmartControlGuideFragment)
        }

        setupAccessibility()
    }

    private fun setupAccessibility() {
        mBinding.imgClose.defaultDelegate()
            .asButton()
            .description { getString(R.string.button_close_uppercase) }

        mBinding.tvTitle.defaultDelegate().asHeading()

        mBinding.btnSkip.defaultDelegate().asButton()
    }

    /**
     * A null view matches no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close,
            R.id.btn_skip -> {
                dismiss()
                viewModel.postFinish(true)
            }

            R.id.btn_set_smart -> {
                dismiss()
                KasaTRVSmartControlScheduleActivity.start(
                    requireActivity(),
                    viewModel.deviceIdMd5,
                    true
                )

                // Finishing the binding activity after starting the schedule screen leaves the
                // schedule screen in place of the binding flow.
                bindActivity.finish()
            }
        }
    }
}
