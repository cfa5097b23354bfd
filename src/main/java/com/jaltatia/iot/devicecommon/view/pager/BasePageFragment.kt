/*
 * Page fragment that forwards navigation requests to the hosting activity when it implements
 * OnBoardingNavigator, and to a no-op navigator otherwise. Pages are addressed by the tag derived
 * from their class.
 */
package com.jaltatia.iot.devicecommon.view.pager

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.logging.getTag
import app.logging.NoOpFragmentNavigator
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseFragment
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator

abstract class BasePageFragment<VDB : ViewDataBinding> : DataBindingBaseFragment<VDB>() {
    private var navigator: OnBoardingNavigator = NoOpFragmentNavigator()

    protected fun enterFragment(fragmentClass: Class<*>, bundle: Bundle? = null) {
        navigator.showFragment(fragmentClass.getTag(), bundle)
    }

    protected fun enterFragmentAndClearPageStack(fragmentClass: Class<*>, bundle: Bundle? = null) {
        // Passing null asks the navigator to drop its page history; the pager activity clears its
        // whole back stack on null.
        navigator.showMessage(null)
        enterFragment(fragmentClass, bundle)
    }

    protected fun getNavigator(): OnBoardingNavigator {
        return navigator
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnBoardingNavigator) {
            navigator = context
        }
    }

    override fun onBackPressed(): Boolean {
        // Always reports the press as handled; if the base class does not consume it, the
        // activity's own back handling runs.
        return if (super.onBackPressed()) {
            true
        } else {
            activity?.onBackPressed()
            true
        }
    }
}
