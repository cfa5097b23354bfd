package com.jaltatia.iot.kasadevices.onboarding.softap.view.kasahub.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.jaltatia.iot.kasadevicescommon.view.BasePagerFragment
import app.logging.getTag

abstract class KasaHubSoftApGuideBaseFragment<VDB : ViewDataBinding> : BasePagerFragment<VDB>(),
    View.OnClickListener {

    protected fun enterFragment(fragmentClass: Class<*>, bundle: Bundle? = null) {
        // The pager host is given the class's tag rather than the class itself, so a fragment
        // is shown under whatever tag getTag yields for it.
        navigator.showFragment(fragmentClass.getTag(), bundle)
    }

}
