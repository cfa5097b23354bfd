/*
 * Shows a switch strip's child switches as swipeable ViewPager2 pages, with a title, room name,
 * page dots, cloud and local-only cards, an overheat tip and a settings entry. The view model's
 * child list is copied into `devices` and drives the pager. Page changes push the chosen child
 * into `viewModel.getDevice()`, whose observer refreshes the overheat tip. Cloud state flows back
 * through `fetchCloudConnectState`, `parseCloudConnectStateResult` and `updateCardVisibility`. The
 * first `onResume` triggers `loadData`, and `selectedDeviceId` from the launch intent decides
 * which page opens first.
 */
package com.jaltatia.iot.kasadevices.switchstrip.view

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
import com.jaltatia.iot.databinding.ActivityStripDetailKasauiBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.switchstrip.viewmodel.SwitchStripDetailViewModel
import com.jaltatia.iot.kasadevices.common.OverheatProtectionFragmentKasaStyle
import com.jaltatia.iot.kasadevices.powerstrip.adapter.SwitchStripDetailAdapterKasaUi
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import result.ApiResult
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinVisibleTexts
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import event.Event
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import com.jaltatia.libutility.enumerate.EnumDeviceType
import systembar.SystemBarUtils
import java.util.Locale

class SwitchStripDetailActivityKasaUi : IoTMVVMBaseActivity<ActivityStripDetailKasauiBinding>(),
    View.OnClickListener {

    /**
     * Latest value from `getDeviceLiveData`; `isDeviceOffline` and `updateDeviceName` read it, and
     * it stays null until that LiveData emits.
     */
    private var device: BaseALIoTDevice? = null
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(SwitchStripDetailViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        // Reads the extra written by `Launcher.start`; an absent extra becomes an empty string,
        // which matches no child, so the pager keeps its current index.
        selectedDeviceId = intent?.getStringExtra(SELECTED_DEVICE_ID).orEmpty()
    }


    /**
     * Created in `initView`, so calls made before that go through `?.` and do nothing.
     */
    private var adapter: SwitchStripDetailAdapterKasaUi? = null
    /**
     * Index into `devices` of the shown page, kept in range by `updateSwitchPages` and the bounds
     * check in `onPageSelected`.
     */
    private var currentIndex = 0
    /**
     * Local copy of the view model's child list, replaced whole on each `childDevices` emission.
     */
    private val devices = mutableListOf<BaseALIoTDevice>()
    /**
     * Lets `updateSwitchPages` jump the pager to the restored page only on the first list, so
     * later refreshes don't move a page the user swiped to.
     */
    private var isFirstSelection = true
    private var selectedDeviceId = ""

    override fun getLayoutId(): Int =
        R.layout.activity_strip_detail_kasaui

    /**
     * Makes `onResume` call `loadData` once; later resumes only call `viewModel.onResume`.
     */
    private var isFirstResume = true

    override fun initView() {
        SystemBarUtils.setupTranslucentStatusBar(this, mBinding.llToolbar)
        // Runs before the pager is set up; when the cloud card is hidden it also evaluates the
        // local-only card.
        updateCloudCard()
        adapter = SwitchStripDetailAdapterKasaUi(this)

        mBinding.vp2.let { viewPager ->
            viewPager.adapter = adapter
            // Keeps up to two pages on each side of the current one laid out.
            viewPager.offscreenPageLimit = 2
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Skips positions the adapter reports before `devices` has been refilled,
                    // which would otherwise throw on `devices[currentIndex]`.
                    if (position in 0 until devices.size) {
                        mBinding.powerStripBottomDots.updateSelection(position)
                        currentIndex = position
                        selectedDeviceId = devices[currentIndex].deviceIdMD5
                        // Setting this LiveData makes the `getDevice()` observer in
                        // `subscribeToViewModel` redraw the overheat tip for the newly shown
                        // switch.
                        viewModel.getDevice().value = devices[currentIndex]
                        // Names are 1-based, so position 0 is shown as switch 1.
                        mBinding.tvName.text =
                            DeviceUtils2.getDeviceDisplayName(
                                EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.deviceType, currentIndex + 1
                            )
                        super.onPageSelected(position)
                    }
                }
            })
        }
        IoTAppUpgradeUtils.showNeedUpgradeAppDialog(
            this, mDeviceIdMD5
        )
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.clickListener = this
    }

    /**
     * Called after `devices` has been refilled from the same list, so the lookup below runs on the
     * new data.
     */
    private fun updateSwitchPages(powerStripDevices: List<BaseALIoTDevice>?) {
        // Restore the page of the previously selected switch
        for (index in devices.indices) {
            if (devices[index].deviceIdMD5 == selectedDeviceId) {
                // With several matches the last one wins; with none, the previous index stays.
                currentIndex = index
            }
        }
        // Clamps to the new list; for example, index 3 with two children becomes 1, and an empty
        // list (lastIndex -1) becomes -1 and then 0.
        currentIndex = currentIndex.coerceAtMost(devices.lastIndex).coerceAtLeast(0)

        if (powerStripDevices.isNullOrEmpty()) {
            adapter?.updateData(emptyList())
            mBinding.powerStripBottomDots.setDotsNum(0)
            // Returns before the title is updated, so an empty list leaves the old name in place.
            return
        }
        mBinding.powerStripBottomDots.setDotsNum(powerStripDevices.size)
        mBinding.powerStripBottomDots.updateSelection(currentIndex)
        adapter?.updateData(powerStripDevices)

        if (isFirstSelection) {
            isFirstSelection = false
            // Without animation, so the restored page appears directly rather than scrolling in
            // from page 0.
            mBinding.vp2.setCurrentItem(currentIndex, false)
        }
        mBinding.tvName.text =
            DeviceUtils2.getDeviceDisplayName(
                EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.deviceType, currentIndex + 1
            )
    }

    private fun updateDeviceName() {
        // Does nothing until the first device arrives; the title's accessibility text is refreshed
        // only when a room name is shown.
        device?.let {
            val roomName = DeviceIconUtils.getRoomName(it)
            if (roomName.isNullOrEmpty()) {
                mBinding.tvLocation.visibility = View.GONE
            } else {
                mBinding.tvLocation.visibility = View.VISIBLE
                mBinding.tvLocation.text = roomName
                mBinding.llDeviceDetailTitle.setAccessibilityTextAction(titleAccessibilityText())
            }
        }
    }

    private fun isDeviceOffline(): Boolean {
        // Null counts as online, so no offline state is shown before data loads.
        return (device?.isThingOnline == false)
    }

    private fun updateCardVisibility(isCloudConnected: Boolean) {
        // Offline takes precedence: the local-only card is forced visible and the room name
        // hidden, whatever the cloud state.
        if (isDeviceOffline()) {
            mBinding.cardLocalOnly.visibility = View.VISIBLE
            mBinding.tvLocation.visibility = View.GONE
            return
        }
        if (isCloudConnected) {
            // A null cloud status is treated like false and hides the card.
            if (viewModel.getCloudStatusLiveData().value == true) {
                val remoteAvail = viewModel.shouldShowLocalOnly()
                mBinding.cardLocalOnly.visibility = if (!remoteAvail) View.GONE else View.VISIBLE
            } else {
                mBinding.cardLocalOnly.visibility = View.GONE
            }
        } else {
            // Without a cloud connection, the card follows `isNoCloud()`.
            val hasLocalAccess = viewModel.isNoCloud()
            mBinding.cardLocalOnly.visibility = if (!hasLocalAccess) View.GONE else View.VISIBLE
        }
    }

    private fun openOverheatExplanation(view: View) {
        // The title and description are filled from format strings with the values "120" and
        // "100".
        OverheatProtectionFragmentKasaStyle()
            .setTitle(String.format(
                getString(R.string.overheat_120_protection_explanation),
                "120")
            )
            .setDescription(
                String.format(
                getString(R.string.use_overheat_device_again_100_explanation),
                "100")
            )
            .setDeviceType(1)
            .show(supportFragmentManager, null)
    }

    private fun parseCloudConnectStateResult(dataWrapper: ApiResult<CloudConnectStateResult>?) {
        // A null wrapper leaves the cards unchanged, while a wrapper with null data counts as not
        // connected.
        if (dataWrapper == null) return
        val result = dataWrapper.data
        // Only status 0 counts as connected; any other status goes down the not-connected branch
        // of `updateCardVisibility`.
        updateCardVisibility(
            (result != null) && (result.status == 0)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding.backButton.id -> {
                onBackPressed()
            }
            mBinding.contentFrame.id -> {
                // Passes the view model's selected child index, so settings open for that child.
                SwitchStripSettingsKasaStyleActivity.start(this, mDeviceIdMD5, viewModel.getSelectedChildIndex())
            }
            mBinding.cardLocalOnly.id -> {
                // The card only navigates when the device is local-only; otherwise a tap does
                // nothing.
                if (viewModel.isLocalOnly()) {
                    CloudConnectGetStateActivity.start(this, mDeviceIdMD5)
                }
            }
        }
    }

    private fun showOverHeatTips(baseIoTDevice: BaseALIoTDevice?) {
        val binding = mBinding.overheatTips
        // Hidden first so that a device in neither state shows no tip; OVERHEATED is checked
        // before COOL_DOWN, so it takes precedence when both match.
        binding.root.visibility = View.GONE
        if (DeviceUtils2.isOverheatStatus(baseIoTDevice, EnumOverheatStatus.OVERHEATED)) {
            showOverheatWarning()
        } else if (DeviceUtils2.isOverheatStatus(baseIoTDevice, EnumOverheatStatus.COOL_DOWN)) {
            showCoolDownTips()
        } else {
            binding.root.visibility = View.GONE
        }
    }

    /**
     * Uses the same colours and icon as `showOverheatWarning` and differs only in the text shown.
     */
    private fun showCoolDownTips() {
        mBinding.overheatTips.card.visibility = View.VISIBLE
        mBinding.overheatTips.card.setCardBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_yellow_container
            )
        )
        mBinding.overheatTips.overheatWarningIcon.visibility = View.VISIBLE
        mBinding.overheatTips.overheatTip.setText(R.string.overheat_detail_cool_down)
        mBinding.overheatTips.overheatTip.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_on_yellow_container
            )
        )
        mBinding.overheatTips.overheatWarningIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.color_on_yellow_container
            )

        )
        // Re-registers the listener each time a tip is shown; both tips open the same explanation.
        setOverheatTipsClick()
    }

    private fun setOverheatTipsClick() {
        mBinding.overheatTips.card.setOnClickListener {
            openOverheatExplanation(it)
        }
    }

    private fun showOverheatWarning() {
        mBinding.overheatTips.card.visibility = View.VISIBLE
        mBinding.overheatTips.card.setCardBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_yellow_container
            )
        )
        mBinding.overheatTips.overheatWarningIcon.visibility = View.VISIBLE
        mBinding.overheatTips.overheatTip.setText(R.string.overheat_detail_warning)
        mBinding.overheatTips.overheatTip.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_on_yellow_container
            )
        )

        mBinding.overheatTips.overheatWarningIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.color_on_yellow_container
            )
        )
        setOverheatTipsClick()
    }

    override fun onPause() {
        // The view model is told before `super.onPause()` runs.
        viewModel.onPageHidden()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        refreshLocalCard()
        if (devices.isNotEmpty()) {
            // Re-publishes the current child so observers refresh after returning from another
            // screen; `getOrNull` guards an index that is out of range.
            viewModel.getDevice().value = devices.getOrNull(currentIndex)
        }
        if (isFirstResume) {
            isFirstResume = false
            viewModel.loadData()
        }
    }

    private fun updateCloudCard() {
        // When the cloud card is visible, the local-only card is not evaluated here.
        val isVisible = viewModel.isCloudCardVisible()
        if (isVisible) {
            mBinding.cloudCard.visibility = View.VISIBLE
        } else {
            mBinding.cloudCard.visibility = View.GONE
            updateLocalOnlyCard()
        }
    }

    private fun refreshLocalCard() {
        // Only re-evaluates a card already shown, so a resume never reveals a card that was
        // hidden.
        if (mBinding.cardLocalOnly.visibility == View.VISIBLE) {
            updateLocalOnlyCard()
        }
    }

    private fun updateLocalOnlyCard() {
        val isLocalOnly = viewModel.isLocalOnly()

        mBinding.imgMoreLocal.visibility = if (isLocalOnly) View.VISIBLE else View.GONE

        // The card is hidden unless the device is both local-only and without cloud; only then is
        // the cloud state fetched, and its result later arrives through
        // `parseCloudConnectStateResult`.
        if (!isLocalOnly || !viewModel.isNoCloud()) {
            mBinding.cardLocalOnly.visibility = View.GONE
        } else {
            viewModel.fetchCloudConnectState()
        }

        // Applied last so that offline overrides the hiding above; for example, an offline device
        // that is not local-only still shows the card.
        if (isDeviceOffline()) {
            mBinding.cardLocalOnly.visibility = View.VISIBLE
            mBinding.tvLocation.visibility = View.GONE
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // This observer and the one further down both watch `getDeviceLiveData`: this one sets the
        // room name, and the later one stores `device`.
        viewModel.getDeviceLiveData().observe(this) { d ->
            val roomName = DeviceIconUtils.getRoomName(d)
            if (roomName.isNotEmpty()) {
                mBinding.tvLocation.visibility = View.VISIBLE
                mBinding.tvLocation.text = roomName
                mBinding.llDeviceDetailTitle.setAccessibilityTextAction(titleAccessibilityText())
            } else {
                mBinding.tvLocation.visibility = View.GONE
            }
        }
        viewModel.childDevices.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                // The list is copied before `updateSwitchPages` because that method looks up
                // `selectedDeviceId` in `devices`.
                devices.clear()
            } else {
                devices.clear()
                devices += list
            }
            updateSwitchPages(list)
            // Reads whichever child `getDevice()` holds now, which may still be the previous
            // selection until a page is selected.
            showOverHeatTips(viewModel.getDevice().value)
        }
        viewModel.getDeviceNameLiveData().observe(this) { titleText ->
            mBinding.tvName.text = titleText
            mBinding.llDeviceDetailTitle.setAccessibilityTextAction(titleAccessibilityText())
        }
        viewModel.getDeviceLiveData().observe(this) { d ->
            device = d
            updateDeviceName()
        }
        viewModel.getCloudConnectStateLiveData().observe(this) { dataWrapper ->
            parseCloudConnectStateResult(dataWrapper)
        }
        viewModel.getCloudConnectSuccessEvent().observe(this) { evt ->
            handleCloudConnectSuccessEvent(evt)
        }
        viewModel.getDevice().observe(this) { d ->
            showOverHeatTips(d)
        }
        viewModel.getUpgradeFlagLiveData().observe(this) { isOverheat ->
            isOverheat?.let {
                // Drives the red dot next to settings, which `settingsDescription` also reads;
                // null values are ignored.
                mBinding.ivRedPoint.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun handleCloudConnectSuccessEvent(evt: Event<Boolean>?) {
        // Updates the cards only when `getContentIfNotHandled` returns a value, with that value
        // used as the connected flag.
        evt?.getContentIfNotHandled()?.let { isSuccess ->
            updateCardVisibility(isSuccess)
        }
    }

    override fun configureForAccessibility() {
        // Descriptions are given as lambdas, so they are built when read and reflect the current
        // name, location and red dot.
        mBinding.llDeviceDetailTitle.defaultDelegate()
            .description { titleAccessibilityText() }
            .asHeading()

        mBinding.contentFrame.let {
            it.markImportantForAccessibility()
            it.defaultDelegate().asButton()
                .description { settingsDescription() }
        }

        mBinding.cardLocalOnly.let {
            it.markImportantForAccessibility()
            it.defaultDelegate().asButton()
                .description { localConnectDescription() }
        }

        mBinding.overheatTips.root.let {
            it.markImportantForAccessibility()
            it.defaultDelegate().asButton()
                .description { overheatDescription() }
        }

        // Announce the page dots as a slider that switches between the two pages
        mBinding.powerStripBottomDots.defaultDelegate()
            .description { paceDescription() }
            .withClassName(SeekBar::class.java.name)
            .withScrollForwardAction { goToPrevious() }
            .withScrollBackwardAction { goToNext() }
    }

    /**
     * For example, with the red dot visible this joins the settings label and the new-updates
     * text; with it hidden the second part is empty.
     */
    private fun settingsDescription(): String {
        return joinStrings(
            getString(R.string.button_settings),
            if (mBinding.ivRedPoint.visibility == View.VISIBLE) getString(R.string.desc_new_updates) else ""
        )
    }

    private fun localConnectDescription(): String {
        return getString(R.string.cloud_connect_local)
    }

    private fun overheatDescription(): String {
        return getString(R.string.overheat_detail_warning)
    }

    private fun paceDescription(): String {
        return joinStrings(
            getString(R.string.talkback_pace_control),
            getString(
                R.string.desc_switch_number,
                String.format(Locale.getDefault(), "%d", mBinding.vp2.currentItem + 1),
                String.format(Locale.getDefault(), "%d", 2)
            )
        )
    }

    private fun goToPrevious() {
        val current = mBinding.vp2.currentItem
        // Moves to page 0 only from a later page; on page 0 nothing happens.
        if (current > 0) {
            mBinding.vp2.setCurrentItem(current - 1, true)
        }
    }

    private fun goToNext() {
        val current = mBinding.vp2.currentItem
        // Moves only from page 0 to page 1, so this action never goes past the second page.
        if (current < 1) {
            mBinding.vp2.setCurrentItem(current + 1, true)
        }
    }

    private fun titleAccessibilityText(): String {
        // Joins only the views currently visible, so a hidden room name is left out.
        return joinVisibleTexts(mBinding.tvName, mBinding.tvLocation)
    }

    companion object Launcher {
        private const val SELECTED_DEVICE_ID = "SELECTED_DEVICE_ID"
        /**
         * Puts `deviceId` under "device_id_md5" and `deviceIdMd5` under `SELECTED_DEVICE_ID`,
         * which `initData` reads to choose the starting page.
         */
        fun start(
            context: Context,
            deviceId: String?,
            deviceIdMd5: String,
        ) {
            val intent = Intent(context, SwitchStripDetailActivityKasaUi::class.java)
            intent.putExtra("device_id_md5", deviceId)
            intent.putExtra(SELECTED_DEVICE_ID, deviceIdMd5)
            context.startActivity(intent)
        }
    }
}
