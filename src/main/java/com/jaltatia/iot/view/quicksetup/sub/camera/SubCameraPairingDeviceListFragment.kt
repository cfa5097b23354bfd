/*
 * Lists devices found for pairing and lets the user pick one. The list comes from the
 * pairingDevices LiveData of an activity-scoped SubGPairingDeviceListViewModel, observed for the
 * view's lifecycle. Pull-to-refresh calls fetchPairingDevices, and the next list update ends the
 * refresh animation. Tapping a device runs addPairingDevice behind a loading message. On success
 * it stores the device and its model in the shared view model and opens the searching screen; on
 * error it clears the stored device and shows a failure message.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageWithAction
import com.jaltatia.iot.Utils.extension.underlineText
import com.jaltatia.iot.adapter.quicksetup.sub.SubPairingDeviceAdapter
import com.jaltatia.iot.databinding.FragmentSubCameraPairingDeviceListBinding
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGPairingDeviceListViewModel
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceInfo
import io.reactivex.disposables.Disposable
import provisionee.ProvisioneeListener
import io.reactivex.android.schedulers.AndroidSchedulers

class SubCameraPairingDeviceListFragment : SubGBaseFragment<FragmentSubCameraPairingDeviceListBinding, SubGPairingDeviceListViewModel>(), ProvisioneeListener {

    companion object {}

    /**
     * Set when a pull-to-refresh starts, so that only the next list result calls finishRefresh and
     * ordinary updates leave the refresh layout alone.
     */
    private var refreshing: Boolean = false

    /**
     * Lazy because requireContext needs an attached fragment; first use happens in onViewCreated.
     */
    private val adapter: SubPairingDeviceAdapter by lazy { createAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_pairing_device_list

    override fun createViewModel(): SubGPairingDeviceListViewModel {
        // Activity scope means every fragment of this activity asking for this class gets the same
        // instance and the same device list.
        return ViewModelProvider(requireActivity()).get(SubGPairingDeviceListViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.apply {
            setHeader(PullToRefreshHeader())
            setEnableFooter(false)
            setListener(object : PullToRefreshContainer.RefreshListener {
                override fun onLoadMore() {
                    // do nothing
                }

                override fun onRefresh() {
                    refreshing = true
                    // Results are consumed only through the pairingDevices observer, not through
                    // this subscription.
                    viewModel.fetchPairingDevices().subscribe({}, {})
                }
            })
        }

        // The adapter reports taps back to this fragment through onDeviceClick, as its
        // ProvisioneeListener.
        binding.rvDeviceList.adapter = adapter.apply { setListener(this@SubCameraPairingDeviceListFragment) }
        binding.tvAction.underlineText()
        subscribeToViewModel()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> sharedViewModel.postEvent(20002)
            R.id.tv_bottom_tip -> activityCallback.showFragment("SubCameraEnablePairingModeFragment.TAG", null)
        }
    }

    override fun onDeviceClick(value: PairingDeviceInfo) {
        // The loading message is shown when subscription starts. observeOn delivers the completion
        // and error callbacks on the main thread, where dialogs and navigation run.
        viewModel.addPairingDevice(value)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.showLoadingIndicator(it) }
            .doOnComplete { this.onPairingDeviceSelected(value) }
            .doOnError { this.onPairingError(it) }
            .subscribe()
    }

    private fun subscribeToViewModel() {
        // Cleared before observing, so a device or pairing flag from an earlier pass does not
        // carry into this one.
        sharedViewModel.pairingDevice = null
        sharedViewModel.needPairing = false
        viewModel.pairingDevices.observe(viewLifecycleOwner, Observer(this::handlePairingDeviceInfoListResult))
    }

    private fun createAdapter(): SubPairingDeviceAdapter = SubPairingDeviceAdapter(requireContext())

    /**
     * The dialog is dismissed and the device plus its model are stored in the shared view model
     * before the searching screen is shown.
     */
    private fun onPairingDeviceSelected(pairingDeviceInfo: PairingDeviceInfo) {
        dismissActiveDialog()
        sharedViewModel.pairingDevice = pairingDeviceInfo
        sharedViewModel.setDeviceModel(pairingDeviceInfo.deviceModel, true)
        activityCallback.showFragment("SubGSearchingDeviceFragment.TAG", null)
    }

    /**
     * Null and empty lists both clear the adapter. For example, a refresh that delivers null stops
     * the spinner and shows an empty list.
     */
    private fun handlePairingDeviceInfoListResult(pairingDeviceInfoList: List<PairingDeviceInfo>?) {
        if (refreshing) {
            refreshing = false
            binding.refreshLayout.finishRefresh()
        }

        if (pairingDeviceInfoList.isNullOrEmpty()) {
            adapter.setDevices(emptyList())
        } else {
            adapter.setDevices(pairingDeviceInfoList)
        }
    }

    private fun showLoadingIndicator(disposable: Disposable) {
        activity?.showMessageWithAction()
    }

    /**
     * Clearing pairingDevice keeps a failed choice from staying in the shared view model.
     */
    private fun onPairingError(error: Throwable) {
        sharedViewModel.pairingDevice = null
        activity?.showCommonFailed()
    }

}
