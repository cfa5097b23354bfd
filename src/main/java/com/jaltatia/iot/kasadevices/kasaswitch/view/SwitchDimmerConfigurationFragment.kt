/*
 * Shows and edits a smart dimmer switch's settings: fade-on and fade-off durations, double-tap and
 * long-press actions, and gentle on/off durations. It uses a WiFiSwitchSettingsViewModel scoped to
 * the activity and observes its LiveData: dimmerAction and dimmerInfo fill the action rows,
 * onOffGraduallyLiveData fills the fade rows, and status reports the save result. setupObservers
 * subscribes to a merged load stream, which onDestroyView disposes. The fade rows open a separate
 * activity, while the action and gentle rows hand a new fragment to the host through
 * AliasResultCallback. A back press saves dimmerInfo when it differs from dimmerAction.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.analytics4.EventTracker
import app.devicealias2.AliasResultCallback
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DimmerSettingsHelper
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomAction
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.EnumGentleOnOff
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.FragmentWifiSwitchDimmerConfigurationBinding
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.switches.DimmerActionBean
import com.midetec.iot.devices.common.LightMode
import io.reactivex.disposables.Disposable
import event.Event
import io.reactivex.android.schedulers.AndroidSchedulers

class SwitchDimmerConfigurationFragment :
  IoTMVVMBaseFragment<FragmentWifiSwitchDimmerConfigurationBinding>(),
  BackPressHandler {
  /**
   * Set in onAttach only when the host context implements AliasResultCallback, so the action and
   * gentle row clicks need such a host.
   */
  private lateinit var hostActivity: AliasResultCallback
  /**
   * Built on first use and scoped to the activity, so it is shared with anything else that gets
   * WiFiSwitchSettingsViewModel from the same activity.
   */
  private val viewModel by lazy { createViewModel() }
  /**
   * Holds the current load subscription so that a repeated setupObservers or onDestroyView can
   * dispose it.
   */
  private var dimmerInfoDisposable: Disposable? = null

  /**
   * Each row wraps a view from mBinding on first access, so it must not be touched before the
   * binding exists; initView is the first to use them.
   */
  private val fadeOnItem:ControlRow by lazy { createFadeOnItem() }
  private val fadeOffItem:ControlRow by lazy { createFadeOffItem() }
  private val doubleTapItem:ControlRow by lazy { createDoubleTapItem() }
  private val longPressItem:ControlRow by lazy { createLongPressItem() }
  private val gentleOnItem:ControlRow by lazy { createGentleOnItem() }
  private val gentleOffItem:ControlRow by lazy { createGentleOffItem() }
  private val gentleContainer: LinearLayout by lazy { createGentleContainer() }

  override fun getLayoutId(): Int {
    return R.layout.fragment_wifi_switch_dimmer_configuration
  }

  // Saves the edited configuration when it differs from the current one and consumes the back press
  override fun onBackPressed3(): Boolean {
    val newData = viewModel.dimmerInfo.value
    val oldData = viewModel.dimmerAction.value
    // The back press is consumed only when both values exist and differ; otherwise false lets the
    // normal back handling run. The save result comes back later through status to
    // handleSaveResult.
    if (oldData != null && newData != null && oldData != newData) {
      activity?.let { it.showMessageOrDefault() }
      viewModel.setDimmerCustomAction(newData)
      return true
    }
    return false
  }

  override fun hasUnsavedChanges(): Boolean {
    return false
  }

  override fun initView() {
    super.initView()

    // Each row gets its title and click handler here, and its value text is filled later by the
    // observers.
    fadeOnItem.bind(
      ControlRowModel.Builder()
        .setName(getString(R.string.fade_on))
        .setClickListener { onFadeOnClick(it) }
        .build()
    )

    fadeOffItem.bind(
      ControlRowModel.Builder()
        .setName(getString(R.string.fade_off))
        .setClickListener { onFadeOffClick(it) }
        .build()
    )

    doubleTapItem.bind(
      ControlRowModel.Builder()
        .setName(getString(R.string.device_settings_double_tap))
        .setClickListener { onDoubleTapClick(it) }
        .build()
    )

    longPressItem.bind(
      ControlRowModel.Builder()
        .setName(getString(R.string.device_settings_long_press))
        .setClickListener { onLongPressClick(it) }
        .build()
    )

    gentleOnItem.bind(
      ControlRowModel.Builder()
        .setName(getString(R.string.smart_dimmer_configuration_gentle_on))
        .setClickListener { onGentleOnClick(it) }
        .build()
    )

    gentleOffItem.bind(
      ControlRowModel.Builder()
        .setName(getString(R.string.button_gentle_off))
        .setClickListener { onGentleOffClick(it) }
        .build()
    )
  }

  private fun createViewModel(): WiFiSwitchSettingsViewModel {
    // The factory is keyed by the device's MD5 id, so the ViewModel works on that device.
    val factory = IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
    return ViewModelProvider(requireActivity(), factory).get(WiFiSwitchSettingsViewModel::class.java)
  }

  override fun setupListeners() {
    super.setupListeners()

    // Both dimmerAction and dimmerInfo drive the same rows through applyDimmerInfo, so the rows
    // show whichever value was emitted last.
    viewModel.dimmerAction.observe(viewLifecycleOwner) {
      onDimmerActionChanged(it)
    }

    viewModel.dimmerInfo.observe(viewLifecycleOwner) {
      onDimmerActionUpdated(it)
    }

    viewModel.onOffGraduallyLiveData.observe(viewLifecycleOwner) {
      handleGraduallyInfo(it)
    }

    viewModel.status.observe(viewLifecycleOwner) {
      handleSaveResult(it)
    }
  }

  override fun setupObservers() {
    super.setupObservers()
    // Loading is shown on subscribe and dismissed in doFinally, so the dialog closes on both
    // success and error. The returned Disposable is kept and disposed in onDestroyView, so the
    // request is cancelled when the view goes away.
    dimmerInfoDisposable?.dispose()
    // One merged subscription covers both the custom-action load and the gradual on/off load, so a
    // single loading dialog spans both requests.
    dimmerInfoDisposable = viewModel.dimmerCustomActionInfo.mergeWith(viewModel.onOffGradually)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { showLoading(it) }
      .doFinally { dismissActiveDialog() }
      .doOnError { showError(it) }
      .subscribe()
  }

  private fun onFadeOnClick(view: View) {
    // The fade-off row starts the same activity with 2 in place of this 1.
    WiFiSwitchLightDurationSetActivity.start(requireActivity(), getDeviceIdMd5(), 1)
  }

  /**
   * A missing duration falls back to 1, and a value of 1 uses the singular time_second string. For
   * example, duration 5 is formatted into int_x_seconds, and enable false or null shows the
   * instant text.
   */
  private fun applyGraduallyInfo(graduallyInfo: OnOffGraduallyInfoResult) {
    if (graduallyInfo.on_state?.enable == true) {
      val onTimeSeconds = graduallyInfo.on_state?.duration ?: 1

      if (onTimeSeconds == 1) {
        fadeOnItem.setValueText(String.format(getString(R.string.time_second), onTimeSeconds))
      } else {
        fadeOnItem.setValueText(String.format(getString(R.string.int_x_seconds), onTimeSeconds))
      }
    } else {
      fadeOnItem.setValueText(getString(R.string.dimmer_settings_fade_on_off_instant))
    }

    if (graduallyInfo.off_state?.enable == true) {
      val offTimeSeconds = graduallyInfo.off_state?.duration ?: 1

      if (offTimeSeconds == 1) {
        fadeOffItem.setValueText(String.format(getString(R.string.time_second), offTimeSeconds))
      } else {
        fadeOffItem.setValueText(String.format(getString(R.string.int_x_seconds), offTimeSeconds))
      }
      // Returns early so that the instant text below applies only when fade-off is not enabled.
      return
    }
    fadeOffItem.setValueText(getString(R.string.dimmer_settings_fade_on_off_instant))
  }

  /**
   * A null value is ignored, so the fade rows keep their previous text.
   */
  private fun handleGraduallyInfo(data: OnOffGraduallyInfoResult?) {
    if (data == null) {
      return
    }
    applyGraduallyInfo(data)
  }

  private fun onFadeOffClick(view: View) {
    WiFiSwitchLightDurationSetActivity.start(requireActivity(), getDeviceIdMd5(), 2)
  }

  private fun onDoubleTapClick(view: View) {
    // The host receives the new fragment and its log tag through onAliasResult.
    val customActionSettingFragment =
      SwitchCustomActionSettingFragment.newInstance(getDeviceIdMd5(), CustomAction.DOUBLE_TAP)
    hostActivity.onAliasResult(customActionSettingFragment, SwitchCustomActionSettingFragment.getLogTag())
  }

  private fun onLongPressClick(view: View) {
    val customActionSettingFragment = SwitchCustomActionSettingFragment.newInstance(getDeviceIdMd5(), CustomAction.LONG_PRESS)
    hostActivity.onAliasResult(customActionSettingFragment, SwitchCustomActionSettingFragment.getLogTag())
  }

  private fun onGentleOnClick(view: View) {
    val fragment = SwitchGentleOnOffSettingFragment.newInstance(getDeviceIdMd5(), EnumGentleOnOff.GENTLE_ON)
    hostActivity.onAliasResult(fragment, SwitchGentleOnOffSettingFragment.TAG)
  }

  private fun onGentleOffClick(view: View) {
    val fragment = SwitchGentleOnOffSettingFragment.newInstance(getDeviceIdMd5(), EnumGentleOnOff.GENTLE_OFF)
    hostActivity.onAliasResult(fragment, SwitchGentleOnOffSettingFragment.TAG)
  }

  /**
   * Both the stored action and the edited action go through the same rendering.
   */
  private fun onDimmerActionChanged(dimmerAction: DimmerActionBean?) {
    applyDimmerInfo(dimmerAction)
  }

  private fun onDimmerActionUpdated(dimmerAction: DimmerActionBean?) {
    applyDimmerInfo(dimmerAction)
  }

  /**
   * A null action changes nothing, so every row keeps its last text.
   */
  private fun applyDimmerInfo(dimmerAction: DimmerActionBean?) {
    if (dimmerAction != null) {
      doubleTapItem.setValueText(
        DimmerSettingsHelper.getLightModeText(resources, LightMode.fromValue(dimmerAction.doubleTap))
      )

      longPressItem.setValueText(
        DimmerSettingsHelper.getLightModeText(resources, LightMode.fromValue(dimmerAction.longPress))
      )

      // The gentle rows are shown only when at least one of double tap or long press maps to
      // GENTLE_ON_OFF. When neither does, the rows stay hidden and keep their old text.
      gentleContainer.isVisible = isGentleOnOffEnabled(dimmerAction)
      if (isGentleOnOffEnabled(dimmerAction)) {
        // The stored durations are in seconds and are converted before formatting, so 3 becomes
        // 3000. A null duration stays null.
        gentleOnItem.setValueText(DimmerSettingsHelper.getDurationText(resources, dimmerAction.gentleOn?.secondsToMillis()))
        gentleOffItem.setValueText(DimmerSettingsHelper.getDurationText(resources, dimmerAction.gentleOff?.secondsToMillis()))
      }
    }
  }

  private fun isGentleOnOffEnabled(dimmerAction: DimmerActionBean?): Boolean {
    // Decides whether the gentle section shows; it checks only the double-tap and long-press
    // actions, and a null action counts as false.
    return dimmerAction?.run { LightMode.GENTLE_ON_OFF == LightMode.fromValue(doubleTap) || LightMode.GENTLE_ON_OFF == LightMode.fromValue(longPress) } ?: false
  }

  private fun handleSaveResult(event: Event<Boolean>?) {
    // The dialog is dismissed on every status emission, even when the content has already been
    // handled.
    dismissActiveDialog()
    event?.getContentIfNotHandled()?.let {
      if (it) {
        // On success, the save is tracked with the ViewModel's current dimmerAction and then the
        // activity finishes.
        EventTracker.saveDimmerConfiguration(getDeviceIdMd5(), viewModel.dimmerAction.value)
        activity?.finish()
      } else {
        // On failure, the common failure message is shown, and its callback closes the host
        // activity.
        activity?.let { fragmentActivity ->
          fragmentActivity.showCommonFailed {
            finishHost()
          }
        }
      }
    }
  }

  private fun finishHost() {
    activity?.finish()
  }

  private fun showError(throwable: Throwable) {
    // The throwable is not shown; the same common failure message appears for every load error.
    activity?.showCommonFailed()
  }

  private fun showLoading(disposable: Disposable) {
    activity?.let { it.showMessageOrDefault() }
  }

  private fun createFadeOnItem(): ControlRow = ControlRow(mBinding.viewRowFadeOn)

  private fun createFadeOffItem(): ControlRow = ControlRow(mBinding.viewRowFadeOff)

  private fun createDoubleTapItem(): ControlRow = ControlRow(mBinding.viewRowDoubleTap)

  private fun createLongPressItem(): ControlRow = ControlRow(mBinding.viewRowLongPress)

  private fun createGentleOnItem(): ControlRow = ControlRow(mBinding.viewRowGentleOn)

  private fun createGentleOffItem(): ControlRow = ControlRow(mBinding.viewRowGentleOff)

  private fun createGentleContainer(): LinearLayout = mBinding.layoutGentleOnOff

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Any other host leaves hostActivity unset.
    if (context is AliasResultCallback) {
      hostActivity = context
    }
  }

  override fun onDestroyView() {
    // Disposing before super cancels the load while the view still exists, and clearing the field
    // keeps a later setupObservers from disposing it twice.
    dimmerInfoDisposable?.dispose()
    dimmerInfoDisposable = null
    super.onDestroyView()
  }

  companion object {
    private val TAG = SwitchDimmerConfigurationFragment::class.java.simpleName

    fun getTag() = TAG

    /**
     * Converts the second values from DimmerActionBean into the milliseconds passed to
     * getDurationText.
     */
    private fun Int.secondsToMillis(): Int {
      return this * 1000
    }
  }
}
