package com.jaltatia.iot.view.smart.actionsetup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.accessibility.ThemeColors
import app.support.GsonUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerContainerFragment
import com.jaltatia.iot.view.smart.actionsetup.conditionterminal.TerminalTriggerContainerFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.ActionNameAndIconFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.DeviceControlContainerFragment
import com.jaltatia.iot.view.smart.actionsetup.taskgroup.GroupControlFragment
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.iot.widget.UniversalDialog
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BackPressable
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Hosts the smart action editor: ActionSetupFragment first, and the step fragments it asks for
 * through its callback, all sharing this activity's ActionSetupViewModel.
 *
 * Mode: 1 new shortcut, 2 new automation, 3 shortcut, 4 automation. The action is given either
 * as an index (into the smarts list, or the template list when opened from a template) or as
 * the SmartInfo itself.
 */
class LormeLorDetailActivity : BaseActivity() {

    companion object {
        private const val EXTRA_MODE = "extra_mode"
        private const val EXTRA_INDEX = "extra_index"
        private const val EXTRA_SMART_INFO = "extra_smart_info"
        private const val EXTRA_FROM_TEMPLATE = "extra_from_template"

        fun createIntent(context: Context, index: Int, mode: Int, fromTemplate: Boolean): Intent =
            Intent(context, LormeLorDetailActivity::class.java)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_MODE, mode)
                .putExtra(EXTRA_FROM_TEMPLATE, fromTemplate)

        fun createIntent(context: Context, mode: Int, smartInfo: SmartInfo, fromTemplate: Boolean): Intent =
            Intent(context, LormeLorDetailActivity::class.java)
                .putExtra(EXTRA_MODE, mode)
                .putExtra(EXTRA_SMART_INFO, GsonUtils.toJson2(smartInfo))
                .putExtra(EXTRA_FROM_TEMPLATE, fromTemplate)

        fun start(context: Context, index: Int, mode: Int) {
            context.startActivity(createIntent(context, index, mode, false))
        }

        fun start(context: Context, mode: Int, smartInfo: SmartInfo) {
            context.startActivity(createIntent(context, mode, smartInfo, false))
        }
    }

    private val actionSetupViewModel: ActionSetupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every fragment, new or restored, shown or on the back stack, gets its listener as it
        // attaches.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> setCallbacks(fragment) }
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            readIntent()
            showFragment(ActionSetupFragment(), false)
        }
    }

    private fun setCallbacks(fragment: Fragment) {
        when (fragment) {
            is ActionSetupFragment -> fragment.setCallback(setupCallback)
            is TaskAutomationEnableFragment -> fragment.setListener { backToSetup() }
            is TaskDeviceChooseFragment -> fragment.setListener(object : TaskDeviceChooseFragment.OnDeviceChooseListener {
                override fun onDeviceChosen() = showFragment(DeviceControlContainerFragment())
                override fun onGroupChosen() = showFragment(GroupControlFragment())
            })
            is ConditionDeviceChooseFragment -> fragment.setListener { showFragment(DeviceTriggerContainerFragment()) }
            is ActionNameAndIconFragment -> fragment.setCallback(object : ActionNameAndIconFragment.ActionNameAndIconCallback {
                override fun onConfirmed() = backToSetup()
            })
            is TerminalTriggerContainerFragment -> fragment.setOnDoneCallback(object : TerminalTriggerContainerFragment.OnDoneCallback {
                override fun onDone() = backToSetup()
            })
            is DeviceControlContainerFragment -> fragment.setCallback(object : DeviceControlContainerFragment.Callback {
                override fun onDone() = backToSetup()
            })
            is GroupControlFragment -> fragment.setDoneCallback(object : GroupControlFragment.DoneCallback {
                override fun onDone() = backToSetup()
            })
            is DeviceTriggerContainerFragment -> fragment.setCallback(object : DeviceTriggerContainerFragment.DoneCallback {
                override fun onDone() = backToSetup()
            })
        }
    }

    override fun needSupportActionBar() = false

    override fun isBackPressedCallbackEnable() = true

    override fun onBackPressed() {
        val top = supportFragmentManager.findFragmentById(android.R.id.content)
        if (top is BackPressable && top.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    private fun readIntent() {
        val mode = intent.getIntExtra(EXTRA_MODE, 1)
        actionSetupViewModel.setConditionType(mode)
        actionSetupViewModel.setEditing(mode == 3 || mode == 4)
        actionSetupViewModel.setFromTemplate(intent.getBooleanExtra(EXTRA_FROM_TEMPLATE, false))
        actionSetupViewModel.setEditIndex(intent.getIntExtra(EXTRA_INDEX, -1))
        val smartInfo: SmartInfo? = intent.getStringExtra(EXTRA_SMART_INFO)
            ?.let { GsonUtils.fromJsonClass(it, SmartInfo::class.java) }
        if (smartInfo != null) {
            actionSetupViewModel.updateSmartInfo(smartInfo)
        }
    }

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, fragment::class.simpleName)
        if (addToBackStack) {
            transaction.addToBackStack(fragment::class.simpleName)
        }
        transaction.commit()
    }

    /** Returns to ActionSetupFragment, which reads the edited action back from the view model. */
    private fun backToSetup() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private val setupCallback = object : ActionSetupFragment.Callback {
        override fun onLormeLorEdit() = showFragment(TaskAutomationEnableFragment())

        override fun onAddActionClick() = showFragment(TaskDeviceChooseFragment())

        override fun onAddConditionClick() = showFragment(ConditionDeviceChooseFragment())

        override fun onDeviceClick() = showFragment(DeviceControlContainerFragment())

        override fun onGroupActionClick() = showFragment(GroupControlFragment())

        override fun onEditNameClick() = showFragment(ActionNameAndIconFragment())

        override fun onInfoClick() = showFragment(LormeLorDetailFragment())

        override fun onThingTriggerEdit() = showFragment(DeviceTriggerContainerFragment())

        override fun onPlaceTriggerEdit() = showFragment(TerminalTriggerContainerFragment())

        override fun onScheduleTriggerEdit() = showFragment(ConditionTriggerTimerFragment())

        // Unsaved edits are confirmed first, as the name step does.
        override fun onFinishRequested(hasEdit: Boolean) {
            if (!hasEdit) {
                finish()
                return
            }
            UniversalDialog.Builder()
                .setMessage(getString(R.string.camera_alarm_leave_message))
                .setPositiveText(getString(R.string.camera_alarm_stay))
                .setTextColor(ThemeColors.getPrimaryColor(this@LormeLorDetailActivity))
                .setNegativeText(getString(R.string.camera_alarm_leave))
                .setNegativeListener { finish() }
                .build()
                .show(supportFragmentManager, "")
        }

        override fun onFinishSetup() {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
