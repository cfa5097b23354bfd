/*
 * First page of the guide: it shows the before-you-start text and image, adds a waterproofing note
 * for C310-series models, and sends Next to the signal test page.
 */
package com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages

import app.bindings.CameraModelResources
import camera.ixvafen.CameraIxvaFenViewData
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.bean.DeviceModel

class CameraBeforeYouStartFragment : CameraIxvaFenCommonFragment() {

    override fun getViewData(): CameraIxvaFenViewData {
        return CameraIxvaFenViewData(
            R.string.camera_install_before_you_start,
            R.string.camera_before_install_note,
            R.mipmap.camera_install_good_network,
            primaryButtonTextId = R.string.common_next
        )
    }

    override fun initView() {
        super.initView()
        // modelName is "C720" whenever the activity could not resolve the device model, so that
        // case never gets the extra note.
        if (CameraModelResources.isC310Series(DeviceModel.fromValue(viewModel.modelName))) {
            // This replaces the bound note with the same note, a blank line and the waterproof
            // text.
            mBinding.tvNote.text = getString(R.string.camera_before_install_note) + "\n" +
                "\n" +
                getString(R.string.camera_install_c310_waterproof)
        }
    }

    override fun onPrimaryClick() {
        navigateTo(CameraSignalTestFragment::class.java)
    }
}
