/*
 * Hosts the flow for turning an existing predefined effect into a custom one. start() puts the
 * device id, and the effect and group ids when present, into the intent and launches for a result
 * with the delete-effect request code. setupNavGraph then starts directly in the editor with
 * arguments when an effect id is present, or in the effect picker otherwise.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.custompredefined

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.jaltatia.hellotp.features.lorletec.createedit.AbstractCreateEditCustomEffectActivity
import com.jaltatia.hellotp.features.lorletec.createedit.DeleteEffectResultContract
import com.jaltatia.hellotp.features.lorletec.createedit.LightingEffectCreateEditView
import com.midetec.iot.devices.DeviceContext
import app.resources4.ViewIds

/**
 * Handles the effect creation when a single pre-existing effect is edited to custom rather than created from scratch.
 */
class CreateEditCustomPredefinedEffectActivity :
    AbstractCreateEditCustomEffectActivity<Any, LightingEffectCreateEditView>() {

    override fun setupNavGraph(navController: NavController, navGraph: NavGraph) {
        val effectId = getEffectId()
        when {
            // An empty effect id counts as absent and leads to the picker.
            !effectId.isNullOrEmpty() -> setGraphWithArgs(navController, navGraph)
            else -> setPickerGraph(navController, navGraph)
        }
    }

    private fun setGraphWithArgs(navController: NavController, navGraph: NavGraph) {
        val effectId = getEffectId()
        val deviceId = getTargetDeviceId()
        val groupId = getGroupId()
        // Stays an empty Bundle when the effect or device id is null, so the editor then starts
        // without arguments.
        var args = Bundle()
        // The start destination must be set before setGraph, since setGraph navigates to whatever
        // start destination the graph has.
        navGraph.setStartDestination(ViewIds.create_edit_effect)
        if (effectId != null && deviceId != null) {
            args = CreateEditCustomPredefinedEffectFragmentArgs
                .Builder(
                    effectId,
                    deviceId,
                    groupId,
                    true
                )
                .build()
                .toBundle()
        }
        navController.setGraph(navGraph, args)
    }

    private fun setPickerGraph(navController: NavController, navGraph: NavGraph) {
        navGraph.setStartDestination(ViewIds.predefined_effect_picker)
        // No arguments are needed; the picker reads its ids from the activity intent.
        navController.setGraph(navGraph)
    }

    companion object {
        private val TAG = CreateEditCustomPredefinedEffectActivity::class.java.simpleName

        fun start(activity: Activity, deviceContext: DeviceContext, effectId: String?, groupId: String?) {
            val intent = Intent(activity, CreateEditCustomPredefinedEffectActivity::class.java)
            intent.apply {
                putExtra("device_id", deviceContext.deviceId)
                // Effect and group extras are omitted entirely when null rather than stored as
                // null.
                effectId?.let { putExtra("effect_id", it) }
                groupId?.let { putExtra("group_id", it) }
            }
            // Launched for a result using the request code from DeleteEffectResultContract, so the
            // caller can recognise this activity's result.
            activity.startActivityForResult(intent, DeleteEffectResultContract.getRequestCode())
        }
    }
}
