/*
 * Lets the user turn anti-blocking on or off for every device in a thermostat-valve group through
 * a two-option radio group. The group id arrives as an intent extra and is handed to
 * GroupSettingViewModel, whose shutdown info decides which radio is checked. When the user checks
 * an option, a ShutdownInfoBean is built from the choice plus the last known mode and
 * anti-clogging schedule, then sent for the group behind a loading dialog. The view model then
 * reports the devices that failed: an empty list shows a success snackbar, otherwise a dialog
 * offers to resend the same values to only those devices.
 */
package com.jaltatia.iot.view.group.trv

import android.app.Activity
import android.content.Intent
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.databinding.ActivityGroupKasaTrvSetAntiBlockBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.disableCheckedRadioClicks
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean

class GroupKasaTRVSetAntiBlockActivity : IoTMVVMBaseActivity<ActivityGroupKasaTrvSetAntiBlockBinding>(),
    RadioGroup.OnCheckedChangeListener {

    override fun getLayoutId(): Int = R.layout.activity_group_kasa_trv_set_anti_block

    /**
     * Empty when the intent carries no GROUP_ID extra, because orEmpty turns a null extra into an
     * empty string.
     */
    private var groupId: String = ""
    private val viewModel: GroupSettingViewModel by lazy {
        ViewModelProvider(this).get(GroupSettingViewModel::class.java)
    }

    companion object {
        /**
         * Stores the id under the same GROUP_ID key that initData reads back.
         */
        fun start(activity: Activity, groupId: String) {
            val intent = Intent(activity, GroupKasaTRVSetAntiBlockActivity::class.java).apply {
                putExtra("GROUP_ID", groupId)
            }
            activity.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        groupId = intent.getStringExtra("GROUP_ID").orEmpty()
        viewModel.selectGroup(groupId)
    }

    /**
     * These hold the values last sent by applyAntiBlock so the failed-device retry can resend
     * exactly the same settings; all stay null until the user picks an option.
     */
    private var antiBlockEnable: Boolean? = null
    private var antiCloggingDay: Int? = null
    private var antiCloggingMin: Int? = null
    /**
     * Latest shutdown info from the view model; null until the first update arrives.
     */
    private var shutdownInfo: ShutdownInfoBean? = null

    override fun initView() {
        setToolbarTitle(R.string.trv_anti_blocking_title)
    }

    override fun setupDataBinding() {
        // Starts with nothing checked, so no option appears selected before the shutdown info
        // arrives.
        mBinding.rgAntiBlockRadio.clearCheck()
        mBinding.rgAntiBlockRadio.setOnCheckedChangeListener(this)

    }


    /**
     * Records the choice, picks the schedule and sends the whole bean for the group; mode is
     * copied from the last known info, or is null if none has arrived.
     */
    private fun applyAntiBlock(enable: Boolean) {
        antiBlockEnable = enable

        // Without known anti-clogging settings fall back to day 1 at minute 660
        if (shutdownInfo?.anti_clogging_enable != null) {
            // Only anti_clogging_enable is tested, so once it is known the stored day and minute
            // are copied as they are: day 3 and minute 100 go back as 3 and 100, and a null stays
            // null.
            antiCloggingDay = shutdownInfo?.anti_clogging_day
            antiCloggingMin = shutdownInfo?.anti_clogging_min
        } else {
            antiCloggingDay = 1
            antiCloggingMin = 660
        }

        val bean = ShutdownInfoBean(
            true,
            shutdownInfo?.mode, antiBlockEnable, antiCloggingDay, antiCloggingMin
        )

        // The deviceList observer dismisses this dialog once the view model reports the outcome.
        DialogUtils.showLoading(this)
        viewModel.setShutdownInfo(groupId, bean)
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when(checkedId) {
            R.id.disable_rb -> {
                applyAntiBlock(false)
            }

            R.id.enable_rb -> {
                applyAntiBlock(true)
            }
        }

        // Runs after every user check, whether or not the id matched one of the two options.
        group.disableCheckedRadioClicks()
    }

    override fun subscribeToViewModel() {
        viewModel.shutdownInfo.observe(this) { info ->
            shutdownInfo = info
            // The listener is detached while the selection is set from device data, so this
            // programmatic check does not reach onCheckedChanged and send the value straight back
            // to the devices; it is attached again afterwards.
            mBinding.rgAntiBlockRadio.setOnCheckedChangeListener(null)
            when (info.anti_clogging_enable) {
                true -> mBinding.rgAntiBlockRadio.check(R.id.enable_rb)
                false -> mBinding.rgAntiBlockRadio.check(R.id.disable_rb)
                // A null enable state leaves both options unchecked.
                null -> mBinding.rgAntiBlockRadio.clearCheck()
            }
            mBinding.rgAntiBlockRadio.disableCheckedRadioClicks()
            mBinding.rgAntiBlockRadio.setOnCheckedChangeListener(this)
        }
        viewModel.deviceList.observe(this) { failedDevices ->
            DialogUtils.dismissLoadingDialog()
            // An empty list means no device failed to take the setting.
            if (failedDevices.size == 0) {
                TSnackbar.make(this, R.string.settings_sync_to_group_device_success, 2000).show()
            } else {
                GroupUtils.showFailedDevicesDialog(this, failedDevices) { dialog, which ->
                    DialogUtils.showLoading(this)
                    // Resends to only the failed devices, using the stored fields rather than the
                    // current radio state.
                    viewModel.setShutdownInfoForGroups(
                        failedDevices,
                        ShutdownInfoBean(
                            true,
                            shutdownInfo?.mode, antiBlockEnable, antiCloggingDay, antiCloggingMin
                        )
                    )
                }
            }
        }
    }

    override fun configureForAccessibility() {
        with(mBinding) {
            // The lambda reads the checked state each time it is called, so it follows later
            // programmatic checks too.
            enableRb.defaultDelegate().checkedState { enableRb.isChecked }
            disableRb.defaultDelegate().checkedState { disableRb.isChecked }
        }
    }
}
