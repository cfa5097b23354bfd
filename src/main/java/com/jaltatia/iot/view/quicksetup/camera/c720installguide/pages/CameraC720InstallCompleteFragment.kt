/*
 * Final page of the guide, whose buttons depend on whether the guide was started from onboarding.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.graphics.Paint
import android.view.View
import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.kasa_android.R

class CameraC720InstallCompleteFragment : CameraC720IxvaFenCommonFragment() {

    /**
     * Returns to the main screen through openMainActivity, which clears activities above it in the
     * task.
     */
    override fun onNotYetClick() {
        openMainActivity()
    }

    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(
            titleId = R.string.camera_before_install_complete_title,
            descriptionId = R.string.camera_before_install_complete_content,
            imageId = R.drawable.c720_complete,
            primaryButtonTextId = R.string.connect_to_wifi
        )
    }

    override fun initView() {
        super.initView()
        // Outside onboarding, the third text and sub-content are hidden and the primary button
        // reads "done". Inside onboarding, a "connect later" link is shown instead.
        if (!viewModel.isGuideShown()) {
            mBinding.tvThird.visibility = View.GONE
            mBinding.tvSubContent.visibility = View.GONE
            mBinding.btnPrimary.text = requireContext().getString(R.string.common_done)
        } else {
            mBinding.tvSecondary.setText(R.string.connect_later)
            mBinding.tvSecondary.visibility = View.VISIBLE
            mBinding.tvSecondary.paintFlags = Paint.UNDERLINE_TEXT_FLAG // 加下划线
        }
    }

    override fun onPrimaryClick() {
        val isGuideShown = viewModel.isGuideShown()
        // From onboarding, the primary button opens camera onboarding; otherwise it only closes
        // this guide.
        if (isGuideShown) {
            openOnboarding()
        } else {
            finishActivity()
        }
    }
}
