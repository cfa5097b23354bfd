package com.jaltatia.iot.devices.switches.view

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityFragmentContainerBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.switches.viewmodel.SwitchIxvaFenViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R

class SwitchIxvaFenActivity : IoTMVVMBaseActivity<ActivityFragmentContainerBinding>() {

    /**
     * Created lazily so mDeviceIdMD5 is read only after the activity has its intent.
     */
    private val viewModel: SwitchIxvaFenViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))
            .get(SwitchIxvaFenViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_fragment_container

    override fun initView() {
        // The fragment receives the model as an argument rather than sharing the view model.
        val fragment = SwitchIxvaFenFragment.newInstance(viewModel.deviceModel)
        // A fragment is added only when none exists yet under the same tag.
        if (supportFragmentManager.findFragmentByTag("SwitchIxvaFenFragment") != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, "SwitchIxvaFenFragment")
            .commit()
    }
}
