/*
 * Shows the detail screen for one hub device. newInstance puts only the device id into the
 * argument bundle. createPresenter builds an IotAppConfigHandler from the app config and an
 * interactor looked up in the app controller's dependency container. onCreateView inflates a fixed
 * layout, and prepareImageView is overridden with an empty body.
 */
package com.jaltatia.hellotp.features.device.detail.hubdevice.hublite

import app.core.AppController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltatia.hellotp.domain.device.common.AuthenticatingIOTDeviceInteractor
import com.jaltatia.hellotp.features.device.detail.base.AbstractDetailFragment
import com.midetec.iot.devices.DeviceContext
import app.config.AppConfig
import app.devicedetail.DeviceContextDisplay
import app.devicedetail.DeviceContextView
import app.devicedetail.IotAppConfigHandler
import app.resources4.LayoutRes2

/**
 * The Camera Hub Lite Fragment class to show in the device detail.
 */
class DorviDorLiteDetailFragment : AbstractDetailFragment<DeviceContextDisplay, DeviceContextView>() {

    companion object {

        fun newInstance(deviceContext: DeviceContext): DorviDorLiteDetailFragment {
            val b = Bundle()
            // Only the id string is stored, not the DeviceContext, and the key must match the one
            // used when the arguments are read.
            b.putString("EXTRA_KEY_DEVICE_ID", deviceContext.deviceId)
            val f = DorviDorLiteDetailFragment()
            f.arguments = b
            return f
        }
    }

    override fun createPresenter(): DeviceContextView {
        // The lookup is cast to the interactor type, so a differently typed registration would
        // throw a ClassCastException here.
        val authenticatingIOTDeviceInteractor = AppController.getInstance().dependencyContainer
                .get(AuthenticatingIOTDeviceInteractor::class.java) as AuthenticatingIOTDeviceInteractor

        return IotAppConfigHandler(AppConfig.getOrCreateInstance(context), authenticatingIOTDeviceInteractor)
    }

    override fun prepareImageView() {
        //ignore
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Passes attachToRoot as false because the fragment framework adds the returned view to
        // the container itself.
        return inflater.inflate(LayoutRes2.fragment_camera_hub_lite_detail, container, false)
    }
}
