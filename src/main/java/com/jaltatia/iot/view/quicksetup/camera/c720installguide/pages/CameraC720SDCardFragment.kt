/*
 * SD card step of the C720 install guide: shows the SD card title and image with a got-it button
 * and no content string. initView inflates an extra hint layout and appends it to the page. Both
 * primary actions lead on to the shutdown page.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.view.View
import app.bindings.CameraModelResources
import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.PointTextView
import com.jaltatia.libtapocameranetwork.bean.DeviceModel

class CameraC720SDCardFragment: CameraC720IxvaFenCommonFragment() {
    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(R.string.camera_onboarding_sd_title, null, R.drawable.sd_c720,
            R.string.action_got_it)
    }

    override fun initView() {
        super.initView()
        val sdView = View.inflate(context, R.layout.fragment_camera_c720_install_guide_sdcard_layout, null)
        // The first hint string is a format pattern, and the C720 storage flags are substituted
        // into it before the point view shows it.
        sdView.findViewById<PointTextView>(R.id.point_view1).setContent(String.format(getString(R.string.camera_onboarding_sd_hint1), CameraModelResources.getStorageFlags(DeviceModel.CAMERA_C720)))
        // Appended to mBinding.m, so the hint follows anything the base fragment already put
        // there.
        mBinding.m.addView(sdView)
    }

    override fun onPrimarySubClick() {
        if (viewModel.isSdCardAvailable) {
            navigateTo(CameraC720ShutdownFragment::class.java)
        } else {
            navigateTo(CameraC720ShutdownFragment::class.java)
        }
    }

    override fun onPrimaryClick() {
        if (viewModel.isSdCardAvailable) {
            navigateTo(CameraC720ShutdownFragment::class.java)
        } else {
            navigateTo(CameraC720ShutdownFragment::class.java)
        }
    }
}
