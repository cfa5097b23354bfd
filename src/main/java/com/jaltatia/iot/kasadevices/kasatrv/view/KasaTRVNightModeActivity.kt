/*
 * Displays and edits a TRV device's night-mode setting: an on/off switch plus an effective-time
 * summary row that opens a separate editing screen. loadData asks the view model to fetch the
 * night-mode info, and subscribeToViewModel observes the resulting live data to set the switch and
 * render either a custom clock range or sunset/sunrise offsets, caching the display strings and
 * offsets in fields. A user toggle, by touch or accessibility action, builds a new NightModeInfo
 * from the current effective time, fills missing fields with defaults and saves it. The
 * accessibility description is rebuilt on demand from the fields cached by the observer.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.accessibility.describeSunOffset
import app.accessibility.formatPastMidnight
import app.accessibility.ThemeColors
import app.analytics3.TrvEventTracker
import app.trv.util.TrvUtils
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.disableForDelay
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityKasaTrvNightModeBinding
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.bindSwitchAccessibility
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.view.accessibility.joinWithSeparator
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.EffectiveTime
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class KasaTRVNightModeActivity :
    IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvNightModeBinding>(),
    View.OnClickListener {

    /**
     * Created on first use, so mDeviceIdMD5 is read when the view model is first needed rather
     * than at construction.
     */
    private val settingsViewModel by lazy { createViewModel() }
    /**
     * Assigned only inside the night-mode observer; getEffectiveTimeSummary checks isInitialized
     * before reading it or the two time strings.
     */
    private lateinit var effectiveTimeType: String
    /**
     * Updated only for non-custom types, so a custom schedule leaves the last sun offsets in
     * place; read only by the accessibility summary.
     */
    private var sunsetOffset = 0
    private var sunriseOffset = 0
    /**
     * Hold the exact substrings rendered into itemLeftInfoText, which buildHighlightedText
     * searches for to place its colour spans.
     */
    private lateinit var fromTimeStr: String
    private lateinit var toTimeStr: String

    private fun createViewModel(): TRVSettingsViewModel {
        return ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))
            .get(TRVSettingsViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_night_mode
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_night_mode_title)
        // Only KE110 devices get different tips text; for other devices the layout's text is left
        // unchanged.
        settingsViewModel.alIoTDeviceLiveData.observe(this) { device ->
            showNightModeTips(device)
        }
    }

    private fun showNightModeTips(device: BaseALIoTDevice) {
        if (KasaTrvHelper.isKe110Device(device)) {
            mBinding.switchTipsText.text = getString(R.string.ke110_night_mode_switch_tips)
        }
    }

    /**
     * The fetched data reaches the screen through the live data observed in subscribeToViewModel,
     * not through this subscribe; the message shown on subscribe is dismissed after termination on
     * both success and error.
     */
    override fun loadData() {
        settingsViewModel.fetchNightModeInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                this.showMessageOrDefault()
            }
            .doAfterTerminate {
                dismissActiveDialog()
            }
            .doOnError {
                showCommonFailed()
            }
            .subscribe()
    }

    @CallSuper
    override fun onClick(v: View?) {
        // Only the from/to row is handled; clicks on any other id do nothing.
        when (v?.id) {
            R.id.item_from_to_setting -> {
                gotoActivityByDeviceIdMD5(
                    KasaTRVNightModeEffectiveTimeActivity::class.java,
                    mDeviceIdMD5
                )
            }
        }
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.apply {
            setVariable(149, settingsViewModel)
            setVariable(151, this@KasaTRVNightModeActivity)
            // The fromUser check matters because the observer sets isChecked programmatically;
            // without it every load would trigger a save.
            switchButton.setOnSwitchCheckedChangeListener { _, isChecked, fromUser ->
                if (fromUser) {
                    onSwitchChanged(isChecked)
                }
            }
        }
    }

    override fun subscribeToViewModel() {
        settingsViewModel.getNightModeInfo().observe(this) { nightModeInfo ->
            mBinding.switchButton.isChecked = nightModeInfo?.enable ?: false
            nightModeInfo?.effectiveTime?.let { effectiveTime ->
                effectiveTimeType = effectiveTime.type ?: "sunrise_sunset"
                if (effectiveTime.type == "custom") {
                    showEffectiveTime(effectiveTime)
                } else {
                    // The sunset offset fills the "from" slot and the sunrise offset the "to"
                    // slot; for example, a sunsetOffset of 30 renders as trv_sunset, a space, "+"
                    // and the time_min text for 30.
                    fromTimeStr = formatOffsetText(
                        "sunrise_sunset",
                        effectiveTime.sunsetOffset ?: 0,
                        true
                    )
                    sunsetOffset = effectiveTime.sunsetOffset ?: 0
                    toTimeStr = formatOffsetText(
                        "sunrise_sunset",
                        effectiveTime.sunriseOffset ?: 0,
                        false
                    )
                    sunriseOffset = effectiveTime.sunriseOffset ?: 0
                    val someTimeStr = getString(R.string.from_to, fromTimeStr, toTimeStr)
                    val mSpannableString = buildHighlightedText(someTimeStr, fromTimeStr, toTimeStr)
                    mBinding.itemLeftInfoText.text = mSpannableString
                }
            }
        }
    }

    private fun onSwitchChanged(isChecked: Boolean) {
        mBinding.switchButton.disableForDelay()
        // Returns without saving when no night-mode info has been loaded yet.
        val currentNightMode = settingsViewModel.getNightModeInfo().value ?: return
        persistNightMode(NightModeInfo(isChecked, currentNightMode.effectiveTime))
    }

    private fun persistNightMode(nightModeInfo: NightModeInfo) {
        // Fill in defaults for any missing fields before sending
        nightModeInfo.apply {
            // Every nullable field is given a default before the request, so the saved object
            // never carries nulls; a missing effectiveTime becomes a whole sunrise_sunset entry.
            if (enable == null) {
                enable = false
            }
            if (effectiveTime == null) {
                effectiveTime = EffectiveTime("sunrise_sunset", 0, 0, 0, 0)
            } else {
                effectiveTime?.let { value ->
                    if (value.type.isNullOrEmpty()) {
                        effectiveTime?.type = "sunrise_sunset"
                    }
                    if (value.startMin == null) {
                        effectiveTime?.startMin = 0
                    }
                    if (value.endMin == null) {
                        effectiveTime?.endMin = 0
                    }
                    if (value.sunriseOffset == null) {
                        effectiveTime?.sunriseOffset = 0
                    }
                    if (value.sunsetOffset == null) {
                        effectiveTime?.sunsetOffset = 0
                    }
                }
            }
        }
        settingsViewModel.saveNightMode(nightModeInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                this.showMessageOrDefault()
            }
            .doAfterTerminate {
                dismissActiveDialog()
                // Placed in doAfterTerminate, so the tracking event fires whether the save
                // succeeded or failed.
                nightModeInfo.enable?.let { enabled ->
                    TrvEventTracker.trackNightModeSwitch(mDeviceIdMD5, enabled)
                }
            }
            .doOnError { showCommonFailed() }
            .subscribe()
    }

    /**
     * startMin and endMin are minutes of the day; start greater than end means the range crosses
     * midnight, for example 1320 to 420, so the next-day suffix is appended.
     */
    private fun showEffectiveTime(effectiveTime: EffectiveTime) {
        val startMin = effectiveTime.startMin ?: 0
        val endMin = effectiveTime.endMin ?: 0
        fromTimeStr = formatOffsetText("custom", startMin, true)
        toTimeStr = formatOffsetText("custom", endMin, false)
        val someTimeStr = getString(R.string.from_to, fromTimeStr, toTimeStr)
        if (startMin > endMin) {
            val someTimeStr1 = getString(R.string.from_to, fromTimeStr, toTimeStr) + " " +
                    getString(R.string.smart_action_motion_sensing_create_plus_one_day)
            val mSpannableString = buildHighlightedText(someTimeStr1, fromTimeStr, toTimeStr)
            // Starting the span at someTimeStr.length works because someTimeStr1 begins with
            // exactly that string, so the red colour covers only the appended space and suffix.
            mSpannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF5156)),
                someTimeStr.length,
                someTimeStr1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.itemLeftInfoText.text = mSpannableString
        } else {
            val mSpannableString = buildHighlightedText(someTimeStr, fromTimeStr, toTimeStr)
            mBinding.itemLeftInfoText.text = mSpannableString
        }
    }

    /**
     * "custom" values are formatted as a clock time, while any other type is treated as an offset
     * in the time_min unit, with isStart choosing the sunset label and its absence the sunrise
     * label.
     */
    private fun formatOffsetText(type: String?, value: Int, isStart: Boolean): String {
        return if (type == "custom") {
            TrvUtils.formatMinutesOfDay(this, value)
        } else {
            // Only positive offsets get an explicit "+"; zero renders the bare label, and a
            // negative value relies on the number's own formatting.
            val signStr = if (value > 0) {
                "+"
            } else {
                ""
            }
            if (value == 0) {
                if (isStart) {
                    getString(R.string.trv_sunset)
                } else {
                    getString(R.string.trv_sunrise)
                }
            } else {
                if (isStart) {
                    getString(R.string.trv_sunset) + " " + signStr + getString(R.string.time_min, value)
                } else {
                    getString(R.string.trv_sunrise) + " " + signStr + getString(R.string.time_min, value)
                }
            }
        }
    }

    /**
     * indexOf finds the first occurrence, so if from and to render identically both spans cover
     * the same range.
     */
    private fun buildHighlightedText(
        someTimeStr: String,
        fromTimeStr: String,
        toTimeStr: String
    ): SpannableString {
        val mSpannableString = SpannableString(someTimeStr)
        // A missing substring gives index -1 and setSpan throws; the exception is caught and the
        // text is returned with whatever spans were already set.
        try {
            val primaryColorId = getColor(ThemeColors.getPrimaryColorId(this))
            val startSpanTextFC = ForegroundColorSpan(primaryColorId)
            val endSpanTextFC = ForegroundColorSpan(primaryColorId)
            val fromIndex = someTimeStr.indexOf(fromTimeStr)
            val toIndex = someTimeStr.indexOf(toTimeStr)
            mSpannableString.setSpan(
                startSpanTextFC,
                fromIndex,
                fromIndex + fromTimeStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mSpannableString.setSpan(
                endSpanTextFC,
                toIndex,
                toIndex + toTimeStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mSpannableString
    }

    override fun configureForAccessibility() {
        mBinding.rlSwitch.bindSwitchAccessibility(
            switchView = mBinding.switchButton,
            valueTextView = mBinding.titleText
        ) {
            // Routes the accessibility switch action through the same save path as a touch toggle,
            // using the switch's current checked state.
            onSwitchChanged(mBinding.switchButton.isChecked)
        }
        mBinding.clickableLayout.markImportantForAccessibility()
        // The description is a lambda, so it is evaluated from the latest cached fields each time
        // rather than once at setup.
        mBinding.clickableLayout
            .defaultDelegate()
            .setButtonClassName()
            .description { getEffectiveTimeSummary() }
    }

    private fun getEffectiveTimeSummary(): String {
        val header = getString(R.string.smart_action_effective_time)
        // Before the first night-mode info arrives only the header is spoken.
        if (!::effectiveTimeType.isInitialized) {
            return header
        }
        val detail = if (effectiveTimeType == "custom") {
            // Uses the trimmed on-screen clock strings, formatted for speech by
            // formatPastMidnight.
            val start = fromTimeStr.trim().formatPastMidnight()
            val end = toTimeStr.trim().formatPastMidnight()
            // The next-day suffix is inferred by searching the rendered text for "+1", not by
            // comparing the start and end minutes.
            val nextDay = if (mBinding.itemLeftInfoText.text.toString().contains("+1")) {
                getString(R.string.next_day).lowercase()
            } else {
                ""
            }
            joinWithSeparator(
                arrayOf(
                    getString(R.string.from_to, start, end),
                    nextDay
                ),
                true
            )
        } else {
            // The cached sunset offset is passed with false and the sunrise offset with true,
            // matching the from/to order of the visual text.
            getString(
                R.string.from_to,
                describeSunOffset(this, sunsetOffset, false),
                describeSunOffset(this, sunriseOffset, true)
            )
        }
        // Header and detail are joined into one description string by joinWithSeparator.
        return joinWithSeparator(arrayOf(header, detail))
    }
}
