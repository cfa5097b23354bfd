/*
 * Builds a two-option chooser in the install guide's body view, then moves on to the SD card page.
 * Each option row is inflated from one layout. Its click listener writes both the wiring flag and
 * the shared selection LiveData in the view model, and it observes that LiveData to repaint its
 * radio icon. Both rows watch one Boolean: true marks row 1 and false marks row 2, so any click
 * leaves exactly one row checked.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R
import app.camera.install.CameraC720IxvaFenViewData

class CameraC720WaysSelectFragment : CameraC720IxvaFenCommonFragment() {

    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(
            titleId = R.string.camera_before_install_ways_select_wireless_title,
            primaryButtonTextId = R.string.common_next
        )
    }

    override fun initView() {
        super.initView()
        // i serves both as the index passed to the view model for text and image and as the
        // meaning of the Boolean: row 1 posts true and row 2 posts false.
        for (i in 1..2) {
            val view = View.inflate(context, R.layout.fragment_camera_install_guide_select_item_layout, null)
            val checkStatus = view.findViewById<ImageView>(R.id.iv_check_status)
            val title = view.findViewById<TextView>(R.id.tv_title)
            val content = view.findViewById<TextView>(R.id.tv_content)
            val contentImage = view.findViewById<ImageView>(R.id.iv_content)
            // 设置选项选中反馈
            view.setOnClickListener {
                when (i) {
                    1 -> {
                        // The plain flag holds the choice for direct reads, while postValue
                        // delivers the Boolean to observers on the main thread later, redrawing
                        // both rows.
                        viewModel.setWiringConfirmed(true)
                        viewModel.getSelectedLiveData().postValue(true)
                    }
                    2 -> {
                        viewModel.setWiringConfirmed(false)
                        viewModel.getSelectedLiveData().postValue(false)
                    }
                }
            }
            // The observer is tied to viewLifecycleOwner, so it is dropped when the view is
            // destroyed. The LiveData starts at true, so row 1 is drawn checked as soon as it is
            // observed.
            viewModel.getSelectedLiveData().observe(viewLifecycleOwner) {
                updateRadioBackground(i, checkStatus, this, it)
            }
            title.text = viewModel.getWaysSelectText(i, requireActivity())
            // Only the title and image are shown in each row.
            content.visibility = View.GONE
            contentImage.setImageResource(viewModel.getHangImage(i))
            mBinding.bodyView.addView(view)
        }
    }

    override fun onPrimaryClick() {
        if (viewModel.isSdCardAvailable()) {
            navigateTo(CameraC720SDCardFragment::class.java)
        } else {
            navigateTo(CameraC720SDCardFragment::class.java)
        }
    }

    companion object {
        /**
         * Maps (row, value) to an icon. With true, row 1 gets ic_radio_checked and row 2 gets
         * ic_radio_unchecked; with false it is the reverse. If the fragment has no context, the
         * background is set to null.
         */
        private fun updateRadioBackground(
            index: Int,
            checkView: ImageView,
            fragment: CameraC720WaysSelectFragment,
            checked: Boolean
        ) {
            when (checked) {
                true -> {
                    when (index) {
                        1 -> checkView.background = fragment.context?.let {
                            ContextCompat.getDrawable(
                                it, R.drawable.ic_radio_checked
                            )
                        }
                        2 -> checkView.background = fragment.context?.let {
                            ContextCompat.getDrawable(
                                it, R.drawable.ic_radio_unchecked
                            )
                        }
                    }
                }
                false -> {
                    when (index) {
                        1 -> checkView.background = fragment.context?.let {
                            ContextCompat.getDrawable(
                                it, R.drawable.ic_radio_unchecked
                            )
                        }
                        2 -> checkView.background = fragment.context?.let {
                            ContextCompat.getDrawable(
                                it, R.drawable.ic_radio_checked
                            )
                        }
                    }
                }
            }
        }
    }
}
