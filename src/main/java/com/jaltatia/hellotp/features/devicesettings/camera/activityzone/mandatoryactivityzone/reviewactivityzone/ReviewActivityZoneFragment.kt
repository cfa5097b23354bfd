/*
 * Shows a camera's activity zones drawn over its live stream during mandatory activity zone setup,
 * and lets the user accept them or open the zone editor. newInstance stores the device id and an
 * optional preset index in the arguments, and readArguments turns them into deviceContext and
 * presetIndex. Every onResume asks the presenter to load the detect areas and restarts the stream;
 * showSettings then draws the areas into viewPortLayout. Confirming either saves a single
 * near-full-frame zone through the presenter or opens the setup-complete fragment directly. The
 * settingsOpened flag is shared by showSettings and onConfirmClicked and turns off their
 * full-frame handling once the editor has been opened.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.reviewactivityzone

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import app.camera.stream.PlayerListener
import app.config.AppConfig
import app.core.AppController
import app.dialog2.ProgressHelper
import app.motiondetect.MotionDetectPresenter
import app.motiondetect.NotificationListView
import app.motiondetect.NotificationSettingsView
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.KCActivityZoneSettingActivity
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneCallbacks
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.setupcomplete.MandatoryActivityZoneSetupCompleteFragment
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ActivityZonePolygon
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortLayout
import com.jaltatia.hellotp.features.media.snapshotpreview.CameraSnapshotView
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import com.midetec.camera.network.MediaStreamResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.ZendaVex
import com.midetec.iot.devices.camera.impl.MediaData
import zendavex.ZendaVexUtils
import pageview.PageViewDelegate

class ReviewActivityZoneFragment : AbstractMvpFragment<NotificationSettingsView, NotificationListView>(), NotificationSettingsView {

    /**
     * Set only when the host activity implements MandatoryActivityZoneCallbacks; every use is
     * null-safe, so without it the navigation calls do nothing.
     */
    private var delegate: MandatoryActivityZoneCallbacks? = null

    private lateinit var liveStreamComponentView: LiveStreamComponentView

    private lateinit var viewPortLayout: ViewPortLayout
    private lateinit var cameraSnapshotView: CameraSnapshotView
    private lateinit var liveTextureView: TextureView
    private lateinit var deviceContext: DeviceContext
    private lateinit var pageView: PageViewDelegate

    /**
     * Null means no preset; it selects which editor entry point is used and is passed as-is to the
     * presenter.
     */
    private var presetIndex: Int? = null
    /**
     * Becomes true once the editor has been launched and is never reset, so later loads draw the
     * stored zones unchanged.
     */
    private var settingsOpened = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is MandatoryActivityZoneCallbacks) {
            delegate = activity as MandatoryActivityZoneCallbacks
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            LayoutRes2.fragment_review_activity_zone,
            container,
            false
        )
        // Runs here so that deviceContext is set before onViewCreated and onResume read it; the
        // arguments must carry a non-empty device id, because the lateinit field is only assigned
        // in that case.
        readArguments()
        return view
    }

    override fun onPause() {
        // The stream is stopped on every pause and restarted in onResume, so each return to this
        // screen starts a fresh stream.
        liveStreamComponentView.hideLiveView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume shows zones edited in KCActivityZoneSettingActivity when the
        // user comes back from it.
        presenter.loadDetectAreas(deviceContext, presetIndex)

        liveStreamComponentView.setLoading(true)
        liveStreamComponentView.showLiveStream(deviceContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraSnapshotView = view.findViewById(ViewIds.camera_snapshot_view)
        cameraSnapshotView.setSnapshot(deviceContext.deviceId, true)

        viewPortLayout = view.findViewById(ViewIds.layout_viewport)
        liveTextureView = view.findViewById(ViewIds.live_view)

        liveStreamComponentView = view.findViewById(ViewIds.live_stream_component_view)
        liveStreamComponentView.setMediaRendererListener(mediaRendererListener)
        // Runs once after layout, when the texture view has its final size; removing the listener
        // first stops it from resizing on every frame, and returning true lets this draw go ahead.
        liveStreamComponentView.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    liveStreamComponentView.getViewTreeObserver().removeOnPreDrawListener(this)

                    val layoutParams: ViewGroup.LayoutParams = viewPortLayout.getLayoutParams()
                    // The overlay takes the live texture's height so the zones line up with the
                    // picture; without texture params the overlay keeps its own height.
                    if(liveTextureView.getLayoutParams() != null) {
                        //match the view port layout to live view
                        layoutParams.height = liveTextureView.getLayoutParams().height
                        viewPortLayout.setLayoutParams(layoutParams)
                    }
                    return true
                }
            })



        pageView = PageViewDelegate(view)
        pageView.bind(
            PageViewModel.Builder()
                .setTitleText(getString(StringIds.mandatory_activity_zone_review_activity_zone))
                .setSubText(getString(StringIds.mandatory_activity_zone_review_activity_zone_desc))
                .setPrimaryButtonText(getString(StringIds.button_sounds_good))
                .setLinkTextButtonText(getString(StringIds.mandatory_activity_zone_edit_activity_zone))
                .setLinkTextButtonClickListener { openActivityZoneSettings() }
                .setPrimaryButtonClickListener {
                    onConfirmClicked()
                }
                .setNavigateBackImageClickListener {
                    delegate?.onBackPressed2()
                }
                .build()
        )
        announceLiveStreamForAccessibility()
    }

    private fun onConfirmClicked() {
        // Only a layout with exactly one zone can be saved by the shortcut below.
        val viewPortCount = viewPortLayout.getViewPortCount()

        if (viewPortCount == 1) {
            // An unchanged full-frame zone is saved first; the presenter callback then moves on

            val contentRect = viewPortLayout.getContentRect()
            // Assumes the single view port is an ActivityZonePolygon; another type would make this
            // cast throw.
            val activityZonePolygon = viewPortLayout.getViewPorts()[0] as ActivityZonePolygon
            val polygon = activityZonePolygon.coordinates

            val zendaVexList = listOf(ZendaVexUtils.toZendaVex(contentRect, polygon))
            // Uses the same check and argument as showSettings, so a zone that showSettings drew
            // as the full frame is saved here instead of being skipped.
            if (!settingsOpened && ZendaVexUtils.isSingleAreaNearFullFrame(zendaVexList, 3)) {
                saveDetectAreas(zendaVexList)
                return
            }
        }

        // Reached with zero or several zones, after the editor was opened, or when the single zone
        // is not near full frame.
        delegate?.onFragmentShown(MandatoryActivityZoneSetupCompleteFragment.newInstance(deviceContext.deviceId),
            MandatoryActivityZoneSetupCompleteFragment.tag)
    }

    private fun saveDetectAreas(zendaVexList: List<ZendaVex>) {
        presenter.saveDetectAreas(deviceContext, zendaVexList, presetIndex)
    }

    private fun openActivityZoneSettings() {
        // The null check above makes presetIndex!! safe; both entry points get the same trailing
        // -1.
        if (presetIndex != null) {
            KCActivityZoneSettingActivity.startWithDetectionType(
                activity,
                deviceContext,
                presetIndex!!,
                -1
            )
        } else {
            KCActivityZoneSettingActivity.start(activity, deviceContext, -1)
        }
        // Set right after the launch, so the next load in onResume keeps whatever the editor
        // saved.
        settingsOpened = true
    }

    private fun readArguments() {
        val deviceId = arguments?.getString(deviceIdKey)
        if (!TextUtils.isEmpty(deviceId)) {
            deviceContext = AppController.getInstance().deviceManager.getDeviceContext(deviceId)
        }

        // presetIndex stays null when the preset key is absent or the arguments Bundle is
        // missing, so the no-preset path is taken.
        presetIndex = arguments?.takeIf { it.containsKey(presetIndexKey) }?.getInt(presetIndexKey)
    }

    /**
     * Builds the area that showSettings draws when there are no zones or only one near-full-frame
     * zone.
     */
    private fun createFullFrameArea(): ZendaVex {
        val newZendaVex = ZendaVex()
        newZendaVex.setXCoordinates(ZendaVexUtils.fullAreaXCoordinates)
        newZendaVex.setYCoordinates(ZendaVexUtils.fullAreaYCoordinates)
        return newZendaVex
    }

    /**
     * The snapshot stays visible as a placeholder until the first non-null media frame arrives;
     * INVISIBLE hides it but keeps its space in the layout.
     */
    private val mediaRendererListener = object : PlayerListener {
        override fun onStreamInfo(streamResponse: MediaStreamResponse) {
        }

        override fun onMediaData(mediaData: MediaData?, isPrimaryData: Boolean) {
            if(mediaData != null) cameraSnapshotView.visibility = View.INVISIBLE
        }

        override fun onFallback(isFallback: Boolean) {}

        override fun onStreamResponse(response: MediaStreamResponse) {}
    }

    /**
     * Despite its name, this hides the progress indicator and then opens the setup-complete
     * fragment.
     */
    override fun showProgress() {
        setSwitchOn(false)

        delegate?.onFragmentShown(
            MandatoryActivityZoneSetupCompleteFragment.newInstance(deviceContext.deviceId),
            MandatoryActivityZoneSetupCompleteFragment.tag
        )
    }

    override fun setSwitchOn(show: Boolean) {
        // The progress UI is touched only while the fragment is in the foreground; show and hide
        // use the same ProgressHelper.TAG so that the hide call matches the show call.
        if (inForeground) {
            if (show) {
                ProgressHelper.showProgressWithIndicator(
                    activity as AppCompatActivity,
                    ProgressHelper.TAG,
                    true
                )
            } else {
                ProgressHelper.hideMessage(activity as AppCompatActivity, ProgressHelper.TAG)
            }
        }
    }

    override fun showLoadError() {
        // A failed load does not show an error; the flow moves on through the delegate.
        delegate?.onNextClicked()
    }

    override fun showSettings(settings: List<*>) {
        // Unchecked cast: the elements are treated as ZendaVex, and a different element type fails
        // only when an element is used.
        val zendaVexList = settings as List<ZendaVex>
        // Before the editor is opened, an empty list or a single near-full-frame area is replaced
        // by one canonical full-frame zone; for example, two stored zones fall through to the else
        // branch and are drawn one by one.
        if (!settingsOpened && (ZendaVexUtils.isNullOrEmpty(zendaVexList) || ZendaVexUtils.isSingleAreaNearFullFrame(zendaVexList, 3))) {
            viewPortLayout.clear()

            val fullFrameArea = createFullFrameArea()
            val fullFrameRects = ZendaVexUtils.convert(viewPortLayout.getContentRect(), fullFrameArea)

            viewPortLayout.addViewPort(fullFrameRects)
        } else {
            // Each stored area is converted against the overlay's current content rect, so the
            // zones match the overlay size at the time of the load.
            val contentRect = viewPortLayout.getContentRect()

            viewPortLayout.clear()
            for (zendaVex in zendaVexList) {
                val readRects = ZendaVexUtils.convert(contentRect, zendaVex)
                viewPortLayout.addViewPort(readRects)
            }
        }
        // Redrawn once after all view ports have been added instead of once per zone.
        viewPortLayout.refreshView()
    }

    override fun createPresenter(): NotificationListView {
        // The presenter is built from the app config of the fragment's context.
        return MotionDetectPresenter(AppConfig.getOrCreateInstance(context))
    }

    companion object {

        /**
         * Key names are prefixed with the class name so they stay distinct from keys used by other
         * fragments.
         */
        private val TAG = ReviewActivityZoneFragment::class.java.simpleName
        private val EXTRA_DEVICE_ID = TAG + "_EXTRA_DEVICE_ID"
        private val EXTRA_PRESET_INDEX = TAG + "_EXTRA_PRESET_INDEX"

        val deviceIdKey: String
            get() = EXTRA_DEVICE_ID

        val presetIndexKey: String
            get() = EXTRA_PRESET_INDEX

        val tagName: String
            get() = TAG

        /**
         * For example, newInstance(ctx) writes only the device id, so readArguments leaves
         * presetIndex null; newInstance(ctx, 2) also stores 2 under presetIndexKey.
         */
        fun newInstance(deviceContext: DeviceContext, presetIndex: Int? = null): ReviewActivityZoneFragment {
            val args = Bundle()
            // The preset key is written only when a preset is given; readArguments leaves
            // presetIndex null otherwise.
            if (presetIndex != null) args.putInt(presetIndexKey, presetIndex)
            args.putString(deviceIdKey, deviceContext.getDeviceId())

            val fragment = ReviewActivityZoneFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun announceLiveStreamForAccessibility() {
        // Gives TalkBack users a spoken label for the live player.
        liveStreamComponentView.defaultDelegate().description {
            joinWithOptionalSpace(
                getString(StringIds.talkback_label_camera_live_player)
            )
        }
    }
}
