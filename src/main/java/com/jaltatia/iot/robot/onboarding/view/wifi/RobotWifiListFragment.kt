/*
 * Lists the access points that the shared setup view model scanned and routes each tap. A tap with
 * no network goes to manual entry. An open network, with key type "none", asks for confirmation
 * and then goes straight to the AP connect screen. A secured network is stored as the selection
 * and leads to password input. initData calls onOnboardingDone on the navigator before the list is
 * built. Text links and buttons lead to the cannot-find screen, manual entry and rescan.
 */
package com.jaltatia.iot.robot.onboarding.view.wifi

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentRobotWifiListBinding
import com.jaltatia.iot.robot.onboarding.adapter.RobotScanAPListAdapter
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.view.RobotConnectAPFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.widget.UniversalDialog
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean

class RobotWifiListFragment : RobotSetupBaseFragment<FragmentRobotWifiListBinding, RobotSetupEmptyViewModel>(RobotSetupEmptyViewModel::class.java) {

    companion object {
        private val TAG: String = "RobotWifiListFragment"

        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Assigned only in setupAdapter, which initData calls. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RobotScanAPListAdapter

    override fun initData() {
        navigator?.onOnboardingDone()
        mBinding.toolbar.setNavigationOnClickListener {
            setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
        }

        SpannableTextUtils.setClickableUnderlineText(
            mBinding.tvCannotFind,
            getString(R.string.quicksetup_ap_can_not_find_wifi),
            ContextCompat.getColor(requireContext(), R.color.common_iot_purple)
        ) {
            navigator?.showFragment(RobotWifiCannotFindFragment.getTag(), null)
        }

        setupAdapter()
    }

    private fun setupAdapter() {
        // The WEP-supported flag is read once, when the adapter is created. The callback receives
        // a nullable scan bean.
        adapter = RobotScanAPListAdapter(setupViewModel.getApList(), setupViewModel.getWepSupported().get(), { wifi ->
            when {
                // No network selected: enter it manually
                wifi == null -> {
                    navigator?.showFragment(RobotWifiManualInputPwdFragment.getTag(), null)
                }
                // A plain string comparison. Any other key type, including null, falls to the
                // secured branch.
                wifi.keyType == "none" -> {
                    showOpenNetworkDialog(wifi)
                }
                else -> {
                    // Both setSelectedWifi and selectWifi are called, the same pair
                    // connectOpenNetwork uses, before the password screen opens.
                    setupViewModel.setSelectedWifi(wifi)
                    setupViewModel.selectWifi(wifi)
                    navigator?.showFragment(RobotWifiInputPwdFragment.getTag(), null)
                }
            }
        })
        mBinding
            .ssidRecycleView.also {
                it.layoutManager = LinearLayoutManager(requireActivity())
                it.adapter = adapter
            }
    }

    /**
     * Skips the password screen because an open network needs no key.
     */
    private fun connectOpenNetwork(wifi: WirelessScanInfoBean) {
        setupViewModel.setSelectedWifi(wifi)
        setupViewModel.selectWifi(wifi)
        navigator?.showFragment(RobotConnectAPFragment.getTag(), null)
    }

    private fun showOpenNetworkDialog(wifi: WirelessScanInfoBean) {
        // getString and childFragmentManager need the fragment to be attached, so a tap that
        // arrives after detach does nothing.
        if (!isAdded) return

        UniversalDialog.Builder().apply {
            setMessage(getString(R.string.quicksetup_ap_password_key_none))
            setPositiveText(getString(R.string.common_continue))
            setNegativeText(getString(R.string.action_cancel))
            // Only Continue proceeds. Cancel has no listener here, so the user stays on the list.
            setPositiveListener {
                connectOpenNetwork(wifi)
            }
        }.build()
            .show(childFragmentManager, "")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_wifi_list
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_other -> navigator?.showFragment(RobotWifiManualInputPwdFragment.getTag(), null)
            // The bottom button and the rescan link both open the same rescan screen.
            R.id.btn_bottom, R.id.tv_rescan_wifi -> navigator?.showFragment(RobotWifiRescanFragment.getTag(), null)
        }
    }
}
