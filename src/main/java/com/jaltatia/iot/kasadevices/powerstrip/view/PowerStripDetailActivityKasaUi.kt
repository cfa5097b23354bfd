/*
 * Shows one power strip as a swipeable pager of its sockets, with page dots, an overheat banner, a
 * local-only/cloud-connect card and accessibility descriptions. The launcher passes a device id
 * and a 1-based socket position; initData reads the position, initView wires the pager, and the
 * first onResume asks the view model to load data. The child list arrives through
 * childDeviceListLiveData and is filtered into devices, which feeds the adapter and dots.
 * Selecting a page writes that socket into selectedDeviceLiveData, whose observers refresh the
 * room name, offline state and overheat banner, while cloud-connect results decide whether the
 * local-only card shows.
 */
package com.jaltatia.iot.kasadevices.powerstrip.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.jaltatia.iot.Utils.IoTAppUpgradeUtils
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.databinding.ActivityPowerStripDetailKasauiBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.powerstrip.viewmodel.PowerStripDetailViewModel
import com.jaltatia.iot.kasadevices.common.OverheatProtectionFragmentKasaStyle
import com.jaltatia.iot.kasadevices.powerstrip.adapter.PowerStripDetailAdapterKasaUi
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinVisibleTexts
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import com.jaltatia.libutility.enumerate.EnumDeviceType
import event.Event2
import systembar.SystemBarUtils
import result.ApiResult
import java.util.Locale

class PowerStripDetailActivityKasaUi : IoTMVVMBaseActivity<ActivityPowerStripDetailKasauiBinding>(), View.OnClickListener {
    /**
     * Created on first access, so the factory captures whatever mDeviceIdMD5 holds at that moment;
     * initView already reads the view model through updateLocalSection.
     */
    private val viewModel: PowerStripDetailViewModel by lazy { createViewModel() }

    /**
     * The socket currently selected in the pager; set only by the selectedDeviceLiveData observer
     * and read by every offline check, so it stays null until a first selection arrives.
     */
    private var device: BaseALIoTDevice? = null

    /**
     * Zero-based index of the last selected page; onResume uses it to re-select the same socket,
     * and updatePowerStripList uses it to place the dots.
     */
    private var currentPosition = 0

    private var adapter: PowerStripDetailAdapterKasaUi? = null

    /**
     * The filtered sockets behind the pager, rebuilt in place on each list update; its size is the
     * page count the page-change callback checks against.
     */
    private val devices: MutableList<BaseALIoTDevice> = ArrayList()

    /**
     * 1-based socket position from the intent: page index extraPosition - 1 is opened first, and
     * in child mode it also picks the only socket to keep.
     */
    private var extraPosition = DeviceUtils2.DEFAULT_POSITION

    /**
     * One-shot flag so the jump to extraPosition happens only on the first non-empty list, not on
     * later refreshes that would undo the user's swipes.
     */
    private var needsInitialPosition = true
    private var currentDeviceIdMd5: String = ""

    companion object Launcher {
        fun startActivity(
            context: Context,
            deviceIdMD5: String?,
            extraPosition: Int
        ) {
            val intent = Intent(context, PowerStripDetailActivityKasaUi::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                putExtra("ExtraPosition", extraPosition)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Makes onResume call loadData only once for this activity instance; later resumes only
     * refresh the selection and the local card.
     */
    private var needsInitialLoad = true

    private fun createViewModel(): PowerStripDetailViewModel {
        val viewModelFactory = IoTViewModelFactory(this, mDeviceIdMD5)
        return ViewModelProvider(
            this,
            viewModelFactory
        )[PowerStripDetailViewModel::class.java]
    }

    private val titleDescription: String
        get() = joinVisibleTexts(mBinding.tvTitle, mBinding.tvRoomName)

    /**
     * Reads the title and room name views at call time, so any text they hold when asked is
     * included.
     */
    private fun describeTitle(): String = titleDescription

    /**
     * The new-updates phrase is added only while the red point is visible, so the spoken label
     * follows updateSettingsRedPoint.
     */
    private fun describeSettingsButton(): String {
        return joinStrings(
            getString(R.string.button_settings),
            if (mBinding.ivRedPoint.visibility == View.VISIBLE) getString(R.string.desc_new_updates) else "",
        )
    }

    private fun describeCloudConnectLocal(): String = getString(R.string.cloud_connect_local)

    private fun describeOverheatWarning(): String = getString(R.string.overheat_detail_warning)

    /**
     * Reads the pager when called; for example on the first of four pages it yields the numbers 1
     * and 4, and with no adapter the total is 0.
     */
    private fun describePageDots(): String {
        return joinStrings(
            getString(R.string.talkback_pace_control),
            getString(
                R.string.desc_switch_number,
                String.format(Locale.getDefault(), "%d", mBinding.viewPager.currentItem + 1),
                String.format(Locale.getDefault(), "%d", mBinding.viewPager.adapter?.itemCount ?: 0),
            ),
        )
    }

    /**
     * No-op on the first page, so index 0 never moves to -1.
     */
    private fun goToPreviousPage() {
        val currentItem = mBinding.viewPager.currentItem
        if (currentItem > 0) {
            mBinding.viewPager.setCurrentItem(currentItem - 1, true)
        }
    }

    /**
     * With no adapter the limit becomes -1 and nothing moves.
     */
    private fun goToNextPage() {
        val currentItem = mBinding.viewPager.currentItem
        // Forward navigation stops at the last page of the adapter.
        if (currentItem < (mBinding.viewPager.adapter?.itemCount ?: 0) - 1) {
            mBinding.viewPager.setCurrentItem(currentItem + 1, true)
        }
    }

    /**
     * Descriptions are passed as functions instead of fixed strings, so they can reflect view
     * state when invoked. The dots get the SeekBar class name so accessibility services treat them
     * as an adjustable control whose scroll actions change the page.
     */
    override fun configureForAccessibility() {
        mBinding.llDeviceDetailTitle.defaultDelegate()
            .description(::describeTitle)
            .asHeading()
        mBinding.flSettings.markImportantForAccessibility()
        mBinding.flSettings.defaultDelegate()
            .asButton()
            .description(::describeSettingsButton)
        mBinding.cardLocalOnly.markImportantForAccessibility()
        mBinding.cardLocalOnly.defaultDelegate()
            .asButton()
            .description(::describeCloudConnectLocal)
        mBinding.layoutOverheatTips.root.markImportantForAccessibility()
        mBinding.layoutOverheatTips.root.defaultDelegate()
            .asButton()
            .description(::describeOverheatWarning)
        mBinding.powerStripBottomDots.defaultDelegate()
            .description(::describePageDots)
            .withClassName(SeekBar::class.java.name)
            .withScrollForwardAction(::goToPreviousPage)
            .withScrollBackwardAction(::goToNextPage)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_power_strip_detail_kasaui
    }

    override fun initData() {
        super.initData()
        // Both a missing intent and a missing extra fall back to DEFAULT_POSITION.
        extraPosition = intent?.getIntExtra("ExtraPosition", DeviceUtils2.DEFAULT_POSITION)
            ?: DeviceUtils2.DEFAULT_POSITION
    }

    override fun initView() {
        SystemBarUtils.setupTranslucentStatusBar(this, mBinding.titleBar)

        // Runs before the adapter exists; it only toggles the child container and the local-only
        // controls.
        updateLocalSection()

        adapter = PowerStripDetailAdapterKasaUi(this)
        mBinding.viewPager.adapter = adapter
        // Keeps two pages on each side of the current one alive, so neighbouring sockets are
        // already laid out when swiped to.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This bound check stops devices[position] from throwing. The pager can report a
                // page before devices has been filled.
                if (position >= 0 && position < devices.size) {
                    mBinding.powerStripBottomDots.updateSelection(position)
                    currentPosition = position
                    currentDeviceIdMd5 = devices[position].deviceIdMD5
                    viewModel.selectedDeviceLiveData.value = devices[position]
                    // Page indexes are zero-based and socket names 1-based: page 0 is labelled as
                    // socket 1.
                    mBinding.tvPositionName.text = DeviceUtils2.getDeviceDisplayName(
                        EnumDeviceType.TAPO_REMODEL_KASA_PLUG.deviceType, position + 1
                    )
                    super.onPageSelected(position)
                }
            }
        })
        IoTAppUpgradeUtils.showNeedUpgradeAppDialog(this, mDeviceIdMD5)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding.ivBack.id -> {
                onBackPressed()
            }

            mBinding.flSettings.id -> {
                // Passes the view model's childIndex, not the pager position, to the settings
                // screen.
                PowerStripSettingsKasaStyleActivity.start(
                    this,
                    mDeviceIdMD5,
                    viewModel.childIndex
                )
            }

            // Taps on the card do nothing unless the view model reports cloud-connect support.
            mBinding.cardLocalOnly.id ->
                if (viewModel.supportsCloudConnect()) {
                    CloudConnectGetStateActivity.start(this, mDeviceIdMD5)
                }
        }
    }

    override fun onPause() {
        // The view model is told the page is hidden before the base class pauses.
        viewModel.onPageHidden()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        refreshLocalOnlyVisibility()
        // Re-posting the current socket fires both selectedDeviceLiveData observers again,
        // refreshing the room name, offline state and overheat banner after returning; getOrNull
        // turns a stale index into null instead of throwing.
        if (devices.isNotEmpty()) {
            viewModel.selectedDeviceLiveData.value = devices.getOrNull(currentPosition)
        }
        if (needsInitialLoad) {
            needsInitialLoad = false
            viewModel.loadData()
        }
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.setClickListener(this)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.childDeviceListLiveData.observe(this) {
            handleDeviceList(it)
        }
        viewModel.getDeviceNameLiveData().observe(this) {
            updateTitle(it)
        }
        viewModel.enabledLiveData.observe(this) {
            ignoreValue(it)
        }
        // Two observers are registered on the same LiveData; this one updates device first, and
        // the overheat banner observer below runs after it.
        viewModel.selectedDeviceLiveData.observe(this) {
            updateSelectedDevice(it)
        }
        viewModel.getCloudConnectStateLiveData().observe(this) {
            parseCloudConnectStateResult(it)
        }
        viewModel.getCloudConnectSuccessEvent().observe(this) {
            handleCloudConnectSuccessEvent(it)
        }
        viewModel.selectedDeviceLiveData.observe(this) {
            showOverHeatTips(it)
        }
        viewModel.getUpgradeFlagLiveData().observe(this) {
            updateSettingsRedPoint(it)
        }
    }

    private fun updateSelectedDevice(it: BaseALIoTDevice?) {
        device = it
        updateDeviceInfo()
    }

    private fun handleCloudConnectSuccessEvent(it: Event2<*>?) {
        // Null events and non-Boolean content are dropped without changing the card.
        val success = it?.content as? Boolean ?: return
        updateCloudConnectVisibility(success)
    }

    /**
     * Only a result whose status equals 0 counts as connected; a null or differently typed data
     * field passes false.
     */
    private fun parseCloudConnectStateResult(it: ApiResult<*>?) {
        val result = it ?: return
        val cloudConnectStateResult = result.data as? CloudConnectStateResult
        updateCloudConnectVisibility(cloudConnectStateResult?.status == 0)
    }

    /**
     * Re-evaluates the local controls on resume only when the card is already visible; a hidden
     * card stays hidden here.
     */
    private fun refreshLocalOnlyVisibility() {
        val localContainerView = mBinding.cardLocalOnly
        if (localContainerView.visibility == View.VISIBLE) {
            updateLocalControls()
        }
    }

    /**
     * Cool-down style: yellow container background and tint, the cool-down text and a forward
     * arrow; tapping opens the protection dialog.
     */
    private fun showCoolDownTips() {
        mBinding.layoutOverheatTips.apply {
            card.visibility = View.VISIBLE
            val context = this@PowerStripDetailActivityKasaUi
            card.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_yellow_container
                )
            )
            overheatWarningIcon.visibility = View.VISIBLE
            overheatTip.setText(R.string.overheat_detail_cool_down)
            overheatTip.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_on_yellow_container
                )
            )
            overheatWarningIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.color_on_yellow_container
                )
            )
            moreIcon.setImageResource(R.drawable.ic_nvi_next)

            setOverheatTipsClickListener()
        }
    }

    private fun setOverheatTipsClickListener() {
        mBinding.layoutOverheatTips.card.setOnClickListener { v ->
            showOverheatProtectionDialog(v)
        }
    }

    /**
     * In child mode only the child container is shown and the local-only controls are left
     * untouched.
     */
    private fun updateLocalSection() {
        if (viewModel.isChildDevice()) {
            mBinding.childModeContainer.visibility = View.VISIBLE
            return
        }
        mBinding.childModeContainer.visibility = View.GONE
        updateLocalControls()
    }

    /**
     * When cloud connect is supported and the device has no cloud, the card's visibility is
     * decided later by the fetched state in parseCloudConnectStateResult; otherwise the card is
     * hidden at once. An offline device overrides both and forces the card visible with the room
     * name hidden.
     */
    private fun updateLocalControls() {
        val canConnectCloud = viewModel.supportsCloudConnect()
        mBinding.imgMoreLocal.visibility = if (canConnectCloud) View.VISIBLE else View.GONE
        if (canConnectCloud && viewModel.isNoCloud()) {
            viewModel.fetchCloudConnectState()
        } else {
            mBinding.cardLocalOnly.visibility = View.GONE
        }
        if (isDeviceOffline()) {
            mBinding.cardLocalOnly.visibility = View.VISIBLE
            mBinding.tvRoomName.visibility = View.GONE
        }
    }

    /**
     * Precedence: offline wins; if connected, the card shows only when the device is local-only
     * and shouldShowLocalOnly agrees; if not connected, it shows only when isNoCloud is true.
     */
    private fun updateCloudConnectVisibility(isCloudConnect: Boolean) {
        if (isDeviceOffline()) {
            mBinding.cardLocalOnly.visibility = View.VISIBLE
            mBinding.tvRoomName.visibility = View.GONE
            return
        }
        if (isCloudConnect) {
            if (!viewModel.isLocalOnly()) {
                mBinding.cardLocalOnly.visibility = View.GONE
                return
            }
            val isLocalOpen: Boolean = viewModel.shouldShowLocalOnly()
            mBinding.cardLocalOnly.visibility = if (isLocalOpen) {
                View.VISIBLE
            } else {
                View.GONE
            }
            return
        }
        val isLocalCapability: Boolean = viewModel.isNoCloud()
        mBinding.cardLocalOnly.visibility = if (isLocalCapability) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A null device or a null online flag counts as online, so the offline branches stay inactive
     * until a device with a false online flag is selected.
     */
    private fun isDeviceOffline(): Boolean = device?.isThingOnline?.not() == true

    private fun showOverHeatTips(baseALIoTDevice: BaseALIoTDevice?) {
        // The banner is reset first so a socket with no overheat state never keeps the previous
        // socket's banner.
        mBinding.layoutOverheatTips.root.visibility = View.GONE
        when {
            // OVERHEATED is checked before COOL_DOWN, so a device matching both gets the
            // overheated banner.
            DeviceUtils2.isOverheatStatus(
                baseALIoTDevice,
                EnumOverheatStatus.OVERHEATED
            ) -> {
                showOverheatedTips()
            }

            DeviceUtils2.isOverheatStatus(
                baseALIoTDevice,
                EnumOverheatStatus.COOL_DOWN
            ) -> {
                showCoolDownTips()
            }

            else -> mBinding.layoutOverheatTips.root.visibility = View.GONE
        }
    }

    /**
     * Unlike the cool-down banner this uses its own background colour and the warning text, and
     * leaves the trailing icon unchanged.
     */
    private fun showOverheatedTips() {
        mBinding.layoutOverheatTips.apply {
            card.visibility = View.VISIBLE
            card.setCardBackgroundColor(ContextCompat.getColor(this@PowerStripDetailActivityKasaUi, R.color.color_FAEFE6))
            overheatWarningIcon.visibility = View.VISIBLE
            overheatTip.setText(R.string.overheat_detail_warning)
            overheatTip.setTextColor(
                ContextCompat.getColor(
                    this@PowerStripDetailActivityKasaUi,
                    R.color.color_on_yellow_container
                )
            )
            overheatWarningIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@PowerStripDetailActivityKasaUi,
                    R.color.color_on_yellow_container
                )
            )

            setOverheatTipsClickListener()
        }

    }

    private fun handleDeviceList(it: List<BaseALIoTDevice>?) {
        if (it.isNullOrEmpty()) {
            devices.clear()
        } else {
            devices.clear()
            // If no power-strip socket matches extraPosition, devices stays empty and the pager
            // shows nothing; non-power-strip entries are skipped.
            if (viewModel.isChildDevice()) {
                // In child mode only the socket at the requested position is shown
                for (baseALIoTDevice in it) {
                    val ioTDevice = baseALIoTDevice.localIoTDevice
                    if (ioTDevice is IoTPowerStripDevice && ioTDevice.position == extraPosition) {
                        devices.add(baseALIoTDevice)
                        break
                    }
                }
            } else {
                devices.addAll(it)
            }
        }
        // The pager and the dots are fed a copy of the filtered devices, so the page count
        // matches devices.size.
        updatePowerStripList(devices.toList())

        // Re-applies the banner for the current selection, since the list update alone does not
        // fire the selected-device observers.
        showOverHeatTips(viewModel.selectedDeviceLiveData.value)
    }

    private fun showOverheatProtectionDialog(v: View?) {
        val fragment = OverheatProtectionFragmentKasaStyle()
        // Each format string receives its number as text, so the figure is inserted without locale
        // formatting.
        val title: String = String.format(getString(R.string.overheat_120_protection_explanation), "120")
        val content: String = String.format(getString(R.string.use_overheat_device_again_100_explanation), "100")
        fragment.setTitle(title).setDescription(content).setDeviceType(1)
            .show(supportFragmentManager, null)
    }

    private fun updateTitle(title: String?) {
        mBinding.tvTitle.text = title
        // The accessibility text action is rebuilt from the new title plus the room name.
        mBinding.llDeviceDetailTitle.setAccessibilityTextAction(titleDescription)
    }

    private fun ignoreValue(ignored: Boolean?) {}

    /**
     * A null value leaves the red point as it is.
     */
    private fun updateSettingsRedPoint(hasUpdate: Boolean?) {
        hasUpdate?.let {
            mBinding.ivRedPoint.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun updatePowerStripList(powerStripDevices: List<BaseALIoTDevice>?) {
        // An empty list clears the adapter and dots but does not consume needsInitialPosition, so
        // the first jump waits for a non-empty list.
        if (powerStripDevices.isNullOrEmpty()) {
            adapter?.updateData(emptyList())
            mBinding.powerStripBottomDots.setDotsNum(0)
            return
        }
        mBinding.powerStripBottomDots.setDotsNum(powerStripDevices.size)
        // Dots are placed from currentPosition before the pager moves; on the first update the
        // page change that follows calls updateSelection again.
        mBinding.powerStripBottomDots.updateSelection(currentPosition)
        adapter?.updateData(powerStripDevices)
        if (needsInitialPosition) {
            // Jump to the socket passed in the intent only on the first list update
            needsInitialPosition = false
            // For example an extraPosition of 3 opens page index 2 without animation and labels it
            // as socket 3 right away, before onPageSelected runs.
            mBinding.viewPager.setCurrentItem(extraPosition - 1, false)
            mBinding.tvPositionName.text = DeviceUtils2.getDeviceDisplayName(
                EnumDeviceType.TAPO_REMODEL_KASA_PLUG.deviceType,
                extraPosition
            )
        }
    }

    /**
     * Room name shows only when non-empty, and its accessibility text is refreshed only then.
     */
    private fun updateDeviceInfo() {
        device?.let {
            val roomName = DeviceIconUtils.getRoomName(it)
            if (roomName.isNullOrEmpty()) {
                mBinding.tvRoomName.visibility = View.GONE
            } else {
                mBinding.tvRoomName.visibility = View.VISIBLE
                mBinding.tvRoomName.text = roomName
                mBinding.llDeviceDetailTitle.setAccessibilityTextAction(titleDescription)
            }
        }

        // Runs after the room-name branch so an offline device always ends with the room name
        // hidden and the local-only card shown.
        if (isDeviceOffline()) {
            mBinding.cardLocalOnly.visibility = View.VISIBLE
            mBinding.tvRoomName.visibility = View.GONE
        }
    }

}
