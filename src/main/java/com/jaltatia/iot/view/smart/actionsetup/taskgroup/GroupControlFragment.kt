/*
 * Lets the user choose turn-on or turn-off for one group as part of a rule's action setup, keeping
 * that choice in the ActionSetupViewModel scoped to the host LormeLorDetailActivity. initView
 * reads the selected group from the view model, backs out when there is none, sets up the toolbar
 * and title, then restores the radio selection from any matching group action already in the rule.
 * Tapping the done item writes the selection into the rule's action setting and then calls the
 * done callback. Nothing is saved unless setDoneCallback was called first. The fragment must be
 * attached to LormeLorDetailActivity, because the view model is fetched from it.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskgroup

import android.content.Context
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.accessibility.setAccessibleText
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor
import com.jaltatia.iot.cloud.bean.smart.common.SmartGroupAction
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.databinding.FragmentGroupControlBinding
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import app.util5.GroupInfoUtils

/**
 * @desc 设置群组控制动作的Fragment
 */
class GroupControlFragment : IoTMVVMBaseFragment<FragmentGroupControlBinding>(),
    Toolbar.OnMenuItemClickListener {

    /**
     * Assigned only in onAttach when the context is LormeLorDetailActivity. The lazy viewModel
     * reads it, so it must be set before the first use of viewModel.
     */
    private lateinit var mActivity: LormeLorDetailActivity

    private var groupInfo: GroupInfo? = null

    private var callback: DoneCallback? = null

    private var doneMenuItem: MenuItem? = null

    /**
     * Scoped to the activity, so every fragment of that activity reads and writes the same rule
     * state.
     */
    private val viewModel: ActionSetupViewModel by lazy {
        ViewModelProvider(mActivity).get(ActionSetupViewModel::class.java)
    }

    private val toolbar: Toolbar by lazy { mBinding.root.findViewById<Toolbar>(R.id.toolbar) }

    private val titleView: TextView by lazy { mBinding.root.findViewById<TextView>(R.id.toolbar_title) }

    private var title = ""

    override fun getLayoutId(): Int = R.layout.fragment_group_control

    override fun initView() {
        setHasOptionsMenu(true)
        val info = viewModel.getSelectedGroup()
        groupInfo = info
        if (info == null) {
            // 打开次页面的时候，没有传递 group 参数，跳回前一页面
            navigateBack()
            return
        }
        toolbar.inflateMenu(R.menu.menu_done)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        doneMenuItem = toolbar.menu.findItem(R.id.action_done)
        val groupTitle = GroupUtils.getGroupNameOrDefault(mActivity, info.name)
        setAccessibleText(titleView, groupTitle)

        restoreCheckedState(info)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is LormeLorDetailActivity) {
            navigateBack()
            return
        }
        mActivity = context
    }

    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStackImmediate()
        return true
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The save runs only when a callback is present. The return value is true for every item,
        // whether or not it was handled.
        if (item?.itemId == R.id.action_done) {
            if (callback != null) {
                saveGroupAction()
                callback?.onDone()
            }
        }
        return true
    }

    /**
     * Walks rule, then action setting, then groups, then the entry with this group's id, then its
     * desired state. A missing step leaves the radio group at its layout default.
     */
    private fun restoreCheckedState(group: GroupInfo) {
        val info = viewModel.getSmartInfo() ?: return
        val tplinkAction = info.actionSetting ?: return
        val groupList = tplinkAction.groups ?: return
        val groupAction =
            groupList.find { it.id == group.id }
                ?: return
        val desired = groupAction.stateDesired ?: return
        val desiredStateOn = desired["on"] as? Boolean
        desiredStateOn?.let {
            mBinding.rgTurnGroup.check(if (it) R.id.rb_turn_on else R.id.rb_turn_off)
        }
        // The frost protection key has inverted meaning: true selects off. When both keys are
        // present, this check runs last and wins.
        val desiredStateFrost = desired["frost_protection_on"] as? Boolean
        desiredStateFrost?.let {
            mBinding.rgTurnGroup.check(if (it) R.id.rb_turn_off else R.id.rb_turn_on)
        }
    }

    /**
     * Name and avatar come from the view model's group lookup first, then from the selected group,
     * then an empty string.
     */
    private fun saveGroupAction() {
        val group = groupInfo ?: return
        val groupAction = SmartGroupAction()
        groupAction.id = group.id
        groupAction.delaySeconds = viewModel.getDelaySeconds()
        val info = viewModel.findGroup(group.id)
        groupAction.name = info?.name ?: group.name ?: ""
        groupAction.avatarUrl = info?.avatarUrl ?: group.avatarUrl ?: ""

        applyCheckedState(groupAction)

        val createRule: SmartInfo = viewModel.getSmartInfo()
        val tplinkAction = createRule.actionSetting ?: LormeLor()
        val groupList = tplinkAction.groups ?: ArrayList()
        var hasContained = false
        // For an existing entry with the same id, only state, service and delay are replaced, and
        // its name and avatar are kept. A new entry is inserted at index 0.
        groupList.forEach {
            if (it.id == group.id) {
                it.stateDesired = groupAction.stateDesired
                it.service = groupAction.service
                it.delaySeconds = groupAction.delaySeconds
                hasContained = true
            }
        }
        if (!hasContained) {
            groupList.add(0, groupAction)
        }
        tplinkAction.groups = groupList
        // Empty smart and device action lists are turned into null, while an empty-list group
        // action is never produced here.
        if (tplinkAction.smarts?.isEmpty() == true) {
            tplinkAction.smarts = null
        }
        if (tplinkAction.things?.isEmpty() == true) {
            tplinkAction.things = null
        }
        createRule.actionSetting = tplinkAction
        viewModel.updateSmartInfo(createRule)
    }


    private fun applyCheckedState(groupAction: SmartGroupAction) {
        // If no button is checked, stateDesired is left unset.
        when (mBinding.rgTurnGroup.checkedRadioButtonId) {
            R.id.rb_turn_off -> groupAction.stateDesired = turnOffState()
            R.id.rb_turn_on -> groupAction.stateDesired = turnOnState()
            else -> {}
        }
    }

    private fun turnOnState(): MutableMap<String, Any> {
        // TRV groups express on and off through frost protection. For example, turning off a TRV
        // group stores {"frost_protection_on": true}, and turning it on stores false.
        return if (GroupInfoUtils.isTrvGroup(groupInfo)) {
            mutableMapOf("frost_protection_on" to false)
        } else {
            mutableMapOf("on" to true)
        }
    }

    private fun turnOffState(): MutableMap<String, Any> {
        return if (GroupInfoUtils.isTrvGroup(groupInfo)) {
            mutableMapOf("frost_protection_on" to true)
        } else {
            mutableMapOf("on" to false)
        }
    }

    /**
     * Must be called before the done item is tapped, or the selection is discarded.
     */
    fun setDoneCallback(callback: DoneCallback) {
        this.callback = callback
    }

    interface DoneCallback {
        fun onDone()
    }

}
