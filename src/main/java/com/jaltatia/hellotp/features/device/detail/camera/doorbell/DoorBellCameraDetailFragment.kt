/*
 * Runs a doorbell camera detail screen on top of the shared camera detail base and adds a
 * quick-response button and a do-not-disturb entry. The quick-response button is shown only when
 * the model matches KD110, ignoring case. In portrait, a tap opens a bottom sheet. In landscape, a
 * full-screen list slides in while the camera action row slides out, and quickResponseVisible
 * records which of the two is on screen. If the device has no quick-response files yet, a tap
 * hands the device to the presenter instead. Media and stream callbacks keep the live label and
 * the button's enabled state in step with the device.
 */
package com.jaltatia.hellotp.features.device.detail.camera.doorbell

import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.callback.DeviceCallback
import app.device.callback.DeviceContextCallback
import app.device.callback.QuickResponseListPresenter
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository
import com.jaltatia.hellotp.domain.authentication.AuthenticationInteractor
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator
import com.jaltatia.hellotp.features.device.detail.camera.common.AbstractCameraDetailFragment
import com.jaltatia.hellotp.features.device.quickresponse.QuickResponseBottomSheet
import com.jaltatia.hellotp.features.device.quickresponse.QuickResponseMessageAdapter
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ActivityZoneSetupPreferences
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneFactory
import com.jaltatia.hellotp.features.devicesettings.doorbell.donotdisturb.DoNotDisturbScheduleListActivity
import com.jaltatia.hellotp.features.devicesettings.doorbell.donotdisturb.statusview.DoNotDisturbVisibilityHelper
import com.jaltatia.hellotp.features.lanmetro.LanmeTroManager
import com.jaltatia.hellotp.ui.CheckableImageView
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.camera.network.MediaStreamResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import com.midetec.iot.devices.camera.impl.DoNotDisturbSwitchState
import com.midetec.iot.devices.camera.impl.MediaData
import app.config.AppConfig
import resources.R

class DoorBellCameraDetailFragment : AbstractCameraDetailFragment<DeviceCallback, DeviceContextCallback>(), DeviceCallback {
    /**
     * Assigned in onViewCreated, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var quickResponseView: CheckableImageView
    /**
     * Assigned only when setupQuickResponseList sees a KD110 in landscape; the show and hide paths
     * that animate it run from landscape or from an already visible list.
     */
    private lateinit var rvQuickResponseFullScreen: RecyclerView
    private lateinit var layoutCameraAction: View

    private var isKd110 = false
    /**
     * True while the landscape list is on screen. It stops onResumeView from restoring playback
     * views, and it makes a second tap or a return to portrait hide the list.
     */
    private var quickResponseVisible = false
    /**
     * Stays null if the layout has no do_not_disturb view, which is why every use goes through
     * safe calls.
     */
    private var doNotDisturbView: View? = null

    companion object {
        private val TAG = DoorBellCameraDetailFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(deviceContext: DeviceContext, isWatchLive: Boolean): DoorBellCameraDetailFragment {
            val bundle = Bundle().apply {
                putString("EXTRA_KEY_DEVICE_ID", deviceContext.deviceId)
                putBoolean("EXTRA_IS_WATCH_LIVE", isWatchLive)
            }
            return DoorBellCameraDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Reverses showQuickResponseList: the action row slides up into view, and the list slides down
     * and ends invisible. onResumeView then restores the playback views, because
     * quickResponseVisible is false again.
     */
    private fun hideQuickResponse() {
        quickResponseView.isChecked = false
        animateView(layoutCameraAction, true, true)
        animateView(rvQuickResponseFullScreen, false, false)
        quickResponseVisible = false
        onResumeView()
    }

    override fun getLayoutResId() = R.layout.fragment_door_bell_camera_detail

    /**
     * Each media callback reapplies the live label, so the label follows the current DND switch
     * state.
     */
    override fun onMediaData(mediaData: MediaData, hasDecodingStarted: Boolean) {
        super.onMediaData(mediaData, hasDecodingStarted)
        showDndToast()
    }

    /**
     * showEnabledState(false) runs in both orientations. Portrait then shows the bottom sheet and
     * returns early, while landscape shows the inline list.
     */
    override fun onDeviceMonitorStart() {
        showEnabledState(false)
        if (isPortrait()) {
            activity?.run {
                supportFragmentManager?.run {
                    QuickResponseBottomSheet.newInstance(device.deviceId).show(supportFragmentManager, QuickResponseBottomSheet::class.java.simpleName)
                }
            }
            return
        }
        showQuickResponseList()
    }

    private fun onQuickResponseClicked() {
        // In landscape, tapping while the list is open only closes it. On every other path the
        // toggle is unchecked first, and showQuickResponseList checks it again in landscape.
        if (isPortrait().not() && quickResponseVisible) {
            hideQuickResponse()
            return
        }

        quickResponseView.isChecked = false
        // Null and empty file lists are treated the same way: the button is re-enabled and the
        // device goes to the presenter through onDeviceContextReady. Otherwise the files are shown
        // right away.
        if (device.quickResponseFiles == null || device.quickResponseFiles.isEmpty()) {
            showEnabledState(true)
            presenter.onDeviceContextReady(device)
        } else onDeviceMonitorStart()

    }

    /**
     * The DND info text is used only when the switch is ON; OFF or any other value gives the live
     * text.
     */
    private fun showDndToast() {
        // Without a camera state the regular live label is shown
        if ((device?.deviceState as? CameraDeviceState)?.doNotDisturbSwitchState == DoNotDisturbSwitchState.ON) {
            liveTimestampView.setTimestamp(getString(R.string.dnd_detail_info))
        } else {
            liveTimestampView.setTimestamp(getString(R.string.kc_detail_live))
        }
    }

    /**
     * The list starts INVISIBLE with an empty adapter and is filled the first time it is shown.
     */
    private fun setupQuickResponseList(view: View) {
        if (isKd110 && isPortrait().not()) {
            rvQuickResponseFullScreen = view.findViewById(R.id.rv_quick_response_message)
            rvQuickResponseFullScreen.visibility = View.INVISIBLE
            rvQuickResponseFullScreen.layoutManager = LinearLayoutManager(context)
            rvQuickResponseFullScreen.addItemDecoration(DividerItemDecoration(context, 1, R.drawable.divider_transparent_16, false))
            rvQuickResponseFullScreen.adapter = QuickResponseMessageAdapter(context, device, ArrayList())
        }
    }

    private fun showQuickResponseList() {
        val adapter = rvQuickResponseFullScreen.adapter as QuickResponseMessageAdapter?
        if (null != adapter && adapter.itemCount == 0) {
            adapter.setMessageList(device.quickResponseFiles)
        }
        quickResponseVisible = true
        quickResponseView.isChecked = true
        animateView(layoutCameraAction, false, false)
        animateView(rvQuickResponseFullScreen, true, true)
    }

    private fun animateView(view: View, isUp: Boolean, isShowAfterAnim: Boolean) {
        // The view slides vertically by twice its height over 300 ms. With a height of 100, isUp
        // goes from offset 200 to 0 (rising into place) and !isUp goes from 0 to 200. Visibility
        // changes only when the animation ends.
        val distance = 2 * view.height
        val translateAnimation = TranslateAnimation(0f, 0f, (if (isUp) distance else 0).toFloat(), (if (isUp) 0 else distance).toFloat())
        val animationListener = VisibilityAnimationListener(view, isShowAfterAnim)

        translateAnimation.setAnimationListener(animationListener)
        translateAnimation.duration = 300

        view.startAnimation(translateAnimation)
    }

    /**
     * Gives TalkBack a label for both views and announces them as buttons. The DND view is skipped
     * when it is null.
     */
    private fun setupAccessibility() {
        fun getQuickResponseLabel(): String {
            return getString(R.string.talkback_label_quick_response)
        }
        quickResponseView.defaultDelegate().description {
            getQuickResponseLabel()
        }.asButton()

        fun getDndTitle(): String {
            return getString(R.string.kd110_ftt_do_not_disturb_title)
        }
        doNotDisturbView?.defaultDelegate()?.description {
            getDndTitle()
        }?.asButton()
    }

    override fun createPresenter(): DeviceContextCallback {
        // Each collaborator is looked up by class in the app's dependency container when the
        // presenter is created.
        return QuickResponseListPresenter(app.appManager,
                AppConfig.getInstanceFromApp(app),
                app.dependencyContainer[LanmeTroManager::class.java],
                app.dependencyContainer[CvrStatusRepository::class.java],
                featureChecker,
                app.dependencyContainer[CameraCloudServiceInteractor::class.java],
                app.dependencyContainer[MandatoryActivityZoneFactory::class.java],
                app.dependencyContainer[ActivityZoneSetupPreferences::class.java],
                app.dependencyContainer[DeviceAuthenticator::class.java],
                app.dependencyContainer[AuthenticationInteractor::class.java])
    }

    /**
     * The quick-response button is hidden together with the recording indicator unless the list is
     * open. INVISIBLE keeps the button's layout space.
     */
    override fun hideRecordingIndicator() {
        super.hideRecordingIndicator()
        if (quickResponseVisible.not() && quickResponseView.visibility == View.VISIBLE) {
            quickResponseView.visibility = View.INVISIBLE
        }
    }

    /**
     * Going back to portrait closes the landscape list, so quickResponseVisible does not stay
     * true.
     */
    override fun resetOrientationToPortrait() {
        super.resetOrientationToPortrait()
        if (quickResponseVisible) {
            hideQuickResponse()
        }
    }

    /**
     * Only a KD110 gets the button back; other models keep it GONE as set in onViewCreated.
     */
    override fun showPlaybackViews() {
        super.showPlaybackViews()
        if (isKd110 && quickResponseView.visibility != View.VISIBLE) {
            quickResponseView.visibility = View.VISIBLE
        }
    }

    override fun onBackStackPopped() {
        // The button starts disabled and is enabled here, or on a stream response, only while the
        // device is not off.
        super.onBackStackPopped()
        quickResponseView.isEnabled = !isDeviceOff()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model match ignores case, so "kd110" also counts.
        isKd110 = "KD110".equals(device.model, true)
        quickResponseView = view.findViewById(R.id.button_quick_response)
        quickResponseView.visibility = if (isKd110) View.VISIBLE else View.GONE
        quickResponseView.isEnabled = false
        quickResponseView.setOnClickListener { onQuickResponseClicked() }
        setupQuickResponseList(view)

        layoutCameraAction = view.findViewById(R.id.camera_action_layout_id)
        doNotDisturbView = view.findViewById(R.id.do_not_disturb)
        doNotDisturbView?.run {
            // Visibility comes from DoNotDisturbVisibilityHelper.isSupported. A click opens the
            // schedule list and passes whether the DND switch is currently ON.
            visibility = if (DoNotDisturbVisibilityHelper.isSupported(device)) View.VISIBLE else View.GONE
            setOnClickListener {
                DoNotDisturbScheduleListActivity.start(activity, device,
                        (device.deviceState as CameraDeviceState).doNotDisturbSwitchState == DoNotDisturbSwitchState.ON)
            }
        }
        setupAccessibility()
    }

    override fun onStreamResponse(streamResponse: MediaStreamResponse) {
        super.onStreamResponse(streamResponse)
        quickResponseView.isEnabled = !isDeviceOff()
    }

    override fun onResumeView() {
        // Playback views come back and a refresh is scheduled only in landscape with the list
        // closed; in portrait this does nothing.
        if (!isPortrait() && !quickResponseVisible) {
            showPlaybackViews()
            scheduleRefresh()
        }
    }

}
