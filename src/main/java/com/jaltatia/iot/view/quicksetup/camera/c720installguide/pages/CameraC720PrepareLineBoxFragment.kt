/*
 * Line-box preparation step: supplies a title, content and image but no button text resource, and
 * its primary action leads to the double-check page.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.kasa_android.R

class CameraC720PrepareLineBoxFragment: CameraC720IxvaFenCommonFragment() {
    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(R.string.camera_before_install_prepare_line_box_title,
            R.string.camera_before_install_prepare_line_box_content, R.mipmap.c720_prepare_line_box)
    }

    override fun onPrimaryClick() {
        navigateTo(CameraC720DoubleCheckFragment::class.java)
    }
}
