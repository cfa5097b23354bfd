/*
 * Shows a reset hint screen, started through launch with a device model carried in the intent.
 * initView reads that model, and for models the bulb checker accepts it swaps the hint text and
 * hides the image in favour of a Lottie animation. Any frame animation held by the image is
 * started in initView and onStart and stopped in onStop.
 */
package com.jaltatia.iot.devices.velderix.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.jaltatia.iot.databinding.ActivityVeldeRixSoftApResetHintBinding
import com.jaltatia.iot.devicecommon.feature.LottieAnimationViewFeature
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import bulb.BulbModelChecker

class VeldeRixSoftApResetHintActivity :
    IoTMVVMBaseActivity<ActivityVeldeRixSoftApResetHintBinding>() {

    private var deviceModel: String? = null

    companion object {
        fun launch(context: Context, deviceModel: String?) {
            val intent = Intent(context, VeldeRixSoftApResetHintActivity::class.java)
            // The key must match the one read in loadDeviceModel, and a null model is passed
            // through as it is.
            intent.putExtra("DeviceModel", deviceModel)
            context.startActivity(intent)
        }
    }

    private fun loadDeviceModel() {
        deviceModel = intent?.getStringExtra("DeviceModel")
    }

    // Replaces the static image with the marquee reset animation.
    private fun showResetHint() {
        mBinding.tvResetHint.setText(R.string.light_strip_obd_reset_hint_l920)
        val imageView = mBinding.ivReset
        // Clearing the drawable makes the casts in startAnimation and stopAnimation fail, so both
        // return without doing anything for these models.
        imageView.setImageResource(0)
        imageView.visibility = View.GONE
        val lottieAnimationView = mBinding.lottieAnimationView
        LottieAnimationViewFeature.playAnimation(this, lottieAnimationView, R.raw.light_strip_marquee_reset)
    }

    private fun startAnimation() {
        // A missing drawable, or one that is not an AnimationDrawable, ends the call quietly.
        val animationDrawable = (mBinding.ivReset.drawable as? AnimationDrawable) ?: return
        animationDrawable.start()
    }

    private fun stopAnimation() {
        val animationDrawable = (mBinding.ivReset.drawable as? AnimationDrawable) ?: return
        animationDrawable.stop()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_light_strip_soft_ap_reset_hint
    }

    override fun initView() {
        loadDeviceModel()
        if (BulbModelChecker.isL920Series(deviceModel)) {
            showResetHint()
        }
        // This runs after showResetHint, so it starts nothing once the image has been cleared.
        startAnimation()
        mBinding.tvTitleHeader.defaultDelegate().asHeading()
        mBinding.tvTipsHeader.defaultDelegate().asHeading()
    }

    override fun onStart() {
        super.onStart()
        startAnimation()
    }

    override fun onStop() {
        stopAnimation()
        super.onStop()
    }
}
