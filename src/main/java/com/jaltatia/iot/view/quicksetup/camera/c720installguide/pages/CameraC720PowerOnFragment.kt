/*
 * Power-on step of the C720 install guide: getViewData hands the base fragment the title, content,
 * image and button resources to build the page. initView then adds an extra underlined text line,
 * and the two click handlers either advance or open help.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.graphics.Paint
import android.view.View
import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R

class CameraC720PowerOnFragment: CameraC720IxvaFenCommonFragment() {

    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(R.string.camera_before_install_power_on_title,
            R.string.camera_before_install_power_on_content, R.mipmap.c720_power_on,
            R.string.camera_before_install_power_on_next)
    }

    override fun initView() {
        super.initView()
        mBinding.s.setText(R.string.camera_before_install_power_on_third)
        mBinding.s.setVisibility(View.VISIBLE)
        // Assigning paintFlags leaves UNDERLINE_TEXT_FLAG as the only flag set, so any flags set
        // earlier on this view are cleared.
        mBinding.s.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }


    override fun onPrimaryClick() {
        // The primary button advances to the install-complete page.
        navigateTo(CameraC720InstallCompleteFragment::class.java)
    }

    override fun onNotYetClick() {
        // The not-yet action leaves the guide's page sequence and opens a support FAQ page in the
        // in-app web viewer.
        WebViewerActivity.start(requireActivity(),
            "https://www.vendor.example/support/faq/3475/")
    }
}
