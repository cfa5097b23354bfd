/*
 * Shows a device's cloud-storage switch and a second row whose clicks go to a listener supplied by
 * the caller. newInstance puts the device id into the arguments and the listener into a field.
 * onViewCreated turns the id back into a DeviceContext, wires the switch and asks the presenter
 * for the current state. The presenter answers through showCloudServiceEnabled,
 * showCloudServiceLoading or showError, and each of these swaps the spinner back for the switch.
 * Toggling the switch shows the spinner and asks the presenter to store the new value.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cloudservice

import app.core.AppController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.config.AppConfig
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor
import com.jaltatia.hellotp.ui.SwitchWithProgressView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.midetec.iot.devices.DeviceContext
import resources.R

class CloudServiceDeviceSettingFragment : AbstractMvpFragment<CloudServiceView, CloudServicePresenter>(), CloudServiceView {

    private var switchWithProgressView: SwitchWithProgressView? = null

    private var deviceContext: DeviceContext? = null

    /**
     * Held only in this field, not in the arguments, so a fragment not built by newInstance has no
     * listener until setLanmeTroClickListener is called, and until then row clicks do nothing.
     */
    private var lanmeTroClickListener: LanmeTroClickListener? = null

    interface LanmeTroClickListener {
        fun onLanmeTroClick()
    }

    /**
     * Shows the spinner whenever a presenter exists, but sends the new value only when a device
     * context was resolved from the arguments.
     */
    private val onCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            presenter?.run {
                switchWithProgressView?.showProgress()
                deviceContext?.let { deviceContext ->
                    setCloudService(isChecked, deviceContext)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cloud_service_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because setupCloudServiceViews starts the initial fetch only when
        // deviceContext is already set.
        loadDeviceContext()
        setupCloudServiceViews(view)
        setupLanmeTroView(view)
    }

    /**
     * Leaves deviceContext null when the arguments or their KEY_DEVICE_ID entry are missing.
     */
    private fun loadDeviceContext() {
        arguments?.getString("KEY_DEVICE_ID")?.also {
            deviceContext = AppController.getInstance().deviceManager.getDeviceContext(it)
        }
    }

    private fun setupCloudServiceViews(view: View) {
        switchWithProgressView = view.findViewById(R.id.switch_with_progress_view)
        switchWithProgressView?.run {
            setOnCheckedChangeListener(this@CloudServiceDeviceSettingFragment.onCheckedChangeListener)
            // Without a device context the switch is still wired, but no spinner is shown and no
            // state is fetched.
            deviceContext?.run {
                showProgress()
                presenter?.fetchCloudService(this)
            }
        }

        val controlModel = ControlRowModel.Builder()
                .setName(getString(R.string.kc_camera_cloud_services_title))
                .setSubtext(getString(R.string.kc_camera_cloud_services_subtitle))
                .build()
        ControlRow(view.findViewById(R.id.cloud_service_status_view)).bind(controlModel)
    }

    private fun setupLanmeTroView(view: View) {
        val controlModel = ControlRowModel.Builder()
                .setName(getString(R.string.text_kasa_care))
                .setClickListener(View.OnClickListener {
                    lanmeTroClickListener?.onLanmeTroClick()
                })
                .build()

        ControlRow(view.findViewById(R.id.view_kasa_care)).bind(controlModel)
    }

    /**
     * Builds the presenter from the app-wide config and the interactor taken from the dependency
     * container. The as cast throws if the container returns anything else.
     */
    override fun createPresenter(): CloudServicePresenter {
        val appConfig = AppConfig.getInstanceFromApp(AppController.getInstance())
        val cloudServiceInteractor = AppController.getInstance().dependencyContainer.get(CameraCloudServiceInteractor::class.java) as CameraCloudServiceInteractor
        return CloudServiceDeviceSettingPrensenter(appConfig, cloudServiceInteractor)
    }

    override fun showCloudServiceEnabled(isEnabled: Boolean) {
        updateSwitchEnabled(isEnabled)
    }

    /**
     * Called after a set request succeeds, with the value that was requested, and handled the same
     * way as a fetched state.
     */
    override fun showCloudServiceLoading(isEnabled: Boolean) {
        updateSwitchEnabled(isEnabled)
    }

    private fun updateSwitchEnabled(isEnabled: Boolean) {
        switchWithProgressView?.run {
            showSwitch()
            setEnableState(isEnabled, true)
        }
    }

    /**
     * Restores the switch without changing its position, and shows the snackbar only while the
     * fragment still has a view.
     */
    override fun showError(errorMsg: String) {
        switchWithProgressView?.showSwitch()

        view?.run {
            Snackbar.make(this, errorMsg, Snackbar.LENGTH_SHORT)
                    .show()
        }
    }

    fun setLanmeTroClickListener(lanmeTroClickListener: LanmeTroClickListener) {
        this.lanmeTroClickListener = lanmeTroClickListener
    }

    companion object {

        private val TAG = CloudServiceDeviceSettingFragment::class.java.simpleName

        val tag: String
            get() = TAG

        /**
         * Only the device id goes into the arguments, and loadDeviceContext looks the full context
         * up again.
         */
        fun newInstance(deviceContext: DeviceContext, lanmeTroViewClickListener: LanmeTroClickListener): CloudServiceDeviceSettingFragment {
            val fragment = CloudServiceDeviceSettingFragment()
            fragment.lanmeTroClickListener = lanmeTroViewClickListener
            val bundle = Bundle()
            bundle.putString("KEY_DEVICE_ID", deviceContext.deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
