/*
 * Shows preset viewports and their activity zones in a two-column grid, and lets a tap focus a
 * preset. bindDeviceContext resets the load flags and tracking states and calls the presenter.
 * showZones and showPresets store the main and secondary lists, while setEnabledState and
 * setSwitchChecked record the patrol and motion tracking states. refreshOverviewIfReady fills the
 * adapter only when every list not switched off has arrived, and resolveDisplayedItems chooses or
 * merges the lists. Tapping a set preset either focuses it or first offers to stop running
 * tracking; tapping an empty cell offers to add a viewport.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.ActivityZoneOverviewItemViewModel
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.AddViewPortBottomSheetDialog
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import app.config.AppConfig
import app.core.AppController
import itemclick.RecyclerItemClickHelper
import com.jaltatia.hellotp.util.AppLog
import app.camera.control.Refreshable
import app.resources4.ColorRes2
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import snackbar.CustomSnackbar

class ActivityZoneOverviewSettingComponentView : AbstractMvpFrameLayout<ActivityZoneSettingView, ActivityZoneSettingCallbacks>, ActivityZoneSettingView, Refreshable {

    private var recyclerView: RecyclerView? = null
    private var adapter: ActivityZoneOverviewSettingListAdapter? = null
    private var listener: ActivityZoneOverviewListener? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Set when a stop snackbar is shown and cleared by its dismiss callback, so repeated taps
     * cannot stack snackbars.
     */
    private var snackbarShowing: Boolean = false
    private var deviceContext: DeviceContext? = null
    /**
     * This flag and the next record whether showZones and showPresets have delivered since the
     * last bindDeviceContext.
     */
    private var mainOverviewLoaded: Boolean = false
    private var secondaryOverviewLoaded: Boolean = false
    /**
     * Null until reported after each bind. While patrol is null, refreshOverviewIfReady keeps
     * waiting for the main list; the same applies to motion tracking and the secondary list.
     */
    private var patrolModeOn: Boolean? = null
    private var motionTrackingOn: Boolean? = null
    /**
     * These lists are cleared and refilled on every delivery, so they always hold the latest lists
     * only.
     */
    private var mainOverviewItems: MutableList<ActivityZoneOverviewItemViewModel> = ArrayList()
    private var secondaryOverviewItems: MutableList<ActivityZoneOverviewItemViewModel> = ArrayList()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Four placeholder cells give the grid content before any overview loads.
     */
    private fun setupRecyclerView() {
        val items = ActivityZoneOverviewItemViewModel.createDefaultItems()
        adapter = ActivityZoneOverviewSettingListAdapter().apply {
            this.items = items
        }

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = GridLayoutManager(context, 2)
        RecyclerItemClickHelper.attach(recyclerView).setOnItemClickListener(mOnItemTouchListener)
    }

    /**
     * A cell with a preset attribute is acted on; an empty cell opens the add-viewport prompt.
     * Exceptions, such as an out-of-range position, are logged rather than thrown.
     */
    private val mOnItemTouchListener = RecyclerItemClickHelper.OnItemClickListener { parent, position, _ ->
        try {
            adapter?.items?.get(position)?.presetAttribute?.let { presetAttribute ->
                val deviceState = deviceContext?.deviceState as? CameraDeviceState
                val isPatrolOn = deviceState?.patrolModeOn ?: false
                val isMotionTrackingOn = deviceState?.motionTrackingOn ?: false

                // stop patrol and motion tracking when user click on the view port
                if (isPatrolOn || isMotionTrackingOn) {
                    showStopTrackingSnackbar(isPatrolOn, isMotionTrackingOn, presetAttribute.index)
                } else {
                    // Gets the list position, while the listener gets the preset's own index.
                    presenter?.onZoneMoved(deviceContext, position)

                    listener?.onPresetSelected(presetAttribute.index)
                }
            } ?: showAddViewportFirstDialog()
        } catch (e: Exception) {
            AppLog.e("ActivityZoneOverviewSettingComponentView", "error overview item clicked", e)
        }
    }

    private fun notifyTrackingStateChanged() {
        // report both tracking states once each of them is known
        val context = deviceContext
        val isPatrolOn = patrolModeOn
        val isMotionTrackingOn = motionTrackingOn

        // Nothing is sent until both setters have run since the last bind. For example, after
        // setEnabledState(true) alone the presenter is not called.
        if (context != null && isPatrolOn != null && isMotionTrackingOn != null) {
            presenter?.onZoneToggled(context, isPatrolOn, isMotionTrackingOn)
        }
    }

    /**
     * No sheet is shown while fragmentManager is null.
     */
    private fun showAddViewportDialog() {
        fragmentManager?.let {
            AddViewPortBottomSheetDialog
                    .newInstance(deviceContext?.deviceId)
                    .apply {
                        setDismissListener(this@ActivityZoneOverviewSettingComponentView)
                        show(it, "AddViewPortBottomSheetDialog")
                    }
        }
    }

    private fun showAddViewportFirstDialog() {
        // Back and outside touches do not close this dialog; only its positive button leads on to
        // the add-viewport sheet.
        TPMaterialDialogV2.Builder(context)
                .setMessage(StringIds.add_viewport_first, ColorRes2.common_iot_dark_black)
                .setPositiveButton(StringIds.add_viewport, ColorRes2.common_iot_main_blue)
                { onAddViewportClicked(it) }
                .setNegativeButton(StringIds.common_later, ColorRes2.common_iot_light_black, null)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPadding(8, 8)
                .show()
    }

    private fun onAddViewportClicked(view: View) {
        showAddViewportDialog()
    }

    /**
     * The message matches what is running: both, patrol alone, or otherwise motion tracking. The
     * tap handler calls this only when at least one is on.
     */
    private fun showStopTrackingSnackbar(isPatrolOn: Boolean, isMotionTrackingOn: Boolean, presetIndex: Int) {
        if (snackbarShowing) return

        val messageText = when {
            isPatrolOn && isMotionTrackingOn -> resources.getString(StringIds.kc_detail_stop_patrol_and_motion_tracking_message)
            isPatrolOn -> resources.getString(StringIds.kc_detail_stop_patrol_message)
            else -> resources.getString(StringIds.kc_detail_stop_motion_tracking_message)
        }

        val confirmButtonText = resources.getString(StringIds.button_stop)
        val cancelButtonText = resources.getString(StringIds.button_cancel)

        CustomSnackbar(
                messageText,
                confirmButtonText,
                cancelButtonText,
                LayoutRes2.layout_snackbar_dialog_negative_style)
                .setPrimaryListener(object : CustomSnackbar.ClickListener {
                    override fun onClick(view: View, snackbarDialogStyle: CustomSnackbar, position: Int) {
                        val deviceId = deviceContext
                        deviceId?.apply {
                            // Uses the states captured at tap time. presetIndex counts from 1,
                            // while onZoneMoved takes a list position, so preset 3 becomes
                            // position 2. When deviceContext is null, nothing is sent, but the
                            // snackbar still closes.
                            presenter.onZoneUpdated(this, isPatrolOn, isMotionTrackingOn, presetIndex)
                            // make this view port focused
                            presenter.onZoneMoved(this, presetIndex - 1)
                        }

                        snackbarDialogStyle.dismiss()
                    }
                })
                .setSecondaryListener(SnackbarDismissListener())
                .setCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        // Runs on every dismiss path, so the next tap can show a snackbar again.
                        snackbarShowing = false
                    }
                })
                .setMaxLines(3)
                .attachTo(this)
                .show()
        // Set after show; cleared only by the callback above.
        snackbarShowing = true
    }

    /**
     * Host callbacks for preset selection, loading state and the arrival of each overview.
     */
    interface ActivityZoneOverviewListener {
        fun onPresetSelected(index: Int)

        /** Passes the loading state on to the host. */
        fun onLoadRequested(isLoading: Boolean)

        fun onMainOverviewLoaded()

        fun onSecondaryOverviewLoaded()
    }

    /**
     * Secondary list. The flag is set before the refresh check so that the check counts this list
     * as loaded.
     */
    override fun showPresets(overviewViewModels: MutableList<ActivityZoneOverviewItemViewModel>) {
        secondaryOverviewLoaded = true
        listener?.onSecondaryOverviewLoaded()

        secondaryOverviewItems.clear()
        secondaryOverviewItems.addAll(overviewViewModels)

        refreshOverviewIfReady()
    }

    /**
     * Reloads the current device with loading shown; does nothing before a device context is
     * bound.
     */
    override fun onUpdate() {
        val context = deviceContext ?: return
        setLoading(true)
        bindDeviceContext(context)
    }

    /**
     * Clearing the flags and states makes the refresh wait for fresh data. Until then the grid
     * keeps its old items.
     */
    fun bindDeviceContext(deviceContext: DeviceContext) {
        this.deviceContext = deviceContext
        mainOverviewLoaded = false
        secondaryOverviewLoaded = false
        patrolModeOn = null
        motionTrackingOn = null
        presenter.onZoneAdded(deviceContext)
        presenter.onZoneRemoved(deviceContext)
    }

    /**
     * Records only the patrol state and does not refresh the grid; the next delivered list does
     * that.
     */
    override fun setEnabledState(enable: Boolean) {
        patrolModeOn = enable
        notifyTrackingStateChanged()
    }

    override fun showZoneCount(presetIndex: Int) {
        listener?.onPresetSelected(presetIndex)
    }

    override fun setLoading(shouldLoad: Boolean) {
        listener?.onLoadRequested(shouldLoad)
    }

    fun getTotalNumberOfZones(): Int {
        // Sums the sizes of every cell's zendaVexList, counting a missing list as 0. For example,
        // cells with 2, null and 1 give 3.
        return adapter?.items?.sumOf { it.zendaVexList?.size ?: 0 } ?: 0
    }

    /**
     * Main list, handled in the same way as showPresets.
     */
    override fun showZones(overviewViewModels: MutableList<ActivityZoneOverviewItemViewModel>) {
        mainOverviewLoaded = true
        listener?.onMainOverviewLoaded()

        mainOverviewItems.clear()
        mainOverviewItems.addAll(overviewViewModels)

        refreshOverviewIfReady()
    }

    private fun refreshOverviewIfReady() {
        // wait until every overview that is not switched off has loaded
        if ((!mainOverviewLoaded && patrolModeOn != false) || (!secondaryOverviewLoaded && motionTrackingOn != false)) {
            return
        }

        adapter?.items = resolveDisplayedItems()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Both on: shows the main items, copying person areas into them by index when both lists are
     * non-empty and equal in size. Motion tracking only: shows the secondary list. Any other case,
     * including unknown states, shows the main list. For example, 4 main and 3 secondary items
     * with both on show the main items unchanged.
     */
    private fun resolveDisplayedItems(): List<ActivityZoneOverviewItemViewModel> {
        if (patrolModeOn == true && motionTrackingOn == true) {
            // Copy the person areas of the secondary overview into the main items.
            if (mainOverviewItems.isNotEmpty()
                    && secondaryOverviewItems.isNotEmpty()
                    && mainOverviewItems.size == secondaryOverviewItems.size) {
                for (i in mainOverviewItems.indices) {
                    mainOverviewItems[i].personAreaList = secondaryOverviewItems[i].personAreaList
                }
            }
        } else if (motionTrackingOn == true) {
            return secondaryOverviewItems
        }

        return mainOverviewItems
    }

    /**
     * The grid is wired before the presenter is created, and the presenter is created only here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        recyclerView = findViewById(ViewIds.list_overview)
        setupRecyclerView()

        presenter = createPresenter()
    }

    fun setActivityZoneOverviewListener(listener: ActivityZoneOverviewListener) {
        this.listener = listener
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Replaces the grid directly, with no load gating or merging, and leaves the stored lists
     * unchanged.
     */
    override fun showSelectedZones(overviewViewModels: MutableList<ActivityZoneOverviewItemViewModel>) {
        adapter?.items = overviewViewModels
        adapter?.notifyDataSetChanged()
    }

    override fun createPresenter(): ActivityZoneSettingCallbacks {
        // If the dependency container has no PresetRepository, the !! below throws
        // NullPointerException.
        val presetRepository = AppController.getInstance().getDependencyContainer()
                .get(PresetRepository::class.java) as PresetRepository?
        val appConfig: AppConfig = AppConfig.getOrCreateInstance(context)
        return ActivityZoneOverviewSettingPresenter(appConfig, presetRepository!!)
    }

    /**
     * Records only the motion tracking state; the grid is not refreshed here.
     */
    override fun setSwitchChecked(enable: Boolean) {
        motionTrackingOn = enable
        notifyTrackingStateChanged()
    }

    companion object OverviewComponentViewFactory

    /**
     * Cancel button: it only closes the snackbar, and the dismiss callback then clears
     * snackbarShowing.
     */
    private class SnackbarDismissListener : CustomSnackbar.ClickListener {
        override fun onClick(view: View, snackbarDialogStyle: CustomSnackbar, position: Int) {
            snackbarDialogStyle.dismiss()
        }
    }
}
