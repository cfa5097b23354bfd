/*
 * Shows a device-reset hint screen whose layout and content depend on the device model passed in
 * the launch intent. onCreate binds the layout, reads the model, inflates a model-specific layout
 * into a ViewStub and marks the title as an accessibility heading. Only for TAPO_SWITCH and
 * TAPO_REMODEL_KASA_SWITCH is the inflated view then filled with hint text and either a Lottie
 * animation or a static image, chosen by ServiceKeys.isProduction(). The model and the inflated
 * root are kept in fields, so initData must run before inflateResetHintView.
 */
package com.jaltatia.iot.view.quicksetup.ble.common

import app.accessibility.AccessibilityActions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.ActivityBleResetHintBinding
import com.jaltatia.iot.view.quicksetup.base.DeviceResourceProvider
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libutility.enumerate.EnumDeviceType
import quicksetup.switches.SwitchModelHelper
import resetlayout.LayoutResolver

class BleResetHintActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityBleResetHintBinding
    /**
     * Model string from the launch intent; it may be null when the extra is absent and is passed
     * unchanged to the layout, type and resource lookups.
     */
    private var deviceModel: String? = null

    /** 由 ViewStub 实际 inflate 出来的根 view；首次 inflate 前为 null。 */
    private var resetHintView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ble_reset_hint)
        initData()
        // Must follow initData because the stub layout is picked from deviceModel.
        inflateResetHintView()
        showResetTitle()
    }

    private fun initData() {
        deviceModel = intent?.getStringExtra(EXTRA_DEVICE_MODEL)
        binding.setClickHandler(this)
    }

    /**
     * 在 ViewStub 上选定本机型对应的 layout 后 inflate，再按机型补充内容。
     * ViewStub 已被 inflate 时取其 root。
     */
    private fun inflateResetHintView() {
        val viewStub = binding.viewStubResetHint
        // A data-binding ViewStubProxy exposes viewStub only until it is inflated, so the first
        // call sets layoutResource (which must happen before inflate) and inflates, while a later
        // call falls back to the existing root.
        val inflated: View? = viewStub.viewStub?.let { stub ->
            stub.layoutResource = LayoutResolver.getResetHintLayout(deviceModel)
            stub.inflate()
        } ?: viewStub.root
        resetHintView = inflated
        // Runs after resetHintView is assigned, since updateResetHintView reads that field.
        applyResetHintForType()
    }

    /**
     * 对 Switch 系列补充内容
     */
    private fun applyResetHintForType() {
        // Any type other than these two switch types keeps the inflated layout unchanged.
        when (DeviceIconUtils.getDeviceTypeByModel(deviceModel)) {
            EnumDeviceType.TAPO_SWITCH -> updateResetHintView()
            EnumDeviceType.TAPO_REMODEL_KASA_SWITCH -> updateResetHintView()
            else -> {
            }
        }
    }

    private fun updateResetHintView() {
        // Nothing is updated when inflation produced no view.
        val view = resetHintView ?: return
        if (SwitchModelHelper.isKs240Model(deviceModel)) {
            val tvResetHint = view.findViewById<TextView>(R.id.tv_reset_hint)
            tvResetHint?.text =
                getString(R.string.ks240_offline_troubleshooting_press_and_hold_reset_button_to_reset_hint, 5)
        } else {
            // Non-KS240 switch models get their hint text from DeviceResourceProvider instead of
            // the fixed KS240 string.
            DeviceResourceProvider.showOfflineResetHint(this, view.findViewById(R.id.tv_reset_hint))
        }

        // 显示 lottie 动画
        if (ServiceKeys.isProduction()) {
            view.findViewById<ImageView>(R.id.image_reset)?.visibility = View.GONE
            view.findViewById<KasaLottieAnimationView>(R.id.view_animation)!!.apply {
                visibility = View.VISIBLE
                setAnimation(DeviceResourceProvider.getResetAnimationPath(deviceModel))
            }
        } else { // 显示静态图片
            view.findViewById<ImageView>(R.id.image_reset)?.apply {
                visibility = View.VISIBLE
            }
            view.findViewById<KasaLottieAnimationView>(R.id.view_animation)!!.visibility = View.GONE
            view.findViewById<ImageView>(R.id.image_reset)?.setImageResource(
                DeviceResourceProvider.getResetSwitchIcon(deviceModel)
            )
        }
    }

    private fun showResetTitle() {
        // Searched from the activity root, which also covers the inflated stub content, so the
        // title may sit in either layout.
        val titleTextView = binding.root.findViewById<View>(R.id.tv_reset_title)
        AccessibilityActions.markAsHeading(titleTextView, true)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        v?.apply {
            when (id) {
                // Only the back image is handled; other clicks are ignored.
                R.id.img_back -> onBackPressed()
                else -> {}
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        private const val EXTRA_DEVICE_MODEL = "device_model"

        /**
         * A null deviceModel is put into the intent as is, so onCreate then reads null.
         */
        fun startActivity(context: Context, deviceModel: String?) {
            val intent = Intent(context, BleResetHintActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_MODEL, deviceModel)
            }
            context.startActivity(intent)
        }
    }
}
