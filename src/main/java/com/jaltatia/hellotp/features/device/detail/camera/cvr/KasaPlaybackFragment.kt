/*
 * Shows a camera's continuous recordings and plays them back, driven by a presenter, a stream
 * view, a timeline, an event list and a date picker. The device id and an optional start time come
 * from the arguments, and the saved state is restored before the views are bound. Binding asks the
 * presenter for recording info, and its callbacks (setCvrEnabled, showCvrStatus, showCvrRecord,
 * showCvrList) lead to loading a time window of records and choosing where to start. Decoded
 * frames move currentPlayTime, the timeline and the event list forward, while taps on events,
 * timeline ranges and dates seek or reload. currentPlayTime, seekPending and resumeFromLandscape
 * are shared by these paths and saved across recreation, so a rotation resumes playback where it
 * was.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr

import app.core.AppController
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository
import com.jaltatia.hellotp.features.device.detail.camera.cvr.eventlist.CVREventListComponentView
import com.jaltatia.hellotp.features.device.detail.camera.cvr.timeline.CVRTimelineView
import com.jaltatia.hellotp.ui.datepicker.DateItemViewModel
import com.jaltatia.hellotp.ui.datepicker.HorizontalDatePicker
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.midetec.camera.network.MediaStreamResponse
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.MediaData
import com.midetec.iot.devices.camera.impl.StreamNetworkType
import com.midetec.iot.devices.camera.impl.StreamType
import app.config.AppConfig
import app.cvr.CvrEvent
import app.cvr.CvrEventListener
import cvr.CVREventListViewListener
import dates.DateComparator
import devices.app.AppDeviceUtils
import app.util2.Codec
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerDelegate
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.video.AppInfo
import media.storage.MediaStorage
import app.camera.stream.PlayerListener
import app.resources4.ColorRes2
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds
import app.camera.cvr.CvrService
import streaming.StreamingConverter
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

/**
 * This class provides UI for display CVR records and playback them.
 */
class KasaPlaybackFragment : AbstractMvpFragment<CVRPlaybackView2, CVRPlaybackPresenter>(),
    CVRPlaybackView2, CvrEventListener, PlayerListener, HorizontalDatePicker.HorizontalDatePickerListener,
    CVREventListViewListener, CVRTouchListener {

    private var offDialogShown = false
    /**
     * Last known playback position in epoch milliseconds, taken from each decoded video frame;
     * null until a frame arrives or a saved state restores it. onSaveInstanceState writes -1 for
     * null, and both restoreState and getInitialPlayTime treat -1 as "no position".
     */
    private var currentPlayTime: Long? = null
    /**
     * Start time parsed from the EXTRA_KEY_TIME_STAMP argument; stays 0 when it is absent, and
     * getInitialPlayTime uses it only when it lies strictly inside the latest recording.
     */
    private var initialTimeStamp = 0L
    /**
     * Set when the user leaves landscape with the close button, passed once to
     * eventListView.loadDate and then cleared; kept in the saved state so the rebuilt fragment
     * still sees it.
     */
    private var resumeFromLandscape = false

    private var progressIndicator: View? = null

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; it only
     * carries the timeline auto-hide posts, and removeCallbacksAndMessages(null) drops all of them
     * at once.
     */
    private val handler: Handler = Handler()
    private var deviceContext: DeviceContext? = null

    private var streamView: CVRStreamComponentView? = null
    private var timelineView: CVRTimelineView? = null

    private var deviceAliasView: TextView? = null

    /**
     * True once seekTo has asked the stream to play from a time. It is saved as hasCVRStarted,
     * makes resumePlayback restart the stream after recreation and stops showCvrRecord from
     * seeking again; resetPlayback clears it.
     */
    private var seekPending = false

    private var datePicker: HorizontalDatePicker? = null
    private var datePickerTitleView: TextView? = null
    private var slidingLayout: SlidingUpPanelLayout? = null
    private var controlHandle: ImageView? = null

    private var eventListView: CVREventListComponentView? = null

    private var changeOrientationButton: View? = null
    private var closeButton: View? = null

    private var decodingIndicator: ImageView? = null

    private var snapshotContainer: ViewGroup? = null

    private var snapshotView: ImageView? = null

    private var captureDisposable: Disposable? = null

    /**
     * Set by the first video frame; captureSnapshot does nothing until then, so a grab always has
     * a decoded picture to take.
     */
    private var decodingStarted = false

    /**
     * Null until the presenter calls setCvrEnabled; while it is false, showCvrStatus only hides
     * the progress indicator.
     */
    private var cameraEnabled: Boolean? = null

    private val orientationListener = View.OnClickListener { switchToLandscape(it) }
    private val closeListener = View.OnClickListener { switchToPortrait(it) }
    private val captureListener = View.OnClickListener { captureSnapshot(it) }

    /**
     * The property's getter would compile to getViewModel(), the same JVM signature as the private
     * function below, so it is renamed.
     */
    @get:JvmName("viewModelDelegate")

    private val viewModel: KasaPlaybackViewModel? by lazy {
        // lazy keeps its first result, so a first access before the fragment has an activity
        // caches null for the rest of its life.
        getViewModel()
    }

    companion object {

        private val baseTag: String = CameraCVRActivity::class.java.simpleName
        private val CVR_FRAGMENT_DEVICE_IS_OFFLINE_TAG = baseTag + "_TAG_DEVICE_IS_OFFLINE"
        private val CVR_FRAGMENT_DEVICE_IS_OFF_TAG = baseTag + "_TAG_DEVICE_IS_OFF"
        private val CVR_FRAGMENT_TIMEOUT_DIALOG_TAG = baseTag + "_TIMEOUT_DIALOG"
        private val CVR_FRAGMENT_CAMERA_IS_BUSY_TAG = baseTag + "_TAG_CAMERA_IS_BUSY"

        private val KEY_SAVE_INSTANCE_STATE_CVR_FRAGMENT_STARTED = baseTag + "_KEY_SAVE_INSTANCE_STATE_CVR_STARTED"
        private val KEY_RESUME_FROM_LANDSCAPE = baseTag + "_KET_RESUME_FROM_LANDSCAPE"
        /**
         * Half-width of the record request window: 43,200,000 ms is 12 hours. A seek to T asks for
         * [T - 12h, T + 12h], a 24-hour span centred on T.
         */
        private const val EVENT_REQUEST_TIME_OFFSET = 43200000L
        /**
         * Delay between an IDLE status and the request for records, posted on the timeline view.
         */
        private const val DELAY_TO_LOAD_RECORDS = 500L

        /**
         * Only the device id goes into the arguments, and the epoch string only when it is
         * non-empty; readArguments looks the context up again and parses the string as a Long.
         */
        fun newInstance(deviceContext: DeviceContext, epoch: String?): KasaPlaybackFragment {
            val args = Bundle()

            val deviceId = deviceContext.deviceId

            args.putString("EXTRA_KEY_DEVICE_ID", deviceId)
            if (!com.midetec.common.utils.TextUtils.isEmpty(epoch)) {
                args.putString("EXTRA_KEY_TIME_STAMP", epoch)
            }

            val fragment = KasaPlaybackFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Presenter collaborators come from the application's dependency container, not from the
     * arguments.
     */
    override fun createPresenter(): CVRPlaybackPresenter {
        val cvrService: CvrService = AppController.getInstance().dependencyContainer.get(CvrService::class.java)
        val cvrStatusRepository: CvrStatusRepository = AppController.getInstance().dependencyContainer.get(CvrStatusRepository::class.java)
        val config = AppConfig.getInstance()
        return CameraCVRPresenter(config, cvrService, cvrStatusRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes2.activity_camera_cvr, container, false)

    /**
     * Order matters: bindViews reads the deviceContext from readArguments and the seekPending from
     * restoreState. readArguments runs while the view fields are still null, so the view calls
     * inside its onEventRange call do nothing at that point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        restoreState(savedInstanceState)
        bindViews(view)
    }

    /**
     * Wires the stream and timeline callbacks to this fragment, fills the alias, sets up the panel
     * and buttons, and finishes by asking the presenter for recording info, whose results come
     * back through the view callbacks below. The black background is applied early only when a
     * seek survives into landscape.
     */
    private fun bindViews(view: View) {
        timelineView = view.findViewById(ViewIds.cvr_timeline)
        timelineView?.setTimeSelectionListener(this)
        streamView = view.findViewById(ViewIds.live_stream_component_view)
        streamView?.apply {
            setMediaRendererListener(this@KasaPlaybackFragment)
            setCvrStreamComponentViewListener(this@KasaPlaybackFragment)
        }
        if (seekPending && isLandscape()) {
            streamView?.setBackgroundResource(ColorRes2.black)
        }
        eventListView = view.findViewById(ViewIds.cvr_clip_list)
        eventListView?.eventCVREventListViewListener = this
        deviceContext?.let { deviceContext ->
            eventListView?.initialize(deviceContext, lifecycle, AppConfig.getInstance())
        }

        deviceAliasView = view.findViewById(ViewIds.device_alias_view)
        deviceContext?.let { deviceContext ->
            if (deviceAliasView != null) {
                deviceAliasView?.text = deviceContext.deviceAlias
            }
        }

        bindDatePicker(view)

        changeOrientationButton = view.findViewById(ViewIds.change_orientation_button)
        changeOrientationButton?.setOnClickListener(orientationListener)

        if (isLandscape()) keepScreenOn()

        closeButton = view.findViewById(ViewIds.close_button)
        closeButton?.setOnClickListener(closeListener)

        deviceContext?.let { presenter.loadCvrInfo(it) }

        progressIndicator = view.findViewById(ViewIds.progress_indicator)
    }

    private fun bindDatePicker(parentView: View) {
        datePickerTitleView = parentView.findViewById(ViewIds.date_picker_title_view)

        slidingLayout = parentView.findViewById(ViewIds.sliding_layout)
        controlHandle = parentView.findViewById(ViewIds.control_handle)

        // A safe cast, so a view of any other type leaves datePicker null and the date features
        // off.
        datePicker = parentView.findViewById<View>(ViewIds.view_date_picker) as? HorizontalDatePicker
        datePicker?.setDatePickerSelectListener(this)

        datePickerTitleView?.setOnClickListener { v -> togglePanel(v)}

        // Swaps the handle icon to match the panel state; other states such as dragging keep the
        // current icon.
        slidingLayout?.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    controlHandle?.setImageResource(DrawableIds.ic_video_summary_date_picker_collapse)
                }
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    controlHandle?.setImageResource(DrawableIds.ic_video_summary_date_picker_expand)
                }
                // Forces a new layout pass once the panel settles.
                slidingLayout?.requestLayout()
            }

            override fun onPanelSlide(panel: View, slideOffset: Float) {}
        })

    }

    /**
     * Only EXPANDED and COLLAPSED toggle; a panel in any other state is left as it is.
     */
    private fun togglePanel(view: View) {
        val panelState = slidingLayout?.panelState
        if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingLayout?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        } else if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingLayout?.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
        }
    }

    /**
     * With the continuous recording feature off, playback is not started here at all.
     */
    override fun onStart() {
        super.onStart()
        if (isContinuousRecordingDisabled()) {
            loadRecordingConfig()
        } else {
            startPlayback()
        }
    }

    private fun isContinuousRecordingDisabled(): Boolean =
            !AppController.getInstance().dependencyContainer.get(LanmeTroFeatureCheckerDelegate::class.java).isFeatureEnabled("CONTINUOUS_VIDEO_RECORDING")

    private fun loadRecordingConfig() {
        AppController.getInstance().dependencyContainer.get(LanmeTroFeatureCheckerDelegate::class.java)
    }

    /**
     * resumePlayback acts only when a seek was pending before recreation; the spinner appears only
     * for a fresh load, which waits for records before it plays anything.
     */
    fun startPlayback() {
        resumePlayback()
        deviceContext?.let {
            presenter.stopCvrPlayback(it)
            if (!seekPending) {
                progressIndicator?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Resumes the current playback and updates the timeline, date and event list.
     */
    private fun resumePlayback() {
        // After a rotation this restarts the stream and restores the timeline, date title and
        // event list from the last frame time; with no saved time, only the stream restarts.
        if (seekPending) {
            deviceContext?.let {
                streamView?.startLiveStream(it)

                currentPlayTime?.let { playTime ->
                    timelineView?.setCurrentTime(playTime)
                    updateDateDisplay(playTime)
                    presenter.startCvrPlayback(it)
                    updateEventList(Date(playTime))
                }
            }
        }
    }

    private fun onPlaybackStarted(time: Long) {
    }

    /**
     * Clearing seekPending lets the next showCvrRecord choose and seek to a start time again.
     */
    fun resetPlayback() {
        decodingIndicator?.setVisibility(View.GONE)

        streamView?.stopStream()

        seekPending = false
    }

    /**
     * With a known position T the request covers T ± 12h; otherwise it covers the last 24 hours up
     * to now (24 * 3600 * 1000 = 86,400,000, which fits in an Int).
     */
    private fun loadRecords(deviceContext: DeviceContext) {
        currentPlayTime?.let {
            presenter.loadCvrList(deviceContext, it - EVENT_REQUEST_TIME_OFFSET, it + EVENT_REQUEST_TIME_OFFSET)
        } ?: run {
            val endTime = System.currentTimeMillis()
            presenter.loadCvrList(deviceContext, endTime - 24 * 3600 * 1000, endTime)
        }
        // The spinner is shown only if the timeline does not already hold every recorded event.
        if (timelineView?.hasAllRecordedEvents() == false) {
            timelineView?.setLoading(true)
        }
    }

    /**
     * Reloads the list only when the day changes, e.g. moving from 23:50 to 00:10 of the next day
     * reloads, while 09:00 to 17:00 of the same day does not.
     */
    private fun updateEventList(date: Date) {
        val currentDate = eventListView?.currentDate
        if (currentDate == null || !isSameDay(date, currentDate)) {
            deviceContext?.let { deviceContext ->
                eventListView?.loadDate(deviceContext, date, resumeFromLandscape)
                resumeFromLandscape = false
            }
        }
    }

    private fun updateDateDisplay(timeInMillis: Long) {
        val date = Date(timeInMillis)
        datePickerTitleView?.text = DateComparator.getMonthText(resources, date)
        datePicker?.setCurrentSelectDate(date)
    }

    private fun onCameraOccupied() {
        progressIndicator?.visibility = View.GONE
        showBusyDialog()
    }


    private fun stopPlayback() {
        streamView?.stopStream()
        progressIndicator?.visibility = View.GONE
    }

    /**
     * The snackbar is anchored on the timeline, so nothing appears if the timeline is unbound; it
     * also clears the timeline spinner.
     */
    fun showMessage(msg: String) {
        timelineView?.let {
            Snackbar.make(it, msg, Snackbar.LENGTH_LONG).show()
            it.setLoading(false)
        }
    }

    /**
     * The first entry of availableCameraRecording is treated as the latest clip. The fragment
     * seeks only when no seek is pending and it is at least RESUMED, but the timeline always
     * receives the new info; an empty list just clears the spinner.
     */
    override fun showCvrRecord(recordInformation: CameraCVRInfo) {
        timelineView?.setLoading(false)
        val cameraRecordings = recordInformation.availableCameraRecording
        if (!cameraRecordings.isEmpty()) {
            val deviceContext = this.deviceContext
            if (deviceContext != null) {
                if (!seekPending && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val startTime = getInitialPlayTime(cameraRecordings[0])

                    seekTo(startTime)

                    timelineView?.setCurrentTime(startTime)

                    updateDateDisplay(startTime)

                    presenter.startCvrPlayback(deviceContext)

                    updateEventList(Date(startTime))

                    onPlaybackStarted(startTime)
                }
            }

            timelineView?.setCvrInformation(recordInformation)

        }
    }

    /**
     * Priority: the last frame time, then the argument time if strictly inside the clip, then 15
     * minutes (900,000 ms) before the clip's end. Example: a clip 10:00–10:40 with neither time
     * set starts at 10:25, while a clip 10:00–10:10 starts at 10:00.
     */
    private fun getInitialPlayTime(latestCVREvent: CvrEvent): Long {
        // If the current time is valid, try to play from current time
        if (currentPlayTime != null && currentPlayTime != -1L) {
            return currentPlayTime!!
        }

        // If initial time stamp is provided via arguments, try to play from this time.
        if (initialTimeStamp > latestCVREvent.startTime && initialTimeStamp < latestCVREvent.endTime) {
            return initialTimeStamp
        }

        // Otherwise try to play the last 15 mins of the latest clip
        if (latestCVREvent.endTime - 15 * 60 * 1000 > latestCVREvent.startTime) {
            return latestCVREvent.endTime - 15 * 60 * 1000
        }
        // If the last CVR record is less than 15 mins, just play from the beginning
        return latestCVREvent.startTime
    }

    override fun showCvrList(cvrList: MutableList<DateItemViewModel>) {
        datePicker?.setViewModes(cvrList)
    }

    override fun showCvrRecordAt(cameraCvrInfo: CameraCVRInfo, timestamp: Date) {

    }

    /**
     * Disabled recording overrides the status; otherwise IDLE loads records after a delay,
     * OCCUPIED shows the busy dialog, and any other status does nothing.
     */
    override fun showCvrStatus(cvrStatus: CameraCVRStatus) {
        if (cameraEnabled != null && !cameraEnabled!!) {
            progressIndicator?.visibility = View.GONE
        } else when (cvrStatus) {
            CameraCVRStatus.IDLE -> scheduleLoadRecords()
            CameraCVRStatus.OCCUPIED -> onCameraOccupied()
        }
    }

    /**
     * Nothing is scheduled while the timeline is unbound, since the delay is posted on that view.
     */
    private fun scheduleLoadRecords() {
        timelineView?.postDelayed(this::loadRecordsDelayed, DELAY_TO_LOAD_RECORDS)
    }

    private fun loadRecordsDelayed() {
        deviceContext?.let {
            loadRecords(it)
        }
    }

    /**
     * Changes only the event list and title; the playback position stays where it is.
     */
    override fun onDateSelected(date: Date?) {
        date?.let {
            updateEventList(it)
            datePickerTitleView?.text = DateComparator.getMonthText(resources, it)
        }
    }

    override fun onUnselectableDateClick(date: Date?) {
        showMessage(getString(StringIds.camera_cvr_no_events_on_this_day_text))
    }

    /**
     * Plays from the tapped time and refetches the 24-hour window around it. The spinner shows
     * only if no known event covers that time, and the timeline cursor is left for the incoming
     * frames to move.
     */
    override fun onEventSelected(timeStamp: Long) {
        deviceContext?.let {
            streamView?.playFrom(it, timeStamp)
            presenter.loadCvrList(it, timeStamp - EVENT_REQUEST_TIME_OFFSET, timeStamp + EVENT_REQUEST_TIME_OFFSET)
            if (!hasRecordedEventAt(timeStamp)) {
                timelineView?.setLoading(true)
            }
        }
    }

    /**
     * Like onEventSelected, but it also moves the timeline cursor, event list and date title
     * straight to the timestamp.
     */
    override fun onEventRange(timeStamp: Long, startCollectDate: Long, endCollectDate: Long) {
        deviceContext?.let {
            timelineView?.setCurrentTime(timeStamp)
            streamView?.playFrom(it, timeStamp)
            presenter.loadCvrList(it, timeStamp - EVENT_REQUEST_TIME_OFFSET, timeStamp + EVENT_REQUEST_TIME_OFFSET)
            if (!hasRecordedEventAt(timeStamp)) {
                timelineView?.setLoading(true)
            }
            updateEventList(Date(timeStamp))
            updateDateDisplay(timeStamp)
        }
    }

    override fun onEventTouch(event: MotionEvent?) {
        collapsePanel()
    }

    private fun collapsePanel() {
        slidingLayout?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
    }

    /**
     * The orientation request recreates the activity; onPause sees isChangingConfigurations and
     * keeps the seek state, so the stream resumes in landscape.
     */
    private fun switchToLandscape(v: View) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        viewModel?.setPlaying(true)
    }

    /**
     * Flags the rebuilt fragment to pass resumeFromLandscape to the event list's next load.
     */
    private fun switchToPortrait(v: View) {
        resumeFromLandscape = true
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        viewModel?.setPlaying(false)
    }

    /**
     * Cancels any earlier capture, then saves the current frame on the io scheduler, shows it and
     * starts a 3-second timer on the main thread, and hides it afterwards. The second observeOn is
     * needed because the timer emits on io, while hideSnapshot touches views.
     */
    private fun captureSnapshot(v: View) {
        if (decodingStarted && streamView != null) {
            captureDisposable?.let {
                if (!it.isDisposed) it.dispose()
            }
            val timestamp = System.currentTimeMillis()
            // The file name is the capture time in milliseconds, so captures made in different
            // milliseconds do not overwrite each other.
            val filePath = MediaStorage.getMemoryDir() + File.separator + timestamp + ".jpg"
            captureDisposable = Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .flatMap { saveBitmap(filePath, it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { onSnapshotSaved(filePath, it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::hideSnapshot)
        }
    }

    /**
     * An existing file with the same path is deleted first, then the frame is written as JPEG at
     * quality 90; with no bitmap or an empty path nothing is written.
     */
    private fun saveBitmap(filePath: String, integer: Int): ObservableSource<Bitmap> {
        var bitmap: Bitmap? = null
        streamView?.let { streamView ->
            bitmap = streamView.getCurrentBitmap()
        }

        if (bitmap != null && !TextUtils.isEmpty(filePath)) {
            val output = File(filePath)
            if (output.exists()) {
                output.delete()
            }
            val out = FileOutputStream(output)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
            out.close()
        }
        return Observable.just(bitmap)
    }

    /**
     * The timer value is ignored; its emission only marks when to hide the preview.
     */
    private fun hideSnapshot(wait: Long) {
        setSnapshotVisible(false)
    }

    /**
     * Registers the file with the device id hashed by md5Hex, shows the saved message and the
     * preview, and returns the 3-second timer that ends the preview.
     */
    private fun onSnapshotSaved(filePath: String?, bitmap: Bitmap): ObservableSource<Long> {
        deviceContext?.let { deviceContext ->
            AppInfo.addSnapshot(Codec.md5Hex(deviceContext.deviceId), deviceContext.deviceName, deviceContext.model,
                    System.currentTimeMillis().toString(), filePath, -1)
            TSnackbar.make(requireActivity(), getString(StringIds.video_capture_saved), -1).show()
            snapshotView?.setImageBitmap(bitmap)
            setSnapshotVisible(true)
        }
        return Observable.timer(3L, TimeUnit.SECONDS).observeOn(Schedulers.io())
    }

    /**
     * Shows the preview and shrinks it to 30% over one second, pivoting at the parent's
     * left-bottom; fillAfter keeps it small until it is hidden, which also clears the animation.
     */
    private fun setSnapshotVisible(show: Boolean) {
        if (show) {
            val animation = ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f)
            animation.duration = 1000
            animation.fillAfter = true
            snapshotContainer?.visibility = View.VISIBLE
            snapshotContainer?.startAnimation(animation)
        } else {
            snapshotContainer?.visibility = View.GONE
            snapshotContainer?.clearAnimation()
        }
    }

    /**
     * Any stream info stops the stream and clears the seek before the errors are sorted. A server
     * error is checked before device-off, and timeout is checked on its own, so a timeout dialog
     * can appear alongside either one.
     */
    override fun onStreamInfo(response: MediaStreamResponse?) {
        response?.let { streamResponse ->
            resetPlayback()
            progressIndicator?.visibility = View.GONE
            if (isServerError(streamResponse)) {
                showServerErrorDialog()
            } else if (isDeviceOffError(streamResponse)) {
                showCameraOffDialog()
            }
            if (isTimeoutError(streamResponse)) {
                onCameraTimeout()
            }
        }
    }

    /**
     * In debug builds the alias gets the route appended, e.g. "Camera(Relay)"; an unrecognised
     * type gives "Camera()".
     */
    override fun onStreamResponse(response: MediaStreamResponse?) {
        if (isLandscape()) {
            streamView?.setBackgroundResource(ColorRes2.black)
        }
        // Shows the stream's network type next to the device alias
        if (ServiceKeys.isDebugBuild() && response?.streamNatType != null) {
            val networkType = when (response.streamNatType) {
                StreamNetworkType.P2P -> "P2P"
                StreamNetworkType.LOCAL -> "Local"
                StreamNetworkType.UPNP -> "UPNP"
                StreamNetworkType.RELAY -> "Relay"
                StreamNetworkType.PROXY_LOCAL -> "Proxy"
                else -> ""
            }
            deviceContext?.let { deviceContext ->
                deviceAliasView?.text = deviceContext.deviceAlias + "(" + networkType + ")"
            }
        }
    }

    private fun isDeviceOffError(response: MediaStreamResponse): Boolean {
        return StreamingConverter.isDeviceOff(response)
    }

    private fun isTimeoutError(response: MediaStreamResponse): Boolean {
        return StreamingConverter.isTimeout(response)
    }

    private fun isServerError(response: MediaStreamResponse): Boolean {
        return StreamingConverter.isServerError(response)
    }

    /*
     * Show dialog and stop playback when occurred stream info error from server
     */
    private fun showCameraOffDialog() {
        // The tag lookup keeps a second camera-off dialog from stacking; it cannot be cancelled,
        // and OK stops playback.
        if (activity?.supportFragmentManager?.findFragmentByTag(CVR_FRAGMENT_DEVICE_IS_OFF_TAG) !is AlertStyleDialogFragment) {
            val title = getString(StringIds.kc_detail_camera_off, deviceContext?.deviceAlias)
            val message = getString(StringIds.camera_cvr_power_off_error_msg)
            val devicePowerOffAlertBuilder = AlertStyleDialogFragment.createCancelBuilder(requireContext(), StyleIds.AppAlertDialog)
            devicePowerOffAlertBuilder.setPositiveButton(StringIds.common_ok, this::onCameraOffDialogOk)

            val cameraOffDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                title,
                message,
                devicePowerOffAlertBuilder)
            cameraOffDialog.isCancelable = false
            if (!cameraOffDialog.isVisible) {
                offDialogShown = true
                cameraOffDialog.showSafely(activity, CVR_FRAGMENT_DEVICE_IS_OFF_TAG)
            }
        }
    }

    private fun onCameraOffDialogOk(dialogInterface: DialogInterface, which: Int) {
        stopPlayback()
    }

    private fun onCameraTimeout() {
        showTimeoutDialog()
    }

    /**
     * Deduplicated by tag and shown only while the fragment is added; OK only dismisses, leaving
     * playback as it is.
     */
    private fun showBusyDialog() {
        if (activity?.supportFragmentManager != null) {
            if (activity?.supportFragmentManager?.findFragmentByTag(CVR_FRAGMENT_CAMERA_IS_BUSY_TAG) !is AlertStyleDialogFragment) {
                context?.let { context ->
                    val alertDialogBuilder = AlertDialog.Builder(context, StyleIds.AppAlertDialog)
                    alertDialogBuilder.setPositiveButton(StringIds.common_ok,
                            this::dismissDialog)

                    val title = getString(StringIds.camera_cvr_is_busy_title)
                    val message = getString(StringIds.camera_cvr_is_busy_text)
                    val alertDialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                        title,
                        message,
                        alertDialogBuilder)
                    alertDialogFragment?.let {
                        it.isCancelable = false
                        if (isAdded && !it.isVisible) {
                            it.showSafely(activity, CVR_FRAGMENT_CAMERA_IS_BUSY_TAG)
                        }
                    }
                }
            }
        }
    }

    /**
     * executePendingTransactions commits the show at once, so a second timeout right after finds
     * the tag and does not add a duplicate.
     */
    private fun showTimeoutDialog() {
        if (activity?.supportFragmentManager != null) {
            if (activity?.supportFragmentManager?.findFragmentByTag(CVR_FRAGMENT_TIMEOUT_DIALOG_TAG) !is AlertStyleDialogFragment) {
                context?.let { context ->
                    val alertDialogBuilder = AlertDialog.Builder(context, StyleIds.AppAlertDialog)
                    alertDialogBuilder.setPositiveButton(StringIds.button_continue_uppercase,
                            this::onTimeoutDialogContinue)

                    val message = getString(StringIds.kc_detail_timeout_msg)
                    val alertDialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                        "",
                        message,
                        alertDialogBuilder)
                    alertDialogFragment?.let { dialogFragment ->
                        dialogFragment.isCancelable = false
                        if (!dialogFragment.isVisible) {
                            dialogFragment.showSafely(activity, CVR_FRAGMENT_TIMEOUT_DIALOG_TAG)
                            activity?.supportFragmentManager?.executePendingTransactions()
                        }
                    }
                }
            }
        }
    }

    /**
     * Continue seeks back to the last frame time, which also sets seekPending again; with no known
     * time it only dismisses.
     */
    private fun onTimeoutDialogContinue(dialogInterface: DialogInterface, which: Int) {
        currentPlayTime?.let { seekTo(it) }
        dialogInterface.dismiss()
    }

    /*
     * Show dialog and stop playback when occurred response error
     */
    private fun showServerErrorDialog() {
        // This dialog has no tag check before showing, and OK stops playback.
        val title = getString(StringIds.unable_to_connect_to_server_title)
        val message = getString(StringIds.error_server_connection_failed)
        val alertBuilder = AlertStyleDialogFragment.createAlertBuilder(requireContext())
        alertBuilder.setPositiveButton(StringIds.common_ok,
            this::onServerErrorDialogOk)

        val alertDialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
            title,
            message,
            alertBuilder)
        alertDialogFragment.isCancelable = false
        alertDialogFragment.showSafely(activity, CVR_FRAGMENT_DEVICE_IS_OFFLINE_TAG)
    }

    private fun onServerErrorDialogOk(dialogInterface: DialogInterface, which: Int) {
        stopPlayback()
    }

    /**
     * Disabled shows a message and hides the spinner; enabled resets playback, so the next
     * showCvrRecord picks a fresh start time.
     */
    override fun setCvrEnabled(enabled: Boolean) {
        cameraEnabled = enabled
        if (!enabled) {
            val message = getString(StringIds.camera_cvr_is_not_enabled_msg)
            showMessage(message)
            progressIndicator?.visibility = View.GONE
        } else {
            resetPlayback()
        }
    }

    /**
     * The saved state is JSON of CameraCVRActivityState; a stored time of -1 leaves
     * currentPlayTime null, and hasCVRStarted becomes seekPending.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SAVE_INSTANCE_STATE_CVR_FRAGMENT_STARTED)) {
            val json = savedInstanceState.getString(KEY_SAVE_INSTANCE_STATE_CVR_FRAGMENT_STARTED)
            val state = Utils.fromJSON(json, CameraCVRActivityState::class.java)
            if (state != null) {
                if (state.currentTime != -1L) {
                    currentPlayTime = state.currentTime
                }
                seekPending = state.hasCVRStarted
            }
        }
        resumeFromLandscape = savedInstanceState?.getBoolean(KEY_RESUME_FROM_LANDSCAPE, false) ?: false
    }

    /**
     * Only video frames count; audio frames neither start decoding nor move the position.
     */
    override fun onMediaData(frame: MediaData?, hasDecodingStarted: Boolean) {
        if (frame?.streamType == StreamType.VIDEO) {
            decodingStarted = true
            decodingIndicator?.let {
                if (it.getVisibility() != View.VISIBLE) {
                    it.setVisibility(View.VISIBLE)
                }
            }
            updateFrameTime(frame)
        }
    }

    /**
     * currentPlayTime always follows the frames, but the timeline and event list move only when
     * the user is not dragging, so a drag is not overwritten.
     */
    private fun updateFrameTime(mediaData: MediaData?) {
        mediaData?.let {frame->
            frame.currentFrameTimeMs?.let {timeInMillis->
                currentPlayTime = timeInMillis
                val isDragging = timelineView?.isDragging()
                if (isDragging == null || !isDragging) {
                    timelineView?.setCurrentTime(timeInMillis)
                    if (("release".equals("debug", ignoreCase = true)
                            || "release".equals("dev", ignoreCase = true))
                            && frame.streamType == StreamType.VIDEO) {
                        streamView?.showDebugInfo(frame)
                    }
                    eventListView?.setCurrentPlayTime(timeInMillis)
                }
            }
        }
    }

    override fun onFallback(switchedToSoftwareDecoder: Boolean) {
    }

    /**
     * A device id that finds no context leaves deviceContext null, which silences every
     * deviceContext?.let path. A time string that is not a number throws NumberFormatException
     * from Long.valueOf.
     */
    private fun readArguments() {
        if (arguments != null) {
            val deviceId = arguments?.getString("EXTRA_KEY_DEVICE_ID")
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppDeviceUtils.getDeviceContext(deviceId)
            }
            val timeStamp = arguments?.getString("EXTRA_KEY_TIME_STAMP")
            if (!TextUtils.isEmpty(timeStamp)) {
                initialTimeStamp = java.lang.Long.valueOf(timeStamp!!)

                val t = java.lang.Long.valueOf(timeStamp)
                onEventRange(t, 0, 0)
            }
        }
    }

    /**
     * A null position is written as -1, which restoreState reads back as "no position".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val playbackState = CameraCVRActivityState(seekPending,
                currentPlayTime ?: -1L)
        val json = Utils.toJSON(playbackState)

        outState.putString(KEY_SAVE_INSTANCE_STATE_CVR_FRAGMENT_STARTED, json)
        outState.putBoolean(KEY_RESUME_FROM_LANDSCAPE, resumeFromLandscape)
        super.onSaveInstanceState(outState)
    }

    /**
     * Starts the landscape auto-hide loop each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        scheduleTimelineHide()
    }

    /**
     * On a rotation the stream is not reset, so seekPending stays true, is saved, and lets onStart
     * resume from currentPlayTime; a real pause stops the stream.
     */
    override fun onPause() {
        super.onPause()
        captureDisposable?.dispose()
        cancelTimelineHide()
        activity?.let {activity->
            if (!activity.isChangingConfigurations) {
                resetPlayback()
            }
        }
    }

    /**
     * Landscape only. Any earlier pending post is removed first, so one 1.5-second check is queued
     * at a time.
     */
    private fun scheduleTimelineHide() {
        if (!isLandscape())
            return

        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(this::hideTimelineIfIdle, 1500)
    }

    /**
     * Hides the timeline once canAutoScroll reports true; otherwise it checks again every 1.5
     * seconds until onPause cancels it.
     */
    private fun hideTimelineIfIdle() {
        val active = timelineView?.canAutoScroll() ?: false
        if (active) {
            timelineView?.visibility = View.GONE
        } else {
            scheduleTimelineHide()
        }
    }

    private fun cancelTimelineHide() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Hides the system bars and marks the shared view model as playing.
     */
    private fun keepScreenOn() {
        val view = activity?.window?.decorView
        ScreenUtils.hideSystemUi(view)
        viewModel?.setPlaying(true)
    }

    /**
     * Scoped to the activity, so it outlives fragment recreation on rotation and is shared with
     * the activity.
     */
    private fun getViewModel(): KasaPlaybackViewModel? {
        return activity?.let { activity->
            ViewModelProvider(activity).get(KasaPlaybackViewModel::class.java)
        }
    }

    private fun isLandscape(): Boolean =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun onTouchEvent(e: MotionEvent) {
        collapsePanel()
    }

    /**
     * Playback moves only with a device context; seekPending marks that a seek is in flight.
     */
    private fun seekTo(timeInMillis: Long) {
        deviceContext?.let {deviceContext->
            streamView?.playFrom(deviceContext, timeInMillis)
            seekPending = true
        }
    }

    /**
     * Compares the starts of both days in the default time zone; DateTime.now() only supplies the
     * zone and chronology. Example: 23:59 and 00:01 of the next day give different midnights, so
     * the result is false.
     */
    private fun isSameDay(dateOne: Date, dateTwo: Date): Boolean {
        val dateOneStartOfDay = DateTime.now().withMillis(dateOne.time).withTimeAtStartOfDay()
        val dateTwoStartOfDay = DateTime.now().withMillis(dateTwo.time).withTimeAtStartOfDay()
        return dateOneStartOfDay.millis == dateTwoStartOfDay.millis
    }

    private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    /**
     * The bounds are inclusive, so a time equal to an event's start or end counts; a null timeline
     * or event list gives false.
     */
    private fun hasRecordedEventAt(time: Long): Boolean =
            timelineView?.let {timelineView ->
                timelineView.getAllRecordedEvents()?.let {events->
                    for (event in events) {
                        if (event.startTime <= time && event.endTime >= time) {
                            return true
                        }
                    }
                }
                false
            } ?: false
}
