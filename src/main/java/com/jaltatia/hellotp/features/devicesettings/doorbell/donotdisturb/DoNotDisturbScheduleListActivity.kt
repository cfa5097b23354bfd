/*
 * Shows a doorbell device's do-not-disturb schedules as a master switch row, a list of schedules,
 * and entry points to add, edit and delete them. The activity reads the device id from its launch
 * intent and resolves a DeviceContext. It builds the views and then asks the DndSchedulePresenter
 * for the schedules. Each change is sent to the presenter with that context, and results come back
 * through the DeviceTimerView callbacks, which close the shared progress dialog and refresh the
 * UI. Results from the editor arrive in onActivityResult as serialized Schedule extras.
 */
package com.jaltatia.hellotp.features.devicesettings.doorbell.donotdisturb

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compatibility.FirmwareVersionCheck
import app.config.AppConfig
import app.core.AppController
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.schedule.DeviceTimerView
import app.schedule.DndSchedulePresenter
import app.schedule.DoNotDisturbScheduleModel
import app.schedule.ScheduleEditView
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.device.schedule.list.DeviceScheduleActivity
import com.jaltatia.hellotp.ui.SwitchWithProgressView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Schedule
import snackbar.CustomSnackbar

class DoNotDisturbScheduleListActivity : AbstractMvpActivity<DeviceTimerView, ScheduleEditView>(), DeviceTimerView {

    private lateinit var rootView: View
    private lateinit var dndSwitchViewDelegate: ControlRow
    private lateinit var btnAddSchedule: TextView
    private lateinit var btnAddScheduleDisable: TextView
    private lateinit var tvScheduleTips: TextView
    private lateinit var tvScheduleTitle: TextView
    private lateinit var rvDndSchedule: RecyclerView
    private var adapter: DoNotDisturbScheduleAdapter? = null
    private lateinit var deviceId: String
    private var deviceContext: DeviceContext? = null
    /**
     * Rebuilt in full on every showTimers call; the adapter callbacks index it by row position, so
     * it must stay in step with the rows the adapter shows.
     */
    private val scheduleList = mutableListOf<DoNotDisturbScheduleModel>()
    /**
     * Holds the latest delete-confirmation snackbar so a tap on a schedule can dismiss it before
     * the editor opens.
     */
    private var snackbarDialog: CustomSnackbar? = null

    override fun createPresenter(): ScheduleEditView {
        return DndSchedulePresenter(AppConfig.getInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_dnd_schedule_list)
        // The order matters: initView's firmware check and loadSchedules both read deviceContext,
        // which is set here.
        readIntentExtras()
        initView()
        loadSchedules()
    }

    private fun readIntentExtras() {
        if (intent != null) {
            // The string template turns a missing extra into text instead of null, so the lateinit
            // deviceId is always assigned when an intent exists.
            deviceId = "${intent.getStringExtra("EXTRA_KEY_DEVICE_ID")}"
            deviceContext = AppController.getInstance().appManager?.findDeviceContext(deviceId)
        }
        // finish() only asks for the activity to close, so the rest of onCreate still runs; this
        // is why later steps reach deviceContext through ?.let.
        if (deviceContext == null) {
            finish()
        }
    }

    private fun initView() {
        rootView = findViewById(ViewIds.root_view)
        val dndSwitchView = findViewById<View>(ViewIds.view_dnd_switch)
        dndSwitchViewDelegate = ControlRow(dndSwitchView).also {
            it.bind(
                ControlRowModel.Builder()
                    .setName(getString(StringIds.kd110_ftt_do_not_disturb_title))
                    .setCheckedChangeListener { _, isChecked ->
                        updateDndState(isChecked)
                    }
                    .build()
            )
        }
        // The switch starts in the state passed by start(), or off if the extra is absent.
        intent?.let { dndSwitchViewDelegate.setSwitchEnabled(it.getBooleanExtra("EXTRA_KEY_DND_ENABLE", false)) }

        // with TalkBack on, a click on the row flips the switch
        dndSwitchView.isClickable = true
        val switchView = dndSwitchView.findViewById<SwitchWithProgressView>(ViewIds.switch_with_progress_view)
        // Without TalkBack this row click does nothing, and the switch handles touches itself.
        dndSwitchView.setOnClickListener {
            if (isTalkBackEnabled(this) && switchView != null) {
                switchView.flipSwitch()
            }
        }

        rvDndSchedule = findViewById(ViewIds.rv_schedule_list)
        rvDndSchedule.layoutManager = LinearLayoutManager(this)
        adapter = DoNotDisturbScheduleAdapter(object : DoNotDisturbScheduleAdapter.ScheduleClickListener{
            override fun onScheduleClick(position: Int) {
                snackbarDialog?.dismiss()
                // Changes made in the editor come back through onActivityResult as the edit or
                // delete extra.
                DoNotDisturbScheduleEditActivity.launchForEdit(this@DoNotDisturbScheduleListActivity, scheduleList[position].getSchedule())

            }

            override fun onScheduleEnabledChanged(position: Int, enabled: Boolean) {
                deviceContext?.let {
                    // The position goes to the presenter so its answer can reach setTimerState
                    // with the same row index.
                    presenter.onScheduleTimeChanged(it, scheduleList[position].getSchedule(), position, enabled)
                }
            }

            override fun onScheduleLongClick(position: Int) {
                showDeleteDialog(position)
            }

        }, mutableListOf())
        rvDndSchedule.adapter = adapter
        btnAddSchedule = findViewById(ViewIds.tv_add_schedule)
        btnAddSchedule.setOnClickListener {
            // A new schedule comes back through the EXTRA_KEY_ADD_SCHEDULE extra.
            DoNotDisturbScheduleEditActivity.launch(this)
        }
        btnAddScheduleDisable = findViewById(ViewIds.tv_add_schedule_disable)
        btnAddScheduleDisable.setOnClickListener {
            // showTimers shows this button in place of the add button once the schedule limit is
            // reached.
            showLimitsSnackbar()
        }

        tvScheduleTips = findViewById(ViewIds.tv_schedule_tips)
        tvScheduleTitle = findViewById(ViewIds.tv_schedule_title)

        var switchTips = findViewById<TextView>(ViewIds.switch_tips_text)
        // Devices whose firmware is below the given version string get the older tip wording, and
        // all others get the new text.
        val switchTipsRes = if (FirmwareVersionCheck.isSoftwareVersionBelow(
                deviceContext,
                "2.3.16"
            )
        ) StringIds.dnd_switch_tips else StringIds.dnd_switch_tips_new
        switchTips.text = getString(switchTipsRes)

        setupAccessibility()
    }

    private fun setupAccessibility() {
        tvScheduleTitle.defaultDelegate().asHeading()
        btnAddSchedule.defaultDelegate()
            .withClickActionLabel(getString(StringIds.dnd_add_schedule))
        // The over-limit button stays clickable so it can show the limits snackbar, but it is
        // announced as disabled.
        btnAddScheduleDisable.defaultDelegate()
            .withClickActionLabel(getString(StringIds.dnd_add_schedule))
            .withEnabledState { false }
    }

    private fun loadSchedules() {
        // With no context nothing is requested, and the list stays empty.
        deviceContext?.let { presenter.showSchedules(it) }
    }

    private fun updateDndState(isChecked: Boolean) {
        deviceContext?.let { presenter.onScheduleToggled(it, isChecked) }
    }

    private fun showDeleteDialog(position: Int) {
        deviceContext?.let {
            val dialog = CustomSnackbar(
                resources.getString(StringIds.event_delete_schedule),
                resources.getString(StringIds.button_delete),
                resources.getString(StringIds.button_cancel),
                LayoutRes2.layout_snackbar_dialog_negative_style
            )
                .setPrimaryListener(object : CustomSnackbar.ClickListener {
                    override fun onClick(view: View, dialog: CustomSnackbar, which: Int) {
                        // Deletes the schedule at the position captured when the dialog opened,
                        // then closes the snackbar.
                        presenter?.onScheduleDeleted(it, scheduleList[position].getSchedule())
                        dialog.dismiss()
                    }
                })
                .setSecondaryListener(DismissCallback())
                .attachTo(rootView)
            snackbarDialog = dialog
            dialog?.show()
        }
    }

    /**
     * Used for the cancel action: it only closes the snackbar.
     */
    class DismissCallback : CustomSnackbar.ClickListener {
        override fun onClick(view: View, dialog: CustomSnackbar, which: Int) {
            dialog.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled. The extras are checked in the order add, edit, delete, and
        // only the first one present is sent to the presenter. For example, an editor result that
        // carries only EXTRA_KEY_DELETE_SCHEDULE skips the first two blocks and calls
        // onScheduleDeleted. The waiting dialog is shown first, and whichever view callback the
        // presenter triggers closes it.
        if (resultCode == Activity.RESULT_OK) {
            clearTimers()
            data?.getSerializableExtra("EXTRA_KEY_ADD_SCHEDULE")?.let {
                deviceContext?.let { context ->
                    presenter.onScheduleAdded(context, it as Schedule)
                }
                return
            }
            data?.getSerializableExtra("EXTRA_KEY_EDIT_SCHEDULE")?.let {
                deviceContext?.let { context ->
                    presenter.onScheduleUpdated(context, it as Schedule)
                }
                return
            }
            data?.getSerializableExtra("EXTRA_KEY_DELETE_SCHEDULE")?.let {
                deviceContext?.let { context ->
                    presenter.onScheduleDeleted(context, it as Schedule)
                }
                return
            }
        }
    }

    /**
     * Here this only shows the blocking waiting dialog, and every other view callback cancels it
     * by the same tag.
     */
    override fun clearTimers() {
        showProgressDialog2(getString(StringIds.toast_waiting), progressDialogTag)
    }

    override fun showTimers(schedules: MutableList<Schedule>) {
        cancelProgressDialog2(progressDialogTag)

        // Each row wraps a presenter schedule together with the device context; without a context
        // the list ends up empty.
        scheduleList.clear()
        deviceContext?.let {
            schedules.forEach { schedule ->
                scheduleList.add(DoNotDisturbScheduleModel(schedule, it))
            }
        }
        adapter?.replaceViewModels(scheduleList)
        // at most five schedules can be added
        if (scheduleList.size < 5) {
            btnAddSchedule.visibility = View.VISIBLE
            btnAddScheduleDisable.visibility = View.GONE
        } else {
            btnAddSchedule.visibility = View.GONE
            btnAddScheduleDisable.visibility = View.VISIBLE
        }

        // The tip text tells an empty list apart from a list that has schedules.
        tvScheduleTips.setText(if (scheduleList.isEmpty()) StringIds.dnd_schedule_empty_tips else StringIds.dnd_schedule_exists_tips)

    }

    override fun setTimerEnabled(enabled: Boolean) {
        cancelProgressDialog2(progressDialogTag)
        // Sets the master switch to the state the presenter reports.
        dndSwitchViewDelegate.setSwitchEnableState(enabled, true)
    }

    override fun setTimerState(position: Int, enabled: Boolean) {
        cancelProgressDialog2(progressDialogTag)
        // Changes the schedule in place, then sends the whole list to the adapter again so the row
        // is redrawn.
        scheduleList[position].getSchedule().setEnabled(enabled)
        adapter?.replaceViewModels(scheduleList)
    }

    override fun showTimerPicker() {
        cancelProgressDialog2(progressDialogTag)
        // Closes the waiting dialog and shows a generic failure message.
        Snackbar.make(rootView, StringIds.msg_failed_auto, Snackbar.LENGTH_LONG).show()
    }

    override fun hideTimerPicker() {
        cancelProgressDialog2(progressDialogTag)
        // Closes the waiting dialog and shows the rule-conflict message.
        Snackbar.make(rootView, StringIds.view_text_macro_msg_rule_conflict_common, Snackbar.LENGTH_LONG).show()
    }

    private fun showLimitsSnackbar() {
        Snackbar.make(rootView, StringIds.dnd_schedule_limits, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        private val simpleClassName = DeviceScheduleActivity::class.java.simpleName
        /**
         * The show and cancel calls must use this exact tag to refer to the same dialog.
         */
        private val progressDialogTag = "$simpleClassName._PROGRESS_DIALOG"
        private val deleteCheckDialogTag = "$simpleClassName._DELETE_CHECK_DIALOG"

        /**
         * The extra keys must match the ones read in readIntentExtras and initView, and a null
         * activity means nothing is started.
         */
        fun start(activity: Activity?, deviceContext: DeviceContext, isDndEnable: Boolean) {
            val intent = Intent(activity, DoNotDisturbScheduleListActivity::class.java)
            intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.deviceId)
            intent.putExtra("EXTRA_KEY_DND_ENABLE", isDndEnable)
            activity?.startActivity(intent)
        }
    }
}
