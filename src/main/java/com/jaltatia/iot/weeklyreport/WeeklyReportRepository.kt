/*
 * Keeps a paged list of weekly report entries for one cloud account, fetched through the app URL
 * and the weekly report API on the io scheduler. reload resets the paging state under a lock and
 * then fetches the first page, while fetchNextPage requests the page at pageIndex and appends what
 * it gets. A generation counter lets responses that arrive after a newer reload be dropped.
 */
package com.jaltatia.iot.weeklyreport

import com.jaltatia.iot.weeklyreport.network.WeeklyReportApi
import com.jaltatia.iot.weeklyreport.network.bean.params.WeeklyReportTimezoneParams
import com.jaltatia.libiotcloud.repository.AppUrlRepository

import cloud.CloudContext

import io.reactivex.Completable
import io.reactivex.Observable

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CopyOnWriteArrayList

class WeeklyReportRepository(accountContext: CloudContext) : AppUrlRepository(accountContext) {

    /**
     * Copy-on-write lets callers of getPages iterate while io threads append.
     */
    private var reports: MutableList<String> = CopyOnWriteArrayList()

    @Volatile
    private var generation = 0

    private var pageIndex = 0
    private var loadedCount = 0

    /**
     * Stays at MAX_VALUE until a page arrives, so isAllLoaded is false before the first response.
     */
    private var total = Integer.MAX_VALUE

    private val api: WeeklyReportApi = accountContext.apiFactory.create(WeeklyReportApi::class.java)

    fun isAllLoaded(): Boolean{
        return loadedCount >= total
    }

    fun reload(): Observable<*> {
        synchronized(this) {
            // Fetches started before this reload now see a different generation and are discarded.
            generation++
            total = Integer.MAX_VALUE
            pageIndex = 0
            loadedCount = 0
            reports.clear()
        }

        return fetchNextPage()
    }

    fun getPages(): List<String>{
        return reports
    }

    fun getPageIndex():Int{
        return pageIndex
    }

    fun updateTimezone(timezone: String?): Completable {
        if (timezone == null) return Completable.error(Exception("Params 'timezone' is null."))
        val params = WeeklyReportTimezoneParams()
        params.timezone = timezone
        return getAppUrl().subscribeOn(Schedulers.io())
                .flatMapCompletable { api.updateWeeklyReportTimezone(it, params) }
    }

    // Emits true when a page was received and appended, false when the response had no body.
    fun fetchNextPage(): Observable<*> {
        // Captured when this method is called, not when the response arrives.
        val gen = generation
        return getAppUrl().subscribeOn(Schedulers.io())
                .flatMap { api.getWeeklyReportDates(it, pageIndex, "desc") }
                .flatMap {
                    val report = it.body()
                    if (report != null) synchronized(this) {
                        // For example, a fetch started at generation 1 that finishes after reload
                        // has set it to 2 appends nothing.
                        if (gen != generation) return@flatMap Observable.just(false)
                        total = report.getTotal().toInt()
                        // With a total of 25 and a page size of 10, three pages give 30, which is
                        // at least 25, so isAllLoaded becomes true.
                        loadedCount += report.getPageSize().toInt()
                        pageIndex ++
                        reports.addAll(report.getData())
                        return@flatMap Observable.just(true)
                    } else {
                        return@flatMap Observable.just(false)
                    }
                }
    }
}
