/*
 * Lets the user choose a frost-protection temperature and save it, either for one thermostatic
 * radiator valve or, when started with a group id, for a whole group. initData fixes the mode from
 * whether the GROUP_ID extra is non-empty. Each observer then ignores the data source that does
 * not match that mode. Incoming beans set frostTemp and temperatureUnit, which the picker, the
 * save button state and both save paths all read. Group saves report their failed devices through
 * deviceList, and the user can retry just those devices.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.accessibility.getTemperatureText
import app.accessibility.ThemeColors

import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.databinding.ActivityKasaTrvSetFrostProtectionBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.trv.BottomScrollPickerFragment2
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean

import app.trv.util.TrvUtils
import app.analytics3.TrvEventTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KasaTRVSetFrostProtectionActivity : IoTMVVMBaseActivity<ActivityKasaTrvSetFrostProtectionBinding>(), View.OnClickListener {

    companion object {
        /**
         * Picker choices for each unit: 11 Celsius values from 5 to 15, or 19 Fahrenheit values
         * from 41 to 59.
         */
        private val CELSIUS_RANGE: List<Int> = (5..15).toList()
        private val FAHRENHEIT_RANGE: List<Int> = (41..59).toList()

        /**
         * An empty groupId makes the screen behave as the single-device screen, because hasGroupId
         * only checks for a non-empty string.
         */
        fun start(activity: Activity, groupId: String) {
            val intent = Intent(activity, KasaTRVSetFrostProtectionActivity::class.java)
            intent.putExtra("GROUP_ID", groupId)
            activity.startActivity(intent)
        }
    }

    /**
     * Built lazily on first access, with a factory keyed by mDeviceIdMD5 from the base activity.
     */
    private val trvViewModel: TRVSettingsViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))
            .get(TRVSettingsViewModel::class.java)
    }

    private var groupId: String = ""

    private val groupViewModel: GroupSettingViewModel by lazy {
        ViewModelProvider(this).get(GroupSettingViewModel::class.java)
    }

    private var frostProtectionBean: FrostProtectionBean? = null
    private var temperatureUnit = EnumTemperatureUnit.CELSIUS
    /**
     * Runs during construction, so it depends on temperatureUnit being declared above it; with the
     * Celsius default it starts at 5.
     */
    private var frostTemp = getFrostRange().first()
    private var navActionTv: TextView? = null

    private fun hasGroupId(): Boolean = groupId.isNotEmpty()

    override fun getLayoutId(): Int = R.layout.activity_kasa_trv_set_frost_protection

    override fun setupDataBinding() {}

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, which selects single-device mode.
        groupId = intent.getStringExtra("GROUP_ID").orEmpty()
        if (hasGroupId()) {
            groupViewModel.selectGroup(groupId)
        }
    }

    override fun initView() {
        navActionTv = findViewById(R.id.text_nav_action)
        navActionTv?.setOnClickListener(this)
        // No bean has arrived yet, so this first call leaves the save action enabled.
        updateNavActionState()
        mBinding.itemSettingInfo.setOnClickListener { showFrostProtectionPicker() }

        // KE110 devices get their own hint text; other devices keep the layout's hint.
        trvViewModel.alIoTDeviceLiveData.observe(this) { device ->
            if (KasaTrvHelper.isKe110Device(device)) {
                mBinding.hintNote.text = getString(R.string.ke110_frost_protection_hint_note)
            }
        }
    }

    override fun subscribeToViewModel() {
        trvViewModel.frostProtectionLiveData.observe(this, Observer {
            // In group mode, device-level updates are dropped so that they cannot overwrite the
            // group's values.
            if (hasGroupId()) return@Observer

            frostProtectionBean = it
            if (it != null) {
                frostTemp = it.minTemp
                temperatureUnit = EnumTemperatureUnit.fromTempUnit(it.tempUnit)
                refreshFrostProtectionView()
            } else {
                // With no stored setting, a placeholder is shown, and frostTemp keeps its current
                // value.
                updateUnitView()
            }
        })

        groupViewModel.frostProtection.observe(this, Observer { bean ->
            if (!hasGroupId()) return@Observer

            frostProtectionBean = bean
            if (bean != null) {
                frostTemp = bean.minTemp
                temperatureUnit = EnumTemperatureUnit.fromTempUnit(bean.tempUnit)
                refreshFrostProtectionView()
            } else {
                updateUnitView()
            }
        })

        // An empty list means every device accepted the setting: the snackbar shows for 2000 ms,
        // and the screen closes after the same delay.
        groupViewModel.deviceList.observe(this, Observer { failDevices ->
            DialogUtils.dismissLoadingDialog()
            if (failDevices.isEmpty()) {
                TSnackbar.make(this, R.string.settings_sync_to_group_device_success, 2000).show()
                mHandler.postDelayed({ finish() }, 2000)
            } else {
                // The retry sends only the failed devices, using whatever frostTemp and unit are
                // current at that moment.
                GroupUtils.showFailedDevicesDialog(this, failDevices) { _, _ ->
                    DialogUtils.showLoading(this)
                    groupViewModel.setFrostProtectionForGroups(failDevices, frostTemp, temperatureUnit.value)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Clicks from any other view are ignored.
        if (v?.id != R.id.text_nav_action) return

        if (hasGroupId()) {
            saveGroupFrostProtection()
        } else {
            submitFrostProtection()
        }
    }

    private fun saveGroupFrostProtection() {
        showMessageOrDefault()
        groupViewModel.setFrostProtection(groupId, frostTemp, temperatureUnit.value)
    }

    private fun showFrostProtectionPicker() {
        // The range and hint follow the current unit. Confirming stores the value and refreshes
        // both the label and the save button state.
        val adapter = object : BottomScrollPickerFragment2.AbstractPickerAdapter() {
            override fun getHintText(): String = temperatureUnit.unitText

            override fun getValues(): List<Int> = getFrostRange()

            // For example, 5 in Celsius or 41 in Fahrenheit.
            override fun getDefaultValue(): Int = getFrostRange().first()

            override fun onConfirm(value: Int) {
                frostTemp = value
                refreshFrostProtectionView()
            }
        }
        // The picker opens positioned at the current frostTemp.
        BottomScrollPickerFragment2.newInstance(adapter, frostTemp)
            .showDialog(supportFragmentManager)
    }

    private fun updateUnitView() {
        mBinding.itemSettingInfo.run {
            setRightAnnotationColor(ContextCompat.getColor(this@KasaTRVSetFrostProtectionActivity, R.color.color_4F4F4F))
            setRightAnnotationTv(TrvUtils.formatEmptyTemperature(temperatureUnit))
        }
    }

    /**
     * Because temperatureUnit changes when a bean arrives, the picker range changes with it.
     */
    private fun getFrostRange(): List<Int> = when (temperatureUnit) {
        EnumTemperatureUnit.CELSIUS -> CELSIUS_RANGE
        EnumTemperatureUnit.FAHRENHEIT -> FAHRENHEIT_RANGE
    }

    // The save action is only enabled when the chosen temperature differs from the current setting.
    private fun updateNavActionState() {
        // A missing bean counts as changed. With a stored minTemp of 7, choosing 7 disables the
        // action at half opacity, while choosing 9 enables it.
        val isChanged = frostProtectionBean == null || frostProtectionBean?.minTemp != frostTemp
        navActionTv?.let { view ->
            view.setTextColor(
                if (isChanged) ThemeColors.getPrimaryColor(view.context)
                else ThemeColors.getPrimaryTextColor(view.context)
            )
            view.isEnabled = isChanged
            view.alpha = if (isChanged) 1f else 0.5f
        }
    }

    private fun refreshFrostProtectionView() {
        // Runs before the label update, so the button state reflects the newly set frostTemp.
        updateNavActionState()
        mBinding.itemSettingInfo.run {
            setRightAnnotationColor(ContextCompat.getColor(this@KasaTRVSetFrostProtectionActivity, R.color.color_4F4F4F))
            setRightAnnotationTv(TrvUtils.formatIntTemperature(frostTemp, temperatureUnit))
        }
    }

    override fun configureForAccessibility() {
        navActionTv?.let { textView ->
            textView.defaultDelegate().setButtonClassName()
        }
        // The description is built lazily, so it reads the label text at the moment accessibility
        // queries it.
        mBinding.itemSettingInfo.defaultDelegate().description { frostProtectionDescription() }
    }

    private fun frostProtectionDescription(): String = joinStrings(
        getString(R.string.trv_frost_protection_item_title),
        mBinding.itemSettingInfo.rightAnnotationTv.getTemperatureText()
    )

    /**
     * The loading message appears on subscribe, and the save runs on the io scheduler. doFinally
     * runs after both success and error, so the screen always closes and the event is tracked with
     * the attempted value. On failure, an error message is shown first.
     */
    private fun submitFrostProtection() {
        trvViewModel.saveFrostProtection(frostTemp, temperatureUnit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showMessageOrDefault() }
            .doFinally {
                dismissActiveDialog()
                finish()
                TrvEventTracker.trackFrostProtectionSet(mDeviceIdMD5, frostTemp, temperatureUnit.unitText)
            }
            .doOnError { showCommonFailed() }
            .subscribe()
    }
}
