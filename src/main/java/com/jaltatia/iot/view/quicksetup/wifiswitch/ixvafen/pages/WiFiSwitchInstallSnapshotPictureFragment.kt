package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidepage.LightPresetPresenter

/**
 * Asks the user to photograph the wiring before the double power check. The asset image is
 * transparent in every build, so outside production no picture is drawn.
 */
class WiFiSwitchInstallSnapshotPictureFragment : WiFiSwitchIxvaFenCommonFragment() {

    private val pageConfig: LightPresetPresenter = LightPresetPresenter(
        titleResId = R.string.tws_snap_a_pic_title,
        detailResId = R.string.ks240_qig_snap_a_picture_msg,
        assetImageId = R.color.black_transparent,
        primaryResId = R.string.common_next,
        svgBaseUrl = if(ServiceKeys.isProduction()) "svg/belribex/fan/2-7.svg" else getString(R.color.white),
    )

    override fun onPrimaryClick() {
        navigateToPage(WiFiSwitchInstallDoubleCheckPowerFragment::class.java)
    }

    override fun getViewData(): LightPresetPresenter {
        return pageConfig
    }
}
