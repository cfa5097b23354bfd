/*
 * Shows a bottom sheet listing the network names stored for one device, and passes the chosen one
 * to a listener before closing. newInstance puts the device id into arguments, and onCreate reads
 * it back. initView wires the adapter and loads the names. Each name comes Base64-encoded in the
 * view model's provisionee info and is decoded before display. The local list mirrors the adapter
 * contents, so click positions index into it directly.
 */
package com.jaltatia.iot.devicefeature.tss.view

import util.DensityUtils
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.util2.Codec
import app.utils.ItemClickListener
import com.jaltatia.iot.databinding.FragmentTssChooseNetworkBinding
import com.jaltatia.iot.devicefeature.tss.adapter.TSSNetworkAdapter
import com.jaltatia.iot.devicefeature.tss.viewmodel.TSSViewModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class TSSChooseNetworkFragment : BaseBottomSheetFragment<FragmentTssChooseNetworkBinding>(),
    ItemClickListener, View.OnClickListener {

    /**
     * The view model is scoped to this fragment, not shared with the host.
     */
    private val viewModel: TSSViewModel by viewModels()

    /**
     * This is null when no argument was given; it is passed to the view model lookup and back to
     * the listener unchanged.
     */
    private var deviceId: String? = null

    private val networkAdapter = TSSNetworkAdapter()

    private var callback: OnNetworkSelectedListener? = null
    /**
     * Positions from onItemClick index into this list, so it must match what the adapter shows.
     */
    private val networks = mutableListOf<String>()

    private fun loadNetworks() {
        // Missing provisionee info or a null SSID list both yield an empty list.
        val networks = viewModel.getProvisioneeInfo(deviceId)?.ssiDs.orEmpty()
        // SSIDs that fail to decode are skipped
        val realNetworks = networks.mapNotNull {
            try {
                Codec.decodeBase64(it)
            } catch (e: Exception) {
                null
            }
        }
        showNetworks(realNetworks)
    }

    private fun showNetworks(networks: List<String>) {
        // The list is cleared and refilled in place, so each load replaces the previous names
        // instead of appending to them.
        this.networks.clear()
        this.networks.addAll(networks)
        networkAdapter.replaceItems(this.networks)
    }

    override fun onItemClick(view: View, position: Int) {
        // The listener is optional; with none set, a click only closes the sheet.
        callback?.onNetworkSelected(deviceId, networks[position])
        // Allowing state loss avoids an exception if the click lands after the fragment's state
        // was saved.
        dismissAllowingStateLoss()
    }

    override fun customizeWrapperView(wrapperView: FrameLayout?) {
        wrapperView?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tss_choose_network
    }

    /**
     * The sheet opens fully, closes on outside tap or back, cannot be swiped away and leaves a
     * 180dp gap at the top.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .skipCollapsed(true)
            .cancelable(true)
            .hideable(false)
            .topRoundCorner(false)
            .topSpacedPixels(DensityUtils.dpToPx(requireContext(), 180f))
    }

    /**
     * The adapter and its click listener are attached before the networks load, so the first items
     * already respond to taps.
     */
    override fun initView() {
        mBinding.setClickListener(this)
        mBinding.recyclerView.run {
            adapter = networkAdapter.apply {
                setListener(this@TSSChooseNetworkFragment)
            }
        }
        loadNetworks()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the background view closes the sheet without choosing a network.
            R.id.view_bg -> {
                dismissAllowingStateLoss()
            }
        }
    }

    fun setCallback(callback: OnNetworkSelectedListener) {
        this.callback = callback
    }

    interface OnNetworkSelectedListener {
        fun onNetworkSelected(deviceId: String?, ssid: String)
    }

    companion object {

        /**
         * The argument key must match the one read in onCreate.
         */
        fun newInstance(deviceId: String?): TSSChooseNetworkFragment {
            return TSSChooseNetworkFragment().apply {
                arguments = Bundle().apply {
                    putString("device_id", deviceId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, deviceId stays null and the network list loads from a null id.
        deviceId = arguments?.getString("device_id")
    }
}
