/*
 * Shows one device's schedules in a list, loads them through a presenter, and lets the user add,
 * edit, enable, disable and delete them. onCreate resolves the device context from the fragment
 * arguments, and onViewCreated builds the list and adapter before it asks the presenter for
 * schedules. The presenter reports back through the view hooks (displayAllSchedules,
 * showSchedules, setScheduleEnabled, removeSchedule, showError, setEditMode). Adding and editing
 * open DeviceScheduleBuilderActivity for a result. onActivityResult then either drops a deleted
 * row locally or reloads every schedule. The resolved deviceContext, the fwVersion from the last
 * load and the next-day flag are shared across these paths.
 */
package com.jaltatia.hellotp.features.device.schedule.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.DeviceScheduleListViewModel
import app.callback.LoadCallback
import app.config.AppConfig
import app.core.AppController
import app.core.ItemClickListener
import app.core.ItemLongClickListener
import app.device.util.DeviceUtils
import app.dialog2.ProgressHelper
import app.resources4.ColorRes2
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider
import com.jaltatia.hellotp.features.device.schedule.builder.base.DeviceScheduleBuilderActivity
import com.jaltatia.hellotp.features.device.schedule.builder.camera.CameraAddScheduleBottomSheet
import com.jaltatia.hellotp.features.device.schedule.builder.ui.ScheduleUtils
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.ui.titlebar.TitleBarView
import com.jaltatia.hellotp.util.AppLog
import com.midetec.common.json.JsonUtils
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Action
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.Schedule
import snackbar.CustomSnackbar

/**
 * <p>
 * Fragment for displaying a list of schedule events.
 * </p>
 */
class DeviceScheduleListFragment : AbstractMvpFragment<ScheduleListView, ScheduleListPresenter>(),
    ScheduleListView, LoadCallback {

    companion object {
        private val TAG = DeviceScheduleListFragment::class.java.simpleName

        /**
         * The device id is stored under the same argument key that loadDeviceFromArguments reads;
         * if the fragment is built any other way, deviceContext stays null and nothing is loaded.
         */
        fun newInstance(deviceId: String): DeviceScheduleListFragment {
            val fragment = DeviceScheduleListFragment()
            val args = Bundle()
            args.putString("EXTRA_KEY_DEVICE_ID", deviceId)
            fragment.arguments = args
            return fragment
        }
    }

    private var recyclerView: RecyclerView? = null

    private var emptyView: View? = null

    private var backgroundImage: ImageView? = null

    private var deviceContext: DeviceContext? = null

    private var adapter: DeviceScheduleListAdapter? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Set by onComplete from the date adjustment and read by setScheduleEnabled, so the next-day
     * snackbar reflects the most recent toggle.
     */
    private var nextDayWarningShown = false

    /**
     * Keeps the minimum-viewpoints warning to one showing per fragment instance.
     */
    private var viewpointWarningShown = false

    private var titleBarView: TitleBarView? = null

    /**
     * Created lazily, then cleared and refilled on each showSchedules; the same list instance is
     * handed to the adapter.
     */
    private var presets: MutableList<LightState>? = null

    /**
     * Defaults to 1 until displayAllSchedules supplies the loaded value; every builder intent
     * forwards it.
     */
    private var fwVersion = 1

    /**
     * Opens the builder prefilled with the tapped schedule and its action; the result comes back
     * through onActivityResult.
     */
    private val itemClickListener = object : ItemClickListener {

        override fun onItemClick(view: View, position: Int) {
            val scheduleVm = adapter?.getItemAt(position)
            val schedule = scheduleVm?.schedule

            val builderIntent = DeviceScheduleBuilderActivity.createIntentWithSchedule(
                activity,
                deviceContext,
                schedule,
                schedule?.action,
                fwVersion
            )
            startActivityForResult(builderIntent, DeviceScheduleBuilderActivity.REQUEST_CODE)
        }
    }

    /**
     * Returning true consumes the long press, so no click is delivered for the same gesture.
     */
    private val itemLongClickListener = object : ItemLongClickListener {
        override fun onItemLongClick(view: View, position: Int): Boolean {
            showDeleteDialog(position)
            return true
        }
    }

    /**
     * Chosen from the bottom sheet shown for patrol-capable devices: power opens the builder with
     * Action.OFF, patrol with Action.PATROL_OFF.
     */
    private val sheetListener = object : CameraAddScheduleBottomSheet.Listener {
        override fun onPowerSelected() {
            val builderIntent = DeviceScheduleBuilderActivity.createIntent(
                activity,
                deviceContext,
                Action.OFF,
                fwVersion
            )
            startActivityForResult(builderIntent, DeviceScheduleBuilderActivity.REQUEST_CODE)
        }

        override fun onPatrolSelected() {
            val builderIntent = DeviceScheduleBuilderActivity.createIntent(
                activity,
                deviceContext,
                Action.PATROL_OFF,
                fwVersion
            )
            startActivityForResult(builderIntent, DeviceScheduleBuilderActivity.REQUEST_CODE)
        }
    }


    //region Business Logic

    private fun showEmptyState2() {
        // Swaps the list for the empty layout; this is separate from the showEmptyState hook,
        // which shows a warning instead.
        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    private fun showAddScheduleOptions() {
        // A missing adapter counts as zero schedules.
        val count = adapter?.itemCount ?: 0

        // At the limit, the return sits inside the view block, so the builder is skipped once the
        // snackbar with the device-specific maximum message has been shown.
        if (ScheduleListRules.isScheduleLimitReached(deviceContext, count)) {
            val msgId = ScheduleListRules.getMaxScheduleMessageId(deviceContext)
            view?.let {
                Snackbar.make(it, msgId, Snackbar.LENGTH_LONG).show()
                return
            }
        }

        // Devices with the PatrolMode trait first choose power or patrol in a bottom sheet; all
        // other devices go straight to the builder with Action.OFF.
        if (DeviceUtils.hasTrait(this.deviceContext, "traits.devices.PatrolMode")) {
            fragmentManager?.let {
                val sheet = CameraAddScheduleBottomSheet.newInstance()
                sheet.setListener(sheetListener)
                sheet.show(it, CameraAddScheduleBottomSheet.TAG)
            }
            return
        } else {
            startActivityForResult(
                DeviceScheduleBuilderActivity.createIntent(activity, deviceContext, Action.OFF, fwVersion),
                DeviceScheduleBuilderActivity.REQUEST_CODE
            )
            return
        }
    }

    //endregion

    //region Operations

    private fun loadDeviceFromArguments() {
        arguments?.let { bundle ->
            val id = bundle.getString("EXTRA_KEY_DEVICE_ID")

            // A missing or empty id leaves deviceContext null, which turns loading, refreshing,
            // onAddSchedule and the delete dialog into no-ops.
            if (id != null && !TextUtils.isEmpty(id)) {
                deviceContext = AppController.getInstance()?.appManager?.findDeviceContext(id)
            }
        }
    }

    /**
     * This is the initial load, so it shows the blocking progress dialog; swipe-to-refresh uses
     * refreshSchedules, which relies on the swipe spinner instead.
     */
    private fun requestSchedules() {
        deviceContext?.let {
            setRefreshing(true)
            presenter?.loadSchedules(it)
        }
    }

    private fun refreshSchedules() {
        deviceContext?.let {
            presenter?.loadSchedules(it)
        }
    }

    private fun onNavActionClick(view: View) {
        showAddScheduleOptions()
    }

    /**
     * A stale position throws IndexOutOfBoundsException, which is only logged. Removing the last
     * row switches to the empty layout.
     */
    private fun removeScheduleAt(position: Int) {
        try {
            adapter?.removeItemAt(position)

            if (adapter?.getViewModels()?.isEmpty() == true) {
                showEmptyState2()
            }
        } catch (e: IndexOutOfBoundsException) {
            AppLog.warn(TAG, e.message)
        }
    }

    /**
     * Asks for confirmation with a two-button snackbar. The row is looked up by position only when
     * Delete is tapped, so it deletes whatever sits at that index at that moment.
     */
    private fun showDeleteDialog(position: Int) {
        view?.let { _view ->
            deviceContext?.let {
                val messageStr = resources.getString(StringIds.event_delete_schedule)
                val primaryStr = resources.getString(StringIds.button_delete)
                val secondaryStr = resources.getString(StringIds.button_cancel)

                CustomSnackbar(
                    messageStr,
                    primaryStr,
                    secondaryStr,
                    LayoutRes2.layout_snackbar_dialog_negative_style
                )
                    .setPrimaryListener(object : CustomSnackbar.ClickListener {
                        override fun onClick(v: View, snackbar: CustomSnackbar, flag: Int) {
                            adapter?.getItemAt(position)?.let { vm ->
                                vm.schedule?.let { schedule ->
                                    presenter?.deleteSchedule(
                                        it,
                                        schedule,
                                        position,
                                        "deleteScheduledEvent"
                                    )
                                    // The progress dialog stays up until setRefreshing(false)
                                    // runs, for example through setEditMode(false).
                                    setRefreshing(true)
                                }
                            }

                            snackbar.dismiss()
                        }
                    })
                    .setSecondaryListener(DismissListener())
                    .attachTo(_view)
                    .show()

            }
        }
    }


    //endregion

    //region Hooks

    /**
     * Shows the minimum viewpoints warning, only once.
     */
    override fun showEmptyState() {
        // Shows the warning for 8000 ms, at most once, even if the presenter calls this hook
        // repeatedly.
        if (!viewpointWarningShown) {
            viewpointWarningShown = true
            view?.let { Snackbar.make(it, getString(StringIds.minimum_2_viewpoints_required), 8000).show() }
        }
    }

    override fun setRefreshing(show: Boolean) {
        // Show and hide use the same dialog tag, so each hide closes the dialog opened by the
        // matching show.
        val activity = activity as AppCompatActivity?
        if (show) {
            ProgressHelper.showProgressWithIndicator(activity, "TAG_LOADING_DIALOG", true)

        } else {
            ProgressHelper.hideMessage(activity, "TAG_LOADING_DIALOG")
        }
    }


    override fun showSchedules(presets: MutableList<LightState>) {
        if (view != null) {
            if (null == this.presets) {
                this.presets = java.util.ArrayList()
            }

            this.presets?.clear()
            this.presets?.addAll(presets)
            // The list is non-null here because it is created just above when missing.
            adapter?.setPresets(this.presets!!)
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Only the false case acts: it stops both the swipe spinner and the progress dialog, and a
     * true call changes nothing.
     */
    override fun setEditMode(show: Boolean) {
        if (!show) {
            swipeRefreshLayout?.setRefreshing(false)
            setRefreshing(false)
        }
    }

    //endregion

    //region Event Callbacks

    class DismissListener : CustomSnackbar.ClickListener {
        /**
         * Cancel only dismisses the snackbar and touches no schedule.
         */
        override fun onClick(v: View, snackbar: CustomSnackbar, flag: Int) {
            snackbar.dismiss()
        }
    }

    /**
     * Called from the adapter when a row is toggled. The schedule date is adjusted first, and the
     * adjusted schedule, the row's index and the new state go to the presenter.
     */
    override fun onComplete(vm: DeviceScheduleListViewModel, enabled: Boolean) {
        deviceContext?.let { deviceContext ->
            adapter?.getViewModels()?.indexOf(vm)?.let { position ->
                context?.let {
                    val (schedule, nextDayWarning) = ScheduleUtils.adjustScheduleDate(vm.schedule, it)
                    nextDayWarningShown = nextDayWarning
                    presenter.onScheduleEnabledChanged(deviceContext, schedule, position, enabled)
                }
            }
        }
    }

    //endregion

    //region Android SDK

    override fun createPresenter(): ScheduleListPresenter {
        // Each repository comes from the dependency container; the non-null assertions below throw
        // if any of them is not registered.
        val container = AppController.getInstance().dependencyContainer
        val lightingEffectRepository = container.get(LightingEffectRepository2::class.java) as LightingEffectRepository2?
        val presetRepository = container.get(PresetRepository::class.java) as PresetRepository?
        val lightStateProvider = container.get(LightStateProvider::class.java) as LightStateProvider?
        return DeviceScheduleListPresenter(
            AppConfig.getOrCreateInstance(context),
            lightingEffectRepository!!,
            presetRepository!!,
            lightStateProvider!!
        )
    }

    /**
     * The last matching rule wins: the response message or a generic text, then the unreachable
     * message for network errors, then the conflict message when the error code equals the
     * device's transition code. A network error carrying that code therefore shows the conflict
     * text.
     */
    override fun showError(r: IOTResponse<*>) {
        view?.let { _view ->
            // Show the IOT response's message, or a generic error if no message is provided
            var message = r.msg ?: resources.getString(StringIds.error_try_again_later)

            // If the event failed to update because of a network error, show the device unreachable message instead
            if (ScheduleUtils.isNetworkError(r)) {
                message = resources.getString(StringIds.alert_device_unreachable_title)
            }

            deviceContext?.let { dc ->
                if (r.errorCode == ScheduleUtils.getTransitionErrorCode(dc)) {
                    message = resources.getString(StringIds.error_event_conflict_with_another_one_6_2_sdp52)
                }
            }
            Snackbar.make(_view, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful builder result with data counts; a cancelled builder leaves the list
        // untouched.
        if (DeviceScheduleBuilderActivity.REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            if (data.hasExtra("EXTRA_KEY_UPDATED_SCHEDULE")) {
                val updatedScheduleJson = data.extras?.getString("EXTRA_KEY_UPDATED_SCHEDULE")
                val isDeleted = data.extras?.getBoolean("EXTRA_KEY_UPDATED_IS_DELETED")
                val updatedSchedule = JsonUtils.fromJSON(updatedScheduleJson, Schedule::class.java)

                // Remove the deleted schedule from the list
                val itemCount = adapter?.itemCount ?: 0
                // When a row with the same id is found and flagged deleted, it is removed locally
                // and the method returns. In every other case, including no matching row, all
                // schedules are reloaded.
                for (i in 0 until itemCount) {
                    val schedule = adapter?.getItemAt(i)?.schedule

                    if (schedule?.id == updatedSchedule.id) {
                        if (isDeleted == true) {
                            removeScheduleAt(i)
                            return
                        }
                    }
                }

                // Otherwise refresh all the schedules
                deviceContext?.let {
                    setRefreshing(true)
                    presenter?.loadSchedules(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which uses deviceContext to start loading.
        loadDeviceFromArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.fragment_device_schedule_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<AbstractMvpFragment>.onViewCreated(view, savedInstanceState)

        // Setup the list view
        recyclerView = view.findViewById(ViewIds.schedule_item_list)

        recyclerView?.apply {
            // Adds a divider between rows using the list_divider_with_margin_20 drawable.
            addItemDecoration(DividerItemDecoration(this@DeviceScheduleListFragment.context, 1, DrawableIds.list_divider_with_margin_20))
        }

        // Setup the adapter with the schedule viewModels
        adapter = DeviceScheduleListAdapter(ArrayList(), this).also {
            recyclerView?.adapter = it
        }

        // Marks the list's size as fixed, so RecyclerView does not re-measure it when adapter
        // contents change.
        recyclerView?.setHasFixedSize(true)
        adapter?.setItemClickListener(itemClickListener)
        adapter?.setItemLongClickListener(itemLongClickListener)

        // The Empty View layout
        emptyView = view.findViewById(ViewIds.empty_view_layout)

        // The background image
        backgroundImage = view.findViewById(ViewIds.image_background)
        backgroundImage?.apply {
            setImageDrawable(this@DeviceScheduleListFragment.resources.getDrawable(DrawableIds.ic_schedule_empty))
        }


        // The pull-down-to-refresh layout
        swipeRefreshLayout = view.findViewById(ViewIds.container_swipe)

        swipeRefreshLayout?.setColorSchemeResources(ColorRes2.spinning_phase1, ColorRes2.spinning_phase2, ColorRes2.spinning_phase3)
        // Pulling down reloads without the progress dialog; setEditMode(false) later stops the
        // spinner.
        swipeRefreshLayout?.setOnRefreshListener { refreshSchedules() }

        deviceContext?.let {
            // Called once per view creation, before the first schedule request.
            presenter?.onAddSchedule(it)
        }

        titleBarView = view.findViewById(ViewIds.titleBarView)
        titleBarView?.apply {
            settitleIconDescription(getString(StringIds.common_back), getString(StringIds.talkback_add_schedule))
        }
        // The title bar's action icon starts the add flow, which checks the schedule limit first.
        view.findViewById<View>(ViewIds.image_nav_action_icon).setOnClickListener { onNavActionClick(it) }


        // Requested last, so the adapter and views exist when the presenter's results arrive.
        requestSchedules()
    }

    override fun setScheduleEnabled(position: Int, enabled: Boolean) {
        adapter?.setItemEnabled(position, enabled)
        // The snackbar appears only when enabling, and only if the last onComplete flagged a
        // next-day date.
        if (nextDayWarningShown && enabled) {
            view?.let {
                Snackbar.make(it, StringIds.schedule_for_next_day_msg, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    override fun removeSchedule(position: Int) {
        removeScheduleAt(position)
    }

    /**
     * Records fwVersion for later builder intents. toMutableList gives the adapter its own copy of
     * the built view models.
     */
    override fun displayAllSchedules(scheduleList: MutableList<Schedule>, fwVersion: Int) {
        val viewModels = ScheduleListRules.buildViewModels(scheduleList, deviceContext)
        this.fwVersion = fwVersion

        // On an empty result the adapter's rows are cleared and it is hidden behind the
        // empty view.
        if (viewModels.isEmpty()) {
            adapter?.setViewModels(viewModels.toMutableList())
            adapter?.notifyDataSetChanged()
            showEmptyState2()
        } else {
            recyclerView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE

            adapter?.setViewModels(viewModels.toMutableList())
            adapter?.notifyDataSetChanged()
        }
    }

    //endregion
}
