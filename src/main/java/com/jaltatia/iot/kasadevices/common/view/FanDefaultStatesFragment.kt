/*
 * Lets the user choose a fan's power-restore behaviour and speed, loading the current setting from
 * a view model and sending a new one back. onViewCreated reads the arguments and builds the view
 * model before the base setup runs. The observer fills the views, and saveDefaultStates builds a
 * bean from whatever the views hold at that moment.
 */
package com.jaltatia.iot.kasadevices.common.view

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.iot.query.IoTDeviceQuery
import com.jaltatia.iot.databinding.FragmentFanDefaultStatesBinding
import com.jaltatia.iot.devicefeature.defaultstates.IoTDefaultStatesViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean

class FanDefaultStatesFragment : IoTMVVMBaseFragment<FragmentFanDefaultStatesBinding>() {

    private lateinit var mFanViewModel: IoTDefaultStatesViewModel
    private var position: Int = 0
    private val lastStateId: Int = R.id.rb_fan_last_on_state
    private val alwaysOnId: Int = R.id.rb_fan_always_on
    private val alwaysOffId: Int = R.id.rb_fan_always_off
    private var deviceIdMd52: String = ""
    /**
     * Holds the last bean applied from the view model, so that its capability field can be sent
     * back unchanged on save.
     */
    private var defaultStates: DefaultStatesBean? = null

    /**
     * Set once the first non-null bean arrives, so later emissions cannot overwrite choices the
     * user has made.
     */
    private var defaultStatesApplied = false

    override fun getLayoutId(): Int = R.layout.fragment_fan_default_states

    override fun initView() {
        super.initView()
        mBinding.defaultStateHint.text = mFanViewModel.getTitle()
        mBinding.powerStateGroup.setOnCheckedChangeListener { group, checkedId ->
            updateFanSpeedVisibility(group, checkedId)
        }
    }

    private fun updateFanSpeedVisibility(group: RadioGroup, checkedId: Int) {
        // Once this listener is set, check() calls in applyDefaultStates also pass through it, so
        // loaded states set the speed view's visibility too.
        mBinding.fanSpeedLevelView.visibility =
            if (checkedId == R.id.rb_fan_always_on) View.VISIBLE else View.GONE
    }

    override fun setupListeners() {
        super.setupListeners()
        mFanViewModel.getDefaultStatesLiveData().observe(viewLifecycleOwner, Observer {
            applyDefaultStates(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        position = arguments?.getInt("position") ?: 0
        val deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
        setDeviceIdMd5(deviceIdMd5)
        // The view model is keyed by this derived hash, not by the hash passed in the arguments.
        deviceIdMd52 = IoTDeviceQuery.findFanControlIdMd5(getDeviceIdMd5()).toString()
        // Assigned before super.onViewCreated so the lateinit field is ready whenever initView and
        // setupListeners read it.
        mFanViewModel = ViewModelProvider(this,IoTViewModelFactory(this,deviceIdMd52)).get(IoTDefaultStatesViewModel::class.java)
        super.onViewCreated(view, savedInstanceState)
    }

    // Only the first non-null value received is applied to the views
    private fun applyDefaultStates(defaultStates: DefaultStatesBean?) {
        if (defaultStates == null || defaultStatesApplied) return
        defaultStatesApplied = true

        this.defaultStates = defaultStates
        // A null speed shows level 1; an unrecognised rePowerType maps to View.NO_ID, which leaves
        // no radio button checked.
        mBinding.fanSpeedLevelView.setLevel(defaultStates.rePowerSpeed ?: 1)
        mBinding.powerStateGroup.check(
            when (defaultStates.rePowerType) {
                "last_states" -> lastStateId
                "always_on" -> alwaysOnId
                "always_off" -> alwaysOffId
                else -> View.NO_ID
            }
        )
    }

    fun saveDefaultStates() {
        mFanViewModel.saveDefaultStates(buildDefaultStatesBean())
    }

    /**
     * With no bean applied yet the capability is null, and with no button checked rePowerType is
     * null; the speed is read from the view even when always on is not selected.
     */
    private fun buildDefaultStatesBean() = DefaultStatesBean().apply {
        this.rePowerTypeCapability = defaultStates?.rePowerTypeCapability
        this.rePowerType = when (mBinding.powerStateGroup.checkedRadioButtonId) {
            alwaysOnId -> "always_on"
            alwaysOffId -> "always_off"
            lastStateId -> "last_states"
            else -> null
        }
        this.rePowerSpeed = mBinding.fanSpeedLevelView.level
    }

    companion object {
        fun newInstance(position: Int, deviceIdMD5: String): FanDefaultStatesFragment {
            val args = Bundle()
            args.putInt("position", position)
            args.putString("device_id_md5", deviceIdMD5)
            val fragment = FanDefaultStatesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
