/*
 * Edits one direction of a Wi-Fi switch's gradual on/off (fade) setting, where the integer extra 1
 * selects fade-on and any other value selects fade-off. initView seeds the screen from the view
 * model's cached onOffGraduallyLiveData, loadData subscribes to a fresh read, and the observer
 * repaints the radio group, the seekbar range and the seekbar progress whenever that live data
 * changes. Leaving by back or the toolbar home button builds a result holding only the edited
 * direction and sends it through the view model. start puts the device id under "device_id_md5"
 * and the request code under the request-code extra.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import app.analytics4.logChangeFadeOnOff
import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showMessageWithAction
import com.jaltatia.iot.databinding.ActivityWifiSwitchLightSetDurationBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffState

class WiFiSwitchLightDurationSetActivity : IoTMVVMBaseActivity<ActivityWifiSwitchLightSetDurationBinding>() {
  /**
   * Built on first access through a factory keyed by mDeviceIdMD5, so that base-class value must
   * be set before any code here touches viewModel.
   */
  private val viewModel: WiFiSwitchSettingsViewModel by lazy {
    ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(WiFiSwitchSettingsViewModel::class.java)
  }

  /**
   * These hold the seekbar maximum, 30 or 60, chosen by applyMaxDuration. onBackPressed sends them
   * as the third OnOffState value.
   */
  private var onDuration = 30
  private var offDuration = 30
  override fun getLayoutId() = R.layout.activity_wifi_switch_light_set_duration

  override fun initView() {
    // A missing extra falls back to 1, so the screen opens in fade-on mode.
    val type = intent.getIntExtra(REQUEST_CODE_EXTRA, 1)
    val isFadeOn = type == 1

    // This listener hides the seekbar container whenever "instant" is chosen, both for user taps
    // and for the programmatic check() calls below.
    mBinding.rgDurationSet.setOnCheckedChangeListener { _, checkId ->
      mBinding.tvDurationSeekbar.visibility = if (checkId == R.id.duration_rb) View.VISIBLE else View.GONE
    }

    // The range is applied before progress is set, so the progress is placed within the current
    // maximum, for example 30 when the cached max_duration is absent or 0.
    applyMaxDuration(viewModel.onOffGraduallyLiveData.value, isFadeOn)

    if (isFadeOn) {
      setToolbarTitle(R.string.fade_on)
      mBinding.txtHint.text = getString(R.string.device_setting_fade_on_description)
      val state = viewModel.onOffGraduallyLiveData.value?.on_state?.enable ?: false
      if (!state) {
        mBinding.rgDurationSet.check(R.id.instant_rb)
      } else {
        mBinding.rgDurationSet.check(R.id.duration_rb)
      }

      // If there is no cached value, fade-on starts at 3. Fade-off starts at 2 below, and the
      // observer uses 1.
      val duration = viewModel.onOffGraduallyLiveData.value?.on_state?.duration ?: 3
      mBinding.seekBarFadeOnOff.progress = duration
      mBinding.seekBarFadeOnOff.setLabelDesc(getString(R.string.fade_on))
    } else {
      setToolbarTitle(R.string.fade_off)
      mBinding.txtHint.text = getString(R.string.device_setting_fade_off_description)
      val state = viewModel.onOffGraduallyLiveData.value?.off_state?.enable ?: false
      if (!state) {
        mBinding.rgDurationSet.check(R.id.instant_rb)
      } else {
        mBinding.rgDurationSet.check(R.id.duration_rb)
      }

      val duration = viewModel.onOffGraduallyLiveData.value?.off_state?.duration ?: 2
      // A value of exactly 1 uses the singular seconds string and any other value uses the plural
      // string. Only the fade-off branch fills tvDurationSec.
      if (duration == 1) {
        mBinding.tvDurationSec.text = String.format(getString(R.string.time_second), duration)
      } else {
        mBinding.tvDurationSec.text = String.format(getString(R.string.int_x_seconds), duration)
      }

      mBinding.seekBarFadeOnOff.progress = duration
      mBinding.seekBarFadeOnOff.setLabelDesc(getString(R.string.fade_off))
    }
  }

  override fun isBackPressedCallbackEnable(): Boolean = true

  /**
   * A loading dialog shows on subscribe, is dismissed on completion, and is replaced by the
   * generic failure message on error.
   */
  override fun loadData() {
    viewModel.onOffGradually
      .doOnSubscribe { showMessageOrDefault() }
      .doOnComplete { dismissActiveDialog() }
      .doOnError { showCommonFailed() }
      .subscribe()
  }

  override fun onBackPressed() {
    // The base handling runs first, and the save is still built from the current widget state
    // afterward.
    super.onBackPressed()
    val type = intent.getIntExtra(REQUEST_CODE_EXTRA, 1)
    val isFadeOn = type == 1
    val isInstant = mBinding.rgDurationSet.checkedRadioButtonId == R.id.instant_rb
    // Example: fade-on with "duration" checked, progress 5 and a maximum of 60 sends
    // OnOffState(true, 5, 60) with off_state null.
    if (isFadeOn) {
      saveGraduallyInfo(
        OnOffGraduallyInfoResult(
          on_state = OnOffState(!isInstant, mBinding.seekBarFadeOnOff.progress, onDuration),
          off_state = null
        )
      )
    } else {
      saveGraduallyInfo(
        OnOffGraduallyInfoResult(
          on_state = null,
          off_state = OnOffState(!isInstant, mBinding.seekBarFadeOnOff.progress, offDuration),
        )
      )
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar arrow goes through onBackPressed, so it saves the same way as a back press.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun subscribeToViewModel() {

    var isFadeOn = false

    isFadeOn = intent.getIntExtra(REQUEST_CODE_EXTRA, 1) == 1

    viewModel.onOffGraduallyLiveData.observe(
        this@WiFiSwitchLightDurationSetActivity,
        Observer { result ->
          applyMaxDuration(result, isFadeOn)
          if (isFadeOn) {
            val state = result?.on_state?.enable ?: false
            if (!state) {
              mBinding.rgDurationSet.check(R.id.instant_rb)
              // Visibility is set here as well, alongside the check() call, so the seekbar
              // container always matches the enable flag.
              mBinding.tvDurationSeekbar.visibility = View.GONE
            } else {
              mBinding.rgDurationSet.check(R.id.duration_rb)
              mBinding.tvDurationSeekbar.visibility = View.VISIBLE
            }

            // A missing duration defaults to 1 here.
            val duration = result?.on_state?.duration ?: 1
            mBinding.seekBarFadeOnOff.progress = duration
          } else {
            val state = result?.off_state?.enable ?: false
            if (!state) {
              mBinding.rgDurationSet.check(R.id.instant_rb)
              mBinding.tvDurationSeekbar.visibility = View.GONE
            } else {
              mBinding.rgDurationSet.check(R.id.duration_rb)
              mBinding.tvDurationSeekbar.visibility = View.VISIBLE
            }

            val duration = result?.off_state?.duration ?: 1
            mBinding.seekBarFadeOnOff.progress = duration
          }
        }
    )
  }

  // A non-zero max duration reported by the device selects the 60-second range, otherwise 30.
  private fun applyMaxDuration(
    result: OnOffGraduallyInfoResult?,
    isFadeOn: Boolean
  ) {
    // The chosen maximum is kept in onDuration or offDuration, as well as in the seekbar, so the
    // save can echo it back.
    if (isFadeOn) {
      onDuration = if ((result?.on_state?.max_duration ?: 0) == 0) 30 else 60
      mBinding.seekBarFadeOnOff.setMaxProgress(onDuration)
    } else {
      offDuration = if ((result?.off_state?.max_duration ?: 0) == 0) 30 else 60
      mBinding.seekBarFadeOnOff.setMaxProgress(offDuration)
    }
  }

  private fun saveGraduallyInfo(result: OnOffGraduallyInfoResult) {
    // The analytics event is logged before the request runs, so it is recorded whether or not the
    // save succeeds.
    logChangeFadeOnOff(mDeviceIdMD5, result)
    // On success showMessageWithAction is shown, and on failure the generic failure message is
    // shown.
    viewModel.setOnOffGraduallyInfo(result)
      .doOnSubscribe { showMessageOrDefault() }
      .doOnComplete { showMessageWithAction() }
      .doOnError { showCommonFailed() }
      .subscribe()
  }

  companion object {
    private val REQUEST_CODE_EXTRA = "request_code"
    private val durationOptions = (1..30).toList()
    fun getRequestCodeExtra() = REQUEST_CODE_EXTRA

    /**
     * The caller's requestCode serves both as the activity request code and as the mode extra, so
     * passing 1 opens fade-on.
     */
    fun start(context: Activity, deviceId: String, requestCode: Int) {
      val intent = Intent(context, WiFiSwitchLightDurationSetActivity::class.java)
      intent.putExtra("device_id_md5", deviceId)
      intent.putExtra(getRequestCodeExtra(), requestCode)
      context.startActivityForResult(intent, requestCode)
    }
  }
}
