/*
 * Shows the missing-safety warning page, which its view data fully describes: title, description,
 * image and both buttons. initView then hides back and close, adds an underlined FAQ link and
 * restyles both buttons in red. The primary button leaves the guide for the main activity, while
 * the secondary one continues to CameraC720CheckLineBoxFragment.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.graphics.Paint
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R

class CameraC720MissingSafetyFragment : CameraC720IxvaFenCommonFragment() {

    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(
            titleId = R.string.camera_before_install_miss_safety_title,
            descriptionId = R.string.camera_before_install_miss_safety_content,
            imageId = R.mipmap.c720_missing_safety,
            primaryButtonTextId = R.string.camera_before_install_miss_safety_next,
            secondaryButtonTextId = R.string.camera_before_install_miss_safety_sub
        )
    }

    override fun initView() {
        super.initView()
        mBinding.run {
            // INVISIBLE rather than GONE keeps the header's spacing while taking the back and
            // close actions away from this page.
            imgClose.visibility = View.INVISIBLE
            imgBack.visibility = View.INVISIBLE
            tvFaq.visibility = View.VISIBLE
            tvFaq.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // The FAQ click is set directly on the view, so it does not go through the shared
            // onClick dispatch.
            tvFaq.setOnClickListener {
                WebViewerActivity.start(requireActivity(), "https://www.vendor.example/support/faq/3474/")
            }
            // Both buttons get red selector drawables and the secondary text gets a red color,
            // replacing the layout's default button styling.
            btnPrimary.background = AppCompatResources.getDrawable(requireActivity(), R.drawable.common_button_red_selector)
            btnSecondary.background =
                AppCompatResources.getDrawable(requireActivity(), R.drawable.common_button_white_with_stroke_red_selector)
            btnSecondary.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.common_text_red_selector
                )
            )
        }
    }

    override fun onPrimaryClick() {
        // Leaves the install guide entirely instead of opening another guide page.
        openMainActivity()
    }

    override fun onSecondaryClick() {
        startPage(CameraC720CheckLineBoxFragment::class.java)
    }

}
