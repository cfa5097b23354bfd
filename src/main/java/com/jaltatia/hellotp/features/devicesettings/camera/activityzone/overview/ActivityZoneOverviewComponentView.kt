/*
 * Shows a camera's presets as a two-column grid of tiles and turns taps on them into preset
 * selections for a host listener. The host inflates the view, then calls
 * setActivityZoneOverviewListener and setDeviceContext. setDeviceContext asks the presenter to
 * load zones, and the presenter answers through showZones, setLoading and showZoneCount. A tap on
 * a filled tile selects the preset at once, or, while the camera reports patrol or motion tracking
 * on, first offers a snackbar to stop them. The snackbarShown flag keeps only one such snackbar on
 * screen, and the snackbar's dismiss callback is the only thing that clears it.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.core.AppController
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import itemclick.RecyclerItemClickHelper
import snackbar.CustomSnackbar

class ActivityZoneOverviewComponentView :
    AbstractMvpFrameLayout<ActivityZoneOverviewScreen, ActivityZoneOverviewView>, ActivityZoneOverviewScreen {

    private var recyclerView: RecyclerView? = null
    private var adapter: ActivityZoneOverviewListAdapter? = null
    private var listener: ActivityZoneOverviewListener? = null

    /**
     * True from the moment a stop snackbar is shown until its onDismissed callback runs;
     * showStopDialog returns early while it is set.
     */
    private var snackbarShown: Boolean = false

    /**
     * Null until setDeviceContext is called; taps before that treat both camera modes as off.
     */
    private var deviceContext: DeviceContext? = null

    private val itemClickListener: RecyclerItemClickHelper.OnItemClickListener =
        RecyclerItemClickHelper.OnItemClickListener { _, position, _ ->
            // The empty-preset hint is shown when there is no preset at this position
            // or when no listener took the selection
            adapter?.items?.get(position)?.presetAttribute?.let { presetAttributes ->
                val cameraDeviceState = deviceContext?.deviceState as? CameraDeviceState
                // A null context or a state that is not a CameraDeviceState reads as patrol and
                // tracking both off, so the tap goes straight to selection.
                val isPatrolEnabled = cameraDeviceState?.patrolModeOn ?: false
                val isMotionTrackingEnabled = cameraDeviceState?.motionTrackingOn ?: false

                if (isPatrolEnabled || isMotionTrackingEnabled) {
                    // Receives the preset's own index rather than the grid position; the stop path
                    // later derives the zone argument from it.
                    showStopDialog(
                        isPatrolEnabled,
                        isMotionTrackingEnabled,
                        presetAttributes.index.toInt()
                    )
                } else {
                    presenter?.onZoneChanged(deviceContext, position)
                    listener?.onPresetIndexSelected(presetAttributes.index.toInt())
                }
            } ?: showEmptyPresetText()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    private fun showEmptyPresetText() {
        Snackbar.make(this, resources.getString(StringIds.activity_zone_empty_preset_text), Snackbar.LENGTH_SHORT)
            .show()
    }

    private fun showStopDialog(
        isPatrolEnabled: Boolean,
        isMotionTrackingEnabled: Boolean,
        index: Int
    ) {
        // Only one stop dialog at a time
        if (snackbarShown) {
            return
        }

        // Both-on is checked first so it wins over the single cases; the else branch means motion
        // tracking only, because callers reach here only when at least one mode is on.
        val content = when {
            isPatrolEnabled && isMotionTrackingEnabled -> {
                resources.getString(StringIds.kc_detail_stop_patrol_and_motion_tracking_message)
            }
            isPatrolEnabled -> {
                resources.getString(StringIds.kc_detail_stop_patrol_message)
            }
            else -> {
                resources.getString(StringIds.kc_detail_stop_motion_tracking_message)
            }
        }

        CustomSnackbar(
            content,
            resources.getString(StringIds.button_stop),
            resources.getString(StringIds.button_cancel),
            LayoutRes2.layout_snackbar_dialog_negative_style
        ).setPrimaryListener(
            object : CustomSnackbar.ClickListener {
                override fun onClick(view: View, customSnackbar: CustomSnackbar, position: Int) {
                    deviceContext?.run {
                        presenter.showZoneState(
                            this,
                            isPatrolEnabled,
                            isMotionTrackingEnabled,
                            index
                        )
                        // Passes one less than the preset index (index 3 gives 2), whereas a plain
                        // tap passes the grid position.
                        presenter.onZoneChanged(this, index - 1)
                    }
                    customSnackbar.dismiss()
                }
            }
        ).setSecondaryListener(DismissAction())
            .setCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomDialog: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomDialog, event)
                    // Runs for every dismissal, whether from Stop, Cancel or a timeout, so the
                    // next tap can open a new snackbar.
                    snackbarShown = false
                }
            })
            .setMaxLines(3)
            .attachTo(this).show()

        // Set after show() so that a second tap, arriving before this snackbar is dismissed,
        // returns early.
        snackbarShown = true
    }

    private fun setupRecyclerView() {
        // Starts from default placeholder items so the grid has tiles before the presenter
        // delivers real zones.
        adapter = ActivityZoneOverviewListAdapter().apply {
            items = ActivityZoneOverviewItemViewModel.createDefaultItems()
        }
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = GridLayoutManager(context, 2)

        RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(itemClickListener)
    }

    /**
     * If called before onFinishInflate has set the presenter, only the context is stored and no
     * load is started.
     */
    fun setDeviceContext(deviceContext: DeviceContext, detectionType: Int?) {
        this.deviceContext = deviceContext
        presenter?.onZoneRemoved(deviceContext, detectionType)
    }

    override fun showZoneCount(presetIndex: Int) {
        listener?.onPresetIndexSelected(presetIndex)
    }

    override fun showZones(overviewViewModels: MutableList<ActivityZoneOverviewItemViewModel>) {
        adapter?.items = overviewViewModels
        adapter?.notifyDataSetChanged()
    }

    override fun setLoading(shouldLoadPresets: Boolean) {
        listener?.onLoadingChanged(shouldLoadPresets)
    }

    /**
     * Sums the zendaVexList sizes of all items, with a null list counting as 0: lists of sizes 2,
     * null and 3 give 5.
     */
    fun getTotalNumberOfZones(): Int {
        var count = 0
        adapter?.items?.forEach {
            count += (it.zendaVexList?.size ?: 0)
        } ?: return 0

        return count
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The list must be found before setupRecyclerView, which attaches the adapter and click
        // helper to it.
        recyclerView = findViewById(ViewIds.list_overview)
        adapter = ActivityZoneOverviewListAdapter()
        setupRecyclerView()
        // The presenter is set last; until then every presenter?. call in this view does nothing.
        setPresenter(createPresenter())
    }

    fun setActivityZoneOverviewListener(activityZoneOverviewListener: ActivityZoneOverviewListener) {
        listener = activityZoneOverviewListener
    }

    override fun createPresenter(): ActivityZoneOverviewView {
        val presetRepository = AppController.getInstance()
            .dependencyContainer
            .get(PresetRepository::class.java)
        // The !! throws if the dependency container holds no PresetRepository.
        return ActivityZoneOverviewPresenter(AppConfig.getOrCreateInstance(context), presetRepository!!)
    }

    /**
     * The Cancel action: it only dismisses, which in turn clears snackbarShown through the
     * callback.
     */
    class DismissAction : CustomSnackbar.ClickListener {
        override fun onClick(view: View, customSnackbar: CustomSnackbar, position: Int) {
            customSnackbar.dismiss()
        }
    }

    interface ActivityZoneOverviewListener {
        fun onLoadingChanged(shouldLoad: Boolean)
        fun onPresetIndexSelected(index: Int)
    }

    companion object
}
