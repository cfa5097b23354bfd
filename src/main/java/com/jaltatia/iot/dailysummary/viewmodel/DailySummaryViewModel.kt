/*
 * Builds the daily-summary screen's state from the base class's summary list and the settings held
 * in loadedDates, and handles settings edits and deletes. Each list-derived LiveData maps
 * getSummaryListState(): index 0 becomes the featured entry with a date label, indexes 1 and 2
 * form the recent list, and the list size drives the visibility flags. Settings setters change the
 * loadedDates object in place, compare it with cachedConfig to set hasChangesState, then reassign
 * loadedDates so observers update. Saving and deleting both reload the list when they finish,
 * whether they succeed or fail.
 */
package com.jaltatia.iot.dailysummary.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.common2.AppPreferences
import app.logging2.AppLog
import app.playback.CameraStateHolder
import app.playback.formatDateLabel
import app.playback.parseOneDayInfo
import app.summary.model.DailySummaryInfo
import com.jaltatia.iot.dailysummary.network.bean.common.DeleteSummaryInfo
import com.jaltatia.iot.dailysummary.network.bean.params.DeleteSummaryParams
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import java.util.Calendar
import java.util.TimeZone

class DailySummaryViewModel(application: Application, cameraDevice: ALCameraDevice) :
    BaseSummaryListViewModel(application, cameraDevice) {

    // 最近的Summary列表
    val recentSummariesLiveData: LiveData<ArrayList<DailySummaryInfo>> = getSummaryListState().map {
        // Keeps at most the two entries after index 0. For example, a 5-item list yields items 1
        // and 2, while index 0 is exposed separately by firstSummaryLiveData.
        val recentList = ArrayList<DailySummaryInfo>()
        for (i in 1 until it.size) {
            if (recentList.size < 2) {
                recentList.add(it[i])
            }
        }
        // This runs as a side effect each time the mapping runs, and it receives the whole list,
        // index 0 included.
        markSummariesAsRead(it) // 标记已读
        return@map recentList
    }

    // 记录设置页面是否有修改
    val hasChangesState = MutableLiveData<Boolean>()

    // 日报第一项
    val firstSummaryLiveData: LiveData<DailySummaryInfo?> =
        getSummaryListState().map { if (it.size == 0) null else it[0] }

    // Summary 日期标题
    val dateLabelLiveData: LiveData<String?> = getSummaryListState().map {
        // Returns null when there is no first item or its date is empty.
        if (it.size == 0 || TextUtils.isEmpty(it[0].date)) {
            return@map null
        } else {
            // yesterday is fixed when the view model is created, not recomputed for each emission.
            if (isYesterday(it[0].date)) {
                return@map application.applicationContext.getString(R.string.yesterday)
            }
            return@map formatDateLabel(application, it[0].date)
        }
    }

    // 最近列表是否有数据
    val hasRecentLiveData: LiveData<Boolean> = recentSummariesLiveData.map { it.size > 0 }

    // 是否超过三条
    val hasMoreSummariesLiveData: LiveData<Boolean> = getSummaryListState().map { it.size > 3 }

    // 是否有数据
    val hasSummariesLiveData: LiveData<Boolean> = getSummaryListState().map { it.size > 0 }
    val combinationInfoLiveData: LiveData<String?> by lazy {
        loadedDates.map {
            // A null config falls back to the recommended text. Only rotationAll selects the other
            // string, which has 150 formatted into it.
            return@map if (it != null && it.rotationAll) application.getString(R.string.daily_summary_video_combination_all_info_v2, 150)
            else application.getString(R.string.daily_summary_video_combination_recommended_info_v2)
        }
    }
    // 显示状态
    val showStateLiveData = MutableLiveData<Boolean>()

    /**
     * Current time in the device's default time zone, moved back one calendar day.
     */
    private var yesterday = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id)
        timeInMillis = System.currentTimeMillis()
        add(Calendar.DAY_OF_MONTH, -1)
    }
    private var threeDaysAgo = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id)
        timeInMillis = System.currentTimeMillis()
        add(Calendar.DAY_OF_MONTH, -3)
    }

    fun refreshSummaries() {
        refreshSummaryList()
        loadSummaryList()
        // This runs as soon as both calls return, without waiting for any result they produce.
        CameraStateHolder.setLoading(false)
    }

    fun loadSummaryList() {
        // False emissions are dropped, so fetchSummaryConfig runs only when support is reported as
        // true.
        observeDailySummarySupport().filter { it }.flatMap { fetchSummaryConfig() }.subscribe()
    }

    fun submitCombinationConfig() {
        // Nothing is saved when no config is loaded.
        val config = loadedDates.value ?: return
        val deviceId = camera.deviceId
        // On success or failure, this reloads the list, replaces local edits with the cached
        // config, and sets showStateLiveData to false.
        saveSummaryConfig(config.toSummaryConfig(deviceId)).doFinally {
            refreshSummaries()
            resetPendingState(false)
        }.subscribe()
    }

    fun resetPendingState(isEnabled: Boolean) {
        hasChangesState.value = false
        // Becomes null when no cached config exists.
        loadedDates.value = cachedConfig.value?.copy()
        showStateLiveData.value = isEnabled
    }

    fun setAutoEnabled(isEnabled: Boolean) {
        loadedDates.value?.let {
            // Edits the loaded object in place; the call is ignored when no config is loaded.
            it.autoRotation = isEnabled
            // Must follow the mutation, because hasPendingChanges reads loadedDates.
            hasChangesState.value = hasPendingChanges()
            // Reassigning the same object triggers observers such as combinationInfoLiveData.
            loadedDates.value = loadedDates.value
        }
    }

    fun setNotifyEnabled(newNotify: Boolean) {
        loadedDates.value?.let {
            it.notify = newNotify
            hasChangesState.value = hasPendingChanges()
            loadedDates.value = loadedDates.value
        }
    }

    fun deleteSummary(index: Int) {
        val list = getSummaryListState().value ?: return
        // An index at or past the end, or a missing list, makes this a no-op.
        if (list.size <= index) return
        val dailySummaryInfo = list[index]
        val deleteParams = DeleteSummaryParams().apply {
            val deleteSummaryInfo = DeleteSummaryInfo().apply {
                date = dailySummaryInfo.date
                // The list stays empty when the summary has no uuid.
                uuidList = mutableListOf<String>().apply {
                    dailySummaryInfo.uuid?.let {
                        add(it)
                    }
                }
            }
            this.deviceId = camera.deviceId
            dateList = mutableListOf<DeleteSummaryInfo>().apply {
                add(deleteSummaryInfo)
            }
        }
        deleteSummary(deleteParams)
            .doOnSubscribe {
                getLoadingState().postValue(true)
            }
            .doFinally {
                // Runs on both success and error, reloading the list with true.
                refreshSummaryList(true)
            }
            .doOnError {
                errorState.postValue(true)
                AppLog.logWarning("deleteSummary failed: ${it.message}")
            }
            .subscribe()
    }

    private fun hasPendingChanges(): Boolean {
        // Returns false when either config is missing, and compares only these three fields.
        val loaded = loadedDates.value ?: return false
        val server = cachedConfig.value ?: return false
        return loaded.notify != server.notify
                || loaded.autoRotation != server.autoRotation
                || loaded.rotationAll != server.rotationAll
    }

    private fun isYesterday(date: String): Boolean {
        val calendarDay = parseOneDayInfo(date)
        // Calendar months are zero-based, so the parsed month is compared with MONTH + 1. For
        // example, March is 2 in Calendar and 3 in the parsed date.
        return (calendarDay.year == yesterday[Calendar.YEAR] && calendarDay.month == yesterday[Calendar.MONTH] + 1 && calendarDay.day == yesterday[Calendar.DAY_OF_MONTH])
    }

    /**
     * Records each status-0 summary in preferences under the device and date, then calls
     * setCanCreate(false) once per call.
     */
    private fun markSummariesAsRead(summaryItemList: ArrayList<DailySummaryInfo>) {
        // 记录状态为 0 的summary
        summaryItemList.forEach {
            if (it.status == 0) {
                AppPreferences.setDailySummaryRedPointRecord(camera.deviceId, it.date)
            }
        }
        repository.setCanCreate(false, camera.deviceId)
    }
}
