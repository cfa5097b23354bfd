/*
 * First page when the guide was started from onboarding, offering a "not yet" and a "yes" choice.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.kasa_android.R

class CameraC720BeforeWeStartFragment : CameraC720IxvaFenCommonFragment() {

    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(
            titleId = R.string.before_we_start,
            descriptionId = R.string.camera_before_install_content,
            imageId = R.mipmap.smart_camera_c720_on_wall,
            primaryButtonTextId = R.string.not_yet,
            secondaryButtonTextId = R.string.action_yes
        )
    }

    override fun initView() {
        super.initView()
    }

    /**
     * The primary button is labelled "not yet" and continues into the guide at the safety notice.
     */
    override fun onPrimaryClick() {
        navigateTo(CameraC720SafetyNoticeFragment::class.java)
    }

    /**
     * The secondary "yes" button leaves the guide for camera onboarding.
     */
    override fun onSecondaryClick() {
        openOnboarding()
    }
}
