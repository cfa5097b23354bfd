/*
 * Presents a fullscreen, non-draggable bottom sheet where the user picks one TRV of a group.
 * show() puts the group id and the preselected device id into the arguments and stores the
 * caller's listener on the instance. initView reads the ids, wires up the adapter and observes the
 * group list, which is filtered to TRVs and shown with the current selection. Taps in the adapter
 * only update selectedDeviceId here; the choice reaches the caller's listener in onDismiss.
 */
package com.jaltatia.iot.view.group.trv

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.iot.databinding.ActivityGroupSmartControlSyncBinding
import com.jaltatia.iot.viewmodel.group.GroupDetailViewModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.util5.GroupInfoUtils

class GroupSmartControlSyncBottomDialog : BaseBottomSheetFragment<ActivityGroupSmartControlSyncBinding>() {
    private val viewModel by lazy { ViewModelProvider(this).get(GroupDetailViewModel::class.java) }
    private lateinit var mAdapter: GroupSmartControlSyncAdapter
    private var selectedDeviceId: String = ""
    private var groupId: String = ""
    private var listener: GroupSmartControlSyncAdapter.OnDeviceSelectedListener? = null

    companion object {
        fun show(groupId: String, selectedDeviceId: String, listener: GroupSmartControlSyncAdapter.OnDeviceSelectedListener, fm: FragmentManager) {
            GroupSmartControlSyncBottomDialog().apply {
                arguments = Bundle()
                // These keys must match the ones initView reads: "device_id" for the selection and
                // "group_id" for the group.
                arguments?.putString("device_id", selectedDeviceId)
                arguments?.putString("group_id", groupId)
                this.listener = listener
            }.apply {
                show(fm, "GroupSmartControlSyncBottomDialog")
            }
        }
    }

    private fun setupTitleAccessibility() {
        mBinding.tvTitle.defaultDelegate().asHeading()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_smart_control_sync
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .draggable(false)
    }

    override fun initView() {
        groupId = arguments?.getString("group_id") ?: ""
        selectedDeviceId = arguments?.getString("device_id") ?: ""
        mBinding.closeButton.setOnClickListener { dismissDialog(it) }

        mBinding.titleTv.text =
            getString(R.string.sync_smart_control_subtitle) + "\n\n" + getString(R.string.sync_smart_control_subtitle_note)

        // The adapter's listener only records the tapped id in this dialog and does not call the
        // caller's listener until the dialog is dismissed.
        context?.let {
            mAdapter = GroupSmartControlSyncAdapter(it)
            mAdapter.setListener(object : GroupSmartControlSyncAdapter.OnDeviceSelectedListener{
                override fun onDeviceSelected(thingName: String) {
                    selectedDeviceId = thingName
                }
            })
            mBinding.trvList.adapter = mAdapter
            mBinding.trvList.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }

        // Observed with the fragment as lifecycle owner, and each emission rebuilds the rows from
        // the whole group list.
        viewModel.groupsLiveData.observe(this) { groupList ->
            updateDeviceList(groupList)
        }
        setupTitleAccessibility()
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    private fun updateDeviceList(groupList: List<GroupInfo>) {
        // Looks up the groupId read in initView within the latest list; a preselected id that is
        // not among the TRVs leaves no row checked.
        val group = viewModel.findGroup(groupList, groupId)
        val trvDevices = GroupInfoUtils.getTrvDeviceList(group)
        // Fall back to the first TRV when no device was preselected
        if (selectedDeviceId.isEmpty() && trvDevices.size > 0) {
            selectedDeviceId = trvDevices[0].deviceId
        }
        mAdapter.updateData(selectedDeviceId, trvDevices)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the close button, and reports the current selection.
        // That may be the first-TRV fallback, or an empty string if the group had no TRVs and
        // nothing was preselected.
        listener?.onDeviceSelected(selectedDeviceId)
    }

}
