/*
 * Base for data-binding fragments shown by an onboarding host: on attach it takes the host
 * activity as its navigator when that activity implements OnBoardingNavigator, and otherwise keeps
 * a navigator that does nothing.
 */
package com.jaltatia.iot.kasadevicescommon.view

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.logging.NoOpFragmentNavigator
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseFragment
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator

abstract class BasePagerFragment<VDB : ViewDataBinding> : DataBindingBaseFragment<VDB>() {
    companion object;
    protected var navigator: OnBoardingNavigator = NoOpFragmentNavigator()
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingNavigator)
            navigator = context
    }

    /**
     * A back press the base class leaves unhandled goes to the activity, so this method returns
     * true in every case.
     */
    override fun onBackPressed(): Boolean {
        var handled = super.onBackPressed()
        if (!handled) {
            activity?.onBackPressed()
            handled = true
        }
        return handled
    }
}
