/*
 * Shows a device's schedule rules in a pull-to-refresh list and sends add, open, toggle and delete
 * actions to the view model or to RobotScheduleDetailActivity. Rules arrive through the view
 * model's rule-list LiveData and replace the local ruleList, which the adapter callbacks index by
 * position. Toggle and delete show the loading view first, and the edit-result and delete-result
 * observers hide it and turn error codes into tips. The component LiveData decides whether the
 * adapter shows map support and whether map lists are loaded.
 */
package com.jaltatia.iot.robot.setting.view.schedule

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.iot.databinding.ActivityRobotScheduleBinding
import com.jaltatia.iot.robot.setting.adapter.RobotScheduleAdapter
import com.jaltatia.iot.robot.setting.adapter.itemdecoration.RobotSettingsItemDecoration
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotScheduleViewModel
import com.jaltatia.iot.robot.widget.RobotAboutScheduleBottomFragment
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.datamodel.ScheduleRule

class RobotScheduleListActivity :
    RobotBaseSettingsActivity<ActivityRobotScheduleBinding, RobotScheduleViewModel>(RobotScheduleViewModel::class.java) {
    private lateinit var scheduleAdapter: RobotScheduleAdapter
    /**
     * Local copy of the last rule list received; the adapter callbacks pass positions into it, so
     * it is refilled in the same step as setSchedules.
     */
    private val ruleList = mutableListOf<ScheduleRule>()

    override fun getLayoutId(): Int = R.layout.activity_robot_schedule

    /**
     * The toolbar's right button and the add text both go through tryAddSchedule, so the rule
     * limit applies to both. Pull-to-refresh only re-requests the rules, and the header is stopped
     * later by whichever observer fires.
     */
    override fun initView() {
        super.initView()
        initRecyclerView()

        binding.layoutToolbar.run {
            setOnRightClickListener {
                tryAddSchedule()
            }
            setOnQuestionClickListener {
                showAboutDialog()
            }
        }

        binding.tvAddSchedule.setOnClickListener {
            tryAddSchedule()
        }
        binding.layoutRefresh.run {
            setHeader(PullToRefreshHeader())
            setEnableFooter(false)
            setListener(object : PullToRefreshContainer.RefreshListener {

                override fun onRefresh() {
                    viewModel.refreshScheduleRules()
                }

                // Left empty because the footer is disabled above.
                override fun onLoadMore() {}
            })
        }
    }

    /**
     * The first load uses the same request as pull-to-refresh, so both land in updateRuleList.
     */
    override fun loadData() {
        viewModel.refreshScheduleRules()
    }

    override fun subscribeToViewModel() {
        viewModel.run {
            getRuleList().observe(this@RobotScheduleListActivity, ::updateRuleList)
            getRuleStatus().observe(this@RobotScheduleListActivity, ::showGeneralFailure)
            // Edit results, from toggling a rule, go to handleOperationError, and delete results
            // go to handleToggleError.
            getEditResult().observe(this@RobotScheduleListActivity, ::handleOperationError)
            getDeleteResult().observe(this@RobotScheduleListActivity, ::handleToggleError)
            componentLiveData.observe(this@RobotScheduleListActivity, ::applyComponent)
        }
    }

    private fun initRecyclerView() {
        val robotSettingsItemDecoration = RobotSettingsItemDecoration(this, 1).apply {
            setDrawable(ColorDrawable(ContextCompat.getColor(this@RobotScheduleListActivity, R.color.common_iot_divider)))
        }
        binding.recyclerView.addItemDecoration(robotSettingsItemDecoration)
        scheduleAdapter = RobotScheduleAdapter(viewModel = viewModel, context = this).apply {
            setOnItemClickListener { openRuleDetail(it) }
            setOnItemEnableListener { toggleRuleEnable(it) }
            setOnItemRemoveListener { showDeleteDialog(it) }
        }
        binding.recyclerView.adapter = scheduleAdapter
    }

    private fun openRuleDetail(index: Int) {
        RobotScheduleDetailActivity.start(this@RobotScheduleListActivity, deviceIdMd5, ruleList[index])
    }

    private fun toggleRuleEnable(index: Int) {
        // Flipping a copy leaves the entry in ruleList unchanged, so the list changes only when a
        // new rule list arrives.
        val rule = ruleList[index].copy()
        rule.enable = !rule.enable
        viewModel.editRule(rule)
        binding.liveLoadingView.show()
    }

    private fun showDeleteDialog(index: Int) {
        TPMaterialDialogV2.Builder(this)
            .setMessage(R.string.robot_schedule_delete_msg)
            .setNegativeButton(R.string.common_cancel, R.color.common_iot_main_blue) { }
            .setPositiveButton(R.string.common_delete, R.color.common_iot_red) {
                binding.liveLoadingView.show()
                // The rule id is read from ruleList when Delete is pressed. The loading view shown
                // above is hidden by the delete-result observer.
                viewModel.deleteRule(ruleList[index].id)
            }
            .show()
    }

    private fun tryAddSchedule() {
        // The adapter item count is compared with viewModel.getRuleCount(). Reaching or exceeding it
        // blocks adding and shows a toast naming the limit.
        if (scheduleAdapter.itemCount >= viewModel.getRuleCount()) {
            DialogUtils.showToastMessage(this, resources.getString(R.string.smart_action_add_limit_tip, viewModel.getRuleCount()))
            return
        }
        // Called without a rule, unlike openRuleDetail, which passes the tapped one.
        RobotScheduleDetailActivity.start(this@RobotScheduleListActivity, deviceIdMd5)
    }

    private fun showAboutDialog() {
        RobotAboutScheduleBottomFragment
            .create(viewModel.componentLiveData.value?.isSupportMapManagement() ?: false)
            .show(supportFragmentManager)
    }

    private fun updateRuleList(rules: List<ScheduleRule>?) {
        binding.layoutRefresh.finishRefresh()
        // Both branches first stop the refresh header and the loading view, whether the request
        // came from pull-to-refresh, the first load or an edit.
        binding.liveLoadingView.hide()
        // A null and an empty list are both treated as "no rules". ruleList and the adapter are
        // emptied and the empty view is shown.
        if (rules.isNullOrEmpty()) {
            ruleList.clear()
            scheduleAdapter.setSchedules(ruleList)
            binding.recyclerView.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            ruleList.clear()
            // The received items are copied into ruleList rather than keeping a reference to the
            // observed list.
            ruleList.addAll(rules)
            scheduleAdapter.setSchedules(ruleList)
            binding.recyclerView.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    private fun showGeneralFailure(success: Boolean?) {
        binding.layoutRefresh.finishRefresh()
        binding.liveLoadingView.hide()
        // The tip appears only for true. False and null just stop the spinners.
        if (success == true) {
            DialogUtils.showTipRes(this, R.string.general_failed)
        }
    }

    private fun handleOperationError(errorCode: Int?) {
        binding.layoutRefresh.finishRefresh()
        binding.liveLoadingView.hide()
        // 0 is silent, and -1012 is handed to AuthUtils. -1803 and 10000 share the conflict
        // string, the first as a tip and the second as a toast. Any other code, null included,
        // falls to the generic retry tip.
        when (errorCode) {
            0 -> Unit
            -1 -> DialogUtils.showTipRes(this, R.string.common_operation_failed)
            -1012 -> AuthUtils.handleAuthError()
            -1803 -> DialogUtils.showTipRes(this, R.string.schedule_event_conflict)
            10000 -> DialogUtils.showToastRes(this, R.string.schedule_event_conflict)
            else -> DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
        }
    }

    private fun handleToggleError(errorCode: Int?) {
        // Unlike the edit path, this does not stop the refresh header and has no conflict codes.
        binding.liveLoadingView.hide()
        when (errorCode) {
            0 -> Unit
            -1 -> DialogUtils.showTipRes(this, R.string.common_operation_failed)
            -1012 -> AuthUtils.handleAuthError()
            else -> DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
        }
    }

    private fun applyComponent(component: RobotComponent) {
        // The adapter is told about map support on every component update, but map lists are
        // requested only when it is supported.
        scheduleAdapter.setSupportMap(component.isSupportMapManagement())
        if (component.isSupportMapManagement()) {
            viewModel.loadMapList()
        }
    }

    companion object {
        fun start(context: Context, deviceIdMD5: String) {
            val starter = Intent(context, RobotScheduleListActivity::class.java)
            starter.putExtra("device_id_md5", deviceIdMD5)
            // Plain startActivity is used, so no result comes back to the caller.
            context.startActivity(starter)
        }
    }

}
