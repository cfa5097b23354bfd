/*
 * Shows two selectable options built from one item layout and stores the one the user picks in the
 * shared view model. A tap writes both the SD-card flag and the confirmed LiveData. Each option
 * observes that LiveData and redraws its own radio icon, so the two icons stay mutually exclusive.
 * The double-check page later reads the flag written here to pick its next page.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.camera.install.CameraC720IxvaFenViewData
import com.jaltatia.kasa_android.R

class CameraC720CheckLineBoxFragment : CameraC720IxvaFenCommonFragment() {

    companion object {
        /**
         * Option 1 means true and option 2 means false for both the SD-card flag and the confirmed
         * LiveData; any other index changes nothing.
         */
        private fun selectLineBoxOption(
            i: Int,
            fragment: CameraC720CheckLineBoxFragment,
            view: View,
        ) {
            when (i) {
                1 -> {
                    fragment.viewModel.setSdCardAvailable(true)
                    // postValue delivers on the main thread later, so the icons update after this
                    // click handler returns.
                    fragment.viewModel.getConfirmedLiveData().postValue(true)
                }

                2 -> {
                    fragment.viewModel.setSdCardAvailable(false)
                    fragment.viewModel.getConfirmedLiveData().postValue(false)
                }

                else -> {}
            }
        }

        /**
         * The flag tells which option is selected: true checks option 1 and unchecks option 2, and
         * false does the reverse. If the fragment has no context, the background is set to null.
         */
        private fun updateOptionIcon(
            i: Int,
            view: ImageView,
            fragment: CameraC720CheckLineBoxFragment,
            it: Boolean,
        ) {
            if (it) {
                when (i) {
                    1 -> {
                        view.background = fragment.context?.let {
                            ContextCompat.getDrawable(it, R.drawable.ic_radio_checked)
                        }
                    }

                    2 -> {
                        view.background = fragment.context?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_radio_unchecked
                            )
                        }
                    }
                }
            }else {
                when (i) {
                    1 -> {
                        view.background = fragment.context?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_radio_unchecked
                            )
                        }
                    }

                    2 -> {
                        view.background = fragment.context?.let {
                            ContextCompat.getDrawable(it, R.drawable.ic_radio_checked)
                        }
                    }
                }
            }
        }
    }

    /**
     * The underlined third text link goes to the missing-safety page.
     */
    override fun onThirdClick() {
        navigateTo(CameraC720MissingSafetyFragment::class.java)
    }

    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(
            titleId = R.string.onboarding_sub_camera_install_installation_option_title,
            primaryButtonTextId = R.string.common_next,
            thirdTextId = R.string.camera_before_install_check_line_box_third_tv
        )
    }

    override fun initView() {
        super.initView()
        mBinding.tvThird.paintFlags = Paint.UNDERLINE_TEXT_FLAG // 加下划线

        // 动态创建选项列表
        for (i in 1..2) {
            val item = View.inflate(context, R.layout.fragment_camera_install_guide_select_item_layout, null)
            val iv_check_status = item.findViewById<ImageView>(R.id.iv_check_status)
            val tv_title = item.findViewById<TextView>(R.id.tv_title)
            val tv_content = item.findViewById<TextView>(R.id.tv_content)
            val iv_content = item.findViewById<ImageView>(R.id.iv_content)

            // 设置点击事件
            item.setOnClickListener { view  ->
                selectLineBoxOption(i, this, view)
            }

            // 观察选择变化
            viewModel.getConfirmedLiveData().observe(viewLifecycleOwner) {
                updateOptionIcon(i, iv_check_status, this, it)
            }

            // 设置标题和内容
            tv_title.text = viewModel.getCheckLineBoxTitle(i, requireActivity())
            tv_content.text = viewModel.getCheckLineBoxContent(i, requireActivity())
            iv_content.setImageResource(viewModel.getGroundWireImage(i))

            mBinding.llContainer.addView(item)
        }
    }

    override fun onPrimaryClick() {
        if (viewModel.isSdCardAvailable()) {
            navigateTo(CameraC720WaysSelectFragment::class.java)
        } else {
            navigateTo(CameraC720WaysSelectFragment::class.java)
        }
    }

    /**
     * The secondary action leads to the double-check page.
     */
    override fun onSecondaryClick() {
        navigateTo(CameraC720DoubleCheckFragment::class.java)
    }
}
