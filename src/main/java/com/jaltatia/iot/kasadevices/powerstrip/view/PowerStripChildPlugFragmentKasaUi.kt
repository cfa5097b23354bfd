/*
 * Shows one outlet of a power strip: a power button, a spotlight and a background image that
 * follow the outlet's on/off state, and a grid of feature tiles that open schedule, timer,
 * away-mode and runtime or usage screens. observeDevice subscribes to the child view model, and
 * each device update stores the device and redraws the power state. onClick sends the opposite
 * state to the view model and sets pendingPowerViewUpdate. The next device update reads that flag
 * and then clears it, so only the reply to a tap animates the spotlight. Each tile carries an
 * integer id, and onFeatureItemClick maps that id to a screen.
 */
package com.jaltatia.iot.kasadevices.powerstrip.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.iot.capability.DeviceCapabilities
import com.jaltatia.hellotp.features.device.DevicePowerButtonView2
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.databinding.FragmentPowerStripChildPlugKasauiBinding
import com.jaltatia.iot.devices.powerstrip.view.PowerStripChildDeviceBaseFragment
import com.jaltatia.iot.kasadevices.common.DeviceBackgroundResolver
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.RuntimeKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.ScheduleListKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.TimerKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.UsageKasaStyleActivity
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType
import com.jaltatia.libutility.enumerate.EnumDeviceType

open class PowerStripChildPlugFragmentKasaUi :
  PowerStripChildDeviceBaseFragment<FragmentPowerStripChildPlugKasauiBinding>(),
  View.OnClickListener,
  MultiFeaturesGridView.OnFeatureItemClickListener {

  companion object {
    /**
     * Puts both ids into the fragment's arguments under fixed keys, so they are kept when the
     * fragment is recreated.
     */
    fun newInstance(deviceIdMD5: String, parentDeviceIdMD5: String): PowerStripChildPlugFragmentKasaUi {
      val fragment = PowerStripChildPlugFragmentKasaUi()
      val args = Bundle()
      args.putString("device_id_md5", deviceIdMD5)
      args.putString("parent_device_id_md5", parentDeviceIdMD5)
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Set by a power tap and cleared by the next device update.
   */
  private var pendingPowerViewUpdate = false
  private var powerButton: DevicePowerButtonView2? = null

  private var backgroundHelper: DeviceBackgroundResolver? = null

  override fun getLayoutId() = R.layout.fragment_power_strip_child_plug_kasaui

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    backgroundHelper = DeviceBackgroundResolver(requireContext())
  }

  override fun observeDevice() {
    childViewModel.deviceLiveData.observe(viewLifecycleOwner, Observer { onDeviceLoaded(it) })
    childViewModel.deviceIconLiveData().observe(viewLifecycleOwner, Observer { onDeviceIconChanged(it) })
  }

  private fun onDeviceLoaded(device: BaseALIoTDevice) {
    this.device = device
    applyDeviceState(device)
  }

  private fun applyDeviceState(device: BaseALIoTDevice?) {
    if (device == null) return
    val isOn = device.isDeviceOn

    // The flag is read here and cleared just after, so the first update after a tap animates and
    // later updates switch the light directly.
    applyPowerState(isOn, pendingPowerViewUpdate)
    binding.deviceBackgroundImage.isActivated = isOn
    pendingPowerViewUpdate = false
    // Every device update also posts a refresh to the detail view model.
    detailViewModel.refreshEvent.postValue(true)
  }

  private fun applyPowerState(isOn: Boolean, animate: Boolean) {
    // Turns off the loading indicator that onClick turned on, because the device has now reported
    // its state.
    setPowerButtonState(isOn, false)
    if (animate) {
      binding.spotlightView.animateFullScreenLight(isOn)
    } else {
      binding.spotlightView.setFullScreenLight(isOn)
    }
  }

  private fun onDeviceIconChanged(deviceIcon: String) {
    loadDeviceIcon()
  }

  private fun loadDeviceIcon() {
    // Nothing is drawn until onDeviceLoaded has stored a device, so an icon change that arrives
    // first is ignored.
    val device = this.device ?: return
    val backgroundDrawable = backgroundHelper?.getDeviceDrawable(
      EnumDeviceType.fromType(device.deviceType),
      EnumIoTAvatarType.fromString(device.deviceIcon),
      device.deviceModel
    )
    // When the resolver gives null, the image already shown is kept.
    if (backgroundDrawable != null) {
      binding.deviceBackgroundImage.setImageDrawable(backgroundDrawable)
    }
  }

  fun initView() {
    // The cast gives null if the view is not a DevicePowerButtonView2; then no click listener is
    // set and every later button state call is skipped.
    powerButton = binding.devicePowerButton as? DevicePowerButtonView2
    powerButton?.setOnClickListener(this)
  }

  private fun setupFeatureGrid() {
    val items = buildFeatureItems()
    // Four items give four columns and any other count gives three; buildFeatureItems returns
    // four, so the grid has four columns.
    val spanCount = if (items.size == 4) 4 else 3
    binding.multiFeaturesGrid.setColumnCount(spanCount)
    binding.multiFeaturesGrid.setFeatureData(items)
    binding.multiFeaturesGrid.setOnFeatureItemClickListener(this)
  }

  // Feature ids: 0 schedule, 1 away, 2 timer, 3 runtime
  private fun buildFeatureItems(): List<MultiFeaturesGridView.FeatureItem> {
    // The tiles appear as schedule, timer, away, runtime, but the third argument is the id passed
    // to onFeatureItemClick, so screen order and ids differ: timer is 2 and away is 1.
    val items = mutableListOf(
      MultiFeaturesGridView.FeatureItem(R.drawable.ic_schedule, R.string.plug_schedule, 0),
      MultiFeaturesGridView.FeatureItem(R.drawable.ic_timer, R.string.plug_timer, 2),
      MultiFeaturesGridView.FeatureItem(R.drawable.ic_away, R.string.plug_mode_away, 1),
      MultiFeaturesGridView.FeatureItem(R.drawable.ic_runtime_switch, R.string.plug_runtime, 3)
    )
    return items
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    setupFeatureGrid()
  }

  override fun onClick(v: View?) {
    if (v?.id == R.id.button_power) {
      // Asks for the opposite of the current state: on gives false and off gives true. With no
      // device loaded, null == false is false, so the tap asks for off.
      val targetState = device?.isDeviceOn == false
      // Shows the requested state with the loading indicator until the next device update replaces
      // it.
      setPowerButtonState(targetState, true)
      childViewModel.setPowerStateEnabled(targetState)
      pendingPowerViewUpdate = true
      if (DeviceUtils2.isOverheatStatus(device, EnumOverheatStatus.COOL_DOWN)) {
        DeviceUtils2.refreshSiblingPowerStrips(device?.deviceId)
      }
    }
  }

  private fun setPowerButtonState(isOn: Boolean, switching: Boolean) {
    powerButton?.setPowerState(isOn)
    powerButton?.setLoadingState(switching)
  }

  override fun onFeatureItemClick(identifier: Int) {
    when (identifier) {
      0 -> {
        ScheduleListKasaStyleActivity.launch(requireContext(), deviceIdMd5, false)
      }
      1 -> startActivityWithDevice(AwayModeKasaStyleActivity::class.java, deviceIdMd5)
      2 -> startActivityWithDevice(TimerKasaStyleActivity::class.java, deviceIdMd5)
      // Id 3 opens the usage screen when the device lists energy monitoring among its components,
      // and the runtime screen otherwise.
      3 -> {
        if (DeviceCapabilities.supportsComponentById(
            deviceIdMd5,
            EnumIoTComponent.ENERGY_MONITORING
          )
        ) {
          UsageKasaStyleActivity.launch(context, deviceIdMd5)
        } else {
          RuntimeKasaStyleActivity.launch(context, deviceIdMd5)
        }
      }
    }
  }

  open fun startActivityWithDevice(targetClass: Class<*>?, md5: String?) {
    // Nothing starts while the fragment has no activity; the id is passed under the same
    // "device_id_md5" key that newInstance uses.
    activity?.let {
      val intent = Intent(it, targetClass)
      intent.putExtra("device_id_md5", md5)
      it.startActivity(intent)
    }
  }
}
