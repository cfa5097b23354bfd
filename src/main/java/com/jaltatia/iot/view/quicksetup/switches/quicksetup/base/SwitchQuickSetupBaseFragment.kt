/*
 * Base for switch quick-setup screens that read a button position from their arguments and share
 * activity-scoped view models. createArguments stores the position, and onAttach reads it back
 * into selectedButton and takes the host as navigator. onCreateView inflates the subclass layout,
 * binding the SubG view model as vm and the fragment as click handler h. completeSetup marks setup
 * done, then asks the host to show the completion screen.
 */
package com.jaltatia.iot.view.quicksetup.switches.quicksetup.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.bindings.ClickHandler
import resources.BR
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.SwitchQuickSetupViewModel
import com.jaltatia.libbaseui.base.core.BaseFragment

abstract class SwitchQuickSetupBaseFragment<VDB : ViewDataBinding> : BaseFragment(), ClickHandler {

    companion object {
        private const val ARG_KEY_BUTTON_POS = "ButtonPosArg"

        @JvmStatic
        fun createArguments(button: SwitchButton): Bundle = Bundle().apply {
            putInt(ARG_KEY_BUTTON_POS, button.pos)
        }
    }

    protected lateinit var mBinding: ViewDataBinding

    protected var listener: OnBoardingNavigator? = null
        private set

    protected var selectedButton = SwitchButton.FIRST
        private set
    /**
     * Created on first use from the activity's ViewModelProvider, so fragments of one activity get
     * the same instance; first use before attach throws from requireActivity.
     */
    protected val subGViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SubGViewModel::class.java)
    }
    protected val switchViewModel: SwitchQuickSetupViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SwitchQuickSetupViewModel::class.java)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing bundle reads as 1, while a bundle without the key gives 0, which fromInt maps
        // to null, so both cases end on FIRST.
        selectedButton = SwitchButton.fromInt(arguments?.getInt(ARG_KEY_BUTTON_POS) ?: 1)
                ?: SwitchButton.FIRST
        // Null when the host isn't an OnBoardingNavigator, and completeSetup then only updates the
        // view model.
        listener = context as? OnBoardingNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mBinding.setVariable(BR.vm, subGViewModel)
        mBinding.setVariable(BR.h, this)
        return mBinding.root
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    protected fun completeSetup() {
        switchViewModel.onSetupCompleted()
        listener?.showFragment("SubGCompleteFragment.TAG", null)
    }

    override fun onResume() {
        super.onResume()
    }

}
