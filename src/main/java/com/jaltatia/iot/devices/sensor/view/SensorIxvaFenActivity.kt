package com.jaltatia.iot.devices.sensor.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityFragmentContainerNoToolbarBinding
import com.jaltatia.iot.devices.sensor.viewmodel.SensorIxvaFenViewModel
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Shows the placement guide of the sensor given by the "device_id_md5" extra; the guide's own close
 * button finishes this screen.
 */
class SensorIxvaFenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityFragmentContainerNoToolbarBinding>(
            this, R.layout.activity_fragment_container_no_toolbar
        )
        val deviceIdMd5 = intent?.getStringExtra("device_id_md5").orEmpty()
        val viewModel = ViewModelProvider(this, IoTViewModelFactory(this, deviceIdMd5))
            .get(SensorIxvaFenViewModel::class.java)
        // A recreated screen keeps the guide the fragment manager restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, createGuideFragment(viewModel), "SensorIxvaFen")
                .commit()
        }
    }

    /** Motion sensors and any unknown model get the motion sensor guide. */
    private fun createGuideFragment(viewModel: SensorIxvaFenViewModel): Fragment =
        when (SubDeviceModel.fromValue(viewModel.getDeviceModel())) {
            SubDeviceModel.SENSOR_T110 -> ContactSensorIxvaFenFragment()
            SubDeviceModel.BUTTON_S200B -> ButtonIxvaFenFragment()
            SubDeviceModel.BUTTON_S200D -> ButtonS200DIxvaFenFragment().apply {
                arguments = bundleOf("Arg.Specs" to viewModel.getSpecs())
            }
            else -> MotionSensorIxvaFenFragment()
        }
}
