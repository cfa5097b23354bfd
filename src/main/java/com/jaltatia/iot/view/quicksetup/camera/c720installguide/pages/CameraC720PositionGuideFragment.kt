/*
 * Shows the install-position guide: title, description and image come from view data, and four
 * bullet tips from the view model are appended below. The primary button continues to
 * CameraC720SignalTestFragment.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.widget.LinearLayout
import app.camera.install.CameraC720IxvaFenViewData
import util.DensityUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.PointTextView

class CameraC720PositionGuideFragment : CameraC720IxvaFenCommonFragment() {

    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(
            R.string.onboarding_sub_camera_install_place_guide_title,
            R.string.camera_before_install_position_content,
            R.mipmap.c720_position_guide
        )
    }

    override fun initView() {
        super.initView()
        // Counter 0..3 plus 2 requests tips 2 to 5.
        repeat(4) {
            mBinding.llIxvaFen.addView(PointTextView(requireActivity()).apply {
                // The qualifier makes clear that viewModel is the fragment's, not something on the
                // PointTextView receiver of apply.
                setContent(this@CameraC720PositionGuideFragment.viewModel.getInstallPlaceTip(it + 2, requireActivity()))
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the margins are given in dp and
                // converted with DensityUtils.dpToPx.
                layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                    this.bottomMargin = DensityUtils.dpToPx(requireActivity(), 12F)
                    this.marginStart = DensityUtils.dpToPx(requireActivity(), 24F)
                    this.marginEnd = DensityUtils.dpToPx(requireActivity(), 24F)
                }
            })
        }
    }


    override fun onPrimaryClick() {
        startPage(CameraC720SignalTestFragment::class.java)
    }
}
