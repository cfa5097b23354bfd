/*
 * Shows one Kasa camera's preview tile: a live video frame, a blurred cached snapshot, sound and
 * exit controls, and TalkBack descriptions. Setting previewInfo resolves the device context and
 * seeds stateLiveData. Stream callbacks from LiveStreamComponentView then move that state through
 * pre-loading, loaded, paused and error. Each change reaches onStateChanged, which stores it in
 * fallbackState and redraws with refreshViews. Taps on the tile push Booleans into
 * funcBtnVisibilitySubject, whose subscription turns each one into a short flow that shows the
 * function buttons and hides them again. The host context must be a LifecycleOwner, and an
 * Activity for exiting.
 */
package com.jaltatia.iot.view.ipcamera.preview

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView
import com.jaltatia.iot.databinding.ViewPreviewKasaDisplayBinding
import com.jaltatia.iot.widget.camerapreview.CameraPreviewState
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libmediaapi.live.LiveMediaAPI
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.midetec.camera.network.MediaStreamResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import com.midetec.iot.devices.camera.impl.CameraSwitchState
import com.midetec.iot.devices.camera.impl.MediaData
import com.midetec.iot.devices.camera.impl.StreamType
import app.core.AppController
import app.device.util.DeviceUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.logging2.AppLog
import app.devicebridge.AudioSessionManager
import app.kasa.belvilor.DeviceNavigator
import preview.PreviewDisplayViewInteract
import camera.snapshot.CachedSnapshot
import camera.snapshot.SnapshotListener
import app.detection.SnapshotUtils
import app.accessibility.ThemeColors

/**
 * Every constructor inflates the same layout into this view and wires the same listeners and
 * subscription. The view never reads attrs or defStyle itself; it only hands them to the
 * superclass.
 */
class KasaPreviewDisplayView : LiveStreamComponentView {

    private val logTag: String = KasaPreviewDisplayView::class.java.simpleName
    private val binding: ViewPreviewKasaDisplayBinding
    /**
     * Cast during construction, so creating this view with a context that is not a LifecycleOwner
     * throws ClassCastException before any constructor body runs.
     */
    private val lifecycleOwner: LifecycleOwner = context as LifecycleOwner
    /**
     * Holds what the tile shows. The layout binding observes it, and so does onStateChanged, which
     * keeps fallbackState and the views in step.
     */
    private val stateLiveData: MutableLiveData<CameraPreviewState> = MutableLiveData()
    /**
     * Last state delivered to the observer. Every new state is built with
     * withFallback(fallbackState), and onStateChanged compares its isPlaying with the next state
     * to spot the start of playback.
     */
    private var fallbackState: CameraPreviewState = CameraPreviewState.initialState()
    /**
     * Carries show (true) or hide (false) requests for the function buttons. As a PublishSubject
     * it only delivers values emitted after the constructor has subscribed.
     */
    private val funcBtnVisibilitySubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * A value equal to the current one is ignored, and null only clears the field, leaving the
     * state and device context as they were. A new value looks up the device by deviceIdMD5, which
     * must be registered as an ALKasaDevice or the cast throws. It then publishes an online or
     * offline state with the "device info" reason.
     */
    var previewInfo: CameraPreviewInfo? = null
        set(value) {
            if (field != value) {
                field = value
                if (value != null) {
                    deviceContext = (TPIoTClientManager.getDevice(value.deviceIdMD5) as ALKasaDevice).localIoTDevice
                    stateLiveData.value = if (value.online) {
                        CameraPreviewState.onlineState(value.name, value.info, value.initialing)
                            .withReason("device info")
                    } else {
                        CameraPreviewState.offlineState(value.name, value.info, value.initialing)
                            .withReason("device info")
                    }.withFallback(fallbackState)
                    // hasSnapshot reads deviceContext, so it must run after the assignment above.
                    // streamListener redraws once the requested snapshot is ready.
                    if (!hasSnapshot()) {
                        AppLog.logDebugTagged(logTag, "INVALID SNAP LOAD... " + deviceContext?.deviceAlias)
                        registerListener()
                    }
                    // Called directly as well, because LiveData only dispatches to the observer
                    // while the lifecycle owner is at least started.
                    refreshViews()
                }
            }
        }
    /**
     * Null until previewInfo is first set. Snapshot requests, the cached-snapshot lookup, play
     * taps and isDeviceOff all read it.
     */
    private var deviceContext: DeviceContext? = null
    /**
     * Optional host callback. exitPreview marks it as exiting before navigating away.
     */
    var previewDisplayViewInteract: PreviewDisplayViewInteract? = null

    /**
     * Inflates the layout attached to this view, binds the state and the live-tag flag, and routes
     * the four click targets. It then subscribes to funcBtnVisibilitySubject, and the other two
     * constructors repeat these steps.
     */
    constructor(context: Context) : super(context) {
        this.binding = DataBindingUtil.inflate<ViewPreviewKasaDisplayBinding>(
            LayoutInflater.from(getContext()),
            R.layout.view_preview_kasa_display,
            this,
            true
        )

        // The binding needs the lifecycle owner so that expressions bound to stateLiveData refresh
        // as the state changes.
        binding.setLifecycleOwner(lifecycleOwner)
        binding.setCameraLiveData(stateLiveData)
        // Read once here, so later changes to the live-tag preference are not reflected by an
        // existing view.
        binding.setEnabledFlag(SP.getInstance().isCameraLiveTagEnabled())
        // Tapping the cover toggles playback. Playing stops; otherwise a camera that is switched
        // off gets the offline dialog and any other starts the stream. The mute setting is then
        // reapplied from the sound toggle's tag.
        binding.coverImage.setOnClickListener { view ->
            val actual = KasaPreviewDisplayView.onPlayButtonClick(
                this,
                binding,
                view
            )
        }
        // Taps on the offline mask go to onPreviewCoverClick, which toggles the function buttons
        // only while playing.
        binding.offlineMask.setOnClickListener { view ->
            val preview = View.OnClickListener { v ->
                val preview2 = KasaPreviewDisplayView.onPreviewCoverClick(this, v)
            }.onClick(view)
        }
        // The view bound as playButton acts as the sound toggle. Its tag records the sound state,
        // and onSoundButtonClick flips it.
        binding.playButton.setOnClickListener { view ->
            val ps = View.OnClickListener { v ->
                val ps2 = KasaPreviewDisplayView.onSoundButtonClick(
                    binding,
                    this,
                    v
                )
            }.onClick(view)
        }
        // The view bound as offlineTag leaves the preview and opens the device page. The
        // accessibility manage action triggers it through performClick.
        binding.offlineTag.setOnClickListener { view ->
            val oc = View.OnClickListener { v ->
                val oc2 = KasaPreviewDisplayView.onExitClick(this, v)
            }.onClick(view)
        }
        // Clips the live video to the outline given by the frame's background, so the frame's
        // shape also bounds the video.
        binding.liveFrame.setClipToOutline(true)
        // Observing with the lifecycle owner stops updates once the owner is destroyed. Each
        // non-null state goes to onStateChanged.
        stateLiveData.observe(lifecycleOwner) { s ->
            val onChanged2 = Observer<CameraPreviewState?> { c ->
                val styleState = KasaPreviewDisplayView.onStateChanged(this, c)
            }.onChanged(s)
        }

        val obValue: Observable<Boolean> = funcBtnVisibilitySubject
        // Requests are handled on the main thread, so each show/hide flow is built and subscribed
        // there.
        val scheduled: Observable<Boolean> = obValue.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val nextCallback = object : (Any?) -> Unit {
            override fun invoke(p0: Any?) {
                val handled = KasaPreviewDisplayView.onFuncBtnVisibilityNext(
                    this@KasaPreviewDisplayView,
                    p0 as Boolean
                )
            }
        }
        val nextHandler = nextCallback
        // Each Boolean starts a new show/hide flow through onFuncBtnVisibilityNext. The cast
        // relies on the subject only carrying Booleans.
        val onBooleanValue: Observable<Boolean> = scheduled.doOnNext(io.reactivex.functions.Consumer { b -> KasaPreviewDisplayView.applyStateMapping(nextHandler, b) })

        val errorCallback = object : (Any?) -> Unit {
            override fun invoke(p0: Any?) {
                val cb = KasaPreviewDisplayView.onFuncBtnSubjectError(
                    this@KasaPreviewDisplayView,
                    p0 as Throwable
                )
            }
        }
        val errorHandler = errorCallback
        // Errors and completion are only logged. This class never calls onError or onComplete on
        // the subject.
        val withErrorLog = onBooleanValue.doOnError(io.reactivex.functions.Consumer { e -> KasaPreviewDisplayView.reportError(errorHandler, e) })
        val onComplete = io.reactivex.functions.Action {
            KasaPreviewDisplayView.logFuncBtnComplete(this@KasaPreviewDisplayView)
        }
        val withCompleteLog = withErrorLog.doOnComplete(onComplete)
        val subscription = withCompleteLog.subscribe()
    }

    /**
     * Inflation from XML uses the same wiring as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.binding = DataBindingUtil.inflate<ViewPreviewKasaDisplayBinding>(
            LayoutInflater.from(getContext()),
            R.layout.view_preview_kasa_display,
            this,
            true
        )

        binding.setLifecycleOwner(lifecycleOwner)
        binding.setCameraLiveData(stateLiveData)
        binding.setEnabledFlag(SP.getInstance().isCameraLiveTagEnabled())
        binding.coverImage.setOnClickListener { view ->
            val actual = KasaPreviewDisplayView.onPlayButtonClick(
                this,
                binding,
                view
            )
        }
        binding.offlineMask.setOnClickListener { view ->
            val preview = View.OnClickListener { v ->
                val preview2 = KasaPreviewDisplayView.onPreviewCoverClick(this, v)
            }.onClick(view)
        }
        binding.playButton.setOnClickListener { view ->
            val ps = View.OnClickListener { v ->
                val ps2 = KasaPreviewDisplayView.onSoundButtonClick(
                    binding,
                    this,
                    v
                )
            }.onClick(view)
        }
        binding.offlineTag.setOnClickListener { view ->
            val oc = View.OnClickListener { v ->
                val oc2 = KasaPreviewDisplayView.onExitClick(this, v)
            }.onClick(view)
        }
        binding.liveFrame.setClipToOutline(true)
        stateLiveData.observe(lifecycleOwner) { s ->
            val onChanged2 = Observer<CameraPreviewState?> { c ->
                val styleState = KasaPreviewDisplayView.onStateChanged(this, c)
            }.onChanged(s)
        }

        val obValue: Observable<Boolean> = funcBtnVisibilitySubject
        val scheduled: Observable<Boolean> = obValue.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val nextCallback = object : (Any?) -> Unit {
            override fun invoke(p0: Any?) {
                val handled = KasaPreviewDisplayView.onFuncBtnVisibilityNext(
                    this@KasaPreviewDisplayView,
                    p0 as Boolean
                )
            }
        }
        val nextHandler = nextCallback
        val onBooleanValue: Observable<Boolean> = scheduled.doOnNext(io.reactivex.functions.Consumer { b -> KasaPreviewDisplayView.applyStateMapping(nextHandler, b) })

        val errorCallback = object : (Any?) -> Unit {
            override fun invoke(p0: Any?) {
                val cb = KasaPreviewDisplayView.onFuncBtnSubjectError(
                    this@KasaPreviewDisplayView,
                    p0 as Throwable
                )
            }
        }
        val errorHandler = errorCallback
        val withErrorLog = onBooleanValue.doOnError(io.reactivex.functions.Consumer { e -> KasaPreviewDisplayView.reportError(errorHandler, e) })
        val onComplete = io.reactivex.functions.Action {
            KasaPreviewDisplayView.logFuncBtnComplete(this@KasaPreviewDisplayView)
        }
        val withCompleteLog = withErrorLog.doOnComplete(onComplete)
        val subscription = withCompleteLog.subscribe()
    }

    /**
     * The styled variant uses the same wiring as the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.binding = DataBindingUtil.inflate<ViewPreviewKasaDisplayBinding>(
            LayoutInflater.from(getContext()),
            R.layout.view_preview_kasa_display,
            this,
            true
        )

        binding.setLifecycleOwner(lifecycleOwner)
        binding.setCameraLiveData(stateLiveData)
        binding.setEnabledFlag(SP.getInstance().isCameraLiveTagEnabled())
        binding.coverImage.setOnClickListener { view ->
            val actual = KasaPreviewDisplayView.onPlayButtonClick(
                this,
                binding,
                view
            )
        }
        binding.offlineMask.setOnClickListener { view ->
            val preview = View.OnClickListener { v ->
                val preview2 = KasaPreviewDisplayView.onPreviewCoverClick(this, v)
            }.onClick(view)
        }
        binding.playButton.setOnClickListener { view ->
            val ps = View.OnClickListener { v ->
                val ps2 = KasaPreviewDisplayView.onSoundButtonClick(
                    binding,
                    this,
                    v
                )
            }.onClick(view)
        }
        binding.offlineTag.setOnClickListener { view ->
            val oc = View.OnClickListener { v ->
                val oc2 = KasaPreviewDisplayView.onExitClick(this, v)
            }.onClick(view)
        }
        binding.liveFrame.setClipToOutline(true)
        stateLiveData.observe(lifecycleOwner) { s ->
            val onChanged2 = Observer<CameraPreviewState?> { c ->
                val styleState = KasaPreviewDisplayView.onStateChanged(this, c)
            }.onChanged(s)
        }

        val obValue: Observable<Boolean> = funcBtnVisibilitySubject
        val scheduled: Observable<Boolean> = obValue.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val nextCallback = object : (Any?) -> Unit {
            override fun invoke(p0: Any?) {
                val handled = KasaPreviewDisplayView.onFuncBtnVisibilityNext(
                    this@KasaPreviewDisplayView,
                    p0 as Boolean
                )
            }
        }
        val nextHandler = nextCallback
        val onBooleanValue: Observable<Boolean> = scheduled.doOnNext(io.reactivex.functions.Consumer { b -> KasaPreviewDisplayView.applyStateMapping(nextHandler, b) })

        val errorCallback = object : (Any?) -> Unit {
            override fun invoke(p0: Any?) {
                val cb = KasaPreviewDisplayView.onFuncBtnSubjectError(
                    this@KasaPreviewDisplayView,
                    p0 as Throwable
                )
            }
        }
        val errorHandler = errorCallback
        val withErrorLog = onBooleanValue.doOnError(io.reactivex.functions.Consumer { e -> KasaPreviewDisplayView.reportError(errorHandler, e) })
        val onComplete = io.reactivex.functions.Action {
            KasaPreviewDisplayView.logFuncBtnComplete(this@KasaPreviewDisplayView)
        }
        val withCompleteLog = withErrorLog.doOnComplete(onComplete)
        val subscription = withCompleteLog.subscribe()
    }

    /**
     * Releases media through LiveMediaAPI and the audio session before navigating, so the device
     * page opens after this tile's playback is torn down. Navigation only happens when previewInfo
     * is set. It needs the context to be an Activity and the device to be registered as an
     * ALKasaDevice.
     */
    private fun exitPreview() {
        LiveMediaAPI.destroyAllDisplayAndStream()
        AudioSessionManager.getInstance().release()
        previewDisplayViewInteract?.setExiting(true)
        previewInfo?.let {
            val activity = context as Activity
            DeviceNavigator.navigateToDevice(
                activity,
                TPIoTClientManager.getDevice(it.deviceIdMD5) as ALKasaDevice
            )
        }
    }

    /**
     * Rebuilds the root's TalkBack node. The description comes from buildAccessibilityDescription,
     * the hint names the next action, and the node is enabled only when online. Online tiles also
     * get manage and mute custom actions, plus a root click that forwards to the cover while
     * TalkBack is on.
     */
    private fun updateAccessibility() {
        val state = stateLiveData.value
        val status = if (state?.isPlaying == true) {
            context.getString(R.string.ada_camera_tab_activate_pause)
        } else {
            // An offline state gets an empty hint. A null state, before previewInfo is set, is not
            // treated as offline and gets the play hint.
            if (stateLiveData.value?.isOnline == false) "" else context.getString(R.string.ada_camera_tab_activate_play)
        }
        val information = if (stateLiveData.value?.isOnline == true) {
            context.getString(R.string.common_manage)
        } else {
            ""
        }
        binding.constraintRoot.defaultDelegate().asButton().description {
            buildAccessibilityDescription(
                this
            )
        }.withHint { status }.withEnabledState { isOnline }
        if (stateLiveData.value?.isOnline == true) {
            // Custom action id 2 clicks offlineTag, which exits to the device page.
            binding.constraintRoot.defaultDelegate()
                .withCustomAction(getAdaViewId(2), information) { performManageClick(this) }
            updateMuteAccessibility()
            // A plain click on the root only does something while TalkBack is on, where it stands
            // in for tapping the small cover button.
            binding.constraintRoot.setOnClickListener { view ->
                val theTRUE = KasaPreviewDisplayView.onContainerClick(this, view)
            }
        }
    }

    /**
     * The label follows isMuted: voice_mute when true, desc_unmute otherwise. onSoundButtonClick
     * calls this after each toggle, so the label tracks the tag.
     */
    private fun updateMuteAccessibility() {
        binding.constraintRoot.defaultDelegate()
            .withCustomAction(getAdaViewId(1), context.getString(if (isMuted) R.string.voice_mute else R.string.desc_unmute)) { performMuteClick(this) }
    }

    /**
     * Recomputes each control's visibility from stateLiveData.value, so it can run after any state
     * change and from the snapshot listener. A null state counts as not online: the cover, title,
     * sound and exit controls hide, and the progress text and round image show.
     */
    private fun refreshViews() {
        val coverImage = binding.coverImage
        coverImage.setImageResource(if (stateLiveData.value?.isPlaying == true) R.drawable.camera_tab_preview_pause else R.drawable.camera_tab_preview_play)
        // Examples: online and playing a non-live stream gives GONE; online and playing live gives
        // VISIBLE with the pause icon; online and idle gives VISIBLE with the play icon; loading
        // always gives GONE.
        coverImage.setVisibility(if (stateLiveData.value?.isOnline != true) View.GONE else if (stateLiveData.value?.isLoading == true) View.GONE else if (stateLiveData.value?.isPlaying == true && stateLiveData.value?.isLive != true) View.GONE else View.VISIBLE)

        val titleText = binding.titleText
        // The title follows the cover's rule, except that loading does not hide it.
        titleText.setVisibility(if (stateLiveData.value?.isOnline == true) {
            if (stateLiveData.value?.isPlaying == true) {
                if (stateLiveData.value?.isLive != true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.VISIBLE
            }
        } else {
            View.GONE
        })
        titleText.setText(stateLiveData.value?.statusText)

        val visibility = if (stateLiveData.value?.isOnline != true) View.VISIBLE else View.GONE
        binding.progressText.setVisibility(visibility)
        binding.roundImage.setVisibility(visibility)

        // The sound and exit controls share the cover's visibility rule exactly.
        val visibility1 = if (stateLiveData.value?.isOnline != true) View.GONE else if (stateLiveData.value?.isLoading == true) View.GONE else if (stateLiveData.value?.isPlaying == true && stateLiveData.value?.isLive != true) View.GONE else View.VISIBLE
        binding.playButton.setVisibility(visibility1)
        binding.offlineTag.setVisibility(visibility1)

        // The blurred snapshot shows only when the tile is not playing, not known to be offline,
        // and the cache holds a snapshot with a non-empty URL.
        binding.blurSnapshot.setVisibility(if (shouldShowSnapshotCover()) View.GONE else View.VISIBLE)
        // Loads again on every refresh, keyed by the device id, which is null before previewInfo
        // is set.
        binding.blurSnapshot.loadRoundedCachedSnapshot(deviceContext?.getDeviceId())
        // Accessibility is rebuilt last so it reads the same state the views just used.
        updateAccessibility()
    }

    // Showing the function buttons hides them again after five seconds
    private fun buildFuncBtnVisibilityFlow(showButton: Boolean): Observable<CameraPreviewState> {
        // concat subscribes to the delayed hide only after the show has emitted, so the show
        // arrives at once and the hide five seconds later. By default RxJava's delay emits on the
        // computation scheduler, which is why updateFuncBtnState uses postValue.
        if (showButton) {
            return Observable.concat(
                Observable.just(CameraPreviewState.showFuncBtnState().withReason("ShowFuncBtn")),
                Observable.just(CameraPreviewState.hiddenState().withReason("HideFuncBtn after 5s"))
                    .delay(5, TimeUnit.SECONDS)
            )
        } else {
            // A hide request emits a single hidden state at once, with no delay.
            return Observable.just(CameraPreviewState.hiddenState().withReason("HideFuncBtn"))
        }
    }

    /**
     * True only when the cache has an entry for the device id whose URL is non-empty. An entry
     * with an empty or null URL counts as missing.
     */
    private fun hasSnapshot(): Boolean {
        val cachedSnapshot: CachedSnapshot? =
            AppController.getInstance().getFeatureRegistry().getCache().getCachedSnapshot(deviceContext?.getDeviceId())
        return cachedSnapshot != null && !TextUtils.isEmpty(cachedSnapshot.getUrl())
    }

    /**
     * Asks for a fresh snapshot. streamListener redraws when the image is ready and ignores
     * failures. Nothing happens until deviceContext is set.
     */
    private fun registerListener() {
        deviceContext?.let {
            SnapshotUtils.requestSnapshot(it, streamListener)
        }
    }

    /**
     * The superclass starts the stream first. The tile then enters the pre-loading state and shows
     * the live frame, and onMediaDataReady later moves it on when video arrives.
     */
    override fun showLiveStream(deviceContext: DeviceContext) {
        println(logTag + " -> startStream " + this.deviceContext?.deviceAlias)
        super.showLiveStream(deviceContext)
        stateLiveData.value = CameraPreviewState.preLoadingState().withReason("playPreLoading").withFallback(fallbackState)
        binding.liveFrame.visibility = VISIBLE
        refreshViews()
    }

    /**
     * INVISIBLE rather than GONE keeps the live frame's space in the layout while paused.
     */
    override fun hideLiveView() {
        println(logTag + " -> stopStream " + this.deviceContext?.deviceAlias)
        super.hideLiveView()
        stateLiveData.value = CameraPreviewState.pausedState().withReason("pausePlay").withFallback(fallbackState)
        binding.liveFrame.visibility = INVISIBLE
        refreshViews()
    }

    /**
     * Does nothing without a presenter or a live view. Video first makes the live view visible;
     * audio plays into the same view without touching its visibility. Other stream types are
     * ignored.
     */
    override fun playStream(deviceContext: DeviceContext, streamType: StreamType) {
        if (presenter != null) {
            if (StreamType.VIDEO == streamType && liveView != null) {
                if (liveView.visibility != VISIBLE) {
                    liveView.visibility = VISIBLE
                }
                presenter.playStreamType(deviceContext, liveView, StreamType.VIDEO)
            } else if (StreamType.AUDIO == streamType && liveView != null) {
                presenter.playStreamType(deviceContext, liveView, StreamType.AUDIO)
            }
        }
    }

    /**
     * Each stream response also triggers a snapshot request, so the cached cover can refresh after
     * a stream starts.
     */
    override fun onStreamResponse(streamResponse: MediaStreamResponse?) {
        super.onStreamResponse(streamResponse)
        registerListener()
    }

    /**
     * Only video data arriving while loading switches to the loaded state. Audio data, or video
     * after loading has ended, leaves the state alone.
     */
    override fun onMediaDataReady(mediaData: MediaData?) {
        super.onMediaDataReady(mediaData)
        if (stateLiveData.value?.isLoading == true && mediaData?.streamType == StreamType.VIDEO) {
            println(logTag + " -> onMediaRendered first get video type")
            stateLiveData.value = CameraPreviewState.loadedState().withReason("hideLoadingView").withFallback(fallbackState)
            refreshViews()
        }
    }

    /**
     * A null response, or one without an exception, still yields an error state, carrying a
     * generic "Unknown exception".
     */
    override fun onStreamError(streamResponse: MediaStreamResponse?) {
        super.onStreamError(streamResponse)
        stateLiveData.value = CameraPreviewState.errorState(streamResponse?.exception ?: java.lang.Exception("Unknown exception")).withFallback(fallbackState)
        refreshViews()
    }

    /**
     * The camera counts as off when its switch state is OFF or missing. With no CameraDeviceState
     * at all it counts as on, so a play tap then starts the stream instead of showing the offline
     * dialog.
     */
    private val isDeviceOff: Boolean
        get() {
            val cameraDeviceState = DeviceUtils.getStateOfClass<CameraDeviceState>(deviceContext, CameraDeviceState::class.java)
            if (cameraDeviceState == null) {
                return false
            }
            return (cameraDeviceState.getSwitchState() != null && cameraDeviceState.getSwitchState() == CameraSwitchState.OFF) || cameraDeviceState.getSwitchState() == null
        }

    /**
     * True only when the sound toggle's tag holds Boolean true. A null tag, before the first tap,
     * reads as false.
     */
    private val isMuted: Boolean
        get() {
            val tag = binding.playButton.tag
            return tag is Boolean && tag
        }

    private val isOnline: Boolean
        get() = stateLiveData.value?.isOnline == true

    /**
     * The dialog cannot be cancelled by back or outside taps. The positive button runs
     * exitPreview, and the negative button has no action of its own.
     */
    private fun showOfflineDialog() {
        TPMaterialDialogV3.Builder(context)
            .setMessage(R.string.kasa_camera_preview_display_offline_msg)
            .setPositiveButtonResStyled(
                R.string.kasa_camera_preview_display_offline_btn,
                ThemeColors.getPrimaryColorId(context)
            ) {
                exitPreview()
            }
            .setNegativeButtonRes(
                R.string.tapo_care_trial_cancel_not_now,
                ThemeColors.getSecondaryTextColorId(context),
                null
            )
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /**
     * Returns false, meaning the blurred snapshot shows, only when not playing, not known to be
     * offline, and hasSnapshot is true. For example, playing gives true, so the snapshot is
     * hidden.
     */
    private fun shouldShowSnapshotCover(): Boolean {
        return if (stateLiveData.value?.isPlaying != true && stateLiveData.value?.isOnline != false && hasSnapshot()) false else true
    }

    /**
     * post runs the redraw on the UI thread whichever thread delivers onImageReady. A failed
     * refresh leaves the views as they are.
     */
    private val streamListener: SnapshotListener = object : SnapshotListener {
        override fun onImageReady(p0: String?) {
            post { refreshControls(this@KasaPreviewDisplayView) }
        }

        override fun onRefreshFailed() {
        }
    }

    /**
     * Handlers that take the view explicitly. The constructor lambdas, the Rx callbacks and the
     * accessibility actions route into them.
     */
    companion object {
        /**
         * Passes the value to the listener if one is given. reportError, reportErrorCallback,
         * applyStateMapping and applyFuncBtnMapping all do just this.
         */
        private fun reportError(listener: ((Any?) -> Unit)?, throwable: Any?) {
            listener?.invoke(throwable)
        }
        fun reportErrorCallback(listener: ((Any?) -> Unit)?, throwable: Any?) {
            listener?.invoke(throwable)
        }

        /**
         * Joins two parts. The first is the name plus either the offline label, or the status text
         * and a sound label. The second is a playback word: playing, loading or paused, and empty
         * when offline. For example, online, playing and isMuted true gives "name statusText" with
         * desc_unmute, then the playing label.
         */
        private fun buildAccessibilityDescription(view: KasaPreviewDisplayView): String {
            val segment =
                "${view.stateLiveData.value?.deviceName} " + if (view.stateLiveData.value?.isOnline == false) {
                    view.context.getString(R.string.home_item_offline)
                } else {
                    "${view.stateLiveData.value?.statusText} " + if (view.isMuted) view.context.getString(R.string.desc_unmute) else view.context.getString(
                        R.string.voice_mute
                    )
                }
            return joinStrings(
                segment,
                if (view.stateLiveData.value?.isOnline == false) "" else if (view.stateLiveData.value?.isPlaying == true) view.context.getString(R.string.ada_camera_tab_playing) else if (view.stateLiveData.value?.isLoading == true) view.context.getString(R.string.firmware_update_loading) else view.context.getString(R.string.trv_paused)
            )
        }

        /**
         * Clicks the sound toggle, so TalkBack's mute action follows the same tag logic as a tap.
         */
        private fun performMuteClick(view: KasaPreviewDisplayView) {
            view.binding.playButton.performClick()
        }

        /**
         * Clicks offlineTag, which runs exitPreview.
         */
        private fun performManageClick(view: KasaPreviewDisplayView) {
            view.binding.offlineTag.performClick()
        }

        private fun logFuncBtnComplete(view: KasaPreviewDisplayView) {
            println(view.logTag + "-> funcBtnVisibilitySubject complete")
        }

        private fun refreshControls(view: KasaPreviewDisplayView) {
            view.refreshViews()
        }

        private fun applyStateMapping(listener: ((Any?) -> Unit)?, throwable: Any?) {
            listener?.invoke(throwable)
        }

        /**
         * Ignores null. Records the state as fallbackState and redraws. When playback has just
         * begun, it also pushes false so the function buttons hide. Example: a paused state
         * followed by a playing one emits false once; a second playing state emits nothing.
         */
        private fun onStateChanged(view: KasaPreviewDisplayView, state: CameraPreviewState?) {
            if (state == null) {
                return
            }
            // Read before overwriting so that the transition into playing can be detected.
            val wasPlaying = view.fallbackState.isPlaying
            view.fallbackState = state
            if (view.stateLiveData.value?.isPlaying == true && wasPlaying != true) {
                println(view.logTag + "-> hide func btn when play")
                view.funcBtnVisibilitySubject.onNext(false)
            }
            view.refreshViews()
        }

        /**
         * Builds and subscribes a fresh flow for each request. Flows from earlier requests keep
         * running, so the hide queued by an earlier show still arrives five seconds after that
         * show.
         */
        private fun onFuncBtnVisibilityNext(view: KasaPreviewDisplayView, showFuncBtn: Boolean) {
            println(view.logTag + "-> funcBtnVisibilitySubject next")
            val visibilityFlow = view.buildFuncBtnVisibilityFlow(showFuncBtn)
            val valueCallback = object : (Any?) -> Unit {
                override fun invoke(p0: Any?) {
                    val next = KasaPreviewDisplayView.updateFuncBtnState(
                        view,
                        p0 as CameraPreviewState
                    )
                }
            }
            val nextHandler = valueCallback
            val withNext =
                visibilityFlow.doOnNext(object : io.reactivex.functions.Consumer<Any> {
                override fun accept(t: Any) {
                    KasaPreviewDisplayView.applyFuncBtnMapping(
                        nextHandler,
                        t
                    )
                }
            })
            val valueCallback2 = object : (Any?) -> Unit {
                override fun invoke(p0: Any?) {
                    val cb = KasaPreviewDisplayView.onFuncBtnVisibilityError(
                        view,
                        p0 as Throwable
                    )
                }
            }
            val errorHandler = valueCallback2
            val withError =
                withNext.doOnError(object : io.reactivex.functions.Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    KasaPreviewDisplayView.reportErrorCallback(errorHandler, t)
                }
            })
            val complete = withError
                .doOnComplete(object : io.reactivex.functions.Action {
                override fun run(): Unit {
                    KasaPreviewDisplayView.logFuncBtnVisibilityComplete(view)
                }
            })
                .subscribe()
        }

        private fun applyFuncBtnMapping(listener: ((Any?) -> Unit)?, throwable: Any?) {
            listener?.invoke(throwable)
        }

        private fun updateFuncBtnState(view: KasaPreviewDisplayView, state: CameraPreviewState) {
            println(view.logTag + "-> changeFuncBtnVisibility next")
            // postValue rather than setValue, because the delayed hide emits off the main thread.
            // The state is passed through withFallback with the current fallbackState.
            view.stateLiveData.postValue(state.withFallback(view.fallbackState))
        }

        private fun onFuncBtnVisibilityError(view: KasaPreviewDisplayView, error: Throwable) {
            println(view.logTag + "-> changeFuncBtnVisibility error")
        }

        private fun logFuncBtnVisibilityComplete(view: KasaPreviewDisplayView) {
            println(view.logTag + "-> changeFuncBtnVisibility complete")
        }

        private fun onFuncBtnSubjectError(view: KasaPreviewDisplayView, error: Throwable) {
            println(view.logTag + "-> funcBtnVisibilitySubject error")
        }

        fun onExitClick(view: KasaPreviewDisplayView, v: View) {
            view.exitPreview()
        }

        private fun onContainerClick(view: KasaPreviewDisplayView, v: View) {
            if (isTalkBackEnabled(view.context)) {
                view.binding.coverImage.performClick()
            }
        }

        /**
         * While playing, a tap toggles the function buttons: it emits true when the cover is
         * hidden and false when it shows. When not playing, a tap is only logged, and only if the
         * progress text is visible, which refreshViews does when not online.
         */
        fun onPreviewCoverClick(view: KasaPreviewDisplayView, v: View) {
            if (view.stateLiveData.value?.isPlaying == true) {
                println(view.logTag + "-> previewCover clicked")
                view.funcBtnVisibilitySubject.onNext(view.binding.coverImage.visibility != View.VISIBLE)
            } else if (view.binding.progressText.visibility == View.VISIBLE) {
                println(view.logTag + "->item offline clicked")
            }
        }

        /**
         * Does nothing before deviceContext is set. After starting or stopping, it reapplies the
         * sound toggle: a null tag turns mute on and records false, and a Boolean tag sets mute to
         * its inverse. The binding argument must be non-null.
         */
        fun onPlayButtonClick(view: KasaPreviewDisplayView, binding: ViewPreviewKasaDisplayBinding?, v: View) {
            if (view.deviceContext != null) {
                if (view.stateLiveData.value?.isPlaying == true) {
                    view.hideLiveView()
                } else {
                    if (view.isDeviceOff) {
                        view.showOfflineDialog()
                    } else {
                        view.showLiveStream(view.deviceContext!!)
                    }
                }
                if (binding!!.playButton.tag == null) {
                    view.setMuteEnabled(true)
                    binding!!.playButton.tag = false
                } else if (binding!!.playButton.tag is Boolean) {
                    view.setMuteEnabled(!(binding!!.playButton.tag as Boolean))
                }
            }
        }

        /**
         * Flips the sound state stored in playButton's tag. The first tap, with a null tag, turns
         * mute off, stores true and shows the sound icon. After that, true becomes false with mute
         * on and the sound-off icon, and false becomes true with mute off and the sound icon.
         */
        fun onSoundButtonClick(binding: ViewPreviewKasaDisplayBinding?, view: KasaPreviewDisplayView, v: View) {
            if (binding!!.playButton.tag == null) {
                view.setMuteEnabled(false)
                binding!!.playButton.tag = true
                binding!!.playButton.setImageResource(R.drawable.camera_bar_sound)
            } else {
                val isMuted = binding!!.playButton.tag is Boolean && !(binding!!.playButton.tag as Boolean)
                binding!!.playButton.tag = isMuted
                view.setMuteEnabled(!isMuted)
                binding!!.playButton.setImageResource(if (isMuted) R.drawable.camera_bar_sound else R.drawable.camera_bar_sound_off)
            }
            view.updateMuteAccessibility()
        }
    }
}
