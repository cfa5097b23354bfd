/*
 * Base class for the guide pages. It resolves viewModel from the host activity, so every page
 * shares one state object, and it can close the host.
 */
package com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.jaltatia.iot.devicecommon.view.pager.BasePageFragment
import com.jaltatia.iot.view.quicksetup.camera.ixvafen.viewmodel.CameraIxvaFenViewModel

abstract class CameraIxvaFenBaseFragment<VDB : ViewDataBinding> : BasePageFragment<VDB>(), View.OnClickListener {

    protected val viewModel by activityViewModels<CameraIxvaFenViewModel>()

    fun finishHostActivity() {
        // requireActivity throws when the fragment is detached, so this check makes a call at that
        // point do nothing.
        if (activity != null) {
            requireActivity().finish()
        }
    }
}
