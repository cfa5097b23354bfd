/*
 * Shows a full-screen bottom sheet of troubleshooting tips for a sub-device whose LED is not
 * blinking, with texts and media chosen by device model. newInstance stores the model in the
 * fragment arguments, and onCreate reads it back into model. initView then fills the reset hint
 * and reset image from SubDeviceInfoProvider, and updateHelpViews swaps in model-specific titles
 * and tips. Tapping the help image dismisses the sheet.
 */
package com.jaltatia.iot.view.quicksetup.sub

import android.os.Bundle
import android.view.View
import app.quicksetup.subdevice.ButtonInfo
import app.quicksetup.subdevice.SubDeviceInfoProvider
import com.jaltatia.iot.databinding.FragmentSubgLedNotBlinkingHelpBinding
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class SubGLedNotBlinkingHelpFragment : BaseBottomSheetFragment<FragmentSubgLedNotBlinkingHelpBinding>() {

    /**
     * Device model behind every text and image choice. It is SENSOR_OTHER until onCreate restores
     * it, and stays SENSOR_OTHER when no usable argument exists.
     */
    private var model: SubDeviceModel = SubDeviceModel.SENSOR_OTHER

    companion object {
        @JvmStatic
        fun newInstance(deviceModel: SubDeviceModel): SubGLedNotBlinkingHelpFragment {
            val fragment = SubGLedNotBlinkingHelpFragment()
            val args = Bundle()
            // The model travels in the arguments Bundle under the "SubDeviceModel" key, which
            // onCreate must read with the same key. The framework keeps arguments when it
            // recreates the fragment.
            args.putSerializable("SubDeviceModel", deviceModel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subg_led_not_blinking_help
    }

    override fun getOptions(): BottomSheetOptions {
        // The sheet covers the whole screen, has no dimmed backdrop and has square top corners.
        return BottomSheetOptions().fullscreen(true).noDim(true).topRoundCorner(false)
    }

    override fun initView() {
        mBinding.helpImage.setOnClickListener {
            onCloseClick()
        }
        // initView reads model, so it relies on onCreate having restored it first; otherwise the
        // SENSOR_OTHER info would be shown.
        val deviceInfo = SubDeviceInfoProvider.getDeviceInfo(model)
        mBinding.tvResetHint.setText(deviceInfo.resetHint)
        updateHelpViews()
        // The two S200 button models get the animated reset sequence from ButtonInfo. Every other
        // model shows the reset LED image from its device info.
        if (model == SubDeviceModel.BUTTON_S200B || model == SubDeviceModel.BUTTON_S200D) {
            ButtonInfo.S200bInfo.setResetAnimation(mBinding.ivReset, this)
        } else {
            mBinding.ivReset.setDynamicImageResource(this, deviceInfo.resetLedImage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast yields null when the key is absent or holds another type, and the elvis
        // falls back to SENSOR_OTHER, so model is never null.
        model = arguments?.getSerializable("SubDeviceModel") as? SubDeviceModel
            ?: SubDeviceModel.SENSOR_OTHER
    }

    private fun updateHelpViews() {
        // Runs after tvResetHint was filled from device info, so the SENSOR_T315 branch
        // overrides that hint; models not listed keep the layout defaults.
        when(model) {
            // Both switch models replace tips 1 and 2 with battery checks and reveal tip3 with a
            // reset-and-set-up-again step.
            SubDeviceModel.SWITCH_S210, SubDeviceModel.SWITCH_S220 -> {
                with(mBinding) {
                    tvTip1.setContent(getString(R.string.switch_check_battery_end))
                    tvTip2.setContent(getString(R.string.switch_check_battery_charged))
                    tvTip3.visibility = View.VISIBLE
                    tvTip3.setContent(getString(R.string.switch_reset_and_set_up_again))
                }
            }
            // The three TRV models receive exactly the same tip texts as the switches.
            SubDeviceModel.TRV_E100, SubDeviceModel.TRV_KE100, SubDeviceModel.TRV_KE110 -> {
                with(mBinding) {
                    tvTip1.setContent(getString(R.string.switch_check_battery_end))
                    tvTip2.setContent(getString(R.string.switch_check_battery_charged))
                    tvTip3.visibility = View.VISIBLE
                    tvTip3.setContent(getString(R.string.switch_reset_and_set_up_again))
                }
            }

            // T315 also retitles the sheet around its connection icon. It rewrites tvResetHint
            // with the t315_reset string, with 5 formatted into it.
            SubDeviceModel.SENSOR_T315 -> {
                with(mBinding) {
                    tvTitle.setText(R.string.connection_icon_not_blinking)
                    tvTip1.setContent(getString(R.string.switch_check_battery_end))
                    tvTip2.setContent(getString(R.string.switch_check_battery_charged))
                    tvTip3.visibility = View.VISIBLE
                    tvTip3.setContent(getString(R.string.switch_reset_and_set_up_again))
                    tvResetHint.text = getString(
                            R.string.t315_reset,
                            5
                    )
                }
            }
            // T300 retitles to the LED-off text, moves the battery-end check into tip2 and makes
            // tip3 visible. Tip1 and tip3 keep the text the layout gives them.
            SubDeviceModel.SENSOR_T300 -> {
                with(mBinding) {
                    tvTitle.setText(R.string.led_is_off)
                    tvTip2.setContent(getString(R.string.switch_check_battery_end))
                    tvTip3.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }

    /**
     * Single exit path, reached from the help image tap.
     */
    private fun onCloseClick() {
        dismiss()
    }
}
