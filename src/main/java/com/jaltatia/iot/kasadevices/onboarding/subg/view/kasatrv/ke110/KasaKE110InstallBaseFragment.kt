/*
 * Serves as the base for the KE110 installation steps, which all share one layout and fill in its
 * title, content, image and buttons. onViewCreated runs the inherited setup first and then calls
 * the subclass's initView, so each step configures the view after that setup has finished.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.bindings.ClickHandler
import com.jaltatia.iot.databinding.FragmentKasaKe110InstallBaseLayoutBinding
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.camerainstallguide.SubCameraIxvaFenViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

abstract class KasaKE110InstallBaseFragment :
    KasaSubGBaseFragment<FragmentKasaKe110InstallBaseLayoutBinding, SubGBaseViewModel>(),
    ClickHandler {

    override fun getLayoutId() = R.layout.fragment_kasa_ke110_install_base_layout

    override fun createViewModel(): SubGBaseViewModel {
        return ViewModelProvider(this)[SubGBaseViewModel::class.java]
    }

    /**
     * Called from onViewCreated each time the view is created; subclasses set texts, visibility
     * and images here.
     */
    abstract fun initView()

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back arrow posts SubCameraIxvaFenViewModel.requestSecond to the shared view
            // model rather than navigating itself. Other ids are ignored here, so subclasses must
            // handle their own buttons.
            R.id.image_nav_back -> {
                sharedViewModel.postEvent(SubCameraIxvaFenViewModel.requestSecond)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setupAccessibility() {
        // Page title text
        binding.textTitle.defaultDelegate().asHeading()
    }
}
