/*
 * Shows a list of candidate devices for a TRV to bind to, checks how many TRVs the chosen device
 * already has, and then sends the bind request. Picking a device in PickerDeviceAdapter calls
 * onDeviceSelected, which loads that device's bound-TRV info and stores deviceId only when the
 * check passes. The bind button sends a TemperatureCorrectionBean carrying that id through the
 * activity-scoped TRVTemperatureCorrectionViewModel. Success or skip moves on to
 * KasaTRVSetupDoneFragment, while failures show a toast or dialog and roll the picker back to its
 * previous selection.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.databinding.FragmentKasaTrvBindKe110Binding
import com.jaltatia.iot.devices.trv.viewmodel.TRVTemperatureCorrectionViewModel
import com.jaltatia.iot.kasadevices.onboarding.subg.adapter.PickerDeviceAdapter
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.BoundTRVInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.accessibility.ThemeColors

class KasaTRVBindKE110Fragment :
    KasaSubGBaseFragment<FragmentKasaTrvBindKe110Binding, SubGBaseViewModel>(),
    PickerDeviceAdapter.PickerListener {

    /**
     * Built in initView, so it can only be used after onViewCreated; it renders the list and also
     * keeps the current and previous selections.
     */
    private lateinit var pickerDeviceAdapter: PickerDeviceAdapter

    /**
     * Id of the last device that passed the bound-count check in onDeviceSelected; it is empty
     * until then and is sent as it stands in the bind request.
     */
    private var deviceId = ""

    /**
     * MD5 id of the view model's parent device, read in onViewCreated and passed to every
     * setDevices call; it is empty when there is no parent device.
     */
    private var deviceIdMd5 = ""

    /**
     * Kept so onDestroyView can dispose the bind request, which stops its callbacks from touching
     * the binding after the view is gone.
     */
    private var bindDisposable: Disposable? = null

    /**
     * Scoped to the activity, so later lookups of this class from the same activity return the
     * same instance; the factory is keyed by the child device MD5 id from the shared view model,
     * read on first access.
     */
    private val viewModel: TRVTemperatureCorrectionViewModel by lazy {
        val childDeviceIdMd5 = sharedViewModel.getDeviceIdMd5()
        val factory = IoTViewModelFactory(requireActivity(), childDeviceIdMd5)
        ViewModelProvider(requireActivity(), factory).get(
            TRVTemperatureCorrectionViewModel::class.java)
    }

    private val trvViewModel: TRVTemperatureCorrectionViewModel
        get() = viewModel

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_bind -> {
                // The skip button stays hidden while the request runs and comes back only through
                // the error handler.
                binding.buttonBind.showLoading()
                binding.buttonSkip.visibility = View.GONE
                bindTrv()
            }
            R.id.button_skip -> {
                navigateToSetupDone()
            }
            R.id.image_nav_back -> {
                // Posts event 20002 through the shared view model instead of navigating here.
                sharedViewModel.postEvent(20002)
            }
        }
    }

    private fun bindTrv() {
        // Completion moves on to the done screen; an error clears the loading state and restores
        // the skip button, so the user can leave or tap bind again.
        bindDisposable = trvViewModel.applyTemperatureCorrection(
            TemperatureCorrectionBean(true, 0, deviceId, true)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                navigateToSetupDone()
            }
            .doOnError {
                binding.buttonBind.hideLoading()
                DialogUtils.showTipRes(activity, R.string.ke110_ob_trv_bind_failed_toast)
                binding.buttonSkip.visibility = View.VISIBLE
            }
            .subscribe()
    }

    private fun navigateToSetupDone() {
        navigateToFragment(KasaTRVSetupDoneFragment::class.java)
    }

    override fun onAddNewSelected() {
    }

    /**
     * A null bound list counts as 0. Example: 12 bound gives error("Max Trvs"), which shows the
     * maximum dialog and rolls back the selection; 11 bound gives just(true), which completes and
     * stores deviceId.
     */
    override fun onDeviceSelected(device: BaseALIoTDevice?) {
        if (device == null) {
            return
        }
        DialogUtils.showLoading(requireActivity())
        RepositoryLookup.forThingDeviceId(
            device.deviceIdMD5, TRVRepository::class.java
        )
            .loadBoundTRVInfo()
            .flatMap { boundInfo: BoundTRVInfo ->
                // Reject the selection once 12 TRVs are already bound
                if ((boundInfo.boundDeviceList?.size ?: 0) >= 12) {
                    Observable.error<Boolean>(Exception("Max Trvs"))
                } else {
                    Observable.just(true)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Completion follows the single emitted value, so deviceId is replaced only when
                // the check passed.
                DialogUtils.dismissLoadingDialog()
                deviceId = device.deviceId
            }
            .doOnError { throwable: Throwable ->
                DialogUtils.dismissLoadingDialog()
                // The adapter selection is rolled back here, but deviceId keeps whatever value it
                // held before.
                showBindError(throwable)
                refreshPickerList()
            }
            .subscribe()
        // Runs right after subscribing, before the check finishes, so the button follows the
        // adapter's selection rather than deviceId.
        binding.buttonBind.isEnabled = pickerDeviceAdapter.getSelectedDeviceId().isNotEmpty()
    }

    /**
     * Restores the adapter's previous selection and redraws the list from the latest live-data
     * value with that selection.
     */
    private fun refreshPickerList() {
        pickerDeviceAdapter.setSelectedDeviceId(pickerDeviceAdapter.getPreviousSelectedDeviceId())
        pickerDeviceAdapter.setDevices(
            trvViewModel.loadInfoLiveData.value,
            pickerDeviceAdapter.getPreviousSelectedDeviceId(),
            deviceIdMd5
        )
    }

    override fun onDeviceInfoClicked(device: BaseALIoTDevice?) {
    }

    private fun showBindError(t: Throwable) {
        // Matches the exact message raised in onDeviceSelected; any other error falls through to
        // the generic toast.
        if (t.message.equals("Max Trvs")) {
            TPMaterialDialogV2.Builder(context)
                .setMessage(R.string.ke110_bind_trv_reached_maximum_dialog)
                .setPositiveButton(
                    R.string.common_ok,
                    ThemeColors.getPrimaryColorId(requireContext()),
                    null
                )
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show()
        } else {
            DialogUtils.showTipRes(activity, R.string.common_operation_failed)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_kasa_trv_bind_ke110

    override fun createViewModel() = ViewModelProvider(this).get(SubGBaseViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clickListener = this
        // Read before initView and observeDeviceList, so the first setDevices call already has the
        // parent id.
        deviceIdMd5 = trvViewModel.parentDevice?.deviceIdMD5 ?: ""
        initView()
        observeDeviceList()
    }

    override fun onDestroyView() {
        bindDisposable?.dispose()
        bindDisposable = null
        super.onDestroyView()
    }

    override fun setupAccessibility() {
        binding.imageNavBack.defaultDelegate().asButton().description { getString(R.string.common_back) }
        binding.textTitle.defaultDelegate().asHeading()
        binding.buttonSkip.defaultDelegate().asButton()
    }

    private fun observeDeviceList() {
        trvViewModel.loadInfoLiveData.observe(viewLifecycleOwner) {
            // Each new device list is passed with an empty selected id, unlike refreshPickerList,
            // which passes the previous one.
            pickerDeviceAdapter.setDevices(it, "", deviceIdMd5)
        }
    }

    fun initView() {
        pickerDeviceAdapter = PickerDeviceAdapter(requireContext())
        pickerDeviceAdapter.setListener(this)
        pickerDeviceAdapter.setHasStableIds(true)
        binding.recyclerViewAvailableDevice.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewAvailableDevice.adapter = pickerDeviceAdapter
        // The button starts disabled while deviceId is empty, as it is on first creation.
        binding.buttonBind.isEnabled = deviceId.isNotEmpty()
    }
}
