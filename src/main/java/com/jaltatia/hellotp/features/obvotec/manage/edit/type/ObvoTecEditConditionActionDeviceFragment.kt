/*
 * Fragment that edits a rule's trigger device and its controlled device or group through two
 * tappable rows. Tapping a row opens ObvoTecPickerActivity with a rule-building step, the rule's
 * two ids and its id. bindRule fills each row's subtext with the alias found for those ids. The
 * rows are created in onViewCreated, so bindRule's updates need the view to exist first.
 */
package com.jaltatia.hellotp.features.obvotec.manage.edit.type

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.jaltatia.hellotp.features.groups.GroupManager
import com.jaltatia.hellotp.features.rules.RouterRuleType
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType
import com.jaltatia.hellotp.features.obvotec.LormeLorRules
import com.jaltatia.hellotp.features.obvotec.manage.picker.ObvoTecPickerActivity
import com.jaltatia.hellotp.ui.SettingRowView
import com.jaltatia.kasa_android.R
import com.midetec.obvotec.model.Rule

class ObvoTecEditConditionActionDeviceFragment : AbstractObvoTecEditFragment(), View.OnClickListener {

    /**
     * Both rows are lateinit and assigned only in onViewCreated; touching them earlier, as
     * bindRule does, throws UninitializedPropertyAccessException.
     */
    private lateinit var conditionDevicePickerRow: SettingRowView
    private lateinit var actionDevicePickerRow: SettingRowView


    companion object {
        fun createInstance(): ObvoTecEditConditionActionDeviceFragment {
            val fragment = ObvoTecEditConditionActionDeviceFragment()
            // The arguments Bundle is empty; nothing is read back from it.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain both row ids, or findViewById fails here.
        conditionDevicePickerRow = view.findViewById<SettingRowView>(R.id.condition_device_picker).apply {
            setRowLabel(z().getString(R.string.smart_action_trigger_device))
            setOnClickListener(this@ObvoTecEditConditionActionDeviceFragment)
        }
        actionDevicePickerRow = view.findViewById<SettingRowView>(R.id.action_device_picker).apply {
            setRowLabel(z().getString(R.string.smart_action_corresponding_device))
            setOnClickListener(this@ObvoTecEditConditionActionDeviceFragment)
        }


    }

    /**
     * Both rows share this listener, so the view id decides which picker opens; other ids are
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // When the inherited rule is null, the picker helpers do nothing.
            R.id.condition_device_picker -> openConditionDevicePicker(rule)
            R.id.action_device_picker -> openActionDevicePicker(rule)
        }
    }

    private fun openConditionDevicePicker(rule: Rule?) {
        rule?.let {
            // The two pickers pass the same pair of ids in swapped positions: this one takes the
            // LormeLorRules.e id first and lists the LormeLorRules.c id, and the action
            // picker does the reverse.
            ObvoTecPickerActivity.a(
                    w() as Activity,
                    RuleBuildingType.RULE_BUILDING_STEP_SWITCH_DEVICE,
                    LormeLorRules.e(it),
                    listOf(LormeLorRules.c(it)),
                    it.id,
                    RouterRuleType.CONTROL_WITH_SWITCH_RULE)
        }
    }

    private fun openActionDevicePicker(rule: Rule?) {
        rule?.let {
            // Unlike the trigger picker's switch-device step, this one uses the device-or-group
            // step, because the target may be a group.
            ObvoTecPickerActivity.a(
                    w() as Activity,
                    RuleBuildingType.RULE_BUILDING_STEP_DEVICE_OR_GROUP,
                    LormeLorRules.c(it),
                    listOf(LormeLorRules.e(it)),
                    it.id,
                    RouterRuleType.CONTROL_WITH_SWITCH_RULE)
        }
    }

    override fun bindRule(rule: Rule?) {
        super.bindRule(rule)
        // A null rule leaves both subtexts as they were.
        rule?.let {
            updateConditionDeviceSubText(it)
            updateActionDeviceSubText(it)
        }
    }

    private fun updateConditionDeviceSubText(rule: Rule) {
        val deviceId = LormeLorRules.e(rule)
        // If no device matches the id, the subtext is left unchanged.
        app.appManager.d(deviceId)?.let {
            conditionDevicePickerRow.setRowSubText(it.deviceAlias)
        }
    }

    private fun updateActionDeviceSubText(rule: Rule) {
        val uniqueId = LormeLorRules.c(rule)

        // The action target may be a device group or a single device
        app.dependencyContainer.a(GroupManager::class.java).b(uniqueId)?.let { group ->
            actionDevicePickerRow.setRowSubText(group.alias)
        } ?: run {
            // The id is tried as a device only when no group matches it. If neither matches, the
            // subtext stays unchanged.
            app.appManager.d(uniqueId)?.let {
                actionDevicePickerRow.setRowSubText(it.deviceAlias)
            }
        }
    }

    /**
     * This layout must hold the two row ids that onViewCreated looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_smart_actions_edit_condition_action_device
    }

}
