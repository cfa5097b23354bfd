/*
 * Hosts the featured-action screens for one device by choosing a navigation graph and loading it
 * into the fragment container. The companion `start` puts the id, type and model into the intent.
 * `initData` reads the type and model back, using "" when either is missing. `initView` passes
 * them to `resolveNavGraph` and starts the graph with the id and model as arguments. A hub type
 * takes priority over any model match. When no graph matches, or the container is not a
 * `NavHostFragment`, the container stays empty.
 */
package com.jaltatia.iot.devices.featuredactions.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import app.analytics4.SmartTracker
import devicemodel.isButtonModel
import devicemodel.isContactSensorModel
import devicemodel.isMotionSensorModel
import devicemodel.isTempHumiditySensorModel
import devicemodel.isWaterLeakSensorModel
import com.jaltatia.iot.databinding.ActivityFeaturedActionHostBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libutility.enumerate.EnumDeviceType

class FeaturedActionHostActivity : IoTMVVMBaseActivity<ActivityFeaturedActionHostBinding>() {
    companion object {
        /**
         * Null arguments are stored as null extras; `initData` turns a null type or model into "",
         * so the activity still opens and simply finds no graph.
         */
        fun start(context: Context, deviceIdMd5: String?, deviceType: String?, deviceModel: String?) {
            context.startActivity(
                Intent(context, FeaturedActionHostActivity::class.java).apply {
                    putExtra("device_id_md5", deviceIdMd5)
                    putExtra("DeviceType", deviceType)
                    putExtra("DeviceModel", deviceModel)
                }
            )
        }
    }

    /**
     * `resolveNavGraph` reads both fields, so they must hold the intent values before `initView`
     * picks the graph; until then they are "" and would match no sensor graph.
     */
    private var deviceModel = ""
    private var deviceType = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_featured_action_host
    }

    override fun initData() {
        super.initData()
        deviceModel = intent?.getStringExtra("DeviceModel") ?: ""
        deviceType = intent?.getStringExtra("DeviceType") ?: ""
    }

    override fun initView() {
        setToolbarTitle(R.string.smart_scene_recommend)
        // These arguments reach the start destination of whichever graph is chosen; the type is
        // not passed on.
        val bundle = Bundle().apply {
            putString("device_id_md5", mDeviceIdMD5)
            putString("DeviceModel", deviceModel)
        }
        val container = supportFragmentManager.findFragmentById(R.id.featured_action_container)
        val navHost = container as? NavHostFragment
        // For example, a non-hub device whose model matches none of the five checks gets -1 here,
        // and the screen shows only the toolbar.
        if (resolveNavGraph() == -1 || navHost == null) {
            return
        }
        navHost.navController?.setGraph(resolveNavGraph(), bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SmartTracker.exploreLormeLor(mDeviceIdMD5)
    }

    // Navigation graph for the hub or the sensor model, -1 when none applies.
    private fun resolveNavGraph(): Int {
        val type = EnumDeviceType.fromType(deviceType);

        // The hub check runs before any model check, so a hub always gets the hub graph whatever
        // its model string says.
        if (type == EnumDeviceType.TAPO_HUB) {
            return R.navigation.graph_hub_featured_action
        }
        // The checks run in order and the first match wins, so a model that passes two checks gets
        // the graph of the earlier one.
        return when {
            deviceModel.isMotionSensorModel -> {
                R.navigation.graph_motion_sensor_featured_action
            }
            deviceModel.isContactSensorModel -> {
                R.navigation.graph_contact_sensor_featured_action
            }
            deviceModel.isButtonModel -> {
                R.navigation.graph_button_featured_action
            }
            deviceModel.isWaterLeakSensorModel -> {
                R.navigation.graph_water_leak_sensor_featured_action
            }
            deviceModel.isTempHumiditySensorModel -> {
                R.navigation.graph_temp_hmdt_sensor_featured_action
            }

            else -> -1
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back key and pops back out of the activity.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
