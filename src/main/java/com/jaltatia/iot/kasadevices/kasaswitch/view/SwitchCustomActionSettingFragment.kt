/*
 * Lets the user pick which light mode (none, instant on/off or gentle off) a switch applies for
 * one gesture, either a double tap or a long press. The gesture arrives through the arguments that
 * newInstance builds. The choice is read from and written back to a WiFiSwitchSettingsViewModel
 * that is scoped to the activity. When dimmerInfo emits, the bean is stored and the row matching
 * the gesture's current mode is checked. On back press, the checked row's mode is written into
 * that same bean and posted back, and false is returned so the host activity goes on with its own
 * back handling.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DimmerSettingsHelper
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomAction
import com.jaltatia.hellotp.ui.SingleCheckGroup
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox
import com.jaltatia.iot.databinding.FragmentSwitchCustomActionSettingBinding
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtpnetwork.IoTNetwork.bean.switches.DimmerActionBean
import com.midetec.iot.devices.common.LightMode
import choice.ChoiceItem

/**
 * Fragment to edit the custom long press and double tap gestures.
 */
class SwitchCustomActionSettingFragment() : IoTMVVMBaseFragment<FragmentSwitchCustomActionSettingBinding>(), BackPressHandler {

    companion object {
        private val TAG = SwitchCustomActionSettingFragment::class.java.simpleName
        fun getLogTag(): String {
            return TAG
        }

        /**
         * The key is prefixed with the class name, so it is specific to this fragment within the
         * arguments bundle.
         */
        private val SPECIAL_ACTION_KEY = "${TAG}KEY_SPECIAL_ACTION_TYPE"

        fun newInstance(mDeviceIMD5: String, specialAction: CustomAction) = SwitchCustomActionSettingFragment().apply {
            val args = Bundle()
            args.putString("device_id_md5", mDeviceIMD5)
            args.putSerializable(SPECIAL_ACTION_KEY, specialAction)
            arguments = args
        }
    }

    /**
     * Because the provider uses requireActivity() as its owner, every fragment in the same
     * activity shares this instance and sees the same dimmerInfo.
     */
    private val viewModel: WiFiSwitchSettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(), IoTViewModelFactory(
                requireActivity(),
                getDeviceIdMd5()
            )
        )[WiFiSwitchSettingsViewModel::class.java]
    }

    private val noneItem by lazy {
        mBinding.noneView as ListItemViewWithCheckBox
    }

    private val instantItem by lazy {
        mBinding.instantOnOffView as ListItemViewWithCheckBox
    }

    private val gentleItem by lazy {
        mBinding.gentleOffView as ListItemViewWithCheckBox
    }

    private val selectedItems = mutableListOf<ListItemViewWithCheckBox>()

    private var actionGroup: SingleCheckGroup? = null

    /**
     * Returns null when there are no arguments, when the key is absent, or when the stored value
     * is not a CustomAction.
     */
    private fun getCustomAction(): CustomAction? {
        arguments?.let {
            if (it.containsKey(SPECIAL_ACTION_KEY)) {
                val specialAction = it.getSerializable(SPECIAL_ACTION_KEY)
                if (specialAction is CustomAction) {
                    return specialAction
                }
            }
        }
        return null
    }

    /**
     * Any id other than the three rows, including the 0 fallback used when saving, maps to null.
     */
    private fun lightModeForId(resId: Int) :LightMode? {
        return when(resId) {
            mBinding.noneView.id -> LightMode.NONE
            mBinding.instantOnOffView.id -> LightMode.INSTANT_ON_OFF
            mBinding.gentleOffView.id -> LightMode.GENTLE_ON_OFF
            else -> null
        }
    }

    // Bind mode to the view
    private fun bindLightMode(view: ListItemViewWithCheckBox) {
        // Views without a known mode are left without an item.
        val mode = lightModeForId(view.id)
        if (mode != null && resources != null) {
            val text = DimmerSettingsHelper.getLightModeText(resources, mode)
            view.setItem(ChoiceItem(text, mode))
        }
    }

    // Setup the view
    private fun setupItems() {
        val items = listOf(noneItem, instantItem, gentleItem)
        bindLightMode(noneItem)
        bindLightMode(instantItem)
        bindLightMode(gentleItem)
        selectedItems.addAll(items)
        // The group is built from the same three rows, and its checkedId is what onBackPressed3
        // reads back to find the chosen mode.
        actionGroup = SingleCheckGroup(
            *items.toTypedArray()
        )
    }

    private fun setupTitles() {
        // With a null action, the title and description stay as the layout sets them. Any action
        // other than DOUBLE_TAP gets the long-press texts.
        getCustomAction()?.let {
            if (it == CustomAction.DOUBLE_TAP){
                mBinding.titleBar.setTitleText(this.getString(R.string.device_settings_double_tap))
                mBinding.specialActionDescription.setText(R.string.dimmer_settings_double_tap_description)
            } else {
                mBinding.titleBar.setTitleText(this.getString(R.string.device_settings_long_press))
                mBinding.specialActionDescription.setText(R.string.dimmer_settings_long_press_description)
            }
        }
    }
    private lateinit var dimmerActionInfo: DimmerActionBean

    override fun initView() {
        super.initView()
        setupItems()
        setupTitles()
    }

    override fun setupListeners() {
        super.setupListeners()
        viewModel.dimmerInfo.observe(viewLifecycleOwner) {
            applyDimmerInfo(it)
        }
    }

    /**
     * A null bean is ignored, so any earlier bean and the current checks stay as they are.
     */
    private fun applyDimmerInfo(info: DimmerActionBean?) {
        info?.let {
            dimmerActionInfo = it
            getCustomAction()?.let { action->
                val mode = when (action) {
                    CustomAction.DOUBLE_TAP -> LightMode.fromValue(it.doubleTap)
                    else -> LightMode.fromValue(info.longPress)
                }
                // Clearing first means a later emission replaces the previous check. A mode
                // outside the three known values leaves no row checked.
                actionGroup?.uncheckAll()
                when (mode) {
                    LightMode.NONE -> noneItem.setChecked(true)
                    LightMode.INSTANT_ON_OFF -> instantItem.setChecked(true)
                    LightMode.GENTLE_ON_OFF -> gentleItem.setChecked(true)
                    else -> {}
                }
            }
        }
    }

    /**
     * Always true for this screen.
     */
    override fun hasUnsavedChanges() : Boolean {
        return true
    }

    /**
     * Save selected action by saving the changes to the viewModel and return false for uninterrupted back press
     */
    override fun onBackPressed3() : Boolean {
        val action = getCustomAction()
        // If no bean has arrived from the view model yet, nothing is saved.
        if (!::dimmerActionInfo.isInitialized) {
            return false
        }
        action?.let {
            // Without a group, 0 is passed, which maps to null, so the bean's fields are left
            // unchanged.
            val mode = lightModeForId(actionGroup?.checkedId?: 0)
            if (mode != null) {
                when (it) {
                    // For example, DOUBLE_TAP with the gentle row checked sets doubleTap to
                    // LightMode.GENTLE_ON_OFF.value.
                    CustomAction.DOUBLE_TAP -> dimmerActionInfo.doubleTap = mode.value
                    CustomAction.LONG_PRESS -> dimmerActionInfo.longPress = mode.value
                    else -> {}
                }
            }
            // The same bean instance, changed in place, is posted even when no mode was found.
            // Observers of dimmerInfo, including this fragment's own applyDimmerInfo, receive it
            // asynchronously.
            viewModel.dimmerInfo.postValue(dimmerActionInfo)
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_switch_custom_action_setting
    }
}
