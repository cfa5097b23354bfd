/*
 * Shows one day's recording clips in a list that switches between loading, empty and populated
 * states. Clicks, touches and next or previous navigation become calls on an external listener,
 * keyed by clip start time. initialize must run after inflation and before other calls, because it
 * creates the lateinit adapter and the snapshot pipeline the presenter is built with. loadDate
 * asks the presenter for a date's clips, which come back through onEventsLoaded and are kept in
 * events for navigation. Rows request snapshots through this view, which holds each row's handler
 * by device and timestamp until the matching response arrives or the lifecycle stops.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr.eventlist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cvr.snapshot.CvrSnapshotProxy
import app.cvr.snapshot.IotRequestHandler
import app.config.AppConfig
import app.iot.data.DeviceDataResponse
import app.resources4.StringIds
import app.resources4.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.data.cvr.CVRSnapshotRepositoryImpl
import com.jaltatia.hellotp.data.cvr.CvrRepository
import com.jaltatia.hellotp.domain.cvr.snapshot.snapshotdownloader.SnapshotDownloader
import com.jaltatia.hellotp.ui.mvp.AbstractMvpConstraintLayout
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.iot.devices.DeviceContext
import itemclick.RecyclerItemClickHelper
import cvr.CVREventListViewListener
import cvr.CvrClipViewModel
import cvr.CvrEventListPresenter
import cvr.CvrEventListView
import cvr.CvrEventSource
import cvr.DownloadImageHandler
import cvr.ImageDownloadDelegate
import java.util.Date
import java.util.TimeZone

class CVREventListComponentView : AbstractMvpConstraintLayout<CvrEventListView, CvrEventSource>, CvrEventListView,
    RecyclerItemClickHelper.OnItemClickListener, DefaultLifecycleObserver, ImageDownloadDelegate {

    private var recyclerView: RecyclerView? = null
    /**
     * This is created in initialize, so any use before that throws because it is lateinit.
     */
    lateinit var adapter: CVREventListAdapter
    var eventCVREventListViewListener: CVREventListViewListener? = null

    private var emptyView: View? = null
    private var loadingView: View? = null
    private var tvNoEvents: TextView? = null
    private var tvNoEventsTip: TextView? = null
    var currentDate: Date? = null

    private var snapshotRepository: CvrRepository? = null

    private var deviceContext: DeviceContext? = null

    private var snapshotProvider: IotRequestHandler? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private fun cancelAccessibilityTask() {
        // Marks the no-events title as a heading for accessibility services.
        tvNoEvents?.defaultDelegate()?.asHeading()
    }

    /**
     * When this is true, onEventsLoaded skips the empty state and its snackbar.
     */
    private var resumeFromLandscape = false
    private fun updateEmptyState(isEmpty: Boolean) {
        // An empty result also shows a snackbar each time this runs, not only the empty view.
        if (isEmpty) {
            recyclerView?.visibility = GONE
            emptyView?.visibility = VISIBLE
            showNoEventsMessage()
        } else {
            recyclerView?.visibility = VISIBLE
            emptyView?.visibility = GONE
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        if (isLoading) {
            recyclerView?.visibility = GONE
            emptyView?.visibility = GONE
            loadingView?.visibility = VISIBLE
        } else {
            // Leaving the loading state always shows the list, and onEventsLoaded then decides
            // whether the empty view replaces it.
            recyclerView?.visibility = VISIBLE
            emptyView?.visibility = GONE
            loadingView?.visibility = GONE
        }
    }

    /**
     * Holds the last list received, and click handling and next or previous navigation index into
     * this list rather than the adapter's copy.
     */
    private var events: List<CvrClipViewModel> = emptyList()

    override fun showMessage(message: String) {
        Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showEvents(events: List<CvrClipViewModel>) {
        // An empty list updates events but leaves the adapter showing its previous rows.
        this.events = events
        if (events.isNotEmpty()) {
            adapter.submitList(events.toList())
        }
    }

    override fun onItemClick(parent: RecyclerView?, position: Int, v: View?) {
        eventCVREventListViewListener?.let {
            // Positions outside the stored events are ignored, so the listener only gets a start
            // time that exists.
            if (position in events.indices) {
                it.onEventSelected(events[position].startTime)
            }
        }
    }

    fun loadDate(deviceContext: DeviceContext, date: Date, resumeFromLandscape: Boolean) {
        // The loading view shows first, hiding the list and the empty view until the presenter
        // calls back.
        updateLoadingState(true)
        (presenter as CvrEventSource?)?.loadClipsForDate(deviceContext, date)
        currentDate = date
        this.resumeFromLandscape = resumeFromLandscape
    }

    fun initialize(deviceContext: DeviceContext, lifecycle: Lifecycle, appConfig: AppConfig) {

        this.deviceContext = deviceContext // Store device context
        lifecycle.addObserver(this)

        // The view itself acts as the rows' image download delegate.
        adapter = CVREventListAdapter(this)
        recyclerView?.adapter = adapter

        // Initialize snapshot downloader
        val snapshotDownloader = SnapshotDownloader(appConfig)
        lifecycle.addObserver(snapshotDownloader)

        // Initialize snapshot repository
        val cache = CVRSnapshotRepositoryImpl.createCache(context)
        val repository = CVRSnapshotRepositoryImpl(snapshotDownloader, cache)
        snapshotRepository = repository

        // The provider must exist before createPresenter runs on the next line, because the
        // presenter is built with it; reversing these two lines would hand the presenter null.
        snapshotProvider = CvrSnapshotProxy(repository)
        presenter = createPresenter()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        recyclerView = findViewById(ViewIds.clip_list)
        emptyView = findViewById(ViewIds.empty_view)
        loadingView = findViewById(ViewIds.loading_view)
        tvNoEvents = findViewById(ViewIds.tv_no_events)
        tvNoEventsTip = findViewById(ViewIds.tv_no_events_tip)
        recyclerView?.layoutManager = LinearLayoutManager(context)

        // Taps on rows reach onItemClick with their adapter position.
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(this)
        cancelAccessibilityTask()
    }

    override fun createPresenter(): CvrEventSource {
        val appConfig = AppConfig.getOrCreateInstance(context)
        return CvrEventListPresenter(appConfig, snapshotProvider)
    }

    private fun showNoEventsMessage() {
        val message = resources.getString(StringIds.camera_cvr_no_events_on_this_day_text)
        showMessage(message)
    }

    fun setAccessibility(isAccessibilityEnabled: Boolean) {
        adapter.setAccessibilityEnabled(isAccessibilityEnabled)
        if (isAccessibilityEnabled) {
            tvNoEvents?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            tvNoEventsTip?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            tvNoEvents?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            tvNoEventsTip?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    fun setCurrentPlayTime(currentPlayTime: Long) {
        (presenter as CvrEventSource).onTimeChanged(currentPlayTime, events)
    }

    fun seekToNextEvent(currentTime: Long) {
        // With a playing clip, the target is the clip after it, so nothing happens when the last
        // clip is playing. Otherwise the target is the first clip that ended before currentTime:
        // ends of 300, 200 and 100 with a currentTime of 250 give index 1.
        if (events.isEmpty()) return

        //First try to find a playing event
        val playingIndex = events.indexOfFirst { it.playing }
        val nextIndex = if (playingIndex != -1) {
            // If there's a playing event, get the next one
            playingIndex + 1
        } else {
            // If no playing event, find the first event that ended before the current time
            events.indexOfFirst { it.endTime < currentTime }

        }
        // If there is a next event and the index is valid
        if (nextIndex in events.indices) {
            eventCVREventListViewListener?.onEventSelected(events[nextIndex].startTime)
        }
    }

    fun seekToPreviousEvent(currentTime: Long) {
        // With a playing clip, the target is the clip before it. Otherwise it is the last clip
        // starting after currentTime. An index of -1, from the first clip or from no match, does
        // nothing.
        if (events.isEmpty()) return

        // First try to find a playing event
        val playingIndex = events.indexOfFirst { it.playing }
        // For example, with no clip playing, starts of 300, 200 and 100 with a currentTime of 150
        // give index 1, the last start above 150.
        val previousIndex = if (playingIndex != -1) {
            // If there's a playing event, get the previous one
            playingIndex - 1
        } else {
            // If no playing event, find the last event that starts after the current time
            events.indexOfLast { it.startTime > currentTime }
        }
        // If there is a valid event and the index is valid
        if (previousIndex in events.indices) {
            eventCVREventListViewListener?.onEventSelected(events[previousIndex].startTime)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            // Every non-null touch reaches the listener before normal dispatch, and the listener
            // cannot consume the touch because super's result is returned.
            eventCVREventListViewListener?.onEventTouch(ev)
        }
        return super.dispatchTouchEvent(ev)

    }

    /**
     * Holds the row handlers waiting for a snapshot, keyed by device id and clip start time. A
     * second request for the same clip replaces the earlier handler, so only the latest row is
     * answered.
     */
    private val pendingDownloads = mutableMapOf<String, DownloadImageHandler>()

    override fun onEventsLoaded(events: List<CvrClipViewModel>) {
        this.events = events
        updateLoadingState(false)
        adapter.submitList(events.toList())
        // After a landscape return, the empty state and snackbar are skipped, so an empty result
        // leaves the list visible with no rows.
        if (resumeFromLandscape) return
        updateEmptyState(events.isEmpty())
    }

    override fun requestImageDownload(timestamp: Long, downloadImageHandler: DownloadImageHandler) {
        // Without a device context, nothing is requested and no handler is stored.
        deviceContext?.let { request ->
            (presenter as CvrEventSource).loadMediaPsk(request, timestamp)
            pendingDownloads[downloadKey(timestamp)] = downloadImageHandler
        }
    }

    override fun onImageDownloaded(response: DeviceDataResponse) {
        // The response's sequence is used as the requested timestamp, and a response without a
        // sequence is dropped.
        val timestamp = response.sequence?.toLong() ?: return
        // Find the timestamp of the request corresponding to this response and bind the image
        pendingDownloads[downloadKey(timestamp)]?.let { pending ->
            pending.onImageDownloaded(response)
            // Removing the entry after delivery means a repeated response for the same clip finds
            // no handler.
            pendingDownloads.remove(downloadKey(timestamp))
        }
    }

    private fun downloadKey(timestamp: Long): String {
        // For a device id d and a timestamp of 1000, this gives d_1000.
        return deviceContext?.deviceId + "_" + timestamp
    }

    override fun onStop(owner: LifecycleOwner) {
        // Responses that arrive after stop find no handler and are dropped, and rows bound again
        // later make a fresh request.
        pendingDownloads.clear()
    }

    fun setTimeZone(timezone: TimeZone?) {
        // A null zone is ignored, so the adapter keeps whichever zone it already had.
        if (timezone != null) {
            adapter.setTimeZone(timezone)
        }
    }
}
