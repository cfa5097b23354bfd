/*
 * Power-off step: the base fragment shows the turn-off title, image and button. initView then
 * replaces mBinding.q's text with both shutdown content strings. The primary action branches on
 * viewModel.isSdCardAvailable.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.kasa_android.R

class CameraC720ShutdownFragment: CameraC720IxvaFenCommonFragment() {

    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(R.string.wifi_switch_install_turn_off_power_head,
            R.string.camera_before_install_shutdown_content_1, R.mipmap.c720_power_off,
            R.string.wifi_switch_install_turn_off_power_button)
    }


    override fun initView() {
        super.initView()
        val firstStr = context?.getString(R.string.camera_before_install_shutdown_content_1)
        val secondStr = context?.getString(R.string.camera_before_install_shutdown_content_2)
        // The two newlines leave one empty line between the two paragraphs.
        mBinding.q.text = firstStr + "\n\n" + secondStr
    }

    override fun onPrimaryClick() {
        // With an SD card available the flow continues to line-box preparation, otherwise it goes
        // straight to the double-check page.
        if (viewModel.isSdCardAvailable) {
            navigateTo(CameraC720PrepareLineBoxFragment::class.java)
        } else {
            navigateTo(CameraC720DoubleCheckFragment::class.java)
        }
    }
}
