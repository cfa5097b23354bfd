/*
 * Lets the user pick a camera floodlight alarm duration: the default, one of the adapter's preset
 * times, or a custom time set on a wheel picker. Values from the view model's duration LiveData
 * choose the panel. "0" shows the default panel; any other value shows the duration list and
 * selects that time in the adapter, whose callback seeds the custom picker. The picker writes
 * customDuration when it stops scrolling or its value changes, raising anything under 5 to 5. Back
 * or the toolbar home button saves by the visible check mark and the adapter's checked item, then
 * closes after success or after the failure dialog is confirmed.
 */
package com.jaltatia.iot.view.ipcamera.setting.floodlight

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.belvilor.handleResult
import app.logging2.AppLog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityCameraAlarmDurationBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.dorvidor.adapter.AlarmDurationAdapter
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.AlarmDurationViewModel
import com.jaltatia.kasa_android.R

class AlarmDurationActivity : IoTMVVMBaseActivity<ActivityCameraAlarmDurationBinding>() {
  /**
   * Last scroll state reported by the picker; commitScrollValue saves the custom time only when it
   * is 0.
   */
  private var scrollValue: Int = 0
  /**
   * Never reassigned, so the default branch of saveAndExit always sends 0, the same value
   * handleAlarmConfig reads as "default".
   */
  private var defaultDuration = 0
  /**
   * Falls back to 3 when the launching intent has no "detection_home_mode" extra.
   */
  private var homeMode = 3

  private var customDuration = 5//默认自定义时长5秒

  private lateinit var mDurationAdapter: AlarmDurationAdapter

  /**
   * Built on first access through CameraViewModelFactory for mDeviceIdMD5; ViewModelProvider
   * returns the same instance for this activity afterwards.
   */
  val viewModel: AlarmDurationViewModel by lazy {
    ViewModelProvider(
      this,
      CameraViewModelFactory(this, mDeviceIdMD5)
    ).get(AlarmDurationViewModel::class.java)
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_camera_alarm_duration
  }

  override fun initData() {
    super.initData()
    homeMode = intent.getIntExtra("detection_home_mode", 3)
    viewModel.onHomeAwayStatusChanged(homeMode)
  }


  override fun initView() {
    setToolbarTitle(getString(R.string.gm_config_alarm_time))

    mDurationAdapter = AlarmDurationAdapter(this).apply {
      // Only toggles the picker row: it is visible when the checked item is CUSTOM and hidden for
      // any other type.
      setOnItemCheckListener { data, position, isDeselect ->
        mBinding.llTimePicker.visibility =
          if (data.itemType == AlarmDurationAdapter.AlarmDurationType.CUSTOM) View.VISIBLE else View.GONE
      }
    }

    mBinding.layoutDefault.setOnClickListener { showDefaultPanel() }
    mBinding.layoutDuration.setOnClickListener { showDurationPanel() }

    mBinding.rvDuration.adapter = mDurationAdapter
    with(mBinding.timePicker) {
      // Picker index i shows durationOptions()[i], which lets scrollPickerToSecond map seconds to
      // an index with indexOf.
      refreshDisplayedValues(AlarmDurationAdapter.durationOptions().map { it.toString() }.toTypedArray())
      setOnScrollListener { _, scrollState ->
        scrollValue = scrollState
        commitScrollValue()
      }
      // 滚轮点击到数值修改成时间
      setOnValueChangedListener { _, _, _ ->
        saveCustomAlarmTime()
      }
    }
    // Places the picker at the 5-second default before any stored duration arrives.
    selectTimePickerValue(customDuration)
  }


  /**
   * Lets back presses reach onBackPressed, so leaving the screen always goes through saveAndExit.
   */
  override fun isBackPressedCallbackEnable() = true

  override fun loadData() {
    super.loadData()
  }

  override fun onBackPressed() {
    saveAndExit()
  }

  override fun subscribeToViewModel() {
    viewModel.durationLiveData.observe(this, Observer { handleAlarmConfig(it) })
    viewModel.requestEvent.observe(this, Observer {
      handleResult(
        it
      )
    })
  }

  private fun handleAlarmConfig(alarmDuration: String) {
    // The string must be numeric; toInt throws on anything else.
    when (alarmDuration.toInt()) {
      0 -> {
        showDefaultPanel()
      }

      else -> {
        showDurationPanel()
        // For "30" the list is shown, 30 is selected, and the callback's value, clamped to at
        // least 5, positions the picker.
        mDurationAdapter.selectTime(alarmDuration.toInt()) {
          customDuration = clampCustomDuration(it)
          selectTimePickerValue(customDuration)
        }
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      saveAndExit()
    }
    return true
  }

  private fun saveAndExit() {
    // A visible default check mark means DEFAULT; otherwise the type comes from the adapter's
    // checked item.
    val type = if (mBinding.ivDefaultCheck.visibility ==View.VISIBLE) {
      AlarmDurationAdapter.AlarmDurationType.DEFAULT
    } else {
      (mDurationAdapter.getCheckedItem() as AlarmDurationAdapter.AlarmDurationItem).itemType
    }

    when (type) {
      AlarmDurationAdapter.AlarmDurationType.PRESET -> {
        viewModel.setDuration(
          (mDurationAdapter.getCheckedItem() as AlarmDurationAdapter.AlarmDurationItem).time,
          onSuccess = { finish() },
          onFailure = {
            showCommonFailed(this, positiveCallback = {
              finish()
            })
          }
        )
      }

      // Custom and default saves, like the preset branch, show a failure dialog before closing
      // the screen.
      AlarmDurationAdapter.AlarmDurationType.CUSTOM -> {
        viewModel.setDuration(
          customDuration,
          onSuccess = { finish() },
          onFailure = {
            showCommonFailed(this, positiveCallback = {
              finish()
            })
          }
        )
      }

      AlarmDurationAdapter.AlarmDurationType.DEFAULT -> {
        viewModel.setDuration(
          defaultDuration,
          onSuccess = { finish() },
          onFailure = {
            showCommonFailed(this, positiveCallback = {
              finish()
            })
          }
        )
      }
    }
  }

  // confirm custom time
  private fun saveCustomAlarmTime() {
    // Reads the label under the picker's current index, so it is one of the durationOptions
    // strings.
    val value: String = mBinding.timePicker.contentByCurrValue
    val time = value.toIntOrNull()
    // Non-numeric content leaves customDuration unchanged.
    if (time != null) {
      // Example: "3" smoothly scrolls the picker to 5 and stores 5; "10" is stored as is.
      val validTime = if (time < 5) {
        selectTimePickerValue(5, true)
        5
      } else {
        time
      }
      customDuration = validTime // 自定义时间
      AppLog.logAlert("DorviDor","setCustomAlarmTime time: $validTime seconds")
    }
  }


  private fun commitScrollValue() {
    // Mid-scroll states are ignored, so only the position where scrolling settles is saved.
    if (scrollValue == 0)
      saveCustomAlarmTime()

  }

  private fun clampCustomDuration(timeInSec: Int): Int {
    if (timeInSec < 5) {
      return 5
    }
    return timeInSec
  }

  private fun selectTimePickerValue(timeInSec: Int, smoothScroll: Boolean = false) {
    // Only seconds position the picker; minutes are just logged. For 90, minutes is 1 and seconds
    // 30, so the picker looks for 30.
    val minutes = timeInSec / 60
    val seconds = timeInSec % 60

    scrollPickerToSecond(seconds, smoothScroll)
    AppLog.logAlert("DorviDor","selectTimePickerValue min: $minutes sec: $seconds")
  }

  private fun scrollPickerToSecond(sec: Int, smoothScroll: Boolean) {
    var index = AlarmDurationAdapter.durationOptions().indexOf(sec)
    // When the value is not an option, the picker falls back to index 1.
    if (index == -1)
      index = 1
    // smoothScroll is true only when saveCustomAlarmTime raises a value to 5.
    if (smoothScroll) {
      mBinding.timePicker.smoothScrollToValue(index, true)
    } else {
      mBinding.timePicker.setValue(index)
    }
  }

  private fun showDurationPanel() {
    mBinding.ivDefaultCheck.visibility = View.GONE
    mBinding.ivDurationCheck.visibility = View.VISIBLE
    mBinding.rvDuration.visibility = View.VISIBLE

    with(mBinding.durationExtraView) {
      visibility = View.VISIBLE
    }
    // The picker row is reopened only when the checked list item is CUSTOM, so switching panels
    // keeps it matching the selection.
    val adapterItem = mDurationAdapter.getCheckedItem() as AlarmDurationAdapter.AlarmDurationItem
    if (adapterItem.itemType == AlarmDurationAdapter.AlarmDurationType.CUSTOM) {
      mBinding.llTimePicker.visibility = View.VISIBLE
    }
  }

  private fun showDefaultPanel() {
    mBinding.ivDefaultCheck.visibility = View.VISIBLE
    mBinding.ivDurationCheck.visibility = View.GONE
    mBinding.rvDuration.visibility = View.GONE
    mBinding.durationExtraView.visibility = View.GONE
    // Hides the picker too, since it belongs to the duration panel.
    mBinding.llTimePicker.visibility = View.GONE
  }

  companion object Launcher {
    fun start(context: Context, deviceIdMD5: String, homeMode: Int) {
      val i = Intent(context, AlarmDurationActivity::class.java).apply {
        // The "detection_home_mode" key is the one initData reads; a missing value there becomes
        // 3.
        putExtra("device_id_md5", deviceIdMD5)
        putExtra("detection_home_mode", homeMode)
      }
      context.startActivity(i)
    }
  }
}
