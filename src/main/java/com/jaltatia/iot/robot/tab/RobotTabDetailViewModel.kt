/*
 * Turns the parent RobotDetailViewModel's shared robot state, the client manager's device list,
 * today's clean records and capability flags into LiveData for a robot detail tab: status text
 * with clickable spans, images, button states, labels and daily totals. Most derived values are
 * lazy map or MediatorLiveData chains off mLatestStateLive, mRobotDeviceList and cleanRecords, so
 * each chain is built the first time the UI reads it. Commands go the other way: startClean calls
 * operateRobotOrder, which sends a switchClean request through detailRepository. The span click
 * handlers call dockClickEvent, cancelGoingCharge or refreshCleanPlan. The cleanMode field is
 * written by operateRobotOrder and read as a fallback by startClean.
 */
package com.jaltatia.iot.robot.tab

import app.robot.ui.RobotUiUtils
import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import appcontext.AppContextHolder
import com.jaltatia.iot.robot.detail.model.RobotStartCleanException
import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimestampUtils
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecord
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecords
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotSwitchCleanParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.AtBaseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapDoneState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapPauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CleanState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CollectDustState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.GotoChargeState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.PauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.StandbyState
import app.login.presenter.PresenterProvider
import java.sql.Timestamp
import java.util.concurrent.TimeUnit
import app.util5.ErrorCodeMapper
import app.logging2.AppLog
import app.extensions.addTo

/**
 * Both constructor arguments go to the parent. tPRobotDeviceContext also supplies the deviceIdMD5
 * that picks this robot out of the shared device list.
 */
class RobotTabDetailViewModel(
    private val mApplication: Application,
    private val tPRobotDeviceContext: TPRobotDeviceContext
) : RobotDetailViewModel(mApplication, tPRobotDeviceContext) {
    companion object {
        private const val TAG = "RobotTabDetailViewModel"
    }

    // last clean mode sent to the robot, reused when startClean() is called without one
    private var cleanMode: RobotCleanModeType? = null

    /**
     * Fetched through PresenterProvider with the application context. Only its deviceListLiveData
     * is used, as the source for mRobotDeviceList.
     */
    private val iotClientManager: TPIoTClientManager =
        PresenterProvider.providePresenter(AppContextHolder.getAppContext(), TPIoTClientManager::class.java)

    // the robot shown on this page, looked up by device id in the client manager's device list
    private val mRobotDeviceList by lazy {
        MediatorLiveData<ALRobotDevice?>().apply {
            // Keeps only ALRobotDevice entries whose deviceIdMD5 matches this context, and posts
            // the first match if there are several. A null list or no match posts null, and every
            // online-derived flag below then reads false.
            addSource(iotClientManager.deviceListLiveData) { deviceList ->
                val robotList = deviceList
                    ?.filter { it is ALRobotDevice && it.deviceIdMD5 == tPRobotDeviceContext.deviceIdMD5 }
                if (!robotList.isNullOrEmpty()) {
                    postValue(robotList[0] as ALRobotDevice)
                } else {
                    postValue(null)
                }
            }
        }
    }
    private val mRobotStateLiveData by lazy { detailRepository.statusInfoLiveData }

    val userRoleLiveData: LiveData<Boolean> by lazy {
        // True only when the device exists, is online and isUserRoleTypeDevice is set.
        mRobotDeviceList.map { device -> device != null && device.isOnline && device.isUserRoleTypeDevice }
    }
    val cloudOnlineLiveData: LiveData<Boolean> by lazy {
        // True when the device is online and isSupportIoTCloud is false.
        mRobotDeviceList.map { device -> device != null && device.isOnline && !device.isSupportIoTCloud }
    }
    val onlineLiveData by lazy { mRobotDeviceList.map { it?.isOnline ?: false } }
    /**
     * Always the negation of onlineLiveData, so a missing device counts as offline.
     */
    val offlineLiveData by lazy { mRobotDeviceList.map { !(it?.run { this.isOnline } ?: false) } }

    private val goingToBaseLiveData by lazy {
        // Covers the same two states whose stop link in the status text calls cancelGoingCharge.
        mLatestStateLive.map { it is GotoChargeState || it is BuildMapDoneState }
    }

    // today's clean records
    private val cleanRecords: LiveData<List<CleanRecord>?> by lazy {
        MediatorLiveData<List<CleanRecord>?>().apply {
            // Posts the repository cache first, so the page has today's totals before
            // cleanRecordsLiveData emits. Each later emission replaces that value and is filtered
            // to today again.
            val cachedRecords = detailRepository.cleanRecordsCache
            if (cachedRecords != null) {
                postValue(filterTodayRecords(cachedRecords))
            }
            addSource(cleanRecordRepository.cleanRecordsLiveData) { records ->
                postValue(filterTodayRecords(records))
            }
        }
    }
    /**
     * A null list and an empty list both count as empty.
     */
    val emptyRecordsLiveData: LiveData<Boolean> by lazy { cleanRecords.map { it.isNullOrEmpty() } }
    val recordsAvailableLiveData: LiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            // The two sources apply different checks. A record-count change posts only whether
            // today's list is non-empty. A cleanRecords change also requires recordCountLiveData
            // to hold a non-null value.
            addSource(robotRepository.recordCountLiveData) {
                postValue(!cleanRecords.value.isNullOrEmpty())
            }
            addSource(cleanRecords) { recordList ->
                postValue(!recordList.isNullOrEmpty() && robotRepository.recordCountLiveData.value != null)
            }
        }
    }

    val cleanTimeLiveData: LiveData<String> by lazy {
        cleanRecords.map { recordList ->
            if (!recordList.isNullOrEmpty()) {
                // cleanTime is summed and split by 60, so it is treated as minutes. For example,
                // 135 gives hours 2 and minutes 15, which formats as the hour unit followed by the
                // minute unit.
                val totalTime = recordList.sumOf { it.cleanTime }
                val hours = totalTime / 60
                val minutes = totalTime % 60
                // Whenever hours are shown, minutes are printed as well, so 120 gives "2 h 0 min"
                // with the resource units. A total of 0 falls to the "<1" text, the same text an
                // empty list gets.
                if (hours > 0) {
                    String.format(
                        "%d%s %d%s", hours, mApplication.getString(R.string.time_h),
                        minutes, mApplication.getString(R.string.unit_minutes2)
                    )
                } else if (minutes > 0) {
                    String.format("%d %s", minutes, mApplication.getString(R.string.unit_minutes2))
                } else {
                    String.format("<%d %s", 1, mApplication.getString(R.string.unit_minutes2))
                }
            } else {
                String.format("<%d %s", 1, mApplication.getString(R.string.unit_minutes2))
            }
        }
    }

    val cleanAreaLiveData: LiveData<String> by lazy {
        MediatorLiveData<String>().apply {
            // Each source recomputes using its own new value and the other source's current value,
            // so a change to either the records or the unit refreshes the text.
            addSource(cleanRecords) { recordList ->
                postValue(formatCleanArea(recordList, areaUnitLiveData.value))
            }
            addSource(areaUnitLiveData) { areaUnit ->
                postValue(formatCleanArea(cleanRecords.value, areaUnit))
            }
        }
    }

    val mRobotStateLiveData2: MediatorLiveData<SpannableStringBuilder?> by lazy {
        MediatorLiveData<SpannableStringBuilder?>().apply {
            // The text is rebuilt only when the state changes. showCleanModeLiveData and
            // cleanModeLiveData are read at that moment, so a change to either one alone does not
            // refresh it.
            addSource(mLatestStateLive) { state ->
                postValue(buildStatusText(state))
            }
        }
    }

    val stopLabel: String by lazy {
        mApplication.getString(R.string.common_stop)
    }
    val dockLabel: String by lazy {
        mApplication.getString(R.string.robot_dock)
    }
    val notInBaseLabel: String by lazy {
        // Ends with dockLabel, so the indexOf in buildStatusText finds where the clickable dock
        // link starts.
        mApplication.getString(R.string.robot_not_in_base) + " " + mApplication.getString(R.string.robot_dock)
    }

    /**
     * Clicking it fires dockClickEvent. Both spans color their text with the same underline color
     * resource instead of the default link color.
     */
    private val dockSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            dockClickEvent.call()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(mApplication.applicationContext, R.color.quick_setup_text_under_line)
        }
    }

    private val actionSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            // Reads the state at click time, not the state the text was built from. States other
            // than the three listed ignore the click.
            when (mLatestStateLive.value) {
                is GotoChargeState, is BuildMapDoneState -> cancelGoingCharge()
                is CollectDustState -> refreshCleanPlan()
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(mApplication.applicationContext, R.color.quick_setup_text_under_line)
        }
    }

    private val standbyTipVisibleLiveData by lazy {
        // True only when statusInfoLiveData already holds a value, map management is supported and
        // the state is StandbyState. The two flags are read only when the state changes.
        mLatestStateLive.map {
            if (mRobotStateLiveData.value == null) {
                false
            } else if (supportMapManagementLiveData.value == true) {
                it is StandbyState
            } else {
                false
            }
        }
    }

    val idleImageLiveData: LiveData<Int> by lazy {
        // The rv30 idle image is used when map management is supported, and the rv10 idle image
        // otherwise.
        supportMapManagementLiveData.map { if (it) R.drawable.img_rv30_idle else R.drawable.img_rv10_idle }
    }

    val mModelImageRes: LiveData<Int> by lazy {
        // Both substrings must be present. "RV30 Plus" gets the plus mipmap, while "RV30" alone, a
        // null info or a null model gets vac_rv30_big.
        deviceInfoLiveData.map { info ->
            val model = info?.model ?: ""
            if (model.contains("RV30") && model.contains("Plus")) {
                R.mipmap.model_robot_rv30_plus
            } else {
                R.drawable.vac_rv30_big
            }
        }
    }

    val mRobotImageLiveData: LiveData<Int> by lazy {
        // Each of the three sources recomputes from the latest values of the others. The
        // errorLiveData source ignores its own value because getRobotImageRes reads
        // errorLiveData.value directly.
        MediatorLiveData<Int>().apply {
            addSource(supportMapManagementLiveData) {
                postValue(getRobotImageRes(it, mLatestStateLive.value))
            }
            addSource(mLatestStateLive) {
                postValue(getRobotImageRes(supportMapManagementLiveData.value, it))
            }
            addSource(errorLiveData) {
                postValue(getRobotImageRes(supportMapManagementLiveData.value, mLatestStateLive.value))
            }
        }
    }

    val cleanButtonEnabled: LiveData<Boolean> by lazy {
        mLatestStateLive.map { state ->
            when {
                // Map building disables the button first. mMapProgress is read only when the state
                // changes. Otherwise the button is enabled in every state except CleanState and
                // PauseState.
                state is BuildMapState || state is BuildMapPauseState -> false
                mMapProgress.value == true -> false
                else -> state !is CleanState && state !is PauseState
            }
        }
    }

    val cleanButtonVisibleLiveData: LiveData<Boolean> by lazy {
        mLatestStateLive.map { state ->
            when {
                state is BuildMapState || state is BuildMapPauseState -> false
                // While mMapProgress is true the button is shown but, per cleanButtonEnabled,
                // disabled.
                mMapProgress.value == true -> true
                else -> state is CleanState || state is PauseState
            }
        }
    }

    val mCleanActiveLiveData: LiveData<Boolean> by lazy {
        // Returning to base (GotoChargeState, BuildMapDoneState) counts as active, along with
        // cleaning and pausing.
        mLatestStateLive.map { state ->
            state is CleanState
                || state is PauseState
                || state is GotoChargeState
                || state is BuildMapDoneState
        }
    }

    private val dockEnabledLiveData by lazy {
        MediatorLiveData<Boolean>().apply {
            // Uses curRobotState from deviceInfoLiveData rather than mLatestStateLive, so it
            // follows device-info updates.
            addSource(deviceInfoLiveData) { info ->
                postValue(isDockEnabled(info?.curRobotState, supportDustCollectionLiveData.value))
            }
            addSource(supportDustCollectionLiveData) { isSupportDustCollection ->
                postValue(isDockEnabled(deviceInfoLiveData.value?.curRobotState, isSupportDustCollection))
            }
        }
    }

    val mErrorBgLiveData: LiveData<Int> by lazy {
        // Chooses between the error background and the normal background.
        errorLiveData.map {
            if (it) R.drawable.bg_robot_device_detail_in_error else R.drawable.bg_robot_device_detail
        }
    }

    val dockIconLiveData: MediatorLiveData<Drawable?> by lazy {
        MediatorLiveData<Drawable?>().apply {
            // The support source skips posting until a state is known, because getDockIcon needs a
            // non-null state.
            addSource(mLatestStateLive) { state ->
                postValue(getDockIcon(state, supportDustCollectionLiveData.value == true))
            }
            addSource(supportDustCollectionLiveData) { isSupportDustCollection ->
                val state = mLatestStateLive.value
                if (state != null) {
                    postValue(getDockIcon(state, isSupportDustCollection))
                }
            }
        }
    }

    private val mCollectingDustLiveData by lazy {
        mLatestStateLive.map { it is CollectDustState }
    }

    val mStringLiveData2: MediatorLiveData<String> by lazy {
        MediatorLiveData<String>().apply {
            // Follows the same pattern as dockIconLiveData, with text from getDockText instead of
            // an icon.
            addSource(mLatestStateLive) { state ->
                postValue(getDockText(state, supportDustCollectionLiveData.value == true))
            }
            addSource(supportDustCollectionLiveData) { isSupportDustCollection ->
                val state = mLatestStateLive.value
                if (state != null) {
                    postValue(getDockText(state, isSupportDustCollection))
                }
            }
        }
    }

    val enterButtonTextLiveData: LiveData<String> by lazy {
        // With no current map, the text is always "enter the robot". With a map, needBuildMap
        // chooses "start build map". The text is recomputed only when needBuildMapLiveData
        // changes.
        needBuildMapLiveData.map { needBuildMap ->
            if (currentMapLiveData.value == null) {
                mApplication.getString(R.string.robot_enter_the_robot)
            } else {
                mApplication.getString(if (needBuildMap) R.string.robot_start_build_map else R.string.robot_enter_the_robot)
            }
        }
    }

    val buildingMapLiveData: LiveData<Boolean> by lazy {
        mLatestStateLive.map { it is BuildMapState || it is BuildMapPauseState }
    }

    // true when a firmware upgrade is available or unsaved maps need attention
    val mPromptLiveData: LiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            // && binds tighter than ||, so the map-list source reads as (firmware present and
            // needs upgrade) or map backup needed. The firmware source uses its non-null argument
            // directly.
            addSource(detailRepository.getFirmwareLatestInfoData()) { firmware ->
                postValue(firmware.isNeedToUpgrade || shouldPromptMapBackup(mapInfoListLiveData.value))
            }
            addSource(mapInfoListLiveData) { mapList ->
                val firmware = detailRepository.getFirmwareLatestInfoData().value
                postValue(firmware != null && firmware.isNeedToUpgrade || shouldPromptMapBackup(mapList))
            }
        }
    }

    /**
     * The CleanState and PauseState branches return directly, and every other branch yields the
     * when result. Any state not listed gets empty text.
     */
    private fun buildStatusText(robotState: RobotState): SpannableStringBuilder {
        return when (robotState) {
            is CleanState -> {
                // When showing the mode is off, the generic cleaning text is used. A CustomType
                // with customRuleId 0 reads as cleaning everywhere, and any other rule id reads as
                // room cleaning. A null or unlisted mode falls back to cleaning everywhere.
                if (showCleanModeLiveData.value == true) {
                    return when (val mode = cleanModeLiveData.value) {
                        RobotCleanModeType.StandardType -> SpannableStringBuilder(mApplication.getString(R.string.robot_cleaning_everywhere))
                        RobotCleanModeType.PoseType -> SpannableStringBuilder(mApplication.getString(R.string.robot_clean_mode_spot_cleaning))
                        RobotCleanModeType.RoomType -> SpannableStringBuilder(mApplication.getString(R.string.robot_clean_mode_room_cleaning))
                        RobotCleanModeType.AreaType -> SpannableStringBuilder(mApplication.getString(R.string.robot_clean_mode_area_cleaning))
                        is RobotCleanModeType.CustomType -> SpannableStringBuilder(
                            if (mode.customRuleId == 0) mApplication.getString(R.string.robot_cleaning_everywhere) else mApplication.getString(R.string.robot_clean_mode_room_cleaning)
                        )
                        else -> SpannableStringBuilder(mApplication.getString(R.string.robot_cleaning_everywhere))
                    }
                }
                return SpannableStringBuilder(mApplication.getString(R.string.robot_cleaning))
            }
            is PauseState ->
                return SpannableStringBuilder(mApplication.getString(R.string.robot_pausing))
            is BuildMapState ->
                return SpannableStringBuilder(mApplication.getString(R.string.robot_in_mapping))
            is BuildMapPauseState -> SpannableStringBuilder("")
            is BuildMapDoneState -> {
                // The text is the tip, a space, then stopLabel, and the span runs from stopLabel's
                // position to the end. runCatching turns any failure while building or setting the
                // span into empty text.
                runCatching {
                    "${mApplication.getString(R.string.robot_initiated_map_tips_info)}${" "}${stopLabel}".run {
                        val start = this.indexOf(stopLabel)
                        SpannableStringBuilder(this).apply {
                            setSpan(actionSpan, start, this@run.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                }.getOrNull() ?: SpannableStringBuilder("")
            }
            is GotoChargeState -> {
                // Same layout as BuildMapDoneState with the go-to-charge tip. The span also calls
                // cancelGoingCharge, because actionSpan maps both states to it.
                runCatching {
                    "${mApplication.getString(R.string.robot_goto_charge_tips_info)}${" "}${stopLabel}".run {
                        val start = this.indexOf(stopLabel)
                        SpannableStringBuilder(this).apply {
                            setSpan(actionSpan, start, this@run.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }.getOrNull() ?: SpannableStringBuilder("")
            }
            is CollectDustState -> SpannableStringBuilder(mApplication.getString(R.string.robot_collecting_dust))
            is StandbyState -> {
                // Without map management the standby line is empty, which matches
                // standbyTipVisibleLiveData being false.
                if (supportMapManagementLiveData.value != true) {
                    return SpannableStringBuilder("")
                }
                runCatching {
                    SpannableStringBuilder(notInBaseLabel).apply {
                        val start = notInBaseLabel.indexOf(dockLabel)
                        setSpan(dockSpan, start, notInBaseLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }.getOrNull() ?: SpannableStringBuilder("")
            }
            else -> SpannableStringBuilder("")
        }
    }

    private fun filterTodayRecords(cleanRecords: CleanRecords?): List<CleanRecord> {
        // record.timestamp is multiplied by 1000 before building the Timestamp, so it is taken as
        // seconds. For example, 60 becomes 60000 ms. Null records or a null list give an empty
        // list.
        return cleanRecords?.recordList
            ?.filter { record -> TimestampUtils.isToday(Timestamp(record.timestamp * 1000L)) }
            ?: ArrayList()
    }

    private fun formatCleanArea(recordList: List<CleanRecord>?, areaUnit: Int?): String {
        // Only areaUnit 1 selects square feet. Null or any other value uses square meters.
        val areaUnitStr = mApplication.getString(
            if (areaUnit == null || areaUnit != 1) R.string.unit_square_meter else R.string.unit_square_feet
        )
        if (!recordList.isNullOrEmpty()) {
            // The sum is converted to the chosen unit by RobotUiUtils.convertArea, truncated by
            // toInt, and formatted before the unit is appended. An empty list gives "<1" plus the
            // unit.
            val totalArea = recordList.sumOf { it.cleanArea }
            return String.format(
                "%s%s", formatAreaText(RobotUiUtils.convertArea(totalArea, areaUnit).toInt()), areaUnitStr
            )
        }
        return String.format("<%d %s", 1, areaUnitStr)
    }

    /**
     * Needs at least 4 maps with at least one unsaved. For example, 3 maps with one unsaved gives
     * false, and 4 maps all saved gives false. A null list gives false.
     */
    private fun shouldPromptMapBackup(list: List<RobotMapInfo>?) = list?.let { it.size >= 4 && it.firstOrNull { mapInfo -> !mapInfo.saved } != null }
        ?: false

    /**
     * Collecting dust always disables the dock action. At base, it is enabled only when dust
     * collection is supported. Every other state, including null, is enabled.
     */
    private fun isDockEnabled(robotState: RobotState?, isSupportDustCollection: Boolean?): Boolean {
        if (robotState is CollectDustState) {
            return false
        }
        if (robotState is AtBaseState) {
            return isSupportDustCollection == true
        }
        return true
    }

    private fun getDockIcon(robotState: RobotState, isSupportDustCollection: Boolean): Drawable? {
        // The dust icon is returned for CollectDustState, and for AtBaseState when dust collection
        // is supported. Every other state gets the go-to-charge icon.
        if (robotState !is CleanState && robotState !is StandbyState
            && robotState !is PauseState && robotState !is BuildMapState
            && robotState !is GotoChargeState
        ) {
            if (robotState is AtBaseState) {
                if (isSupportDustCollection) {
                    return ContextCompat.getDrawable(mApplication, R.drawable.ic_robot_collecting_dust)
                }
                return ContextCompat.getDrawable(mApplication, R.drawable.ic_robot_goto_charge)
            }
            if (robotState is CollectDustState) {
                return ContextCompat.getDrawable(mApplication, R.drawable.ic_robot_collecting_dust)
            }
            return ContextCompat.getDrawable(mApplication, R.drawable.ic_robot_goto_charge)
        }
        return ContextCompat.getDrawable(mApplication, R.drawable.ic_robot_goto_charge)
    }

    private fun getDockText(robotState: RobotState, isSupportDustCollection: Boolean): String {
        // Mirrors getDockIcon: the empty-bin text goes where the dust icon would, and the dock
        // text everywhere else.
        if (robotState !is CleanState && robotState !is StandbyState
            && robotState !is PauseState && robotState !is BuildMapState
            && robotState !is GotoChargeState
        ) {
            if (robotState is AtBaseState) {
                if (isSupportDustCollection) {
                    return mApplication.getString(R.string.robot_empty_bin)
                }
                return mApplication.getString(R.string.robot_dock)
            }
            if (robotState is CollectDustState) {
                return mApplication.getString(R.string.robot_empty_bin)
            }
            return mApplication.getString(R.string.robot_dock)
        }
        return mApplication.getString(R.string.robot_dock)
    }

    private fun getRobotImageRes(supportMapManagement: Boolean?, robotState: RobotState?): Int {
        // A null support flag is treated as false and gets the rv10 image set. In both sets an
        // error wins over the state. PauseState, CleanState, BuildMapState and CollectDustState
        // share the working image.
        if (supportMapManagement != true) {
            return when {
                errorLiveData.value == true -> R.drawable.img_rv10_error
                robotState is AtBaseState -> R.drawable.img_rv10_charging
                robotState is PauseState
                    || robotState is CleanState
                    || robotState is BuildMapState
                    || robotState is CollectDustState -> R.drawable.img_rv10_cleaning
                else -> R.drawable.img_rv10_idle
            }
        }
        if (supportMapManagement == true) {
            return when {
                errorLiveData.value == true -> R.drawable.img_rv30_error
                robotState is AtBaseState -> R.drawable.img_rv30_charging
                robotState is PauseState
                    || robotState is CleanState
                    || robotState is BuildMapState
                    || robotState is CollectDustState -> R.drawable.img_rv30_working
                else -> R.drawable.img_rv30_idle
            }
        }
        return R.drawable.img_rv10_idle
    }

    fun startClean(cleanMode: RobotCleanModeType?) {
        // Captured before the request, so the low-battery handler receives the state from when the
        // clean was started.
        val robotState = mLatestStateLive.value
        // The mode is chosen in order: the argument, then the last mode operateRobotOrder stored,
        // then StandardType.
        val mode = cleanMode ?: this.cleanMode ?: RobotCleanModeType.StandardType
        onCleanModeSelected(mode)
        operateRobotOrder(true, mode)
            .S0(io.reactivex.schedulers.Schedulers.io())
            .G {
                // This block marks the start plan as received, records START_CLEAN, refreshes the
                // status and sets mCleaningMutable to true.
                detailRepository.setStartPlanReceived(true)
                setRobotOperation(RobotState.RobotOperation.START_CLEAN)
                refreshRobotStatus()
                mCleaningMutable.postValue(true)
            }
            .p(1500L, TimeUnit.MILLISECONDS)
            .T {
                // Both flags are cleared first. The status refresh and forced update run only when
                // the Boolean result is true, and a false result completes with no work.
                mCleaningMutable.postValue(false)
                detailRepository.setStartPlanReceived(false)
                if (it) {
                    refreshRobotStatus()
                    requestRobotDoUpdate(true)
                } else {
                    io.reactivex.Completable.complete()
                }
            }
            .o { error ->
                AppLog.error(TAG, error, "startClean() failed")

                // A RobotStartCleanException carrying tips shows them as a toast, then returns
                // before the error-code mapping. Here the start-plan flag is cleared from a 500 ms
                // Observable.timer instead of at once.
                val tips = (error as? RobotStartCleanException)?.tips
                if (tips != null) {
                    mToastLiveData.postValue(tips)
                    mCleaningMutable.postValue(false)
                    setRobotOperation(RobotState.RobotOperation.STOP_CLEAN)
                    io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS).z {
                        detailRepository.setStartPlanReceived(false)
                    }.M0()
                    return@o
                }
                // Each listed code posts its own message, as an alert for -3008 and -3005 or a
                // toast for -3003. -3001 goes to onCleanStartFailedLowBattery with the captured
                // state, and any other code sets operationFailedLiveData.
                when (ErrorCodeMapper.getErrorCode(error)) {
                    -3008 -> mAlertLiveData.postValue(mApplication.getString(R.string.robot_power_switch_turn_off))
                    -3005 -> mAlertLiveData.postValue(mApplication.getString(R.string.robot_operation_start_clean_failed_upgrading))
                    -3003 -> mToastLiveData.postValue(mApplication.getString(R.string.robot_operation_start_clean_failed_emptying))
                    -3001 -> onCleanStartFailedLowBattery(robotState)
                    else -> operationFailedLiveData.postValue(true)
                }
                // After any non-tips error, STOP_CLEAN is recorded and an update is requested,
                // with a block that clears mCleaningMutable. The start-plan flag is also reset.
                setRobotOperation(RobotState.RobotOperation.STOP_CLEAN)
                requestRobotDoUpdate(true).l { mCleaningMutable.postValue(false) }.F()
                detailRepository.setStartPlanReceived(false)
            }
            .F()
    }

    fun refreshCleanRecords(delay: Long) {
        // delay is passed with TimeUnit.SECONDS, so a value of 3 means 3 seconds before
        // requestCleanRecords is called.
        val disposable = io.reactivex.Observable.just(true)
            .p(delay, TimeUnit.SECONDS)
            .O { cleanRecordRepository.requestCleanRecords() }
            .M0()
        disposable.addTo(compositeDisposable)
    }

    fun loadRobotComponent() {
        // The component is reset before the new request. When map management is supported and
        // mapListObservable is non-null, its result is combined with requestRobotDoUpdate(true,
        // true). Otherwise an already complete Completable is used in its place. The block given
        // to q posts false to pageLoadingLiveData.
        detailRepository.resetComponent()
        val disposable = requestComponent()
            .F { component -> updateComponent(component) }
            .T { component ->
                val mapListCompletable = if (component.isSupportMapManagement) {
                    mapListObservable?.b0() ?: io.reactivex.Completable.complete()
                } else {
                    io.reactivex.Completable.complete()
                }
                requestRobotDoUpdate(true, true)
                    .c(mapListCompletable)
                    .q { pageLoadingLiveData.postValue(false) }
            }
            .F()
        disposable.addTo(compositeDisposable)
    }

    fun loadCustomCleanRules() {
        // The returned disposable is passed to compositeDisposable.c.
        val disposable = customCleanRepository.requestCustomCleanRules().M0()
        compositeDisposable.c(disposable)
    }

    fun operateRobotOrder(cleanOn: Boolean, cleanMode: RobotCleanModeType): io.reactivex.Observable<Boolean> {
        // For a custom mode, the rule's cleanItemList comes from the local cache when found, or is
        // fetched otherwise. cleanMode and cleanModeLiveData are updated only once the params are
        // built.
        if (cleanMode is RobotCleanModeType.CustomType) {
            val mapId = cleanMode.mapId
            val customRuleId = cleanMode.customRuleId
            val localCache = customCleanRepository.findCustomCleanRule(mapId, customRuleId)
            if (localCache != null) {
                val params = RobotSwitchCleanParams(
                    cleanOn, cleanMode.value, mapId, false, true, null, localCache.cleanItemList, customRuleId
                )
                this.cleanMode = cleanMode
                cleanModeLiveData.postValue(cleanMode)
                return detailRepository.switchClean(params)
            }
            return customCleanRepository.requestCustomCleanRule(mapId, customRuleId).O {
                val params = RobotSwitchCleanParams(
                    cleanOn, cleanMode.value, mapId, false, true, null, it.cleanItemList, customRuleId
                )
                this.cleanMode = cleanMode
                cleanModeLiveData.postValue(cleanMode)
                detailRepository.switchClean(params)
            }
        }
        // For any mode that is not custom, only cleanOn is sent in the params. The mode itself is
        // kept locally and posted to cleanModeLiveData.
        this.cleanMode = cleanMode
        cleanModeLiveData.postValue(cleanMode)
        return detailRepository.switchClean(RobotSwitchCleanParams(cleanOn))
    }
}
