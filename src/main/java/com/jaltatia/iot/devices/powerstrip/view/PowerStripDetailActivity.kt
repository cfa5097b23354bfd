/*
 * Detail screen for a power strip's outlets, with one child device per page in a ViewPager2. The
 * view model's childDeviceListLiveData fills devices with either the whole list or, for a child
 * device, the single entry whose position equals extraPosition. updateDeviceList then pushes that
 * list to the adapter and dots, and jumps once to the start page. onPageSelected keeps
 * currentPosition, selectedDeviceIdMd5 and the view model's selectedDeviceLiveData in step. The
 * bottom buttons act on selectedDeviceIdMd5, and refresh and loading updates are filtered to the
 * current page before the background and text theme are restyled.
 */
package com.jaltatia.iot.devices.powerstrip.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import analytics.PowerStripAnalytics
import app.iot.capability.isComponentSupported
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.adapter.iotplug.PowerStripDetailAdapter
import com.jaltatia.iot.databinding.LayoutPowerStripDetailBottomExtBinding
import com.jaltatia.iot.databinding.LayoutPowerStripDetailContentExtBinding
import com.jaltatia.iot.devicecommon.view.IoTDetailBaseActivity
import com.jaltatia.iot.devices.powerstrip.view.autocontrol.AutoLightControlActivity
import com.jaltatia.iot.devices.powerstrip.viewmodel.PowerStripDetailViewModel
import com.jaltatia.iot.view.deviceshare.ShareDeviceUserListActivity
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.ScheduleListKasaStyleActivity
import com.jaltatia.iot.view.feature.TimerActivity
import com.jaltatia.iot.view.feedback.EnumFeedbackCategory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TransitionUtils
import com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBgAnimView
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import appcontext.AppContextHolder
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs

class PowerStripDetailActivity : IoTDetailBaseActivity<
    LayoutPowerStripDetailContentExtBinding, LayoutPowerStripDetailBottomExtBinding,
    PowerStripDetailViewModel>(PowerStripDetailViewModel::class.java) {

    /**
     * Set only in onPageSelected, so before the first page is selected the click handlers pass an
     * empty id.
     */
    private var selectedDeviceIdMd5: String = ""
    /**
     * Makes the jump to extraPosition happen only for the first non-empty list, so later list
     * updates keep the page the user is on.
     */
    private var initialScrollPending = true
    /**
     * Backs the pager; its 0-based indices match ViewPager2 positions and currentPosition.
     */
    private val devices = mutableListOf<BaseALIoTDevice>()
    private var adapter: PowerStripDetailAdapter? = null
    /**
     * 1-based outlet position from the intent, used both to pick the child device and, minus one,
     * as the first page.
     */
    private var extraPosition: Int = DeviceUtils2.DEFAULT_POSITION
    /**
     * 0-based index of the page last selected.
     */
    private var currentPosition: Int = 0

    override fun getContentLayoutId(): Int {
        return R.layout.layout_power_strip_detail_content_ext
    }

    override fun getBottomLayoutId(): Int {
        return R.layout.layout_power_strip_detail_bottom_ext
    }

    /**
     * Adds the measured heights of the two rule rows; a row not yet measured contributes 0.
     */
    override fun getBottomHeight(): Int {
        var height = 0
        height += findViewById<View>(R.id.ll_rules).measuredHeight
        height += findViewById<View>(R.id.ll_rules2).measuredHeight
        return height
    }

    override fun getSettingsActivityClass(): Class<*> {
        return PowerStripSettingsActivity::class.java
    }

    override fun getParamTitle() = getString(R.string.plug_param)

    override fun getDeviceTypeName() = getString(R.string.iot_plugs)

    override fun getFeedbackCategory(device: BaseALIoTDevice) = EnumFeedbackCategory.PLUG

    val nextEventView: ThingNextEventView
        get() = bottomBinding.nextEventView

    val bulbBgAnimView: LightBgAnimView
        get() = binding.bulbBgAnimView

    override fun initSwitchListener() {
        // Only presses by the user (isPressed) act, so setting the switch from data does not write
        // a favorite change back. Turning it off also runs onSwitchTurnedOff.
        binding.switchView.setOnSwitchCheckedChangeListener { _, isOn, isPressed ->
            if (isPressed) {
                viewModel.updateChildFavorite(selectedDeviceIdMd5, isOn)
                PowerStripAnalytics.trackSwitchChanged(selectedDeviceIdMd5, isOn)

                if (!isOn) {
                    onSwitchTurnedOff()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The intent may be null or lack the extra; both cases fall back to DEFAULT_POSITION.
        extraPosition = intent?.getIntExtra(
            "ExtraPosition", DeviceUtils2.DEFAULT_POSITION
        ) ?: DeviceUtils2.DEFAULT_POSITION
    }

    override fun initView() {
        super.initView()

        TPIoTClientManager.getDevice(mDeviceIdMD5)?.let {
            // For a user-role-type device, childIndex takes the outlet position, which the
            // settings button later passes on.
            if (it.isUserRoleTypeDevice) {
                viewModel.childIndex = extraPosition
            }
        }

        adapter = PowerStripDetailAdapter(this)

        contentBinding.viewPager.adapter = adapter
        contentBinding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Positions outside devices are ignored, as the pager can report a page while the
                // list is empty or has just shrunk.
                if (position in 0 until devices.size) {
                    contentBinding.bottomDots.updateSelection(position)

                    // Only the last page can count as a bulb: with 4 devices, only position 3
                    // whose device isBulb switches the first bottom button to auto control.
                    val isBulb = position == (devices.size - 1) && devices[position].isBulb
                    updateBottomModeButton(isBulb)

                    updateDeviceView(devices[position])

                    // currentPosition and the id are stored before the selection is published, so
                    // the click handlers and the page filters in subscribeToViewModel see the new
                    // page.
                    currentPosition = position
                    selectedDeviceIdMd5 = devices[position].deviceIdMD5

                    viewModel.selectedDeviceLiveData.value = devices[position]
                    super.onPageSelected(position)
                }
            }
        })

        // Usage is only shown for P300 models
        TPIoTClientManager.getDevice(mDeviceIdMD5)?.let {
            val model = it.deviceModel
            if (model != null && model.contains("P300")) {
                bottomBinding.dividerView.visibility = View.VISIBLE
                bottomBinding.usageView.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_schedule, R.id.tv_schedule -> {
                ScheduleListKasaStyleActivity.launch(this, selectedDeviceIdMd5, false)
            }
            // Falls back to away mode when no device is at currentPosition, e.g. the list is empty
            // when the button is tapped.
            R.id.iv_away, R.id.tv_away -> {
                // getOrNull covers an empty list or a stale index; the later
                // devices[currentPosition] runs only after that check found a bulb.
                if (devices.getOrNull(currentPosition)?.isBulb == true &&
                    isComponentSupported(
                        devices[currentPosition], EnumIoTComponent.AUTO_LIGHT_CONTROL
                    )) {
                    gotoActivityByDeviceIdMD5(
                        AutoLightControlActivity::class.java,
                        selectedDeviceIdMd5
                    )
                } else {
                    gotoActivityByDeviceIdMD5(AwayModeKasaStyleActivity::class.java, selectedDeviceIdMd5)
                }
            }
            R.id.iv_timer, R.id.tv_timer -> {
                gotoActivityByDeviceIdMD5(TimerActivity::class.java, selectedDeviceIdMd5)
            }
            R.id.item_device_share -> {
                ShareDeviceUserListActivity.start(this, selectedDeviceIdMd5)
                PowerStripAnalytics.trackShareClicked()
            }
            R.id.fl_setting -> {
                // Settings get the strip's own id and childIndex, not the selected child's id.
                PowerStripSettingsActivity.start(
                    this, mDeviceIdMD5, viewModel.childIndex
                )
            }
            else -> {
                super.onClick(view)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Publishes the current page's device again when the screen returns; getOrNull yields null
        // if currentPosition is past the end.
        if (devices.isNotEmpty()) {
            viewModel.selectedDeviceLiveData.value = devices.getOrNull(currentPosition)
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewModel.refreshingLiveData.observe(this) {
            it ?: return@observe

            // Only react to the child shown on the current page (positions are 1-based)
            if (!(viewModel.isChildDevice() || it.position == currentPosition + 1)) {
                return@observe
            }

            if (it.isOn()) {
                // Animated updates crossfade from the off background to the on one; turning off
                // always switches at once with no animation.
                if (it.isAnimated) {
                    TransitionUtils.crossfadeBackground(
                        binding.backgroundView.context, binding.backgroundView,
                        R.mipmap.plug_detail_bg_off, R.mipmap.plug_detail_bg_on, 800
                    )
                } else {
                    binding.backgroundView.setBackgroundResource(R.mipmap.plug_detail_bg_on)
                }
            } else {
                binding.backgroundView.setBackgroundResource(R.mipmap.plug_detail_bg_off)
            }
        }
        viewModel.loadingLiveData.observe(this) {
            it ?: return@observe

            // Same page filter as the refresh observer, here driving only the icon and text theme.
            if (!(viewModel.isChildDevice() || it.position == currentPosition + 1)) {
                return@observe
            }
            updateBulbTheme(it.isOn())
        }
        viewModel.childDeviceListLiveData.observe(this, Observer { strips ->
            if (!strips.isNullOrEmpty()) {
                devices.clear()
                // Keeps only the first entry that is an IoTPowerStripDevice whose position equals
                // extraPosition. If no entry matches, devices stays empty.
                if (viewModel.isChildDevice()) {
                    for (item in strips) {
                        val iotPowerStrip = (item.localIoTDevice as? IoTPowerStripDevice)
                        if (iotPowerStrip != null) {
                            val pos = iotPowerStrip.position
                            if (pos != null && pos == extraPosition) {
                                devices.add(item)
                                break
                            }
                        }
                    }
                } else {
                    devices.addAll(strips)
                }
            } else {
                devices.clear()
            }

            // Runs for every emission, so the adapter and dots always follow the latest list,
            // empty or not.
            updateDeviceList(devices)
        })

        // This check relies on initView having already made the usage view visible for P300
        // models; otherwise usage updates are never observed.
        if (bottomBinding.usageView.visibility == View.VISIBLE) {
            // Observed only when initView already showed the usage view; a null usage leaves the
            // last value shown.
            viewModel.getRepository().deviceUsageLiveData.observe(this) {
                it?.let { usage -> bottomBinding.usageView.setUsage(usage) }
            }
        }

        viewModel.enabledLiveData.observe(this) {
            // A null value leaves the location visibility unchanged. true shows it only when the
            // subtitle has text.
            if (it != null) {
                binding.locationText.visibility =
                    if (it && !viewModel.getSubtitleLiveData().value.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /** Taking the device off the favorites also shows the cloud user profile, as the favorite switch does. */
    private fun onSwitchTurnedOff() {
        val userName = AppContextHolder.get()?.getAccount()?.cloudUserName.orEmpty()
        HomeDeviceDialogs.showCloudUserProfile(this, userName)
    }

    /**
     * Plugs use the static background matching their on state and always get the on-style theme.
     * Other devices use the animated view, with the theme following their on state.
     */
    private fun updateDeviceView(device: BaseALIoTDevice) {
        if (device.isPlug) {
            binding.bulbBgAnimView.visibility = View.GONE
            binding.backgroundView.visibility = View.VISIBLE
            binding.backgroundView.setBackgroundResource(
                if (device.isDeviceOn) R.mipmap.plug_detail_bg_on else R.mipmap.plug_detail_bg_off
            )
            updateBulbTheme(true)
        } else {
            updateBulbTheme(device.isDeviceOn)
            binding.backgroundView.visibility = View.GONE
            binding.bulbBgAnimView.visibility = View.VISIBLE
        }
    }

    /**
     * The on state uses dark text and icons; off uses white text, a white settings icon and a gray
     * location icon.
     */
    private fun updateBulbTheme(isBulbOn: Boolean) {
        if (isBulbOn) {
            binding.bulbIcon.setImageResource(R.drawable.common_ic_bulb_high)
            binding.settingsIcon.setImageDrawable(
                ContextCompat.getDrawable(this, R.mipmap.ic_setting_black)
            )
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.common_iot_dark_black))
            binding.locationText.setTextColor(
                ContextCompat.getColor(this, R.color.common_iot_dark_black)
            )
            binding.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, R.mipmap.ic_location_black, null),
                null, null, null
            )
        } else {
            binding.bulbIcon.setImageResource(R.drawable.common_ic_bulb_low)
            binding.settingsIcon.setImageDrawable(
                ContextCompat.getDrawable(this, R.mipmap.ic_setting_white)
            )
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.locationText.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, R.mipmap.ic_location_gray, null),
                null, null, null
            )
        }
    }

    /**
     * Keeps the first bottom button's icon and label in line with the bulb branch of onClick for
     * the away button.
     */
    private fun updateBottomModeButton(isBulb: Boolean) {
        bottomBinding.apply {
            firstIcon.setImageResource(if (isBulb) R.mipmap.icon_effects else R.mipmap.plug_ic_away)
            firstLabel.setText(if (isBulb) R.string.auto_control else R.string.plug_mode_away)
        }
    }

    private fun updateDeviceList(powerStripDevices: MutableList<BaseALIoTDevice>) {
        if (powerStripDevices.isNotEmpty()) {
            // currentPosition is the selection from before this update and is not clamped to the
            // new size.
            contentBinding.bottomDots.setDotsNum(powerStripDevices.size)
            contentBinding.bottomDots.updateSelection(currentPosition)
            adapter?.setDevices(powerStripDevices)

            if (initialScrollPending) {
                initialScrollPending = false
                // Converts the 1-based position to a page index without animation: extraPosition 3
                // opens page 2.
                contentBinding.viewPager.setCurrentItem(extraPosition - 1, false)
            }
        } else {
            // An empty list is handed to the adapter instead of devices itself.
            adapter?.setDevices(emptyList<BaseALIoTDevice>())
            contentBinding.bottomDots.setDotsNum(0)
        }
    }

    companion object {

        @JvmStatic
        fun launch(context: Context, deviceIdMd5: String?, position: Int) {
            context.startActivity(
                Intent(context, PowerStripDetailActivity::class.java).apply {
                    putExtra("device_id_md5", deviceIdMd5)
                    putExtra("ExtraPosition", position)
                }
            )
        }
    }
}
