/*
 * Lets the user set a TRV's LED rotation to horizontal or vertical, either for one device or for a
 * group, depending on whether a group id arrived in the launch intent. In single-device mode the
 * setting is read and written through TRVSettingsViewModel's Rx calls. In group mode the group is
 * selected on GroupSettingViewModel, new values are sent to it, and its LiveData reports the
 * results. Both LiveData streams feed applyScreenSetting, which redraws the two check icons,
 * leaves only the unselected row clickable and stores ledRotation for the accessibility delegates.
 * After a group save, the device-list observer either confirms success or offers to retry the
 * failed devices with pendingLedRotation.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import com.jaltatia.iot.Utils.extension.showMessageWithAction
import app.analytics3.TrvEventTracker
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.databinding.ActivityKasaTrvScreenSettingBinding
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ScreenSettingBean
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Screen settings: LED rotation (horizontal vs vertical).
 */
class KasaTRVScreenSettingActivity : IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvScreenSettingBinding>(),
    View.OnClickListener {

    companion object {
        private const val EXTRA_GROUP_ID = "GROUP_ID"

        /**
         * Passes groupId as an extra. An empty string makes the screen run in single-device mode,
         * because isGroupMode only checks that the id is not empty.
         */
        fun launch(activity: Activity, groupId: String) {
            val intent = Intent(activity, KasaTRVScreenSettingActivity::class.java).apply {
                putExtra(EXTRA_GROUP_ID, groupId)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Built lazily, so mDeviceIdMD5 is read only on first use. The factory hands that id to the
     * view model.
     */
    private val trvViewModel by lazy { createTrvViewModel() }
    private val groupViewModel by lazy { createGroupViewModel() }
    /**
     * Empty means single-device mode. It is filled from the intent in initData, before the calls
     * that branch on isGroupMode.
     */
    private var groupId: String = ""
    private var screenSetting: ScreenSettingBean? = null
    /** LED rotation being saved; reused when retrying failed group devices. */
    private var pendingLedRotation: Boolean = true
    /** True = horizontal selected, false = vertical selected. Set in applyScreenSetting; read in configureForAccessibility. */
    private var ledRotation: Boolean = true

    override fun getLayoutId(): Int =
        R.layout.activity_kasa_trv_screen_setting

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, so the screen falls back to single-device mode.
        groupId = intent.getStringExtra(EXTRA_GROUP_ID) ?: ""
        if (isGroupMode()) {
            // Group mode starts loading here through selectGroup, because loadData returns at once
            // for groups.
            groupViewModel.selectGroup(groupId)
        }
    }

    override fun initView() {
        with(mBinding) {
            setToolbarTitle(R.string.trv_display_settings_title)
        }
    }

    override fun loadData() {
        if (isGroupMode()) return
        // The fetched value is not read in this chain. It reaches the screen through the
        // getScreenSettingData observer in subscribeToViewModel.
        trvViewModel.fetchScreenSetting()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showMessageOrDefault()
            }
            .doOnComplete {
                dismissActiveDialog()
            }
            .doOnError {
                showCommonFailed()
            }
            .subscribe()
    }

    override fun configureForAccessibility() {
        // Both rows report themselves as buttons. The selected lambdas read ledRotation each time
        // they are queried, so they follow the latest applyScreenSetting call.
        mBinding.layoutHorizontal.defaultDelegate()
            .selected { ledRotation }
            .withClassName(Button::class.java.name)
        mBinding.layoutVertical.defaultDelegate()
            .selected { !ledRotation }
            .withClassName(Button::class.java.name)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Each settings observer ignores values from the mode not in use, so an update from the
        // other view model cannot redraw the rows.
        trvViewModel.getScreenSettingData().observe(this) { setting ->
            if (isGroupMode()) return@observe
            screenSetting = setting
            setting?.let { applyScreenSetting(it) }
        }
        groupViewModel.getScreenSetting().observe(this) { setting ->
            if (!isGroupMode()) return@observe
            screenSetting = setting
            setting?.let { applyScreenSetting(it) }
        }
        // An empty list means every group device took the setting. Otherwise the list holds the
        // devices that failed.
        groupViewModel.getDeviceList().observe(this) { list ->
            DialogUtils.dismissLoadingDialog()
            if (list.isEmpty()) {
                TSnackbar.make(this, R.string.settings_sync_to_group_device_success, 2000).show()
            } else {
                GroupUtils.showFailedDevicesDialog(this, list) { _, _ ->
                    DialogUtils.showLoading(this)
                    // The retry resends pendingLedRotation, the value from the last setLedRotation
                    // call, only to the failed devices. Its result comes back through this same
                    // observer.
                    groupViewModel.setScreenSettingForGroups(list, ScreenSettingBean(pendingLedRotation))
                }
            }
        }
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.setVariable(151, this)
    }

    @CallSuper
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_horizontal_group -> enableLedRotation()
            R.id.cl_vertical_group -> disableLedRotation()
        }
    }

    private fun enableLedRotation() {
        // A null current value does not count as already horizontal, so the save goes ahead. A tap
        // on the row that is already selected does nothing.
        val current = if (isGroupMode()) groupViewModel.getScreenSetting().value?.ledRotation == true
        else trvViewModel.getScreenSettingData().value?.ledRotation == true
        if (current) return
        setLedRotation(true)
    }

    private fun disableLedRotation() {
        val current = if (isGroupMode()) groupViewModel.getScreenSetting().value?.ledRotation == false
        else trvViewModel.getScreenSettingData().value?.ledRotation == false
        if (current) return
        setLedRotation(false)
    }

    private fun isGroupMode(): Boolean = groupId.isNotEmpty()

    private fun createGroupViewModel(): GroupSettingViewModel =
        ViewModelProvider(this).get(GroupSettingViewModel::class.java)

    private fun createTrvViewModel(): TRVSettingsViewModel =
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))
            .get(TRVSettingsViewModel::class.java)

    /**
     * pendingLedRotation is stored first so that a later group retry reuses it. Group saves report
     * back through LiveData, while single-device saves chain Rx callbacks on the main thread.
     */
    private fun setLedRotation(useHorizontal: Boolean) {
        pendingLedRotation = useHorizontal
        if (isGroupMode()) {
            showMessageOrDefault()
            groupViewModel.setScreenSetting(groupId, ScreenSettingBean(useHorizontal))
            return
        }
        trvViewModel.updateLedRotation(useHorizontal)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { r ->
                onSaveStarted(r)
            }
            .doOnComplete {
                // On completion the chosen value is also logged with TrvEventTracker, keyed by
                // mDeviceIdMD5.
                onSaveFinished(useHorizontal)
            }
            .doOnError { r ->
                onSaveError(r)
            }
            .subscribe()
    }

    private fun onSaveStarted(d: Disposable) {
        showMessageOrDefault()
    }

    private fun onSaveFinished(useHorizontal: Boolean) {
        showMessageWithAction()
        TrvEventTracker.trackDisplaySettings(mDeviceIdMD5, useHorizontal)
    }

    private fun onSaveError(e: Throwable) {
        showCommonFailed()
    }

    private fun applyScreenSetting(setting: ScreenSettingBean) {
        // A null ledRotation leaves the icons, the clickability and ledRotation unchanged.
        val useHorizontal = setting.ledRotation ?: return
        if (useHorizontal) {
            mBinding.horizontalSelectIv.setImageResource(R.drawable.ic_24_select)
            mBinding.verticalSelectIv.setImageResource(R.drawable.ic_24_unselect)
        } else {
            mBinding.horizontalSelectIv.setImageResource(R.drawable.ic_24_unselect)
            mBinding.verticalSelectIv.setImageResource(R.drawable.ic_24_select)
        }
        // Only the unselected row stays clickable. With horizontal true, layoutHorizontal is
        // disabled and layoutVertical enabled, which matches the early returns in
        // enableLedRotation and disableLedRotation.
        mBinding.layoutHorizontal.isClickable = !useHorizontal
        mBinding.layoutVertical.isClickable = useHorizontal
        ledRotation = useHorizontal
    }
}
