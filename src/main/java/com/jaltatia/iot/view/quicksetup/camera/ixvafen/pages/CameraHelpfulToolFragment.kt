/*
 * Help page with no Next button. It lists two notes from the view model, each as a PointTextView
 * filling the width, with a 12dp gap below and 24dp on both sides.
 */
package com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages

import android.view.View
import android.widget.LinearLayout
import util.DensityUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.PointTextView
import camera.ixvafen.CameraIxvaFenViewData

class CameraHelpfulToolFragment : CameraIxvaFenCommonFragment() {

    override fun getViewData(): CameraIxvaFenViewData {
        return CameraIxvaFenViewData(R.string.common_help, R.string.please_note_the_following, primaryButtonTextId = R.string.common_next)
    }

    override fun initView() {
        super.initView()
        mBinding.btnNext.visibility = View.GONE
        for (i in 1..2) {
            val pointView = PointTextView(requireActivity())
            // Notes are fetched by 1-based index, so the view model must supply texts for indexes
            // 1 and 2.
            pointView.setContent(viewModel.getHelpNote(i, requireActivity()))
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // dpToPx turns the dp margins into pixels for the activity's screen density.
            lp.bottomMargin = DensityUtils.dpToPx(requireActivity(), 12f)
            lp.marginStart = DensityUtils.dpToPx(requireActivity(), 24f)
            lp.marginEnd = DensityUtils.dpToPx(requireActivity(), 24f)
            pointView.layoutParams = lp
            mBinding.llContainer.addView(pointView)
        }
    }

    override fun onPrimaryClick() {
    }

}
