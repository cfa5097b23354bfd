/*
 * Runs the detail screen for a siren device: it binds a view model and mirrors the siren's on/off
 * state in the background image, a Lottie alarm view and a diffuse animation, and it routes taps
 * to settings, storage, playback, event-log and child-device screens. Siren state lives in an
 * observable on the view model; status results write it, and a property callback reruns
 * updateViews on each notification. A bottom ScrollLayout sheet holds a two-item feature grid, and
 * its offsets are computed only after layout. Animations and view-model work are paused or
 * disposed in onPause and restarted in onResume, and the siren callback is removed in onDestroy.
 */
package com.jaltatia.iot.devices.dorvidor.view

import analytics.AnalyticsHelper
import android.content.Context
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.Observable
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageWithAction
import com.jaltatia.iot.Utils.extension.showResIdWithAction
import com.jaltatia.iot.databinding.ActivityDorviDorDetailBinding
import com.jaltatia.iot.devicecommon.feature.DeviceFavoriteFeature
import com.jaltatia.iot.devicecommon.feature.DeviceShareCountBinder
import com.jaltatia.iot.devicecommon.feature.LocalControlRefreshTimer
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.dorvidor.view.siren.DorviDorSirenSettingActivity
import com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorDetailViewModel
import com.jaltatia.iot.devices.featuredactions.view.FeaturedActionHostActivity
import com.jaltatia.iot.devices.iothub.view.HubConnectedDevicesBubble
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubAddChildDeviceActivity
import com.jaltatia.iot.view.iothub.HubChildDeviceListActivity
import com.jaltatia.iot.view.iothub.HubEventLogActivity
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity
import com.jaltatia.iot.view.ipcamera.setting.firmware.FirmwareUpdateNewIpcActivity
import com.jaltatia.iot.view.ipcamera.setting.StoreManageActivity
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import util.DensityUtils
import com.jaltatia.libbaseui.base.utils.TransitionUtils
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libtapocameranetwork.model.SdCardStatus
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusResult
import com.jaltatia.libutility.enumerate.EnumDeviceType
import com.yinglan.scrolllayout.ScrollLayout
import feedback.FeedbackUtils
import app.logging2.AppLog
import io.reactivex.schedulers.Schedulers
import systembar.SystemBarUtils

/**
 * The activity is both click listeners. onClick receives the view ids wired through the binding's
 * clickListener, and onFeatureItemClick receives the grid identifiers 100 and 101 that
 * setupFeatures assigns.
 */
class DorviDorDetailActivity : IoTMVVMBaseActivity<ActivityDorviDorDetailBinding>(),
    View.OnClickListener, MultiFeaturesGridView.OnFeatureItemClickListener {

    /**
     * True only during the on-crossfade that togglePlug starts. It is cleared by
     * resetAnimatingCallback after animationDurationMs, or at once when switching off.
     * updatePlugBackground reads it so that it does not overwrite a TransitionDrawable that is
     * still running.
     */
    private var isSwitchAnimating = false
    /**
     * Holds the latest device from alIoTDeviceLiveData. It is null until the first emission, and
     * openFaqFeedback does nothing while it is null.
     */
    private var selectedDevice: BaseALIoTDevice? = null
    /**
     * These lazy views resolve on first access, so they must not be touched before mBinding is
     * inflated; initView is their earliest user.
     */
    private val contentBinding by lazy { mBinding.layoutContent }
    private val bottomBinding by lazy { mBinding.layoutBottom }
    private val pullUpIcon by lazy { mBinding.layoutBottom.ivPullUpDown }
    private val scrollLayout by lazy { mBinding.scrollLayout }

    /**
     * One duration serves both the crossfade and the delayed flag reset, so the flag clears at the
     * moment the fade ends.
     */
    private val animationDurationMs = 600
    /**
     * A single Runnable instance is kept so that removeCallbacks can cancel a pending reset before
     * a new one is posted.
     */
    private val resetAnimatingCallback = Runnable { isSwitchAnimating = false }
    private val guideHelper: HubConnectedDevicesBubble by lazy { HubConnectedDevicesBubble(this) }
    /**
     * The callback is kept so that onDestroy can unregister the exact object that
     * subscribeToViewModel added.
     */
    private var sirenOnCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * The view model is keyed by mDeviceIdMD5 through the factory, and it is created lazily on
     * first access, so the id must already be set by then.
     */
    private val viewModel: DorviDorDetailViewModel by viewModels {
        CameraViewModelFactory(this, mDeviceIdMD5)
    }

    companion object {
        /**
         * Passes the id under "device_id_md5", the same extra key this class uses when it opens
         * the playback and storage screens.
         */
        fun startActivity2(context: Context, deviceIdMD5: String) {
            context.startActivity(
                Intent(context, DorviDorDetailActivity::class.java).apply {
                    putExtra("device_id_md5", deviceIdMD5)
                }
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_dorvi_dor_detail

    /**
     * Setup order matters. updateViews draws the current siren value before any status result
     * arrives, and the grid is populated before the feature guide can look up item 101.
     */
    override fun initView() {
        SystemBarUtils.setupTranslucentStatusBar(this, mBinding.llToolbar)

        setupScrollLayout()
        updateUserDeviceCard()

        contentBinding.diffuseView.setIsAutoStop(true)
        updateViews()
        setupFeatures()
        DeviceFavoriteFeature.create(
            owner = this,
            deviceIdMD5 = mDeviceIdMD5,
            isCamera = true,
            switchView = bottomBinding.favoriteSwitch,
            containerView = bottomBinding.rlCommonDevice,
            activity = this
        )
        DeviceShareCountBinder.create(
            owner = this,
            deviceIdMD5 = mDeviceIdMD5,
            countView = bottomBinding.tvPerson,
            view = bottomBinding.itemDeviceShare
        )

        // When the bubble is dismissed, onGuideDismissed closes it for good and then behaves as if
        // the paired-devices item had been tapped.
        guideHelper.setDeviceModel(viewModel.deviceModel)
        guideHelper.setDismissListener(this::onGuideDismissed)
    }

    /**
     * Each step reads getSirenOn. When the siren is on, the Lottie view starts unless it is
     * already playing, and the "on" background is set unless a crossfade is running. When it is
     * off, the Lottie view is cancelled, the diffuse view stops and the "off" drawable is shown.
     */
    private fun updateViews() {
        playPowerAnimation()
        stopOffAnimation()
        updatePlugBackground()
    }

    /**
     * Identifiers other than 100 and 101 are ignored.
     */
    override fun onFeatureItemClick(identifier: Int) {
        when (identifier) {
            // smart actions feature
            100 -> {
                FeaturedActionHostActivity.start(
                    context = this,
                    deviceIdMd5 = mDeviceIdMD5,
                    deviceType = EnumDeviceType.TAPO_HUB.deviceType,
                    deviceModel = viewModel.deviceModel
                )
            }
            // paired child devices feature
            101 -> {
                onChildDeviceClick()
            }
        }
    }

    override fun loadData() {
        viewModel.refreshFirmwareInfo()
        viewModel.refreshStorageStatus()
        viewModel.handleSirenPlayChanged()
    }

    /**
     * Dispose runs here, and onResume asks again for siren status and SD card info, so the data is
     * refetched every time the screen returns.
     */
    override fun onPause() {
        super.onPause()
        contentBinding.diffuseView.stop()
        toggleLottieAnimation(false)
        viewModel.disposeAll()
    }

    override fun onResume() {
        super.onResume()
        toggleLottieAnimation(true)
        viewModel.refreshSirenStatus()

        viewModel.fetchSdCardInfo()
    }

    /**
     * Pausing happens unconditionally, while resuming is guarded. This asymmetry keeps onResume
     * from restarting an animation that playPowerAnimation cancelled.
     */
    private fun toggleLottieAnimation(resume: Boolean) {
        contentBinding.lavAlarmView.apply {
            if (resume) {
                // Resuming only restarts the Lottie view when the siren is on and it is visible and
                // not running, so a cancelled (siren off) or already-playing one is left alone.
                if (viewModel.getSirenOn().get() && visibility == View.VISIBLE && !isAnimating) {
                    resumeAnimation()
                }
            } else {
                pauseAnimation()
            }
        }
    }

    override fun setupDataBinding() {
        mBinding.clickListener = this
        mBinding.viewModel = viewModel
    }

    override fun subscribeToViewModel() {
        // Starts a local-control refresh timer that fires every 10 seconds, with the view model's
        // listener as its target.
        LocalControlRefreshTimer.start(
            activity = this,
            listener = viewModel.getRefreshTimerListener(),
            refreshIntervalInSecond = 10
        )
        viewModel.alIoTDeviceLiveData.observe(this) { device ->
            selectedDevice = device
        }
        viewModel.sirenStatusLiveData.observe(
            this
        ) { sirenStatusResult ->
            handleSirenStatusResult(sirenStatusResult)
        }
        // This callback is added by hand rather than through a lifecycle owner, so it stays
        // registered until onDestroy removes it.
        viewModel.getSirenOn().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                AppLog.logAlert("DorviDor", "sirenStatusResult: ${viewModel.getSirenOn().get()}")
                refreshOnSirenChange()
            }
        }.also { sirenOnCallback = it })
        viewModel.getHubStatusLiveData().observe(this) { allChildDeviceList ->
            handleAllChildDeviceList(allChildDeviceList)
        }

    }

    override fun onDestroy() {
        // The callback is removed before super.onDestroy so that it cannot fire into a destroyed
        // activity.
        sirenOnCallback?.let { viewModel.getSirenOn().removeOnPropertyChangedCallback(it) }
        sirenOnCallback = null
        super.onDestroy()
    }

    private fun handleSirenStatusResult(sirenStatusResult: SirenStatusResult?) {
        applySirenStatus(sirenStatusResult)
    }

    private fun refreshOnSirenChange() {
        updateViews()
    }

    private fun handleAllChildDeviceList(allChildDeviceList: List<BaseALIoTDevice>?) {
        updateChildDevices(allChildDeviceList)
    }

    /**
     * The minimum offset is the status bar plus 50dp. For example, with a 72px status bar and a
     * density of 3, it is 72 + 150 = 222px. The white stub gets the same height so that it fills
     * the gap above the sheet.
     */
    private fun setupScrollLayout() {
        val statusBarHeight = SystemBarUtils.getSystemBarHeight(this)
        val dp50 = DensityUtils.dpToPx(this, 50f)
        val minOffset = statusBarHeight + dp50

        bottomBinding.viewWhiteStub.layoutParams =
            bottomBinding.viewWhiteStub.layoutParams.apply {
                height = minOffset
            }

        scrollLayout
            .setMinOffset(minOffset)

        // Posted so that the icon, the grid row and the root have measured heights when the
        // offsets are computed.
        pullUpIcon.post {
            updateScrollOffsets(scrollLayout)
        }

        scrollLayout
            .setOnScrollChangedListener(object : ScrollLayout.OnScrollChangedListener {
                override fun onChildScroll(y: Int) {}

                override fun onScrollProgressChanged(scrollOffset: Float) {}

                // The pull icon changes only on OPENED or CLOSED; any other final status leaves it
                // as it was.
                override fun onScrollFinished(currentStatus: ScrollLayout.Status) {
                    if (currentStatus == ScrollLayout.Status.OPENED) {
                        pullUpIcon.setImageResource(R.mipmap.ic_pull_up)
                    } else if (currentStatus == ScrollLayout.Status.CLOSED) {
                        pullUpIcon.setImageResource(R.mipmap.ic_pull_down)
                    }
                }
            })

    }

    /**
     * A null view matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_pull_up_down -> toggleScrollLayout()
            R.id.iv_back -> onBackPressed()
            R.id.fl_setting -> gotoActivityByDeviceIdMD5(
                DorviDorSettingsActivity::class.java,
                mDeviceIdMD5
            )

            R.id.card_local_only -> navigateToCloudConnectForLocalOnly()
            R.id.fl_siren_switcher -> togglePlug()
            R.id.layout_alarm_type -> navigateToSirenSettings()
            R.id.item_child_device -> onChildDeviceClick()
            R.id.item_alarm_log -> navigateToEventLog()
            R.id.item_sdcard -> onChildCamStoreClick()
            R.id.item_playback -> onPlaybackClick()
            R.id.item_faq_feedback -> {
                openFaqFeedback()
                AnalyticsHelper.trackFaqFeedback()
            }
        }
    }

    /**
     * The FORMATTING check comes first, so the message appears even when the storage text is
     * empty. Otherwise playback opens only when the storage status text is non-empty. A null SD
     * status has a null raw value and never equals FORMATTING.
     */
    private fun onPlaybackClick() {
        val storageStatusPlayBackEnabled =
            !TextUtils.isEmpty(viewModel.getStorageStatusText().get())

        if (SdCardStatus.FORMATTING.raw == viewModel.getSdCardStatus()?.raw) {
            showResIdWithAction(R.string.device_setting_formatting)
            return
        }

        if (storageStatusPlayBackEnabled) {
            val intent = Intent(
                this@DorviDorDetailActivity,
                HubChildDeviceListActivity::class.java
            )
            intent.putExtra("device_id_md5", mDeviceIdMD5)
            startActivity(intent)
        }
    }

    /**
     * Uses the same formatting and storage-text gate as onPlaybackClick, but opens the storage
     * management screen.
     */
    private fun onChildCamStoreClick() {
        val storageStatusPlayBackEnabled =
            !TextUtils.isEmpty(viewModel.getStorageStatusText().get())

        if (SdCardStatus.FORMATTING.raw == viewModel.getSdCardStatus()?.raw) {
            showResIdWithAction(R.string.device_setting_formatting)
            return
        }

        if (storageStatusPlayBackEnabled) {
            val intent = Intent(
                this@DorviDorDetailActivity,
                StoreManageActivity::class.java
            )
            intent.putExtra("device_id_md5", mDeviceIdMD5)
            startActivity(intent)
        }
    }

    /**
     * A tap does nothing unless the sheet is fully OPENED or CLOSED.
     */
    private fun toggleScrollLayout() {
        scrollLayout.let {
            if (it.currentStatus == ScrollLayout.Status.OPENED) {
                it.scrollToClose()
            } else if (it.currentStatus == ScrollLayout.Status.CLOSED) {
                it.scrollToOpen()
            }
        }
    }

    /**
     * The column count equals the list size, here 2, so both items sit in one row. That row's
     * height is what updateScrollOffsets reads as firstRowHeight.
     */
    private fun setupFeatures() {
        // 100: smart actions, 101: paired child devices
        val features = listOf(
            MultiFeaturesGridView.FeatureItem(
                iconRes = R.mipmap.explore_smart_actions,
                titleRes = R.string.smart_scene_recommend,
                identifier = 100
            ),
            MultiFeaturesGridView.FeatureItem(
                iconRes = R.mipmap.connected_device,
                titleRes = R.string.hub_paired_devices,
                identifier = 101
            )
        )
        bottomBinding.multiFeaturesGrid.apply {
            setColumnCount(features.size)
            setFeatureData(features)
            setOnFeatureItemClickListener(this@DorviDorDetailActivity)
        }
    }

    private fun navigateToAddChildDevice() {
        KasaHubAddChildDeviceActivity.start(
            this,
            mDeviceIdMD5,
            true,
            false
        )
    }

    private fun navigateToChildDeviceList() {
        gotoActivityByDeviceIdMD5(
            HubChildDeviceListActivity::class.java,
            mDeviceIdMD5
        )
    }

    private fun navigateToEventLog() {
        gotoActivityByDeviceIdMD5(
            HubEventLogActivity::class.java,
            mDeviceIdMD5
        )
    }

    private fun navigateToSirenSettings() {
        gotoActivityByDeviceIdMD5(
            DorviDorSirenSettingActivity::class.java,
            mDeviceIdMD5
        )
    }

    private fun navigateToCloudConnectForLocalOnly() {
        CloudConnectGetStateActivity.start(this, mDeviceIdMD5)
    }

    /**
     * The FAQ is chosen by the hub_param string resource, not by the device fields. The device
     * check only blocks the page until a device has arrived.
     */
    private fun openFaqFeedback() {
        val device = selectedDevice ?: return
        val faq = FeedbackUtils.getFeedbackFaqWithProductType(getString(R.string.hub_param))
        WebViewerActivity.start(this, faq)
    }

    /**
     * When getUserRoleTypeDevice is true, this card shows and the local-only card keeps its layout
     * default. Otherwise this card is hidden and needsCloudBinding decides whether the local-only
     * card shows.
     */
    private fun updateUserDeviceCard() {
        val root = mBinding.cardUserDevice
        if (viewModel.getUserRoleTypeDevice()) {
            root.visibility = View.VISIBLE
            return
        }
        root.visibility = View.GONE
        updateLocalOnlyCard()
    }

    /**
     * The subtitle shows the list size, for example "3" for three devices or "0" for null. The
     * guide bubble is queued only when the list is null or empty and getUserRoleTypeDevice is
     * false.
     */
    private fun updateChildDevices(allChildDeviceList: List<BaseALIoTDevice>?) {
        val listSize = allChildDeviceList?.size ?: 0
        bottomBinding.multiFeaturesGrid.updateFeatureItem(101) {
            it.copy(subTitle = listSize.toString())
        }
        if (allChildDeviceList.isNullOrEmpty() && !viewModel.getUserRoleTypeDevice()) {
            postShowFeatureGuide()
        }
    }

    private fun updateLocalOnlyCard() {
        val card = mBinding.cardView
        val enabled = viewModel.needsCloudBinding()
        card.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * A null result is ignored, so the last known siren state stays. Setting the observable fires
     * the registered callback, which redraws through updateViews.
     */
    private fun applySirenStatus(sirenStatusResult: SirenStatusResult?) {
        if (sirenStatusResult == null) return
        val isOn = sirenStatusResult.isSirenOn()
        viewModel.getSirenOn().set(isOn)
    }

    /**
     * The UI switches before the request is sent, and this method does not write getSirenOn
     * itself. Turning on crossfades from the off drawable to the on image over 600ms, then re-arms
     * the reset of the flag. Turning off cancels any pending reset and shows the off drawable at
     * once.
     */
    private fun togglePlug() {
        val current = viewModel.getSirenOn().get()
        val target = !current

        VibratorUtils.vibrateIfEnabled(this, 200)

        if (target) {
            TransitionUtils.crossfadeBackground(
                this,
                mBinding.ivBg,
                R.drawable.bg_detail_off,
                R.mipmap.plug_detail_bg_on,
                animationDurationMs
            )
            isSwitchAnimating = true
            mBinding.ivBg.removeCallbacks(resetAnimatingCallback)
            mBinding.ivBg.postDelayed(
                resetAnimatingCallback,
                animationDurationMs.toLong()
            )

            contentBinding.diffuseView.start()
        } else {
            isSwitchAnimating = false
            mBinding.ivBg.removeCallbacks(resetAnimatingCallback)
            mBinding.ivBg.setBackgroundResource(R.drawable.bg_detail_off)
            contentBinding.diffuseView.stop()
        }
        viewModel.setSirenEnabled(target)
    }

    /**
     * While the siren is on and a crossfade is still running, the TransitionDrawable is left in
     * place. Otherwise the static on or off background is set.
     */
    private fun updatePlugBackground() {
        val isOn = viewModel.getSirenOn().get()

        if (isOn) {
            val currentBackground = mBinding.ivBg.background
            if (currentBackground is TransitionDrawable && isSwitchAnimating) {
                return
            }
            mBinding.ivBg.setBackgroundResource(R.mipmap.plug_detail_bg_on)
        } else {
            mBinding.ivBg.setBackgroundResource(R.drawable.bg_detail_off)
        }
    }

    /**
     * An animation that is visible and playing is left alone. Otherwise progress is reset to 0 so
     * that the alarm animation restarts from its first frame.
     */
    private fun playPowerAnimation() {
        if (viewModel.getSirenOn().get()) {
            val lottieView = contentBinding.lavAlarmView
            if (lottieView.visibility == View.VISIBLE && lottieView.isAnimating) {
                return
            }
            lottieView.apply {
                setProgress(0f)
                visibility = View.VISIBLE
                playAnimation()
            }
        } else {
            contentBinding.lavAlarmView.cancelAnimation()
        }
    }

    /**
     * Only stops the diffuse view. Starting it happens only in togglePlug when the siren is
     * switched on.
     */
    private fun stopOffAnimation() {
        if (!viewModel.getSirenOn().get()) {
            contentBinding.diffuseView.stop()
        }
    }

    /**
     * targetOffset is the root height minus the layout's screen height, and maxOffset is the icon
     * height plus the first grid row minus targetOffset. For example, with a root of 2200, a
     * screen of 2340, an icon of 96 and a row of 300, targetOffset is -140 and maxOffset is 536.
     * Nothing is applied if either measured height is still 0.
     */
    private fun updateScrollOffsets(scrollLayout: ScrollLayout) {
        val contentHeight = mBinding.root.measuredHeight
        val screenHeight = this.scrollLayout.screenHeight
        val targetOffset = contentHeight - screenHeight
        val iconHeight = pullUpIcon.measuredHeight
        val toolInnerHeight = bottomBinding.multiFeaturesGrid.firstRowHeight
        if (iconHeight > 0 && toolInnerHeight > 0) {
            val maxOffset = iconHeight + toolInnerHeight - targetOffset
            scrollLayout.setMaxOffset(maxOffset)
            scrollLayout.setToOpen()
        }
    }

    /**
     * Posted so that the grid has laid out its item views before getFeatureView is called.
     */
    private fun postShowFeatureGuide() {
        bottomBinding.multiFeaturesGrid.post {
            showFeatureGuide()
        }
    }

    /**
     * Returns quietly if item 101 or its icon view is not present.
     */
    private fun showFeatureGuide() {
        val target = bottomBinding.multiFeaturesGrid
            .getFeatureView(101) ?: return
        val highlight = target.findViewById<View>(R.id.iv_feature_icon) ?: return
        guideHelper.show(target, highlight)
    }

    /**
     * The order is to record the dismissal and then open the paired-devices flow, which is the
     * same path as tapping item 101.
     */
    private fun onGuideDismissed() {
        guideHelper.dismissPermanently()
        onFeatureItemClick(101)
    }

    /**
     * Owners of a role-type device, and anyone with a non-empty child list, go straight to the
     * list. Otherwise a firmware check decides whether to open the firmware update screen or the
     * add-child flow. A loading dialog shows on subscribe and is dismissed in handleFirmwareCheck,
     * and an error shows the common failure message instead.
     */
    private fun onChildDeviceClick() {
        if (viewModel.getUserRoleTypeDevice()) {
            navigateToChildDeviceList()
            return
        }

        val allChildDeviceList = viewModel.getHubStatusLiveData().value

        if (!allChildDeviceList.isNullOrEmpty()) {
            navigateToChildDeviceList()
            return
        }

        viewModel.needsFirmwareUpgrade()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoadingDialog() }
            .doOnNext { handleFirmwareCheck(it) }
            .doOnError { showErrorDialog(it) }
            .subscribe()
    }

    private fun showLoadingDialog() {
        showMessageWithAction()
    }

    /**
     * The loading dialog opened in showLoadingDialog is closed here before navigation, whichever
     * branch is taken.
     */
    private fun handleFirmwareCheck(upgradeRequired: Boolean) {
        dismissActiveDialog()
        if (upgradeRequired) {
            FirmwareUpdateNewIpcActivity.launch(
                this,
                mDeviceIdMD5,
                false
            )
        } else {
            navigateToAddChildDevice()
        }
    }

    private fun showErrorDialog(e: Throwable) {
        showCommonFailed()
    }
}
