/*
 * Lets the user choose a camera's night vision mode, day/night switch mode and infrared lamp
 * settings. Each choice is sent to NightVisionModeViewModel and also reported to
 * CameraSettingHelper as an analytics event. onCreate reads the device id, builds the view model
 * through CameraViewModelFactory, binds the layout, then wires listeners and LiveData observers.
 * That order matters because mViewModel and mBinding are lateinit and are read by the later steps.
 * onStart reloads settings and picks auto or manual handling for the infrared seekbar, and the
 * batteryPowerSaveLiveData observer switches between them while infrared mode is active. Mode
 * changes come back through modeLiveData, which sets the preview image and which lamp and battery
 * rows are shown.
 */
package com.jaltatia.iot.view.ipcamera.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.jaltatia.iot.databinding.ActivityNightVisionModeBinding
import com.jaltatia.iot.view.ipcamera.setting.battery.BatteryPowerSaveSettingActivity
import com.jaltatia.iot.view.ipcamera.setting.detection.DetectionSettingActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.NightVisionModeViewModel
import com.jaltatia.iot.widget.SmoothSeekbar
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import widget2.DrawableUtils
import com.jaltatia.libtapocameranetwork.model.DnSwitchMode
import com.jaltatia.libtapocameranetwork.model.InfLampType
import com.jaltatia.libtapocameranetwork.model.NightVisionModeType
import com.jaltatia.libtapocameranetwork.model.NightVisionModeType.DOORBELL
import com.jaltatia.libtapocameranetwork.model.NightVisionModeType.FULL_COLOR
import com.jaltatia.libtapocameranetwork.model.NightVisionModeType.INFRARED
import com.jaltatia.libtapocameranetwork.model.NightVisionModeType.SMART

import app.analytics4.CameraSettingHelper
import app.util5.LiveDataUtils

import org.apache.commons.lang.BooleanUtils

class NightVisionModeActivity : BaseActivity() {

    companion object {

        private const val KEY_DEVICE_ID_MD5 = "device_id_md5"

        /**
         * Opens this screen for the given device id hash. The same extra key is read back in
         * initData and reused when the battery settings screen is opened.
         */
        fun start(context: Context, deviceIdMD5: String) {
            context.startActivity(Intent(context, NightVisionModeActivity::class.java)
                    .putExtra(KEY_DEVICE_ID_MD5, deviceIdMD5))
        }
    }

    /**
     * Feature names passed as the second argument of CameraSettingHelper.trackSettingEvent. The
     * lamp click handlers choose between the star light name and the infrared name.
     */
    private val fullColorMode = "full_color_mode"
    private val wtlNightVision = "wtl_night_vision"
    private val mdNightVision = "md_night_vision"
    private val infNightVision = "inf_night_vision"
    private val starLight = "starLight"
    private val dblNightVision = "dbl_night_vision"

    /**
     * Values passed as the third trackSettingEvent argument. Near, medium and far match seekbar
     * levels 1, 3 and 5.
     */
    private val normalMode = "normal"
    private val nearMode = "near"
    private val mediumMode = "medium"
    private val farMode = "far"

    private lateinit var mViewModel: NightVisionModeViewModel
    private lateinit var mBinding: ActivityNightVisionModeBinding
    private lateinit var mDeviceIdMD5: String
    private val disposables = io.reactivex.disposables.a_2()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run before the binding is created, because setViewModel reads mViewModel,
        // which is lateinit and would throw if it were still unset.
        initData()
        mBinding = DataBindingUtil.setContentView<ActivityNightVisionModeBinding>(this, R.layout.activity_night_vision_mode).apply {
            // Setting the lifecycle owner lets LiveData expressions in the layout update while the
            // activity is active.
            lifecycleOwner = this@NightVisionModeActivity
            setViewModel(this@NightVisionModeActivity.mViewModel)
        }
        initView()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the battery or detection screens, so
        // settings changed there are read again. The brightness branch uses the current battery
        // save state; later changes arrive through batteryPowerSaveLiveData.
        mViewModel.loadCameraComponent()
        mViewModel.refreshSettings()
        if (mViewModel.isBatteryPowerSaveEnabled()) {
            enterAutoBrightnessMode()
        } else {
            enterManualBrightnessMode()
        }
    }

    private fun initData() {
        // A missing extra becomes an empty id instead of failing, and the factory receives that
        // value as it is.
        mDeviceIdMD5 = intent.getStringExtra(KEY_DEVICE_ID_MD5) ?: ""
        mViewModel = ViewModelProvider(this, CameraViewModelFactory(this, mDeviceIdMD5)).get(NightVisionModeViewModel::class.java)
        mViewModel.loadInitialState()
    }

    private fun initView() {
        setTitle(R.string.camera_setting_night_vision_mode)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // The day/night switch rows are only ever made visible here. Nothing in this class hides
        // them, so their default visibility comes from the layout.
        if (mViewModel.isDnSwitchModeSupported()) {
            mBinding.dnSwitchModeTitle.visibility = View.VISIBLE
            mBinding.dnSwitchModeLayout.visibility = View.VISIBLE
        }
    }

    private fun setupListeners() {
        mBinding.fullColorModeLayout.setOnClickListener { onFullColorClick() }
        mBinding.infraredModeLayout.setOnClickListener { onInfraredClick() }
        mBinding.smartModeLayout.setOnClickListener { onSmartClick() }
        mBinding.doorbellModeLayout.setOnClickListener { onDoorbellClick() }
        mBinding.normalModeLayout.setOnClickListener { onNormalClick() }
        mBinding.starLightModeLayout.setOnClickListener { onStarLightClick() }
        mBinding.detectionSettingLayout.setOnClickListener { onDetectionSettingClick() }
        mBinding.batteryPowerSaveLayout.setOnClickListener { onBatterySettingClick() }
        mBinding.nearLampLayout.setOnClickListener { onNearLampClick() }
        mBinding.farLampLayout.setOnClickListener { onFarLampClick() }
        // onGearDragging only previews: it posts the level to seekbarResultLiveData without saving
        // it. onGearSelected logs the analytics event and commits the level through
        // setSeekbarLevel.
        mBinding.infraredSeekbar.setVisibleProgressListener(object : SmoothSeekbar.VisibleProgressListener {
            override fun onGearDragging(progress: Int) {
                mViewModel.seekbarResultLiveData.postValue(mViewModel.indexToLevel(progress))
            }

            override fun onGearSelected(progress: Int) {
                // Levels: 1 = near, 3 = medium, 5 = far
                when (val level = mViewModel.indexToLevel(progress)) {
                    1 -> {
                        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, infNightVision, nearMode)
                    }
                    3 -> {
                        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, infNightVision, mediumMode)
                    }
                    5 -> {
                        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, infNightVision, farMode)
                    }
                }
                mViewModel.setSeekbarLevel(level)
            }
        })
    }

    private fun onFullColorClick() {
        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, fullColorMode, null)
        mViewModel.setNightVisionMode(FULL_COLOR)
    }

    private fun onInfraredClick() {
        // Falls back to level 1 when the LiveData holds no value. Any unlisted level is reported
        // as near, so level 4 gives nearMode.
        val level = LiveDataUtils.getValueOrDefault(mViewModel.seekbarLevelLiveData, 1)
        val mode =  when (level) {
            1 -> nearMode
            3 -> mediumMode
            5 -> farMode
            else -> nearMode
        }
        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, infNightVision, mode)
        mViewModel.setNightVisionMode(INFRARED)
    }

    private fun onSmartClick() {
        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, mdNightVision, null)
        mViewModel.setNightVisionMode(SMART)
    }

    private fun onDoorbellClick() {
        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, dblNightVision, null)
        mViewModel.setNightVisionMode(DOORBELL)
    }

    private fun onNormalClick() {
        // The analytics value reflects the lamp currently set in farLampObservable, not the switch
        // mode being chosen.
        val mode =  if (mViewModel.farLampObservable.get()) {
            farMode
        } else {
            nearMode
        }
        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, infNightVision, mode)
        mViewModel.setDnSwitchMode(DnSwitchMode.NORMAL)
    }

    private fun onStarLightClick() {
        val mode =  if (mViewModel.farLampObservable.get()) {
            farMode
        } else {
            nearMode
        }
        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, this.starLight, mode)
        mViewModel.setDnSwitchMode(DnSwitchMode.STAR_LIGHT)
    }

    private fun onNearLampClick() {
        // A lamp click is tracked under the star light name while starLightLiveData is true, and
        // otherwise under the infrared name.
        val mode =  if (LiveDataUtils.isTrue(mViewModel.starLightLiveData)) {
            starLight
        } else {
            infNightVision
        }
        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, mode, nearMode)
        mViewModel.setInfLampType(InfLampType.NEAR)
    }

    private fun onFarLampClick() {
        val mode =  if (LiveDataUtils.isTrue(mViewModel.starLightLiveData)) {
            starLight
        } else {
            infNightVision
        }
        CameraSettingHelper.trackSettingEvent(mDeviceIdMD5, mode, farMode)
        mViewModel.setInfLampType(InfLampType.FAR)
    }

    private fun onBatterySettingClick() {
        // Passes the device id under this activity's own extra key.
        val intent = Intent(this, BatteryPowerSaveSettingActivity::class.java)
        intent.putExtra(KEY_DEVICE_ID_MD5, mDeviceIdMD5)
        startActivity(intent)
    }

    private fun onDetectionSettingClick() {
        DetectionSettingActivity.start(this, mDeviceIdMD5)
    }

    private fun observeViewModel() {
        // Every observer here uses the activity as its lifecycle owner, so it stops receiving
        // values when the activity is destroyed.
        mViewModel.loadingLiveData.observe(this) { loading ->
            toggleProgressIndicator(loading)
        }
        mViewModel.loadingLiveData.observe(this) { updating ->
            toggleProgressIndicatorFromField(updating)
        }
        mViewModel.modeLiveData.observe(this) { mode ->
            onNightVisionModeChanged(mode)
        }
        mViewModel.modeListLiveData.observe(this) { modeList ->
            updateModeVisibility(modeList)
        }
        mViewModel.starLightLiveData.observe(this) { isStarLight ->
            showStarLightImage(isStarLight)
        }
        mViewModel.errorLiveData.observe(this) { error ->
            showNetworkErrorSnackbar(error)
        }
        mViewModel.smartVisibleLiveData.observe(this) { visible ->
            toggleDetectionEntryVisibility(visible)
        }
        // A battery save change only alters seekbar handling while modeLiveData holds INFRARED;
        // see handleInfraredStateChanged.
        mViewModel.batteryPowerSaveLiveData.observe(this) { enable ->
            handleInfraredStateChanged(enable)
        }
    }

    private fun toggleProgressIndicatorFromField(isLoading: Boolean) {
        if (isLoading) {
            mBinding.loadingView.show()
        } else {
            mBinding.loadingView.hide()
        }
    }

    private fun toggleProgressIndicator(isLoading: Boolean) {
        if (isLoading) {
            mBinding.loadingView.show()
        } else {
            mBinding.loadingView.hide()
        }
    }

    /**
     * Each branch first updates the view model's mode observables, then sets the lamp and battery
     * rows and the preview image. FULL_COLOR, INFRARED and DOORBELL post true to
     * smartVisibleLiveData, which hides the detection entry. SMART instead calls refreshSettings
     * and leaves that flag to the view model. A null mode, such as before the first load, changes
     * nothing.
     */
    private fun onNightVisionModeChanged(mode: NightVisionModeType?) {
        when (mode) {
            FULL_COLOR -> {
                mViewModel.updateModeObservables(FULL_COLOR)
                mBinding.infraredLampGroup.visibility = View.GONE
                mBinding.nightVisionPreview.setBackgroundResource(mViewModel.fullColorNightVisionImageRes)
                mBinding.batteryPowerSaveLayout.visibility = View.GONE
                mViewModel.smartVisibleLiveData.postValue(true)
            }
            SMART -> {
                mViewModel.updateModeObservables(SMART)
                mBinding.infraredLampGroup.visibility = View.GONE
                mBinding.batteryPowerSaveLayout.visibility = View.GONE
                mBinding.nightVisionPreview.setBackgroundResource(mViewModel.smartNightVisionImageRes)
                mViewModel.refreshSettings()
            }
            INFRARED -> {
                mViewModel.updateModeObservables(INFRARED)
                // The lamp group shows only when sourceModeLiveData is exactly true.
                // BooleanUtils.isTrue treats null as false, so a missing value hides the group.
                mBinding.infraredLampGroup.visibility = if (BooleanUtils.isTrue(mViewModel.sourceModeLiveData.value)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // With battery save on, the seekbar is locked and the battery row is shown,
                // matching enterAutoBrightnessMode. Otherwise the seekbar is unlocked and the row
                // is hidden, as in enterManualBrightnessMode.
                if (mViewModel.isBatteryPowerSaveEnabled()) {
                    mBinding.infraredSeekbar.isEnabled = false
                    mBinding.batteryPowerSaveLayout.visibility = View.VISIBLE
                } else {
                    mBinding.infraredSeekbar.isEnabled = true
                    mBinding.batteryPowerSaveLayout.visibility = View.GONE
                }
                mBinding.nightVisionPreview.setBackgroundResource(mViewModel.infraredNightVisionImageRes)
                mViewModel.smartVisibleLiveData.postValue(true)
            }
            DOORBELL -> {
                mViewModel.updateModeObservables(DOORBELL)
                mBinding.infraredLampGroup.visibility = View.GONE
                mBinding.batteryPowerSaveLayout.visibility = View.GONE
                mBinding.nightVisionPreview.setBackgroundResource(R.mipmap.doorbell_night_vision_image)
                mViewModel.smartVisibleLiveData.postValue(true)
            }
            null -> {
            }
        }
    }

    private fun updateModeVisibility(modeList: List<NightVisionModeType>?) {
        // A null list leaves every row untouched. Rows are only made visible here and never
        // hidden, so a mode missing from the list keeps the layout's default visibility.
        modeList ?: return
        val infraredVisible = modeList.contains(INFRARED)
        if (infraredVisible) {
            mBinding.infraredModeLayout.visibility = View.VISIBLE
        }
        val smartVisible = modeList.contains(SMART)
        if (smartVisible) {
            mBinding.smartModeLayout.visibility = View.VISIBLE
        }
        val fullColorVisible = modeList.contains(FULL_COLOR)
        if (fullColorVisible) {
            mBinding.fullColorModeLayout.visibility = View.VISIBLE
        }
        val doorbellVisible = modeList.contains(DOORBELL)
        if (doorbellVisible) {
            mBinding.doorbellModeLayout.visibility = View.VISIBLE
        }
    }

    private fun showStarLightImage(isStarLight: Boolean) {
        // The star light image is shown only in infrared mode while star light is on. Otherwise
        // the infrared preview is shown.
        if (mViewModel.modeLiveData.value == INFRARED) {
            // The mode is read at call time, so a star light change while another mode is active
            // leaves the preview alone.
            mBinding.nightVisionPreview.setBackgroundResource(if (isStarLight) R.mipmap.star_light_image else mViewModel.infraredNightVisionImageRes)
        }
    }

    private fun showNetworkErrorSnackbar(error: Boolean) {
        // A false value is ignored; only true shows a message. The text depends on whether
        // DrawableUtils.isNetworkAvailable reports a connection.
        if (error) {
            if(DrawableUtils.isNetworkAvailable(this)) {
                TSnackbar.make(this, R.string.general_failed, 0).show()
            } else {
                TSnackbar.make(this, R.string.no_internet_connection_tip, 0).show()
            }
        }
    }

    private fun toggleDetectionEntryVisibility(visible: Boolean) {
        // True hides the detection settings entry and false shows it.
        if (visible) {
            mBinding.detectionSettingLayout.visibility = View.GONE
        } else {
            mBinding.detectionSettingLayout.visibility = View.VISIBLE
        }
    }

    private fun enterManualBrightnessMode() {
        // Old observers owned by this activity are removed first, so switching between manual and
        // auto replaces the seekbar observer. Without this, both would stack and both would write
        // seekbarResultLiveData.
        mViewModel.seekbarLevelLiveData.removeObservers(this)
        // In manual mode the stored level is used unchanged. For example, level 5 moves the thumb
        // to levelToIndex(5) and posts 5 as the result.
        mViewModel.seekbarLevelLiveData.observe(this) { level ->
            mBinding.infraredSeekbar.setVisibleProgress(mViewModel.levelToIndex(level))
            mViewModel.seekbarResultLiveData.postValue(level)
        }
        mBinding.batteryPowerSaveLayout.visibility = View.GONE
        mBinding.infraredSeekbar.isEnabled = true
    }

    /**
     * Locks the seekbar and shows the battery row. Re-registering the observer means a value the
     * LiveData already holds is delivered again at once, so the thumb snaps to the clamped step
     * immediately.
     */
    private fun enterAutoBrightnessMode() {
        mViewModel.seekbarLevelLiveData.removeObservers(this)
        mBinding.batteryPowerSaveLayout.visibility = View.VISIBLE
        mBinding.infraredSeekbar.isEnabled = false
        mViewModel.seekbarLevelLiveData.observe(this) { level ->
            // Any level above 1 is shown as level 3
            mBinding.infraredSeekbar.setVisibleProgress(mViewModel.levelToIndex(if (level > 1) 3 else 1))
            // The posted result uses the same two-step rule as the thumb: level 1 stays 1, and
            // level 5 becomes 3.
            mViewModel.seekbarResultLiveData.postValue(if (level <= 1) 1 else 3)
        }
    }

    private fun handleInfraredStateChanged(enable: Boolean) {
        // Outside infrared mode the battery flag is ignored here. onStart still chooses the
        // brightness mode from isBatteryPowerSaveEnabled on the next start.
        if (mViewModel.modeLiveData.value == INFRARED) {
            if (BooleanUtils.isTrue(enable)) {
                enterAutoBrightnessMode()
            } else {
                enterManualBrightnessMode()
            }
        }
    }
}
