/*
 * Page for typing a network name and password, sharing BrivaLioViewModel with the host activity
 * and the list page. Its setup clears ssid and password in that view model and attaches text
 * watchers to both fields. The toolbar's back posts secondCode, which the host turns into a back
 * press.
 */
package com.jaltatia.iot.robot.setting.view.network

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotJoinNetworkBinding
import com.jaltatia.iot.robot.setting.base.RobotSettingBaseFragment
import com.jaltatia.iot.robot.setting.viewmodel.BrivaLioViewModel
import com.jaltatia.kasa_android.R

/**
 * @Description:输入wifi名称和密码界面
 */
class RobotJoinNetworkFragment:RobotSettingBaseFragment<FragmentRobotJoinNetworkBinding>() {
    val viewModel: BrivaLioViewModel by lazy {
        (activity as RobotAddWifiNetworkActivity).networkViewModel
    }
    override fun initViews() {
        // Resets the shared fields in the view model each time this page's views are set up.
        viewModel.ssid.set("")
        viewModel.password.set("")
        binding.toolbar.setNavigationOnClickListener  {
            onNavigationClick(it)
        }
        binding.networkNameEdit.setHint(R.string.quicksetup_create_new_network_wifi_name)
        binding.networkNameEdit.addTextWatcher(NetworkNameTextWatcher())
        binding.networkPasswordEdit.setHint(R.string.quicksetup_create_new_network_password)
        binding.networkPasswordEdit.addTextWatcher(PasswordTextWatcher())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_join_network
    }

    private fun onNavigationClick(view: View) {
        // The host answers secondCode with onBackPressed, so this goes back one page only while
        // back presses are enabled.
        viewModel.postEvent(BrivaLioViewModel.secondCode.toInt())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.nextButton.id -> {
            }
        }
    }

    companion object {
        private val TAG = RobotJoinNetworkFragment::class.java.simpleName
        /**
         * Uses the same class-name tag scheme as the list page, so it serves as both
         * fragment-manager tag and stack key.
         */
        fun getFragmentTag(): String {
            return TAG
        }
    }
    class NetworkNameTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    class PasswordTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

}
