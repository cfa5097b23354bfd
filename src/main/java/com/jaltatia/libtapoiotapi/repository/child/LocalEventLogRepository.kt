package com.jaltatia.libtapoiotapi.repository.child

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLogsParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLogsResult
import io.reactivex.Completable

/**
 * Trigger logs read from the device itself (for devices without the cloud), page by page with the
 * same get_trigger_logs request the sub-device repository uses for the latest log.
 */
class LocalEventLogRepository(thingContext: ThingContext) : ThingBaseRepository(thingContext) {
    private val logsData = MutableLiveData<List<TriggerLog>>()
    private val logs = mutableListOf<TriggerLog>()
    private var total = 0

    /** The logs loaded so far, newest first as the device returns them. */
    fun getLocalEventLogs(): LiveData<List<TriggerLog>> = logsData

    /** Loads the first page again, replacing the logs loaded so far. */
    fun refresh(): Completable = loadPage(0)

    /** Loads the page after the logs loaded so far; does nothing once all of them are loaded. */
    fun loadMore(): Completable =
        if (logs.isNotEmpty() && logs.size >= total) Completable.complete() else loadPage(logs.size)

    private fun loadPage(startId: Int): Completable {
        val params = TriggerLogsParams(mThingContext.thingName, startId, PAGE_SIZE)
        return postRequest("get_trigger_logs", params, TriggerLogsResult::class.java)
            .doOnNext { result ->
                if (startId == 0) {
                    logs.clear()
                }
                logs.addAll(result.logs)
                total = result.sum
                logsData.postValue(logs.toList())
            }
            .ignoreElements()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
