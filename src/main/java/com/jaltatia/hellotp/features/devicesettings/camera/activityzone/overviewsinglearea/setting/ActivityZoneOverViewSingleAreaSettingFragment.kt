/*
 * Shows a camera's detection areas over its last cached snapshot, and keeps a loading dialog up
 * until the device's motion and person detection settings have been queried. The device is looked
 * up from an id in the arguments during onViewCreated. Each onResume resets all state flags and
 * asks the presenter to refresh and load the settings. The presenter answers through the view
 * callbacks: the two switch callbacks record whether each detection is on, the area callbacks draw
 * motion areas with a green frame and person areas with a blue frame, and the page callbacks mark
 * each query finished. Tapping the snapshot or the viewport opens the full setting screen.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overviewsinglearea.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import camera.activityzone.ActivityZonePresenter
import camera.activityzone.DeviceSettingPresenter
import camera.activityzone.DeviceSettingView
import app.config.AppConfig
import com.bumptech.glide.Glide
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.KCActivityZoneSettingActivityV2
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortLayout
import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.ZendaVex
import app.core.AppController
import zendavex.ZendaVexUtils
import app.dialog2.ProgressHelper
import resources.R

import org.apache.commons.lang.BooleanUtils

class ActivityZoneOverViewSingleAreaSettingFragment :
        AbstractMvpFragment<DeviceSettingView, DeviceSettingPresenter>(),
        DeviceSettingView {
    /**
     * Stays null when the argument id is missing, empty or unknown to the app manager; onResume
     * then loads nothing and shows no dialog.
     */
    private var deviceContext: DeviceContext? = null

    /**
     * Lets the first area callback after each onResume clear the viewport once, so motion and
     * person areas drawn later pile up instead of erasing each other.
     */
    private var viewPortInitialized: Boolean = false

    /**
     * Null means the switch state has not arrived yet; only an explicit false counts as off in
     * dismissLoadingIfDisabled.
     */
    private var isMotionDetectEnabled: Boolean? = null
    private var isPersonDetectEnabled: Boolean? = null

    /**
     * Set when that side is finished, either because its switch is off or because its page
     * callback came in; both true closes the dialog.
     */
    private var isMotionDetectLoaded: Boolean = false
    private var isPersonDetectLoaded: Boolean = false

    private var viewPort: ViewPortLayout? = null
    private var imageView: ImageView? = null

    private var motionColorDes: View? = null
    private var personColorDes: View? = null

    override fun createPresenter(): DeviceSettingPresenter {
        return ActivityZonePresenter(AppConfig.getOrCreateInstance(context))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.fragment_activity_zone_overview_single_area_setting,
                container,
                false)
    }

    override fun onResume() {
        super.onResume()
        // All flags are reset before the queries, so results from an earlier visit cannot close
        // the dialog early or leave stale areas on the viewport.
        deviceContext?.let { deviceContext ->
            setLoadingVisible(true)
            this.isMotionDetectEnabled = null
            this.isPersonDetectEnabled = null
            this.isMotionDetectLoaded = false
            this.isPersonDetectLoaded = false
            this.viewPortInitialized = false
            presenter.refreshDeviceSetting(deviceContext)
            presenter.loadDeviceSetting(deviceContext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before onResume uses deviceContext and before loadSnapshot reads its device id.
        loadDeviceFromArguments()
        viewPort = view.findViewById(R.id.layout_viewport)
        viewPort?.setOnClickListener {
            openSettingActivity()
        }
        motionColorDes = view.findViewById(R.id.motion_color_des)
        personColorDes = view.findViewById(R.id.person_color_des)
        imageView = view.findViewById(R.id.iv_snapshot)
        imageView?.setOnClickListener { openSettingActivity() }
        loadSnapshot()
    }

    override fun showSettingsPage() {
        this.isPersonDetectLoaded = true
        dismissLoadingIfReady()
    }

    override fun setSwitchEnabled(enableStatus: Boolean) {
        /*
         * 1. 进入这个页面之后，先call所有的query接口，记录每个接口是否成功返回
         * 2. 当2个开关都为false时，隐藏掉dialog；
         *    当任意一个为true时，继续加载区域并draw frame，全部返回之后隐藏掉dialog
         *
         * 如果有任意一个query接口没有返回，那么dialog永远不会消失
         */
        this.isMotionDetectEnabled = enableStatus
        // With motion detection on, the areas still have to be fetched, so the loaded flag stays
        // false here and hideSettingsPage sets it later.
        if (enableStatus) {
            deviceContext?.let {
                presenter.updateDeviceSetting(it, -1)
            }
        } else {
            isMotionDetectLoaded = true
            // Closes the dialog if the person switch is also known to be off, or if person
            // detection has already finished loading. Otherwise its own completion path closes it.
            dismissLoadingIfDisabled()
            dismissLoadingIfReady()
        }
    }

    /**
     * Person areas get a blue frame plus the person legend.
     */
    override fun showSettingList(zendaVexList: MutableList<Any?>?) {
        initViewPort()
        viewPort?.setFrameColorBlue()
        drawDetectAreas(zendaVexList, true)
        personColorDes?.visibility = View.VISIBLE
    }

    override fun hideSettingsPage() {
        isMotionDetectLoaded = true
        dismissLoadingIfReady()
    }

    /**
     * Motion areas get a green frame plus the motion legend.
     */
    override fun showSettings(zendaVexList: MutableList<Any?>?) {
        initViewPort()
        viewPort?.setFrameColorGreen()
        drawDetectAreas(zendaVexList, false)
        motionColorDes?.visibility = View.VISIBLE
    }

    override fun setProgressVisible(enableStatus: Boolean) {
        this.isPersonDetectEnabled = enableStatus
        // Mirrors setSwitchEnabled for person detection; showSettingsPage later marks person
        // loading as done.
        if (enableStatus) {
            deviceContext?.let {
                presenter.applyDeviceSetting(it, -1)
            }
        } else {
            isPersonDetectLoaded = true
            dismissLoadingIfDisabled()
            dismissLoadingIfReady()
        }
    }

    /**
     * Example: motion off (loaded) and person on with areas still pending leaves the dialog up
     * until showSettingsPage arrives.
     */
    private fun dismissLoadingIfReady() {
        if (this.isMotionDetectLoaded && this.isPersonDetectLoaded) {
            setLoadingVisible(false)
        }
    }

    private fun dismissLoadingIfDisabled() {
        // both disabled
        if (this.isMotionDetectEnabled == false && this.isPersonDetectEnabled == false) {
            setLoadingVisible(false)
        }
    }

    /**
     * apply scopes this to the Bundle, so the labelled this is needed to write the fragment's
     * field.
     */
    private fun loadDeviceFromArguments() {
        arguments?.apply {
            this.getString(DEVICE_ID)?.let {
                if (!TextUtils.isEmpty(it)) {
                    val appController = AppController.getInstance()
                    val appManager = appController?.appManager
                    this@ActivityZoneOverViewSingleAreaSettingFragment.deviceContext = if ((appController != null) && (appManager != null))  appManager.findDeviceContext(it) else null
                }
            }
        }
    }

    /**
     * BooleanUtils.isTrue maps a switch state that never arrived (null) to false.
     */
    private fun openSettingActivity() {
        KCActivityZoneSettingActivityV2.start(activity, deviceContext,
                -1,
                0,
                false,
                BooleanUtils.isTrue(isMotionDetectEnabled),
                BooleanUtils.isTrue(isPersonDetectEnabled))
    }

    private fun loadSnapshot() {
        val snapshotManager = AppController.getInstance().featureRegistry.cache
        val snapshot = snapshotManager.getCachedSnapshot(deviceContext?.deviceId)
        // The Glide signature includes the timestamp, so a newer snapshot at the same URL is
        // loaded again instead of being served from Glide's cache.
        if (snapshot?.url != null && imageView != null) {
            Glide.with(requireContext())
                    .load(snapshot.url)
                    .signature(CameraSnapshotBlurImageView.StringSignature(snapshot.url + snapshot.timestamp))
                    .into(imageView!!)
        }
    }

    private fun initViewPort() {
        if (!viewPortInitialized) {
            viewPort?.clear()
            viewPortInitialized = true
        }
    }

    /**
     * Each element must be a non-null ZendaVex or the cast throws; areas are mapped into the
     * viewport's content rectangle before being added, and the viewport is made visible even when
     * the list is null.
     */
    private fun drawDetectAreas(zendaVexList: MutableList<Any?>?, isPerson: Boolean) {
        viewPort?.visibility= View.VISIBLE
        if (viewPort != null && zendaVexList != null) {
            val contentRect = viewPort!!.contentRect
            zendaVexList.forEach { area ->
                viewPort!!.addColoredViewPort(ZendaVexUtils.convert(contentRect, area as ZendaVex), isPerson)
            }
            viewPort?.refreshView()
        }
    }

    /**
     * Show and hide use the same tag, so hiding targets the dialog shown here.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            ProgressHelper.showProgressWithIndicator(activity as AppCompatActivity?,
                    "TAG_LOADING_DIALOG", true)
        } else {
            ProgressHelper.hideMessage(
                    activity as AppCompatActivity?,
                    "TAG_LOADING_DIALOG")
        }
    }

    companion object {
        private const val DEVICE_ID = "ActivityZoneOverViewSingleAreaSettingFragment.DEVICE_ID"

        /**
         * Only the device id is stored; the DeviceContext is looked up again from the app manager
         * in onViewCreated.
         */
        fun newInstance(deviceContext: DeviceContext): ActivityZoneOverViewSingleAreaSettingFragment {
            val fragment = ActivityZoneOverViewSingleAreaSettingFragment()
            val bundle = Bundle()
            bundle.putString(DEVICE_ID, deviceContext.deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
