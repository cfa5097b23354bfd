/*
 * Shows a device's alarm event types as a switchable list and saves the switch states when the
 * user leaves the screen. The launcher passes a detection home mode in the intent, and loadData
 * hands that mode to the view model. The view model's alarm type list fills the adapter. Toggles
 * only edit the adapter's list. Both back and the toolbar home button go through exit().
 */
package com.jaltatia.iot.view.ipcamera.setting

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.adapter.camera.EventTypeListAdapter
import com.jaltatia.iot.databinding.ActivityAlarmEventSettingBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.AlarmEventTypeViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.Switch

class AlarmEventTypeSettingActivity : IoTMVVMBaseActivity<ActivityAlarmEventSettingBinding>() {

    /**
     * Stays 3 when the intent has no "detection_home_mode" extra.
     */
    private var detectionHomeMode = 3
    private lateinit var viewModel: AlarmEventTypeViewModel
    private lateinit var typeAdapter: EventTypeListAdapter

    override fun getLayoutId()= R.layout.activity_alarm_event_setting

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(
                this,
                CameraViewModelFactory(this, mDeviceIdMD5)
        ).get(AlarmEventTypeViewModel::class.java)
        // The key must match the one start() writes. loadData reads this field, so it has to be
        // set here first.
        detectionHomeMode = intent.getIntExtra("detection_home_mode", 3)
    }

    override fun initView() {
        setToolbarTitle(R.string.camera_alarm_event_type)
        typeAdapter = EventTypeListAdapter(this)
        typeAdapter.setDeviceId(mDeviceIdMD5)
        mBinding.recyclerView.adapter = typeAdapter
        typeAdapter.setOnItemClickedListener(object : EventTypeListAdapter.EventSwitchListener {

            override fun onItemClicked(isOn: Boolean, eventType: String) {
                // Toggling only updates the adapter's copy. Nothing reaches the device until
                // exit() saves the adapter's typeList.
                val eventSwitch = if (isOn) Switch.ON else Switch.OFF
                typeAdapter.setTypeEnabled(
                        eventType, eventSwitch.value
                )
            }
        })
        // View model errors appear as a top snackbar and the user stays on the page.
        viewModel.getErrorLiveData().observe(this) {
            showSnackbar(it)
        }
    }

    private fun showSnackbar(s: String) {
        TSnackbar.make(
                this, s, 0
        ).show()
    }

    override fun loadData() {
        super.loadData()
        // The mode decides which set of event types the view model loads for this screen.
        viewModel.onHomeAwayStatusChanged(detectionHomeMode)
    }

    override fun isBackPressedCallbackEnable() = true

    override fun onBackPressed() = exit()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            exit()
        }
        // Returns false even after exit() handles the home button.
        return false
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.setAlarmEventTypeViewModel(viewModel)
    }

    override fun subscribeToViewModel() {
        viewModel.getAlarmTypeLiveData().observe(this) { eventTypes ->
            eventTypes?.let { list ->
                typeAdapter.updateTypeList(ArrayList(list))
            }
        }
    }

    // Saves the event type switches before leaving the page
    private fun exit() = viewModel.saveAlarmTypes(
            typeAdapter.typeList,
            {
                finish()
            }
    ) {
        // On a failed save the page still finishes, but only through the failure handler's
        // callback. The unsaved toggles are then lost.
        showCommonFailed {
            finish()
        }
    }

    companion object {

        fun start(context: Context, deviceIdMD5: String, mode: Int) {
            val starter = Intent(context, AlarmEventTypeSettingActivity::class.java)
                    .apply {
                        putExtra("device_id_md5", deviceIdMD5)
                        // The mode is sent unchanged. initData reads it back with 3 as the
                        // fallback.
                        putExtra("detection_home_mode", mode)
                    }
            context.startActivity(starter)
        }

    }
}
