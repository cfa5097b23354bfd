/*
 * Shows device-reset instructions for the device model passed in as an intent extra. onCreate
 * binds the layout, reads the model, inflates a model-specific layout into the view stub, then
 * fills its title, hint and image. Switch device types take a separate binding path. The reset
 * image's frame animation runs from onResume until onStop.
 */
package com.jaltatia.iot.view.quicksetup.softap.common

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.accessibility.AccessibilityActions
import com.jaltatia.iot.Utils.extension.setViewText
import com.jaltatia.iot.databinding.ActivitySoftApResetHintBinding
import com.jaltatia.iot.view.quicksetup.base.DeviceResourceProvider
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libutility.enumerate.EnumDeviceType
import deviceguide.CollectionUtils2

class SoftApResetHintActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivitySoftApResetHintBinding
    private var resetHintView: View? = null
    /**
     * Assigned only by bindResetContent, so for switch device types it stays null and the
     * animation calls do nothing.
     */
    private var resetImage: ImageView? = null

    private var deviceModel: String? = null

    private fun initData() {
        // A missing extra leaves deviceModel null, and that null is passed unchanged to every
        // CollectionUtils2 and DeviceResourceProvider lookup.
        deviceModel = intent?.getStringExtra(Companion.ARG_DEVICE_MODEL)
        binding.setClickListener(this)
    }

    private fun bindResetContent(deviceModel: String?) {
        // reset title
        resetHintView?.run {
            findViewById<View>(R.id.tv_reset_title).setViewText(getString(CollectionUtils2.getResetContentTextRes(deviceModel)))

            // reset hint text
            findViewById<View>(R.id.tv_reset_hint).setViewText(CollectionUtils2.getResetContent(deviceModel))

            // set reset image res.
            resetImage = findViewById<ImageView>(R.id.image_reset)?.apply { setImageResource(CollectionUtils2.getResetImageRes(deviceModel)) }
        }
    }

    /**
     * Unlike bindResetContent, this sets the image without storing it in resetImage, so no
     * animation is started for switch layouts.
     */
    private fun bindSwitchResetContent() {
        resetHintView?.run {
            DeviceResourceProvider.showOfflineResetHint(this@SoftApResetHintActivity, findViewById<View>(R.id.tv_reset_hint2))
            // set reset image res.
            findViewById<ImageView>(R.id.image_reset)
                ?.setImageResource(DeviceResourceProvider.getResetSwitchIcon(deviceModel))
        }
    }

    private fun updateResetLayout() {
        val deviceType = CollectionUtils2.getDeviceType(deviceModel)
        // TAPO_SWITCH and TAPO_REMODEL_KASA_SWITCH use the switch hint and icon; every other type,
        // including one derived from a null model, uses the generic content.
        when (deviceType) {
            EnumDeviceType.TAPO_SWITCH,
            EnumDeviceType.TAPO_REMODEL_KASA_SWITCH -> {
                bindSwitchResetContent()
            }
            else -> {
                bindResetContent(deviceModel)
            }
        }
    }

    private fun initViewStub() {

        val viewStubProxy = binding.viewStubResetHint

        val viewStub = viewStubProxy.viewStub
        // The layout resource must be set before inflate. If the stub was already inflated,
        // viewStub is null and the proxy's existing root is reused instead.
        resetHintView = if (viewStub != null) {

            viewStub.layoutResource = CollectionUtils2.getResetLayoutRes(deviceModel)
            (viewStub.inflate() ?: viewStubProxy.root)
        } else {
            viewStubProxy.root
        }
        // set reset content by device type.
        updateResetLayout()
        // accessibility
        resetHintView?.findViewById<View>(R.id.tv_reset_title)?.run {
            AccessibilityActions.markAsHeading(this, true)
        }
    }

    /**
     * This is a no-op when the image is null or its drawable is not an AnimationDrawable.
     */
    private fun startResetAnimation() {
        (resetImage?.drawable as? AnimationDrawable)?.start()
    }

    private fun stopResetAnimation() {
        (resetImage?.drawable as? AnimationDrawable)?.stop()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_soft_ap_reset_hint)
        // initData must run first because the stub's layout and content are chosen from
        // deviceModel.
        initData()
        initViewStub()
    }

    override fun onResume() {
        super.onResume()
        startResetAnimation()
    }

    override fun onStop() {
        super.onStop()
        stopResetAnimation()
    }

    companion object {
        private const val ARG_DEVICE_MODEL = "device_model"

        /**
         * Callers start the screen here so the model is stored under the same key that initData
         * reads.
         */
        fun start5(context: Context, deviceModel: String?) {
            val intent = Intent(context, SoftApResetHintActivity::class.java)
            intent.putExtra(ARG_DEVICE_MODEL, deviceModel)
            context.startActivity(intent)
        }
    }
}
