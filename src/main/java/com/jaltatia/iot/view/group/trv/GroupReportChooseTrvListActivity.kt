/*
 * Shows the TRV devices of one group as a vertical list so the user can pick one whose report to
 * open. The group id arrives as the "GROUP_ID" intent extra. Each emission of the view model's
 * group list is narrowed to that group, filtered to TRVs by GroupInfoUtils, and handed to the
 * adapter, which handles taps on the rows.
 */
package com.jaltatia.iot.view.group.trv

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.iot.databinding.ActivityGroupReportChooseTrvListBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.viewmodel.group.GroupDetailViewModel
import com.jaltatia.kasa_android.R
import app.util5.GroupInfoUtils

/**
 * Registered with ARouter under "/group/report", so it can be opened by path as well as through
 * start().
 */
@Route(path = "/group/report", priority = 100)
class GroupReportChooseTrvListActivity : IoTMVVMBaseActivity<ActivityGroupReportChooseTrvListBinding>() {
    /**
     * Created lazily on first use and scoped to this activity through ViewModelProvider, so it
     * survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(GroupDetailViewModel::class.java) }
    private lateinit var mAdapter: GroupReportChooseTrvListAdapter
    /**
     * Stays empty until loadData reads the extra, and a missing extra also leaves it empty.
     */
    private var groupId: String = ""

    companion object {
        /**
         * Callers that build their own intent must use the same "GROUP_ID" key, because loadData
         * reads only that key.
         */
        fun start(activity: Activity, groupId: String) {
            val intent = Intent(activity, GroupReportChooseTrvListActivity::class.java)
            intent.putExtra("GROUP_ID", groupId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_report_choose_trv_list
    }

    override fun initView() {
        setToolbarTitle(R.string.smart_action_settings_select_device)
        mAdapter = GroupReportChooseTrvListAdapter(this)
        mBinding.trvList.adapter = mAdapter
        mBinding.trvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun loadData() {
        super.loadData()
        groupId = intent.getStringExtra("GROUP_ID") ?: ""
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.groupsLiveData.observe(this) { deviceList ->
            loadTrvDevices(deviceList)
        }
    }

    /**
     * Reads groupId, so a list that arrives before loadData has run is matched against an empty
     * id.
     */
    private fun loadTrvDevices(groupList: List<GroupInfo>) {
        val group = viewModel.findGroup(groupList, groupId)
        val trvDevices = GroupInfoUtils.getTrvDeviceList(group)
        mAdapter.updateDevices(trvDevices)
    }

}
