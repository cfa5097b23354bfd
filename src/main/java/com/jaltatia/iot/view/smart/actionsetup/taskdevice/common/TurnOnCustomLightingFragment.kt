/*
 * A full-screen bottom sheet for choosing the lighting applied when something turns on: either the
 * last states or a custom brightness. The listener found in onAttach provides the brightness
 * limits, the presets and the saved choice. The view model decides whether the brightness option
 * appears at all. The checked radio button controls whether the brightness panel is visible, and
 * the selection is written back to the listener only on dismiss.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.common

import a50.TurnOnSettingListener
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.smart.trigger.LightingTriggerState
import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.databinding.FragmentTurnOnCustomLightingBinding
import com.jaltatia.iot.devicecommon.view.bottomsheet.IoTMVVMBaseBottomSheetFragment
import com.jaltatia.iot.devicecommon.view.bottomsheet.IoTMVVMBaseBottomSheetFragment.Companion.attachDeviceIdMD5
import com.jaltatia.iot.view.smart.model.TurnOnSetLightingType
import com.jaltatia.iot.view.smart.model.TurnOnSettingType
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.iot.viewmodel.smart.taskdevice.common.TurnOnCustomLightingViewModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean

class TurnOnCustomLightingFragment :
    IoTMVVMBaseBottomSheetFragment<FragmentTurnOnCustomLightingBinding>(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

    private var listener: TurnOnSettingListener? = null

    /**
     * Created lazily on first use, so the deviceIdMD5 attached by newInstance is available by
     * then. The instance is scoped to this fragment.
     */
    private val viewModel: TurnOnCustomLightingViewModel by lazy {
        ViewModelProvider(
            this,
            TPBaseDeviceViewModelFactory(requireNotNull(this), deviceIdMD5)
        )[TurnOnCustomLightingViewModel::class.java]
    }

    companion object {
        fun newInstance(deviceIdMD5: String): TurnOnCustomLightingFragment {
            return (TurnOnCustomLightingFragment().attachDeviceIdMD5(deviceIdMD5) as TurnOnCustomLightingFragment)
        }
    }

    private val lastStatesId = R.id.rb_last_states
    private val lightSettingId = R.id.rb_light_setting

    override fun getLayoutId(): Int {
        return R.layout.fragment_turn_on_custom_lighting
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .skipCollapsed(true)
            .topRoundCorner(false)
            .noDim(true)
    }

    override fun initView() {
        // Without a listener, the brightness view gets a minimum of 1 and no presets.
        mBinding.apply {
            radioGroup.setOnCheckedChangeListener(this@TurnOnCustomLightingFragment)
            clickListener = this@TurnOnCustomLightingFragment

            bulbBrightnessView.apply {
                setMinBrightness(listener?.getMinBrightness() ?: 1)
                setPresets(listener?.getBrightnessPresets().orEmpty())
            }
        }
        // Order matters here. The brightness option is hidden before picking the first visible
        // radio button, so a hidden option is never the default. The saved choice is restored last
        // so that it overrides that default.
        updateLightSettingVisibility()
        mBinding.radioGroup.checkFirstVisibleRadioButton()
        restoreCheckedSetting()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (context as? TurnOnSettingListener) ?: (parentFragment as? TurnOnSettingListener)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> dismissAllowingStateLoss()
        }
    }

    /**
     * RadioGroup.check also fires this callback, so the programmatic checks in initView keep the
     * panel's visibility in step.
     */
    override fun onCheckedChanged(
        group: RadioGroup,
        checkedId: Int,
    ) {
        setLightSettingVisible(checkedId == lightSettingId)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        saveCheckedSetting()
    }

    private fun updateLightSettingVisibility() {
        mBinding.rbLightSetting.isVisible = viewModel.isBrightnessSupported()
    }

    private fun saveCheckedSetting() {
        // LAST_STATES calls setLastStates. The light setting is saved as a BRIGHTNESS state built
        // from the slider, but only when the view model reports brightness support. Any other
        // case, including no checked button, writes nothing.
        when (mBinding.radioGroup.checkedRadioButtonId) {
            lastStatesId -> listener?.setLastStates()
            lightSettingId -> {
                if (viewModel.isBrightnessSupported()) {
                    val lightState =
                        LightStateBean().apply {
                            setBrightness(mBinding.bulbBrightnessView.getBrightness())
                        }
                    listener?.setLightingState(LightingTriggerState(TurnOnSetLightingType.BRIGHTNESS, lightState))
                }
            }
        }
    }

    private fun setLightSettingVisible(visible: Boolean) {
        mBinding.layoutLightSetting.isVisible = visible
    }

    /**
     * With no listener, the default set by checkFirstVisibleRadioButton stays. For CUSTOM, only a
     * BRIGHTNESS state restores the slider; COLOR leaves it untouched while still checking the
     * light-setting button.
     */
    private fun restoreCheckedSetting() {
        listener?.run {
            when (getTurnOnSettingType()) {
                TurnOnSettingType.LAST_STATES -> mBinding.radioGroup.check(lastStatesId)
                TurnOnSettingType.CUSTOM -> {
                    mBinding.radioGroup.check(lightSettingId)
                    getLightingState().run {
                        when (type) {
                            TurnOnSetLightingType.BRIGHTNESS -> {
                                mBinding.bulbBrightnessView.applyBrightnessAsync(
                                    lightStateBean.brightness
                                )
                            }

                            TurnOnSetLightingType.COLOR -> Unit
                        }
                    }
                }
            }
        }
    }
}
