/*
 * Shows the naming step of robot onboarding: it marks onboarding as done on entry and checks the
 * typed name each time it changes. initData resets the device name to the localized robot vacuum
 * string and seeds name validity from the stored alias, and the text watcher then keeps that
 * validity flag current. The bottom button leaves quick setup and opens a room page, chosen by
 * whether the current family has rooms.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotSetNameBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetNameViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository
import appcontext.AppContextHolder
import app.login.presenter.PresenterProvider

class RobotSetNameFragment : RobotSetupBaseFragment<FragmentRobotSetNameBinding, RobotSetNameViewModel>(
    RobotSetNameViewModel::class.java
) {

    companion object {
        val TAG: String = "RobotSetNameFragment"
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_set_name

    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_bottom) {
            QuickSetupUtils.exitQuickSetup(activity)
            navigateToRoomPage()
        }
    }

    private fun navigateToRoomPage() {
        // A missing current family is treated like one with no rooms, so it leads to the custom
        // room page.
        val roomList =
            PresenterProvider.providePresenter(AppContextHolder.get(), DalleLioRepository::class.java)
                .currentFamily?.rooms ?: emptyList()
        // Families that already have rooms pick one, otherwise a custom room is created
        if (roomList.isNotEmpty()) {
            navigator?.showFragment(RobotRoomSelectFragment.getTag(), null)
        } else {
            navigator?.showFragment(RobotRoomCustomFragment.getTag(), null)
        }
    }

    override fun initData() {
        // The navigator is told that onboarding is done as soon as this page sets up its data,
        // before any name is entered.
        navigator?.onOnboardingDone()
        mBinding.toolbar.setNavigationOnClickListener {
            setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
        }
        setupViewModel.getDeviceName().set(getString(R.string.robot_vacuum))
        initNameInput()
    }

    private fun initNameInput() {
        // Validity starts from the stored alias, with a null alias checked as an empty string, so
        // the flag is set before the user types anything.
        baseViewModel.getNameValid().set(
            baseViewModel.isValidDeviceName(setupViewModel.getDeviceAlias().get() ?: "")
        )
        mBinding.nameInput.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each edit re-checks the whole current text and overwrites the flag. The other
                // watcher callbacks do nothing.
                baseViewModel.getNameValid().set(baseViewModel.isValidDeviceName(s.toString()))
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }
}
