/*
 * Shows a full-screen bottom sheet with text about removing a device, filled in from the fragment
 * arguments when the view is set up. initView makes this class the click listener for both
 * buttons, reads the arguments and only then updates the texts, because the device lookup needs
 * the stored id. Either button closes the sheet.
 */
package com.jaltatia.iot.kasadevices.tapoplug

import android.view.View
import app.util2.Codec
import com.jaltatia.iot.databinding.FragmentDeviceRemoveKasaUiBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

class ItemRemoveFragmentKasaUi : BaseBottomSheetFragment<FragmentDeviceRemoveKasaUiBinding>(), View.OnClickListener {

    private var isGroup: Boolean = false
    private var deviceIdOrGroupId = ""

    override fun getLayoutId(): Int = R.layout.fragment_device_remove_kasa_ui

    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions().topRoundCorner(true).fullscreen(true).skipCollapsed(true)

    override fun getTagName(): String = "DeviceRemoveFragment"

    /**
     * The order matters: texts are updated only after readArguments has set the id.
     */
    override fun initView() {
        mBinding.btnRemoveDevice.setOnClickListener(this)
        mBinding.closeButton.setOnClickListener(this)
        readArguments()
        updateRemoveTexts()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_remove_device -> {
                // dismissAllowingStateLoss avoids the exception that plain dismiss throws once the
                // fragment state has been saved.
                dismissAllowingStateLoss()
            }
            R.id.close_button -> {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun readArguments() {
        // Missing arguments or a missing key fall back to an empty id, so the field is never null.
        deviceIdOrGroupId = arguments?.getString("device_id_or_group_id", "") ?: ""
        isGroup = arguments?.getBoolean("is_group", false) ?: false
    }

    private fun updateRemoveTexts() {
        // The lookup key is the MD5 hex digest of the id, not the raw id.
        val device = TPIoTClientManager.getDeviceByIdMD5(Codec.md5Hex(deviceIdOrGroupId))
        // Comparing with true treats a null device like a non-matching one, so the layout's
        // default texts stay.
        if (device?.isTapoProtocolSwitch() == true) {
            mBinding.toolbarTitle.text = getString(R.string.remove_device_from_group)
            mBinding.textDesc.text = getString(R.string.remove_device_instr)
            mBinding.bulletOneText.text = getString(R.string.remove_device_common_tips1)
            mBinding.bulletTwoText.text = getString(R.string.remove_device_tip_third_party_services)
            mBinding.bulletThreeText.text = getString(R.string.remove_device_common_tips3)
        }
    }

    companion object
}
