package com.jaltatia.iot.robot.onboarding.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.bindings.ClickHandler
import app.util8.HashUtils
import com.jaltatia.iot.robot.detail.view.RobotDetailActivity
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils

/**
 * The base Fragment class for robot setup steps.
 * It contains
 * the robot setup view-model [.getSetupViewModel],
 * the reference of the [.getStepCallback] for callback asynchronously
 * and the data binding instance for view binding.
 *
 *
 * Inherited from the [RobotSetupBaseFragment],
 * developers implement
 * the layout-id [.getLayoutId] for view-binding
 * and [.initData], and may override
 * [.preInit] and `postInit()`.
 *
 */
abstract class RobotSetupBaseFragment<VDB : ViewDataBinding, VM : RobotSetupBaseViewModel> (
    vmClz: Class<VM>
) : Fragment(), ClickHandler {
    protected var navigator: OnBoardingNavigator? = null
        private set
    protected lateinit var mBinding: VDB

    /**
     * baseViewModel belongs to this fragment. setupViewModel is shared through the host activity
     * by all setup steps, so it must first be read while the fragment is attached.
     */
    protected val baseViewModel: VM by lazy { ViewModelProvider(this).get(vmClz) }
    protected val setupViewModel: RobotSetupViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(activity).get(RobotSetupViewModel::class.java)
    }

    /**
     * return view layout id
     * @return
     */
    abstract fun getLayoutId(): Int

    //region Overrides
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        mBinding = DataBindingUtil.inflate<VDB>(inflater, getLayoutId(), container, false)
        //binding variable ids: step view model, setup view model, click handler
        mBinding.setVariable(221, baseViewModel)
        mBinding.setVariable(176, setupViewModel)
        mBinding.setVariable(163, this)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run in this order once the binding and its variables are set.
        preInit()
        initData()
        postInit()
    }

    /**
     * retrieve the instance of [StepShowCallback] from `activity`
     * @param context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        // stepCallback stays null when the host does not implement StepShowCallback, so callers
        // must handle null.
        if (activity is OnBoardingNavigator) {
            navigator = activity
        }
    }

    abstract fun initData()
    //endregion

    protected fun openRobotDetail() {
        val deviceId: String = setupViewModel.getDeviceId() ?: ""
        // An empty device id is passed as an empty string instead of being hashed.
        val sha256 = if (deviceId.isEmpty()) "" else HashUtils.md5Hex(deviceId)
        RobotDetailActivity.start(this.requireContext(), sha256, false)
        // The setup activity finishes after the detail screen is started, so back does not return
        // to setup.
        activity?.finish()
    }

    open fun preInit() {

    }

    open fun postInit() {

    }

    protected fun exitSetup() {
        QuickSetupUtils.exitQuickSetup(activity)
    }
}
