/*
 * Page where the user picks one of three mounting options. initView inflates a row for each option
 * and adds it to the container. Clicking a row stores the option number in viewModel.currentStep
 * and posts it to stepLiveData. Every row observes stepLiveData and shows a checked radio only
 * when the posted step equals its own number. Next always goes to the mount-to-the-wall page,
 * whatever was picked.
 */
package com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R
import camera.ixvafen.CameraIxvaFenViewData

class CameraC500WaysSelectFragment : CameraIxvaFenCommonFragment() {

    override fun getViewData(): CameraIxvaFenViewData {
        return CameraIxvaFenViewData(
            R.string.onboarding_sub_camera_doorbell_install_mounting_option_title,
            primaryButtonTextId = R.string.common_next
        )
    }

    override fun initView() {
        super.initView()
        viewModel.run {
            // i is the 1-based option number used for the row's text, image, click handling and
            // radio state.
            for (i in 1..3) {
                val childView = View.inflate(context, R.layout.fragment_camera_install_guide_select_item_layout, null)
                val ivCheckStatus = childView.findViewById<ImageView>(R.id.iv_check_status)
                val tvTitle = childView.findViewById<TextView>(R.id.tv_title)
                val tvContent = childView.findViewById<TextView>(R.id.tv_content)
                val ivContent = childView.findViewById<ImageView>(R.id.iv_content)
                // Each lambda captures its own i, so row 2 always posts 2.
                childView.setOnClickListener { onOptionSelected(i, this@CameraC500WaysSelectFragment, it) }
                // Each row observes the shared step with the view lifecycle as owner, so the observers
                // are removed when this fragment's view is destroyed.
                stepLiveData.observe(this@CameraC500WaysSelectFragment.viewLifecycleOwner) { updateRadioIcon(i, ivCheckStatus, this@CameraC500WaysSelectFragment, it) }
                // The title text and the image both come from the view model, looked up by the
                // option number.
                tvTitle.text = getMountingOptionText(i, requireActivity())
                tvContent.visibility = View.GONE
                ivContent.setImageResource(getMountingWayImage(i))
                mBinding.llContainer.addView(childView)
            }
        }
    }

    override fun onPrimaryClick() {
        navigateTo(CameraMountToTheWallFragment::class.java)
    }

    companion object {
        /**
         * currentStep changes at once, but postValue hands the step to the observers on the main
         * thread later. Any i outside 1..3 changes nothing.
         */
        private fun onOptionSelected(i: Int, fragment: CameraC500WaysSelectFragment, view: View) {
            when (i) {
                1 -> {
                    fragment.viewModel.currentStep = 1
                    fragment.viewModel.stepLiveData.postValue(1)
                }
                2 -> {
                    fragment.viewModel.currentStep = 2
                    fragment.viewModel.stepLiveData.postValue(2)
                }
                3 -> {
                    fragment.viewModel.currentStep = 3
                    fragment.viewModel.stepLiveData.postValue(3)
                }
            }
        }

        /**
         * For step 2 the rows get unchecked, checked and unchecked icons in that order. A null
         * step, or one outside 1..3, leaves every icon as it was. If the fragment has no context,
         * the let gives null and the background is cleared.
         */
        private fun updateRadioIcon(index: Int, radioView: ImageView, fragment: CameraC500WaysSelectFragment, step: Int?) {
            val mContext: Context? = fragment.context
            if (step == 1) {
                when (index) {
                    1 -> radioView.background = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_radio_checked) }
                    2 -> radioView.background = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_radio_unchecked) }
                    3 -> radioView.background = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_radio_unchecked) }
                }
            } else if (step == 2) {
                when (index) {
                    1 -> radioView.background = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_radio_unchecked) }
                    2 -> radioView.background = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_radio_checked) }
                    3 -> radioView.background = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_radio_unchecked) }
                }
            } else if (step == 3) {
                when (index) {
                    1 -> radioView.background = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_radio_unchecked) }
                    2 -> radioView.background = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_radio_unchecked) }
                    3 -> radioView.background = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_radio_checked) }
                }
            }
        }
    }
}
