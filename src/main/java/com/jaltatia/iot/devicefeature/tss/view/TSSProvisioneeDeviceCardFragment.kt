/*
 * Shows one provisionee device as a pager card. The device id arrives through the arguments built
 * by newInstance and is read in onCreate. In initView the id is looked up in the view model, and
 * the result fills the name, MAC, image and short-name views, while the device image shakes. As
 * the click handler, this fragment sends add requests to the listener given through setListener
 * and close requests to the parent TSSHomeProvisioneeDevicesFragment.
 */
package com.jaltatia.iot.devicefeature.tss.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeInfoResult
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.FragmentTssProvisioneeDeviceCardBinding
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseFragment
import com.jaltatia.iot.devicefeature.tss.utils.TSSQuickSetupHelper
import com.jaltatia.iot.devicefeature.tss.viewmodel.TSSViewModel
import com.jaltatia.iot.devicefeature.tss.widget.ShakeAnimationHelper
import com.jaltatia.kasa_android.R
import provisionee.ProvisioneeListener

class TSSProvisioneeDeviceCardFragment :
    DataBindingBaseFragment<FragmentTssProvisioneeDeviceCardBinding>(), View.OnClickListener {

    private val viewModel by viewModels<TSSViewModel>()

    private var deviceId: String? = null

    private var provisioneeInfo: DeviceProvisioneeInfoResult? = null

    private var listener: ProvisioneeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the id is ready before initView. It is null when no arguments were
        // set.
        deviceId = arguments?.getString(KEY_DEVICE_ID)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tss_provisionee_device_card
    }

    override fun initView() {
        // Hands this fragment to the layout's binding as tc. Being a View.OnClickListener, it can
        // serve as the views' click handler.
        mBinding.tc = this
        val provisioneeInfo = viewModel.getProvisioneeInfo(deviceId)
        // If the lookup returns null, the views keep their layout defaults and provisioneeInfo
        // stays null, so the add button does nothing.
        if (provisioneeInfo != null) {
            this.provisioneeInfo = provisioneeInfo
            bindDeviceInfo(provisioneeInfo)
        }
        val helper = ShakeAnimationHelper
        val animator = helper.shake(mBinding.ivDeviceImage, 16f)
        // The shake starts each time initView runs.
        animator.start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add_device -> {
                // The click is ignored when either the device info or the listener is missing.
                provisioneeInfo?.let {
                    listener?.onAddDevice(it)
                }
            }

            R.id.iv_close -> {
                val parentFragment = parentFragment
                // Removal only happens when the card is hosted by
                // TSSHomeProvisioneeDevicesFragment. Under any other parent the close click has no
                // effect.
                if (parentFragment is TSSHomeProvisioneeDevicesFragment) {
                    deviceId?.let { parentFragment.removeProvisionee(it) }
                }
            }
        }
    }

    private fun bindDeviceInfo(provisioneeInfo: DeviceProvisioneeInfoResult) {
        val helper = TSSQuickSetupHelper
        val deviceName = helper.getDeviceName(provisioneeInfo)
        mBinding.tvDeviceName.text = getString(R.string.tss_found_a_device_title, deviceName)
        val category = helper.getDeviceCategory(provisioneeInfo)
        mBinding.tvMacAddress.text = getString(
            R.string.mac_prefix,
            DeviceIconUtils.formatMacAddress(provisioneeInfo.deviceMac)
        )
        // The value from getDeviceCategory is used directly as a drawable resource id.
        mBinding.ivDeviceImage.setImageResource(category)
        mBinding.tvDeviceShortName.text = helper.getDisplayName(provisioneeInfo)
    }

    fun setListener(listener: ProvisioneeListener) {
        this.listener = listener
    }

    companion object {

        private const val KEY_DEVICE_ID = "device_id"

        /**
         * The id goes into the arguments bundle so it is restored when the system recreates the
         * fragment. A null id is stored as null, and the later view model lookup then receives
         * null.
         */
        fun newInstance(deviceId: String?): TSSProvisioneeDeviceCardFragment {
            val bundle = Bundle()
            bundle.putString(KEY_DEVICE_ID, deviceId)
            val fragment = TSSProvisioneeDeviceCardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
