/*
 * Activity that hosts the color painting create/edit navigation graph on top of
 * AbstractCreateEditCustomEffectActivity, reading targetDeviceId and effectId. setupNavGraph fixes
 * the start destination and hands the graph start arguments built from those two values. Callers
 * launch it through start, which packs the device id and an optional effect id into the intent and
 * waits for a result.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavGraph

import com.jaltatia.hellotp.features.lorletec.createedit.AbstractCreateEditCustomEffectActivity
import com.jaltatia.hellotp.features.lorletec.createedit.DeleteEffectResultContract
import com.midetec.iot.devices.DeviceContext

import app.resources4.NavGraphIds
import app.resources4.ViewIds

/**
 * On create/edit the color painting effect
 */
class CreateEditColorPaintingEffectActivity :
    AbstractCreateEditCustomEffectActivity<Any, ColorPaintingEffectView>() {

    override fun getNavGraphId(): Int = NavGraphIds.nav_graph_color_painting_effect_create_edit

    override fun setupNavGraph(navController: NavController, navGraph: NavGraph) {
        // The edit flag passed on is true whenever targetDeviceId is non-empty; setupGraph still
        // forces false when there is no effect id.
        setupGraph(navController, navGraph, !targetDeviceId.isNullOrEmpty())
    }

    /**
     * With no effect id the graph still receives the fragment's required arguments.
     * The effect id is set only when one exists.
     */
    private fun setupGraph(navController: NavController, navGraph: NavGraph, isEditMode: Boolean) {
        val deviceId = targetDeviceId
        val effectId = effectId
        navGraph.setStartDestination(ViewIds.create_edit_effect)
        // Device "d1" with no effect id gives args ("d1", false) with no effect id. With effect
        // "e1" the args carry the flag from setupNavGraph plus effectId "e1".
        val args =
            if (effectId == null) {
                CreateEditColorPaintingEffectFragmentArgs.Builder(deviceId, false).build().toBundle()
            } else {
                val builder = CreateEditColorPaintingEffectFragmentArgs.Builder(deviceId, isEditMode)
                builder.setEffectId(effectId).build().toBundle()
            }
        navController.setGraph(navGraph, args)
    }

    companion object {
        private val TAG: String = CreateEditColorPaintingEffectActivity::class.java.simpleName

        fun start(activity: Activity, deviceContext: DeviceContext, effectId: String?) {
            val intent = Intent(activity, CreateEditColorPaintingEffectActivity::class.java).also {
                // effect_id is left out of the intent entirely when it is null.
                it.putExtra("device_id", deviceContext.deviceId)
                if (null != effectId) {
                    it.putExtra("effect_id", effectId)
                }
            }
            // Launched for a result using DeleteEffectResultContract's request code, so the caller
            // receives this activity's result under that code.
            activity.startActivityForResult(intent, DeleteEffectResultContract.getRequestCode())
        }
    }
}
