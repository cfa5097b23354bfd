/*
 * Lists scanned Wi-Fi networks for the join flow, reading the shared BrivaLioViewModel from the
 * hosting RobotAddWifiNetworkActivity. A pull-to-refresh triggers scanWifiList, and the loading
 * and result streams feed the adapter and stop the refresh indicator. Tapping a secured network
 * stores it in the view model and asks the host to show the join page. The toolbar's back posts
 * firstCode, so the host finishes.
 */
package com.jaltatia.iot.robot.setting.view.network

import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotChooseWifiBinding
import com.jaltatia.iot.robot.onboarding.adapter.RobotScanAPListAdapter
import com.jaltatia.iot.robot.setting.base.RobotSettingBaseFragment
import com.jaltatia.iot.robot.setting.viewmodel.BrivaLioViewModel
import com.jaltatia.iot.robot.widget.BrivaLioCannotFindBottomFragment
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.UniversalDialog
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean
import event.Event2

/**
 * @Description:展示wifi列表界面
 */
class RobotChooseWifiFragment: RobotSettingBaseFragment<FragmentRobotChooseWifiBinding>() {
    private lateinit var adapter: RobotScanAPListAdapter
    /**
     * Casts the host, so this fragment only works inside RobotAddWifiNetworkActivity; lazy delays
     * the cast until first use.
     */
    val viewModel: BrivaLioViewModel by lazy {
        (activity as RobotAddWifiNetworkActivity).networkViewModel
    }

    private fun setupAdapter() {
        // The adapter starts from the view model's cached wifiList, so a reused fragment shows the
        // last scan before a new one completes.
        adapter = RobotScanAPListAdapter(viewModel.wifiList, false) {
            onApItemClicked(it)
        }
        binding.ssidRecyclerView.adapter = adapter
    }

    //设置点击事件
    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener  {
            onNavigationClick(it)
        }

        setupAdapter()

        viewModel.mutableLoading.observe(this) {
            handleScanState(it)
        }

        viewModel.resultLiveData.observe(this) {
            handleScanResults(it)
        }

        binding.refreshContainer.apply {
            setHeader(PullToRefreshHeader())
            setEnableFooter(false)
            setListener(object : PullToRefreshContainer.RefreshListener {
                override fun onLoadMore() {
                }

                override fun onRefresh() {
                    viewModel.scanWifiList()
                }

            })
            autoRefresh()
        }
        binding.setClickListener(this)
    }

    //刷新扫描结果
    private fun handleScanResults(results: List<WirelessScanInfoBean?>?) {
        binding.refreshContainer.finishRefresh()
        // An empty or null result keeps the previous list on screen.
        if(!results.isNullOrEmpty()){
            adapter.setScanResults(results)
        }

    }

    //处理扫描设备过程
    private fun handleScanState(loadingEvent: Event2?) {
        binding.refreshContainer.finishRefresh()
        loadingEvent?.get<Boolean>()?.apply {
            // A false loading value clears the list, while true leaves it as it is.
            if(!this){
                adapter.setScanResults(null)
            }
        }
    }

    //选择要加入的wifi
    private fun onApItemClicked(bean: WirelessScanInfoBean?) {
        if (bean == null) {
            // With no item, the join page opens without storing any network in the view model.
            stepShowCallback?.showFragment(RobotJoinNetworkFragment.getFragmentTag(), null)
        } else {
            // Open networks get a confirmation dialog instead of going straight to the join page.
            if (bean.keyType == "none") {
                showNoPasswordDialog(bean)
            } else {
                // Both calls come before showFragment, so the view model holds the chosen network
                // when the join page appears.
                viewModel.setScanInfo(bean)
                viewModel.applyWifiInfo(bean)
                stepShowCallback?.showFragment(RobotJoinNetworkFragment.getFragmentTag(), null)
            }
        }
    }

    //无密码wifi的提示弹窗
    private fun showNoPasswordDialog(wifi: WirelessScanInfoBean) {
        // getString and childFragmentManager need the fragment to be attached.
        if (!isAdded) return
        UniversalDialog.Builder()
            .setMessage(getString(R.string.quicksetup_ap_password_key_none))
            .setPositiveText(getString(R.string.common_continue))
            .setNegativeText(getString(R.string.action_cancel))
            .setPositiveListener {
            }
            .build()
            .show(childFragmentManager, "")
    }

    private fun onNavigationClick(view: View) {
        // The host activity handles firstCode by finishing.
        viewModel.postEvent(BrivaLioViewModel.firstCode.toInt())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_choose_wifi
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.actionText.id) {
            // Returns quietly if the fragment is detached.
            val manager = activity?.supportFragmentManager ?: return
            BrivaLioCannotFindBottomFragment.newInstance().showCannotFind(manager)
        }
    }

    companion object {
        private val TAG = RobotChooseWifiFragment::class.java.simpleName
        /**
         * The class name serves both as the fragment-manager tag and as the key in the host's page
         * stack.
         */
        fun getFragmentTag(): String {
            return TAG
        }
    }

}
