/*
 * Shows the line-up page: a title from view data, two numbered line-up steps from the view model
 * and an underlined not-yet link. The primary button continues to CameraC720IxvaFenFragment, while
 * the link opens a support page in WebViewerActivity instead of advancing the guide.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R

class CameraC720LineUpFragment : CameraC720IxvaFenCommonFragment() {

    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(
            R.string.camera_before_install_line_up_title
        )
    }

    override fun initView() {
        super.initView()
        mBinding.run {
            // Made visible here; its clicks reach onNotYetClick through the shared onClick
            // dispatch in the common fragment.
            tvNotYet.setText(R.string.camera_before_install_line_up_sub)
            tvNotYet.visibility = View.VISIBLE
            tvNotYet.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // Counter 0 and 1 become page labels and view-model indices 1 and 2 for both the text
            // and the image.
            repeat(2) {
                llIxvaFen.addView(View.inflate(context, R.layout.fragment_camera_install_guide_item_layout, null).apply {
                    val tvPageNo = findViewById<TextView>(R.id.install_guide_page_no)
                    val tvTitle = findViewById<View>(R.id.tv_title)
                    val tvContent = findViewById<TextView>(R.id.tv_content)
                    val ivContent = findViewById<ImageView>(R.id.iv_content)
                    tvPageNo.text = "${it + 1}"
                    tvTitle.visibility = View.GONE
                    tvContent.text = viewModel.getLineUpText(it + 1, requireActivity())
                    ivContent.setImageResource(viewModel.getLineUpImage(it + 1))
                })
            }
        }
    }

    override fun onPrimaryClick() {
        startPage(CameraC720IxvaFenFragment::class.java)
    }

    override fun onNotYetClick() {
        // Opens the same support page that CameraC720MissingSafetyFragment links from its FAQ
        // text.
        WebViewerActivity.start(requireActivity(), "https://www.vendor.example/support/faq/3474/")
    }
}
