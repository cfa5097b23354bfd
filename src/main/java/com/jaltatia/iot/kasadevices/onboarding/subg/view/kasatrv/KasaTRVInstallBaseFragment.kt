/*
 * Base for TRV install step screens: each one gets a fragment-scoped SubGBaseViewModel, and
 * onClick handles only image_nav_back by posting SubCameraIxvaFenViewModel.requestSecond to the
 * shared view model. Subclasses handle their own ids and pass the rest here through super.onClick.
 * Any id not matched here is ignored.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.bindings.ClickHandler
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.camerainstallguide.SubCameraIxvaFenViewModel
import com.jaltatia.kasa_android.R

abstract class KasaTRVInstallBaseFragment<VDB : ViewDataBinding> : KasaSubGBaseFragment<VDB, SubGBaseViewModel>(), ClickHandler {

    override fun createViewModel(): SubGBaseViewModel =
        ViewModelProvider(this).get(SubGBaseViewModel::class.java)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_nav_back -> sharedViewModel.postEvent(SubCameraIxvaFenViewModel.requestSecond)
            else -> {
            }
        }
    }
}
