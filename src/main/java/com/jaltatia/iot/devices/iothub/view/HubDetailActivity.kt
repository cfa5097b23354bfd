/*
 * Hub detail screen that shows an alarm switch and a two-tile feature grid: smart actions (100)
 * and paired devices (101). The ViewModel's loadingState flag is the single source for the alarm
 * visuals. The alarm-status LiveData writes that flag, and a property callback on it redraws the
 * Lottie animation, the diffuse view and the background through refreshAllViews. The callback is
 * held in a field so onDestroy can detach it. Child-device LiveData sets the paired-devices tile
 * count and may trigger a guide bubble. Tapping that tile opens the device list, or checks the hub
 * firmware before starting the add-device flow.
 */
package com.jaltatia.iot.devices.iothub.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.view.View
import androidx.databinding.Observable
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageWithAction
import com.jaltatia.iot.databinding.LayoutHubDetailBottomExtBinding
import com.jaltatia.iot.databinding.LayoutHubDetailContentExtBinding
import com.jaltatia.iot.devicecommon.view.IoTDetailBaseActivity
import com.jaltatia.iot.devices.featuredactions.view.FeaturedActionHostActivity
import com.jaltatia.iot.devices.iothub.view.alarm.HubAlarmSoundSettingsActivity
import com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel
import com.jaltatia.iot.view.feedback.EnumFeedbackCategory
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity
import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubAddChildDeviceActivity
import com.jaltatia.iot.view.iothub.HubChildDeviceListActivity
import com.jaltatia.iot.view.iothub.HubEventLogActivity
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TransitionUtils
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libutility.enumerate.EnumDeviceType
import app.analytics4.logHubConnectDevice
import app.analytics4.logHubDetailManualRing
import app.analytics4.logHubDetailMuteRing
import app.analytics4.logHubHistory
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.touch.TouchScaleListener

/**
 * @description: Hub device detail page.
 */
class HubDetailActivity :
    IoTDetailBaseActivity<LayoutHubDetailContentExtBinding, LayoutHubDetailBottomExtBinding, HubDetailViewModel>(
        HubDetailViewModel::class.java
    ),
    MultiFeaturesGridView.OnFeatureItemClickListener {

    // True while the background transition is running.
    private var backgroundAnimating = false
    /**
     * Milliseconds for the background crossfade; the same value delays resetAnimatingTask so the
     * flag clears when the fade ends.
     */
    private val animationDuration = 600
    /**
     * Posted on backgroundView; clearing the flag lets updateBackground replace the
     * TransitionDrawable with the static "on" image on the next refresh.
     */
    private val resetAnimatingTask = Runnable {
        backgroundAnimating = false
    }

    // Lazily created guide bubble for the paired devices tile.
    private val helper by lazy { HubConnectedDevicesBubble(this) }

    // Callback registered on the ViewModel's loadingState; removed when the activity is destroyed.
    private var loadingStateCallback: Observable.OnPropertyChangedCallback? = null

    companion object Launcher {

        /**
         * Callers pass the MD5 form of the hub's device id, stored under the device_id_md5 extra.
         */
        fun start(context: Context, deviceIdMD5: String) {
            Intent(context, HubDetailActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                context.startActivity(this)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Start with the "off" background.
        binding.backgroundView.setBackgroundResource(R.drawable.bg_detail_off)
        contentBinding.apply {
            diffuseView.setIsAutoStop(true)
            clickContainer.setOnTouchListener(TouchScaleListener())
            refreshAllViews()
            setupFeatureGrid()
            helper.setDeviceModel(viewModel.getDeviceModel())
            // Dismissing the bubble hides it for good and then behaves exactly like a tap on the
            // paired-devices tile.
            helper.setDismissListener {
                helper.dismissPermanently()
                onFeatureItemClick(101)
            }
        }
    }

    override fun loadData() {
        // The fetched list arrives through getAllChildDeviceListLiveData and is handled in
        // handleAllChildDeviceList.
        viewModel.fetchChildDevicesIfEmpty()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_hub_detail_content_ext
    }

    override fun getBottomLayoutId(): Int {
        return R.layout.layout_hub_detail_bottom_ext
    }

    override fun getBottomHeight(): Int {
        // setupFeatureGrid gives each tile its own column, so the two tiles fill one row and that
        // row's height is the whole bottom area.
        return getBottomBinding().featuresGrid.firstRowHeight
    }

    override fun getSettingsActivityClass(): Class<*> {
        return HubSettingsActivity::class.java
    }

    override fun getDeviceTypeName(): String {
        return getString(R.string.iot_hubs)
    }

    override fun getParamTitle(): String {
        return getString(R.string.hub_param)
    }

    override fun getFeedbackCategory(device: BaseALIoTDevice): EnumFeedbackCategory {
        return EnumFeedbackCategory.HUB
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.getDeviceLiveData().observe(this) {
            updateDeviceFeatures(it)
        }
        viewModel.getAlarmStatusLiveData().observe(this) {
            // A null status is treated as off; writing the flag fires the callback below, which
            // redraws all alarm visuals.
            viewModel.getLoadingState().set(it == true)
        }
        viewModel.getAllChildDeviceListLiveData().observe(this) {
            handleAllChildDeviceList(it)
        }
        // Kept in loadingStateCallback because the ViewModel can outlive this activity; without
        // removal it would keep calling into a destroyed screen.
        viewModel.getLoadingState().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                AppLog.logAlert("Hub", "alarmStatus: ${viewModel.getLoadingState().get()}")
                refreshAllViews()
            }
        }.also { loadingStateCallback = it })
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, while viewModel is still reachable.
        loadingStateCallback?.let { viewModel.getLoadingState().removeOnPropertyChangedCallback(it) }
        loadingStateCallback = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resumes a paused Lottie animation only when the alarm is on, then asks the ViewModel for
        // fresh status.
        updateAnimation(true)
        viewModel.refreshDeviceStatus()
    }

    override fun onPause() {
        updateAnimation(false)
        super.onPause()
    }

    override fun onClick(v: View?) {
        // Ids not handled here fall through to the base activity's click handling.
        when (v?.id) {
            R.id.fl_alarm_switcher -> {
                toggleAlarmSwitch()
            }

            R.id.layout_alarm_type -> {
                gotoActivityByDeviceIdMD5(HubAlarmSoundSettingsActivity::class.java, mDeviceIdMD5)
            }

            R.id.item_alarm_log -> {
                logHubHistory(mDeviceIdMD5)
                gotoActivityByDeviceIdMD5(HubEventLogActivity::class.java, mDeviceIdMD5)
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    /**
     * Grid callback for smart actions (100) / paired devices (101).
     */
    override fun onFeatureItemClick(viewId: Int) {
        // The ids must match those given to setupFeatureGrid; any other id is ignored.
        when (viewId) {
            100 -> {
                // An absent device yields an empty model string rather than blocking navigation.
                val deviceModel = mDevice?.deviceModel ?: ""
                FeaturedActionHostActivity.start(this, mDeviceIdMD5, EnumDeviceType.TAPO_HUB.deviceType, deviceModel)
            }

            101 -> {
                openChildDevices()
            }
        }
    }

    /**
     * Open the flow for pairing a new child device.
     */
    private fun openAddChildDevice() {
        KasaHubAddChildDeviceActivity.start(this, mDeviceIdMD5, true, false)
    }

    /**
     * Navigate to the existing child device list page.
     */
    private fun openChildDeviceList() {
        gotoActivityByDeviceIdMD5(HubChildDeviceListActivity::class.java, mDeviceIdMD5)
    }

    private fun handleAllChildDeviceList(list: List<BaseALIoTDevice>?) {
        // A null list counts as 0, so the tile subtitle then reads "0".
        val size = list?.size ?: 0
        getBottomBinding().featuresGrid.updateFeatureItem(101) { item ->
            item.copy(subTitle = size.toString())
        }

        val hasDevices = !list.isNullOrEmpty()
        // The bubble is scheduled only when no children are known and hasLoadedChildDevices is
        // false. For example, an empty list with the flag false shows it, while the same empty
        // list with the flag true does not.
        if (!hasDevices && !viewModel.hasLoadedChildDevices()) {
            scheduleHighlight()
        }
    }

    /**
     * Configure the feature grid entries (smart scene recommendations + paired devices).
     */
    private fun setupFeatureGrid() {
        // Wire up tiles for "Explore Smart Actions" (100) and "Paired Devices" (101).
        val ids = listOf(
            MultiFeaturesGridView.FeatureItem(
                R.mipmap.explore_smart_actions,
                R.string.smart_scene_recommend,
                100
            ),
            MultiFeaturesGridView.FeatureItem(
                R.mipmap.connected_device,
                R.string.hub_paired_devices,
                101
            )
        )
        // The column count equals the number of tiles (2), which keeps both tiles in a single row
        // for getBottomHeight.
        val featureCnt = ids.size
        val featureGrid = getBottomBinding().featuresGrid
        featureGrid.setColumnCount(featureCnt)
        featureGrid.setFeatureData(ids)
        featureGrid.setOnFeatureItemClickListener(this)
    }

    private fun openChildDevices() {
        logHubConnectDevice(mDeviceIdMD5)
        // The checks run in order. If children were loaded, or the cached list is non-empty, the
        // list page opens. Only otherwise does the firmware check run before pairing.
        if (viewModel.hasLoadedChildDevices()) {
            openChildDeviceList()
            return
        }

        if (!viewModel.getAllChildDeviceListLiveData().value.isNullOrEmpty()) {
            openChildDeviceList()
            return
        }

        // Ensure the Hub is on the latest firmware before launching the onboarding flow.
        viewModel.getFirmwareUpgradeFlag()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showMessageWithAction() }
            .doOnNext { needUpgrade ->
                dismissActiveDialog()
                if (needUpgrade) {
                    gotoActivityByDeviceIdMD5(KasaIoTFirmwareUpdateActivity::class.java, mDeviceIdMD5)
                } else {
                    openAddChildDevice()
                }
            }
            .doOnError { showCommonFailed() }
            .subscribe()
    }

    private fun scheduleHighlight() {
        // Posting defers the lookup until after work already queued for the grid, such as layout,
        // so the tile view can be found.
        getBottomBinding().featuresGrid.post { highlightFeatureIcon() }
    }

    /**
     * Point out the "Paired Devices" tile.
     */
    private fun highlightFeatureIcon() {
        val item = getBottomBinding().featuresGrid.getFeatureView(101)
        val icon = item?.findViewById<View>(R.id.iv_feature_icon)
        // If the tile or its icon view is not found, no bubble is shown.
        if (item != null && icon != null) {
            helper.show(item, icon)
        }
    }

    private fun toggleAlarmSwitch() {
        // Flip the alarm flag that drives both the glow animation and ViewModel command.
        val isAlarmOn = !viewModel.getLoadingState().get()
        VibratorUtils.vibrateIfEnabled(this, 200L)
        if (isAlarmOn) {
            logHubDetailManualRing(mDeviceIdMD5)
            // Fades from the off drawable to the on image over 600 ms.
            TransitionUtils.crossfadeBackground(
                this,
                binding.backgroundView,
                R.drawable.bg_detail_off,
                R.mipmap.plug_detail_bg_on,
                animationDuration
            )
            // Set so that the refresh triggered by the flag change does not overwrite the running
            // TransitionDrawable.
            backgroundAnimating = true
            binding.backgroundView.run {
                // Cancels a reset left by an earlier tap, so rapid toggles cannot clear the flag
                // before this fade finishes.
                removeCallbacks(resetAnimatingTask)
                // Transition runs for the same duration as animationDuration.
                postDelayed(resetAnimatingTask, animationDuration.toLong())
            }
            contentBinding.diffuseView.start()
        } else {
            logHubDetailMuteRing(mDeviceIdMD5)
            // Turning off cancels any fade guard, and the off drawable is set directly rather than
            // crossfaded.
            backgroundAnimating = false
            // Clear any pending reset because we explicitly switch to the off drawable.
            binding.backgroundView.run {
                removeCallbacks(resetAnimatingTask)
            }
            binding.backgroundView.setBackgroundResource(R.drawable.bg_detail_off)
            contentBinding.diffuseView.stop()
        }
        viewModel.toggleAlarm(isAlarmOn)
    }

    private fun refreshAllViews() {
        // Each step reads loadingState itself, so calling this repeatedly for the same state is
        // harmless.
        updateLottieAnimation()
        resetAnimationIfOff()
        updateBackground()
    }

    private fun resetAnimationIfOff() {
        if (!viewModel.getLoadingState().get()) {
            contentBinding.diffuseView.stop()
        }
    }

    private fun updateLottieAnimation() {
        if (viewModel.getLoadingState().get()) {
            contentBinding.animationView.apply {
                // Repeated notifications while ringing must not restart the animation from frame
                // 0.
                if (visibility == View.VISIBLE && isAnimating) return
                progress = 0f
                visibility = View.VISIBLE
                playAnimation()
            }
        } else {
            // The animation is cancelled but left visible.
            contentBinding.animationView.cancelAnimation()
        }
    }

    /**
     * 更新背景图片
     */
    private fun updateBackground() {
        if (viewModel.getLoadingState().get()) {
            // The skip applies only while a fade is both installed and within its 600 ms window.
            // After resetAnimatingTask runs, the next refresh swaps in the static "on" image.
            if (binding.backgroundView.background is TransitionDrawable && backgroundAnimating) {
                return
            }
            // Show the "on" background while the alarm is ringing.
            binding.backgroundView.setBackgroundResource(R.mipmap.plug_detail_bg_on)
        } else {
            // Fall back to the "off" background when the alarm is muted.
            binding.backgroundView.setBackgroundResource(R.drawable.bg_detail_off)
        }
    }

    private fun updateDeviceFeatures(device: BaseALIoTDevice?) {
        device?.let {
            // Smart actions need IoT Cloud support.
            val isSupportIoTCloud = it.isSupportIoTCloud
            // The smart-actions tile (100) is disabled when the device lacks IoT Cloud support.
            getBottomBinding().featuresGrid.setFeatureGridEnabled(100, isSupportIoTCloud)

            // The alarm log entry is hidden for no-cloud devices.
            if (it is ALIoTDevice) {
                getBottomBinding().itemAlarmLog.visibility =
                    if (it.isSupportIoTCloud) View.VISIBLE else View.GONE
            }
        }
    }

    private fun updateAnimation(start: Boolean) {
        val animationView = contentBinding.animationView
        if (start) {
            // Resumes only a visible, paused animation while the alarm is on. Pausing in onPause
            // is unconditional.
            if (viewModel.getLoadingState().get() && animationView.visibility == View.VISIBLE && !animationView.isAnimating) {
                animationView.resumeAnimation()
            }
        } else {
            animationView.pauseAnimation()
        }
    }
}
