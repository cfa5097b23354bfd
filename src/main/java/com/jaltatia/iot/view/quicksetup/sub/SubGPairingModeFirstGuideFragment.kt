/*
 * Shows the first pairing-mode step for a sub-device, which explains how to remove its cover with
 * model-specific instructions and either an animation or a still image. onViewCreated calls
 * updateGuideViews, which enables the next button, decides whether the troubleshoot view shows and
 * fills the guide lines per model. It does this through showAnimation or showImage, which keep
 * exactly one of pagView and ivDeviceImage visible. onClick debounces taps and either advances to
 * the second guide, opens the setup video or posts a back event to the shared view model.
 */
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
     * Timestamp in ms of the last accepted click. It starts at 0, so the first click always passes
     * the 200 ms check in onClick.
     */
    private var lastClickTime: Long = 0

    override fun createViewModel(): SubGBaseViewModel {
        // The view model is scoped to this fragment; the device model is read from sharedViewModel
        // instead.
        return ViewModelProvider(this)[SubGBaseViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_g_pairing_mode_guide
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateGuideViews()
    }

    /**
     * Only writes view state, so calling it again re-applies the same result for the current
     * model.
     */
    fun updateGuideViews() {
        with(binding) {
            // The next button is white and enabled for every model on this step, whereas the
            // second guide does this only for some models.
            btnCheckDevices.setTextColor(Color.WHITE)
            btnCheckDevices.isEnabled = true
            tvTitle.setText(R.string.subg_qs_remove_cover)
            // INVISIBLE rather than GONE keeps the troubleshoot view's space in the layout for
            // models outside the sensor/button set.
            pairingFailTroubleshoot.visibility = if (SubDeviceUtils.isInSensorButtonModels(sharedViewModel.getSubDeviceModel())) View.VISIBLE else View.INVISIBLE
            when (sharedViewModel.getSubDeviceModel()) {
                // T100 uses all three guide lines, and its animation asset differs between
                // production and other builds.
                SubDeviceModel.SENSOR_T100 -> {
                    tvGuideA.text = getString(R.string.subg_qs_remove_cover_t100_a)
                    tvGuideB.text = getString(R.string.subg_qs_remove_cover_t100_b)
                    tvGuideC.text = getString(R.string.subg_qs_remove_cover_t100_c)
                    showAnimation(if (ServiceKeys.isProduction()) "subg/t100_open_kasaui.pag" else "subg/t100_open.pag")
                }
                // T110 needs one line, so lines B and C are removed from the layout.
                SubDeviceModel.SENSOR_T110 -> {
                    tvGuideA.text = getString(R.string.subg_qs_remove_cover_t110)
                    tvGuideB.visibility = View.GONE
                    tvGuideC.visibility = View.GONE
                    showAnimation("subg/t110_open.pag")
                }
                // T310 also uses a single line but shows a still cover-removal image instead of an
                // animation.
                SubDeviceModel.SENSOR_T310 -> {
                    tvGuideA.setText(T310SensorGuide.T310InsulationTabGuide.INSTANCE.offlineHint)
                    tvGuideB.visibility = View.GONE
                    tvGuideC.visibility = View.GONE
                    showImage(T310SensorGuide.T310InsulationTabGuide.INSTANCE.removeCoverImage)
                }
                else -> {}
            }
        }
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 200 ms
        if (currentTime - lastClickTime >= 200L) {
            // Only accepted clicks move the timestamp. Clicks at 1000 and 1150 ms leave it at
            // 1000, so a click at 1200 ms is handled.
            lastClickTime = currentTime
            when (v.id) {
                R.id.btn_next -> {
                    // The click is tracked before navigating to the second guide.
                    Sub1gOnboardingTracker.trackResetRemoveCoverClickNext(sharedViewModel.getSubDeviceModel().value())
                    activityCallback.showFragment("SubGPairingModeSecondGuideFragment.TAG", null)
                }
                R.id.btn_video -> {
                    Sub1gOnboardingTracker.trackResetClickWatchVideo(sharedViewModel.getSubDeviceModel().value())
                    // Opens the model's setup video, whereas the second guide opens the reset
                    // video.
                    SubDeviceUtils.openSetupVideo(activity, sharedViewModel.getSubDeviceModel())
                }
                R.id.img_back -> {
                    // Back is delegated by posting event 20002 to the shared view model.
                    sharedViewModel.postEvent(20002)
                }
            }
        }
    }

    private fun showAnimation(pagPath: String) {
        with(binding) {
            ivDeviceImage.visibility = View.GONE
            pagView.visibility = View.VISIBLE
            // The PAG file is loaded from the app assets by relative path, for example
            // subg/t110_open.pag.
            val file = PAGFile.Load(pagView.context?.assets, pagPath)
            pagView.setComposition(file)
            // A repeat count of 0 makes libpag loop the animation until it is stopped.
            pagView.setRepeatCount(0)
            pagView.play()
        }
    }

    /**
     * Swaps the animation view for a drawable; only T310 takes this path here.
     */
    private fun showImage(@DrawableRes resId: Int) {
        with(binding) {
            pagView.visibility = View.GONE
            ivDeviceImage.visibility = View.VISIBLE
            ivDeviceImage.setImageResource(resId)
        }
    }
}
