/*
 * Holds the summary history screen's edit mode, item selection and batch delete on top of the base
 * list view model. Selection lives in each item's isSelected flag on summaryList. allSelected and
 * selectedCount2 mirror it, and the base class's selectedCount is taken as the size of a full
 * selection. deleteSelected turns the selected, deletable items into DeleteSummaryInfo entries and
 * sends them through deleteSummary. On completion it leaves edit mode and reloads the list; on
 * error it posts errorState and keeps the selection.
 */
package com.jaltatia.iot.dailysummary.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.playback.CameraStateHolder
import app.logging2.AppLog
import com.jaltatia.iot.dailysummary.network.bean.common.DeleteSummaryInfo
import com.jaltatia.iot.dailysummary.network.bean.params.DeleteSummaryParams
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice

class SummaryHistoryViewModel(
    application: Application,
    cameraDevice: ALCameraDevice
) : BaseSummaryListViewModel(application, cameraDevice) {

    /**
     * Entries are added only by deleteSelected and removed by clearSelection and at the start of
     * each deleteSelected.
     */
    private val selectedDeletes: MutableSet<DeleteSummaryInfo> = mutableSetOf()

    /**
     * True when the current list has at least one item; recomputed on each summaryList emission,
     * including the re-post at the end of toggleSelectAll.
     */
    val hasItems: LiveData<Boolean> = summaryList.map { list ->
        list.size > 0
    }

    /**
     * Null until first set; deleteSelected runs only when this is exactly true.
     */
    val editMode = MutableLiveData<Boolean>()


    val allSelected = MutableLiveData<Boolean>()

    val selectedCount2 = MutableLiveData<Int>()

    /**
     * Whether the camera shows daily summaries (its support check's answer). With no summary
     * listed, the history page's invite and trash button follow it.
     */
    val visibleCameraLiveData: MutableLiveData<Boolean>
        get() = supportedLiveData

    val refreshing2 = MutableLiveData<Boolean>()


    /**
     * Any change of mode resets the selection counters, so a new edit session starts at a count of
     * 0.
     */
    fun setEditMode(edit: Boolean) {
        editMode.value = edit
        clearSelection()
    }

    private fun exitEditMode() {
        editMode.value = false
        clearSelection()
    }

    private fun clearSelection() {
        allSelected.value = false
        selectedCount2.value = 0
        selectedDeletes.clear()
    }

    /**
     * Example: allSelected false gives selectAll true, so every selectable item is marked and the
     * count becomes selectedCount; allSelected true unmarks those items and sets the count to 0.
     */
    fun toggleSelectAll() {
        var selectAll = false
        var total = 0

        // 全选状态未知时，仅重置选择状态
        allSelected.value?.let { all ->
            selectAll = !all
            summaryList.value?.let { list ->
                list.forEach {
                    if (it.isSelectable) {
                        it.isSelected = selectAll
                    }
                }
                if (selectAll) {
                    total = selectedCount
                }
            }
        }

        allSelected.value = selectAll
        selectedCount2.value = total

        // 刷新列表数据
        summaryList.value = summaryList.value
    }

    /**
     * The position indexes the list directly, so an out-of-range value throws. Example: a count of
     * 2 out of a total of 3 plus an unselected item gives 3, so allSelected becomes true. The
     * stored count is clamped to 0..total, while allSelected is tested against the unclamped
     * value.
     */
    fun toggleItemSelection(itemPosition: Int) {
        val list = summaryList.value ?: return
        val item = list[itemPosition]
        if (!item.isSelectable || !item.isDeletable) {
            return
        }

        val selected = item.isSelected
        list[itemPosition].isSelected = !selected

        val curCount = selectedCount2.value ?: return
        val total = selectedCount

        val count = when (selected) {
            true -> curCount - 1
            false -> curCount + 1
        }

        allSelected.value = (count == total)
        selectedCount2.value = count.coerceAtLeast(0).coerceAtMost(total)
    }

    fun deleteSelected() {
        if (editMode.value != true) {
            return
        }

        val list = summaryList.value ?: return
        // Cleared first so entries from an earlier attempt are not sent again.
        selectedDeletes.clear()
        list.forEach {
            if (it.isSelected && it.isDeletable) {
                val deleteItem = DeleteSummaryInfo()
                deleteItem.date = it.date
                // A null uuid leaves this list empty for that date.
                deleteItem.uuidList = mutableListOf<String>().apply {
                    it.uuid?.let { uuid -> add(uuid) }
                }
                selectedDeletes.add(deleteItem)
            }
        }

        // An empty selection still sends a request, with an empty dateList.
        deleteSummary(
            DeleteSummaryParams().apply {
                deviceId = camera.deviceId
                dateList = mutableListOf<DeleteSummaryInfo>().apply {
                    selectedDeletes.forEach {
                        add(it)
                    }
                }
            }
        ).doOnComplete {
            this.onDeleteSuccess()
        }.doOnError(this::onDeleteFailure).subscribe()
    }

    private fun onDeleteSuccess() {
        CameraStateHolder.isAvailable = true
        exitEditMode()
        refreshSummaryList(true)

    }

    /**
     * postValue lets this run off the main thread; edit mode and the selection stay as they were.
     */
    private fun onDeleteFailure(it: Throwable) {
        errorState.postValue(true)
        AppLog.logInfo("deleteSummary failed: ${it.message}")
    }


    /**
     * Reloads the list, then leaves edit mode, which also resets the selection counters.
     */
    fun refresh() {
        refreshSummaryList()
        exitEditMode()
        CameraStateHolder.isSelected = false
    }

    /**
     * 设置刷新状态
     */
    fun setRefreshing(refreshing: Boolean) {
        refreshing2.value = refreshing
    }

}
