/*
 * Shows the main siren settings page: it finds a SirenView host (the activity first, then the
 * parent fragment) and displays the formatted duration from that host's config LiveData. It
 * forwards its two row clicks to the host, which opens the sub-pages.
 */
package com.jaltatia.iot.devices.dorvidor.view.siren

import android.content.Context
import android.view.View
import com.jaltatia.iot.databinding.FragmentDorviDorSirenSettingBinding
import com.jaltatia.iot.devices.dorvidor.adapter.SirenDurationAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig

class DorviDorSirenSettingFragment : IoTMVVMBaseFragment<FragmentDorviDorSirenSettingBinding>(), View.OnClickListener {
    private var callbacks: SirenView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_dorvi_dor_siren_setting
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cleared first, so attaching to a host that is not a SirenView does not keep an earlier
        // callback.
        this.callbacks = null
        if (context is SirenView) {
            this.callbacks = context
        }
        if (this.callbacks == null) {
            val parent = parentFragment
            if (parent is SirenView) {
                this.callbacks = parent
            }
        }
    }

    override fun initView() {
        mBinding.clickListener = this
        callbacks?.setSirenVolume(getString(R.string.camera_alarm_sound_siren))
    }

    override fun setupObservers() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed; without a host
        // nothing is observed.
        callbacks?.getSirenStatusData()?.observe(viewLifecycleOwner, this::handleSirenConfigResult)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_custom_siren_sounds -> {
                openSoundSettings()
            }
            R.id.item_siren_duration -> {
                openDurationSettings()
            }
        }
    }

    private fun openSoundSettings() {
        callbacks?.refreshSirenState()
    }

    private fun openDurationSettings() {
        callbacks?.hideLoading()
    }

    private fun handleSirenConfigResult(sirenConfig: SirenConfig?) {
        // A null config leaves the shown duration unchanged.
        if (sirenConfig == null) {
            return
        }
        mBinding.title = SirenDurationAdapter.formatDuration(requireContext(), sirenConfig.duration)
    }

    companion object
}
