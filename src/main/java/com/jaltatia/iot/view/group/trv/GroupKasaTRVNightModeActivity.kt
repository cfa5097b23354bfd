/*
 * Shows and edits the night mode setting for a group of TRV devices: a two-button radio group
 * turns it on or off, and a row shows the effective period. The view model's nightMode LiveData
 * drives the screen: its observer sets the radio without re-entering onCheckedChanged, then fills
 * the time fields and the highlighted period text that the accessibility description later reads.
 * A radio change builds a NightModeInfo, fills in defaults, remembers it and sends it to the view
 * model. The deviceList result then reports success or offers a retry for the failed devices,
 * using that remembered info.
 */
package com.jaltatia.iot.view.group.trv

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.accessibility.describeSunOffset
import app.accessibility.formatPastMidnight
import app.accessibility.ThemeColors
import app.trv.util.TrvUtils
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.databinding.ActivityGroupKasaTrvNightModeBinding
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVNightModeEffectiveTimeActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.disableCheckedRadioClicks
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.EffectiveTime
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo

class GroupKasaTRVNightModeActivity : IoTMVVMAutoSizeBaseActivity<ActivityGroupKasaTrvNightModeBinding>(),
    View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Display strings for the period start and end; only the nightMode observer sets them, and
     * buildEffectiveTimeDescription reuses them.
     */
    private lateinit var fromTimeStr: String
    private lateinit var toTimeStr: String
    /**
     * Holds "custom" or another type, and defaults to "sunrise_sunset" when the server sends none;
     * it is assigned before the two time strings, so it is the one field the accessibility getter
     * checks for initialization.
     */
    private lateinit var effectiveTimeType: String
    /**
     * Offsets in minutes kept for the spoken description; only the non-custom branch of the
     * observer updates them, so they keep older values after a switch to custom.
     */
    private var sunsetOffset: Int = 0
    private var sunriseOffset: Int = 0
    private val viewModel by lazy { ViewModelProvider(this)[GroupSettingViewModel::class.java] }

    /**
     * Last NightModeInfo sent by saveNightModeInfo; the failed-devices retry resends this same
     * object, and it stays null until the first radio change.
     */
    private var nightModeInfo: NightModeInfo? = null

    companion object {
        private const val GROUP_ID = "GROUP_ID"

        /**
         * Opens the screen for one group; the id travels as the GROUP_ID extra that initData reads
         * back.
         */
        fun start(activity: Activity, groupId: String) {
            val intent = Intent(activity, GroupKasaTRVNightModeActivity::class.java)
            intent.putExtra(GROUP_ID, groupId)
            activity.startActivity(intent)
        }
    }

    private var groupId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_group_kasa_trv_night_mode
    }

    override fun initData() {
        super.initData()
        // Every later view model call on this screen uses this id, including the save and the
        // period editor launch.
        groupId = intent.getStringExtra(GROUP_ID) ?: ""
        viewModel.selectGroup(groupId)
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_night_mode_title)
    }

    override fun loadData() {
        viewModel.fetchFrostProtection(groupId)
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.setVariable(149, viewModel)
        mBinding.setVariable(151, this)
        // The listener is attached here, and the nightMode observer removes it for a moment on
        // each update.
        mBinding.rgNightModeStateRadio.setOnCheckedChangeListener(this)
    }

    override fun subscribeToViewModel() {
        viewModel.nightMode.observe(this) { info ->
            // Update the radio state without triggering onCheckedChanged
            mBinding.rgNightModeStateRadio.setOnCheckedChangeListener(null)
            info?.let {
                // An enable of true selects the second button, while false or null selects the
                // first; a null info leaves the current selection untouched.
                mBinding.rgNightModeStateRadio.check(if (it.enable == true) R.id.radio_button_second else R.id.radio_button_first)
            }
            // Reapplied after each programmatic check so that the newly checked button ignores
            // further clicks; onCheckedChanged does the same after a user change.
            mBinding.rgNightModeStateRadio.disableCheckedRadioClicks()
            mBinding.rgNightModeStateRadio.setOnCheckedChangeListener(this)
            info?.also {
                val et = it.effectiveTime
                if (et != null) {
                    effectiveTimeType = et.type ?: "sunrise_sunset"
                    // Only the exact type "custom" uses startMin and endMin; any other type,
                    // including null, is shown as offsets around sunset and sunrise.
                    if (et.type == "custom") {
                        updateTimeTexts(et)
                    } else {
                        // The start is sunset plus sunsetOffset and the end is sunrise plus
                        // sunriseOffset; for example, offsets 30 and -15 give "sunset +30min" and
                        // "sunrise -15min".
                        fromTimeStr = formatTime("sunrise_sunset", et.sunsetOffset ?: 0, true)
                        sunsetOffset = et.sunsetOffset ?: 0
                        toTimeStr = formatTime("sunrise_sunset", et.sunriseOffset ?: 0, false)
                        sunriseOffset = et.sunriseOffset ?: 0

                        val totalStr = getString(R.string.from_to, fromTimeStr, toTimeStr)
                        val spannable = buildHighlightedText(totalStr, fromTimeStr, toTimeStr)
                        mBinding.textFirst.text = spannable
                    }
                }
            }
        }

        viewModel.deviceList.observe(this) { list ->
            DialogUtils.dismissLoadingDialog()
            // An empty list is treated as every device accepting the setting.
            if (list.size == 0) {
                TSnackbar.make(this, R.string.settings_sync_to_group_device_success, 2000)
                    .show()
            } else {
                GroupUtils.showFailedDevicesDialog(
                    this,
                    list
                ) { _, _ ->
                    DialogUtils.showLoading(this)
                    // The retry resends the last saved info only to the devices in the failed
                    // list.
                    viewModel.setNightModeForGroups(list, nightModeInfo)
                }
            }
        }
    }

    private fun updateTimeTexts(et: EffectiveTime) {
        // Missing bounds are treated as minute 0.
        val startMin = et.startMin ?: 0
        val endMin = et.endMin ?: 0
        fromTimeStr = formatTime("custom", startMin, true)
        toTimeStr = formatTime("custom", endMin, false)
        val text = getString(R.string.from_to, fromTimeStr, toTimeStr)
        val newSpannable =
            if (startMin > endMin) {
                // The period ends on the next day; the appended suffix is highlighted
                var builder = getString(R.string.from_to, fromTimeStr, toTimeStr)
                builder += " " + getString(R.string.smart_action_motion_sensing_create_plus_one_day)
                val spannable = buildHighlightedText(builder, fromTimeStr, toTimeStr)
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF5156)),
                    text.length,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable
            } else {
                buildHighlightedText(text, fromTimeStr, toTimeStr)
            }
        mBinding.textFirst.text = newSpannable
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The two branches differ only in the enable flag: the existing effective time is kept,
        // and when no info is loaded yet, a sunrise_sunset period with zero values is sent.
        when (checkedId) {
            R.id.radio_button_second -> {
                DialogUtils.showLoading(this)
                val info = viewModel.nightMode.value
                if (info == null) {
                    saveNightModeInfo(
                        NightModeInfo(
                            true, EffectiveTime(
                                "sunrise_sunset",
                                0,
                                0,
                                0,
                                0
                            )
                        )
                    )
                } else {
                    saveNightModeInfo(
                        NightModeInfo(
                            true,
                            info.effectiveTime
                        )
                    )
                }
            }

            R.id.radio_button_first -> {
                DialogUtils.showLoading(this)
                val info = viewModel.nightMode.value
                if (info == null) {
                    saveNightModeInfo(
                        NightModeInfo(
                            false, EffectiveTime(
                                "sunrise_sunset",
                                0,
                                0,
                                0,
                                0
                            )
                        )
                    )
                } else {
                    saveNightModeInfo(
                        NightModeInfo(
                            false,
                            info.effectiveTime
                        )
                    )
                }
            }
        }
        mBinding.rgNightModeStateRadio.disableCheckedRadioClicks()
    }

    /**
     * Mutates the given object in place, replacing each null field with a default, so the view
     * model receives a complete NightModeInfo.
     */
    private fun saveNightModeInfo(nightModeInfo: NightModeInfo) {
        // Fill in defaults for missing fields before saving
        if (nightModeInfo.enable == null) {
            nightModeInfo.enable = false
        }
        if (nightModeInfo.effectiveTime == null) {
            nightModeInfo.effectiveTime = EffectiveTime("sunrise_sunset", 0, 0, 0, 0)
        } else {
            // An empty type string is treated like a missing one.
            if (nightModeInfo.effectiveTime?.type.isNullOrEmpty()) {
                nightModeInfo.effectiveTime?.type = "sunrise_sunset"
            }
            if (nightModeInfo.effectiveTime?.startMin == null) {
                nightModeInfo.effectiveTime?.startMin = 0
            }
            if (nightModeInfo.effectiveTime?.endMin == null) {
                nightModeInfo.effectiveTime?.endMin = 0
            }
            if (nightModeInfo.effectiveTime?.sunriseOffset == null) {
                nightModeInfo.effectiveTime?.sunriseOffset = 0
            }
            if (nightModeInfo.effectiveTime?.sunsetOffset == null) {
                nightModeInfo.effectiveTime?.sunsetOffset = 0
            }
        }
        // Stored before sending, so a retry from the failed-devices dialog uses exactly what was
        // sent.
        this.nightModeInfo = nightModeInfo
        viewModel.setNightMode(groupId, nightModeInfo)
    }

    @CallSuper
    override fun onClick(v: View?) {
        // Only the period row reacts, opening the effective-time editor for this group; other ids
        // fall through with no action.
        when (v?.id) {
            R.id.item_from_to_setting -> {
                KasaTRVNightModeEffectiveTimeActivity.launch(this, groupId)
            }
        }
    }

    /**
     * For "custom", min is a minute of the day formatted by TrvUtils; otherwise it is an offset,
     * and 0 gives just "sunset" for the start or "sunrise" for the end.
     */
    private fun formatTime(type: String, min: Int, isStart: Boolean): String {
        if (type == "custom") {
            return TrvUtils.formatMinutesOfDay(this, min)
        } else {
            // Negative values already carry their minus sign, so only positive ones get "+".
            val sign = if (min > 0) "+" else ""
            if (min == 0) {
                if (isStart) {
                    return "sunset"
                } else {
                    return "sunrise"
                }
            } else {

                if (isStart) {
                    return "sunset ${sign}${min}min"
                } else {
                    return "sunrise ${sign}${min}min"
                }
            }
        }
    }

    private fun buildHighlightedText(
        totalStr: String,
        str1: String,
        str2: String
    ): SpannableString {
        val spannableString = SpannableString(totalStr)
        try {
            val colorSpan1 = ForegroundColorSpan(ThemeColors.getPrimaryColor(this))
            val colorSpan2 = ForegroundColorSpan(ThemeColors.getPrimaryColor(this))
            // A case-sensitive search for the first occurrence of each part; if either part is
            // absent, indexOf returns -1, setSpan throws, and the catch returns the text with
            // whatever spans were already set.
            val start = totalStr.indexOf(str1, 0, false)
            val end = totalStr.indexOf(str2, 0, false)
            spannableString.setSpan(colorSpan1, start, start + str1.length, 33)
            spannableString.setSpan(colorSpan2, end, end + str2.length, 33)
            return spannableString
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return spannableString
    }

    override fun configureForAccessibility() {
        // The checked state is supplied through getters, so each query reads the radio buttons'
        // current state.
        mBinding.radioButtonSecond.defaultDelegate().checkedState { isEnableRadioChecked }
        mBinding.radioButtonFirst.defaultDelegate().checkedState { isDisableRadioChecked }
        mBinding.containerSecond.apply {
            markImportantForAccessibility()
            // The label is passed as a lambda over the getter rather than a fixed string, so it is
            // built from the fields as they are when it is evaluated.
            defaultDelegate().setButtonClassName().setActionLabel { buildEffectiveTimeDescription }
        }
    }

    private val isEnableRadioChecked: Boolean
        get() = mBinding.radioButtonSecond.isChecked

    private val isDisableRadioChecked: Boolean
        get() = mBinding.radioButtonFirst.isChecked

    /**
     * This reads the lateinit time fields, so it returns only the title until the first night mode
     * update with an effective time has set them.
     */
    private val buildEffectiveTimeDescription: String
        get() {
            val title = getString(R.string.smart_action_effective_time)
            if (!::effectiveTimeType.isInitialized) {
                return title
            }
            return if (effectiveTimeType == "custom") {
                // Custom times are trimmed and passed through formatPastMidnight before being
                // joined.
                val from = fromTimeStr.trim().formatPastMidnight()
                val to = toTimeStr.trim().formatPastMidnight()
                val timeText = getString(R.string.from_to, from, to)
                // The next-day case is detected from the displayed text containing "+1", not by
                // comparing the minute values again.
                val spacer = if (mBinding.textFirst.text.toString().contains("+1")) {
                    getString(R.string.next_day).lowercase()
                } else {
                    ""
                }
                joinStrings(title, joinWithOptionalSpace(timeText, spacer, needsSpace = true))
            } else {
                // The boolean flag differs between the two calls: false for the sunset start and
                // true for the sunrise end.
                val sunFrom = describeSunOffset(this@GroupKasaTRVNightModeActivity, sunsetOffset, false)
                val sunTo = describeSunOffset(this@GroupKasaTRVNightModeActivity, sunriseOffset, true)
                joinStrings(title, getString(R.string.from_to, sunFrom, sunTo))
            }
        }
}
