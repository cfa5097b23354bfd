/*
 * Double-check page whose next step depends on the option chosen on the check-line-box page.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.kasa_android.R

class CameraC720DoubleCheckFragment : CameraC720IxvaFenCommonFragment() {
    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(
            titleId = R.string.wifi_switch_install_double_check_power_title,
            descriptionId = R.string.camera_before_install_double_check_shutdown_content,
            imageId = R.mipmap.c720_double_check
        )
    }

    override fun initView() {
        super.initView()
        // The sub-content text is set here because the view data holds only the title, description
        // and image.
        mBinding.tvSubContent.setText(R.string.camera_before_install_double_check_shutdown_wireless_content)
    }

    override fun onPrimaryClick() {
        // Option 1 there (flag true) leads to the line-up page; option 2 (flag false) skips to the
        // IxvaFen page.
        if (viewModel.isSdCardAvailable()) {
            navigateTo(CameraC720LineUpFragment::class.java)
        } else {
            navigateTo(CameraC720IxvaFenFragment::class.java)
        }
    }
}
