/*
 * Snapshot step of the guide: it shows one page configuration built together with the fragment,
 * and the primary button moves to WiFiSwitchInstallDoubleCheckPowerFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import guidedata.LightPresetPresenter

class WiFiSwitchInstallSnapshotPictureFragment : WiFiSwitchIxvaFenCommonFragment() {

    /**
     * Built eagerly at construction, which works because no argument needs a context;
     * ServiceKeys.isProduction() is read once per fragment instance, at that point.
     */
    private val pageConfig: LightPresetPresenter = LightPresetPresenter(
        titleRes = R.string.tws_snap_a_pic_title,
        descriptionRes = R.string.ks240_qig_snap_a_picture_msg,
        pictureRes = R.color.black_transparent,
        primaryBtnText = R.string.common_next,
        imageUrl = if(ServiceKeys.isProduction()) "svg/belribex/fan/2-7.svg" else "",
    )

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchInstallDoubleCheckPowerFragment::class.java)
    }

    override fun getViewData(): LightPresetPresenter {
        return pageConfig
    }
}
