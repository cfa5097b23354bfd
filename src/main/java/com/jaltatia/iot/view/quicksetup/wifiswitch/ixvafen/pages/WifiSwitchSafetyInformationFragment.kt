/*
 * Safety information step that fills the common stub with the view_safety_information_ks240 layout
 * under the safety title. After the base initView, it passes three bullet titles to
 * AccessibilityViewHelper.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import app.accessibility.AccessibilityViewHelper
import android.view.View
import com.jaltatia.kasa_android.R

class WifiSwitchSafetyInformationFragment : WiFiSwitchIxvaFenCommonStubFragment() {
    override fun getTitleTextId(): Int {
        return R.string.tws_safety_info_screen_title
    }

    override fun initView() {
        super.initView()
        // Only the titles of bullets two, three and four are handed over, looked up under
        // mBinding.root after super.initView() has run.
        AccessibilityViewHelper.updateVisibleItemPositions(
            listOf(
                mBinding.root.findViewById<View>(R.id.bullet_point_two_title),
                mBinding.root.findViewById<View>(R.id.bullet_point_three_title),
                mBinding.root.findViewById<View>(R.id.bullet_point_four_title),
            ),
        )
    }

    override fun getLayoutStubId(): Int {
        return R.layout.view_safety_information_ks240
    }
}
