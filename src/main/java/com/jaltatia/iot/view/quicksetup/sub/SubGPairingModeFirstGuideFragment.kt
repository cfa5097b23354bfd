package com.jaltatia.iot.view.quicksetup.sub

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import app.analytics4.Sub1gOnboardingTracker
import app.quicksetup.subdevice.SubDeviceUtils
import app.quicksetup.subdevice.T310SensorGuide
import com.jaltatia.iot.databinding.FragmentSubGPairingModeGuideBinding
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import org.libpag.PAGFile

class SubGPairingModeFirstGuideFragment : SubGBaseFragment<FragmentSubGPairingModeGuideBinding, SubGBaseViewModel>() {
    /**
     * Time of the last accepted click in milliseconds; 0 lets the first click through.
     */
    private var lastClickTime: Long = 0

    override fun createViewModel(): SubGBaseViewModel {
        return ViewModelProvider(this)[SubGBaseViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_g_pairing_mode_guide
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateGuideViews()
    }

    fun updateGuideViews() {
        with(mBinding) {
            // The button is forced white and enabled on every model before the model-specific
            // changes.
            primaryButton.setTextColor(Color.WHITE)
            primaryButton.isEnabled = true
            titleText.setText(R.string.subg_qs_remove_cover)
            // INVISIBLE rather than GONE keeps the space for the video button so the layout does
            // not shift between models.
            btnVideo.visibility = if (SubDeviceUtils.isInSensorButtonModels(sharedViewModel.getCurrentModel())) View.VISIBLE else View.INVISIBLE
            when (sharedViewModel.getCurrentModel()) {
                SubDeviceModel.SENSOR_T100 -> {
                    tipText1.text = getString(R.string.subg_qs_remove_cover_t100_a)
                    tipText2.text = getString(R.string.subg_qs_remove_cover_t100_b)
                    tipText3.text = getString(R.string.subg_qs_remove_cover_t100_c)
                    // Production builds load the Kasa-styled animation asset; other builds load
                    // the default one.
                    showAnimation(if (ServiceKeys.isProduction()) "subg/t100_open_kasaui.pag" else "subg/t100_open.pag")
                }
                SubDeviceModel.SENSOR_T110 -> {
                    tipText1.text = getString(R.string.subg_qs_remove_cover_t110)
                    tipText2.visibility = View.GONE
                    tipText3.visibility = View.GONE
                    showAnimation("subg/t110_open.pag")
                }
                SubDeviceModel.SENSOR_T310 -> {
                    // SENSOR_T310 shows a static image instead of an animation, using its
                    // insulation-tab guide text.
                    tipText1.setText(T310SensorGuide.T310InsulationTabGuide.offlineHint)
                    tipText2.visibility = View.GONE
                    tipText3.visibility = View.GONE
                    showImage(T310SensorGuide.T310InsulationTabGuide.removeCoverImage)
                }
                else -> {}
            }
        }
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 200 ms
        if (currentTime - lastClickTime >= 200L) {
            lastClickTime = currentTime
            when (v.id) {
                R.id.btn_next -> {
                    Sub1gOnboardingTracker.trackResetRemoveCoverClickNext(sharedViewModel.getCurrentModel().value())
                    mActivityCallback.showFragment("SubGPairingModeSecondGuideFragment.TAG", null)
                }
                R.id.btn_video -> {
                    Sub1gOnboardingTracker.trackResetClickWatchVideo(sharedViewModel.getCurrentModel().value())
                    // Opens the setup video, whereas the second guide screen opens the reset
                    // video.
                    SubDeviceUtils.openSetupVideo(activity, sharedViewModel.getCurrentModel())
                }
                R.id.img_back -> {
                    sharedViewModel.postEvent(20002)
                }
            }
        }
    }

    private fun showAnimation(pagPath: String) {
        with(mBinding) {
            // Only one of the image and the animation is visible at a time; showImage does the
            // reverse.
            ivDeviceImage.visibility = View.GONE
            pagView.visibility = View.VISIBLE
            // The path is relative to the app's assets folder.
            val file = PAGFile.Load(pagView.context?.assets, pagPath)
            pagView.setComposition(file)
            // A repeat count of 0 is passed to PAGView, which makes the animation loop.
            pagView.setRepeatCount(0)
            pagView.play()
        }
    }

    private fun showImage(@DrawableRes resId: Int) {
        with(mBinding) {
            pagView.visibility = View.GONE
            ivDeviceImage.visibility = View.VISIBLE
            ivDeviceImage.setImageResource(resId)
        }
    }
}
