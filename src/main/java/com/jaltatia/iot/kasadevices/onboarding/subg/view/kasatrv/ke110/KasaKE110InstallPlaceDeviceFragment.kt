/*
 * Shows the KE110 placement guide as three numbered steps, with an animated scroll hint. The
 * scroll hint disappears once the user scrolls. The next button moves on to
 * KasaKE110BindTrvFragment. Any other click posts SubCameraIxvaFenViewModel.requestSecond to the
 * shared view model. Accessibility reads each step container as one item: its title and content
 * joined, and its position out of three.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentKasaKe110InstallPlaceDeviceBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat.KasaKE110BindTrvFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.camerainstallguide.SubCameraIxvaFenViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription

class KasaKE110InstallPlaceDeviceFragment : KasaSubGBaseFragment<FragmentKasaKe110InstallPlaceDeviceBinding, SubGBaseViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_kasa_ke110_install_place_device

    override fun createViewModel(): SubGBaseViewModel =
        ViewModelProvider(this)[SubGBaseViewModel::class.java]

    override fun onClick(v: View?) {
        // Only btn_next has its own branch. Any other id, including a null view, falls to the else
        // branch and posts the event.
        when (v?.id) {
            R.id.btn_next -> {
                navigateToFragment(KasaKE110BindTrvFragment::class.java)
            }
            else -> sharedViewModel.postEvent(SubCameraIxvaFenViewModel.requestSecond)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The PAG animation is attached to this fragment and plays the scroll-up asset inside
        // pagScroll.
        PAGViewFeature.createForFragment(this,binding.pagScroll,"lottie/common/scroll_up.pag")
        // Hide the scroll hint once the user starts scrolling
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            binding.pagScroll.visibility = View.GONE
            // The listener stays registered after the hints are hidden. Later scrolls set GONE
            // again, which changes nothing.
            binding.scrollHint.visibility = View.GONE
        })
    }

    override fun setupAccessibility() {
        with(binding) {
            // Marks the title as a heading so screen readers can jump to it.
            tvTitle.defaultDelegate().asHeading()

            with(llStep1) {
                // Each step's row becomes one focusable accessibility node, so its title and
                // content are read together rather than as separate views.
                markImportantForAccessibility()
                // The arguments are the step's position, the total (three here), and the text of
                // both TextViews joined. The totals must be updated by hand if a step is added or
                // removed.
                setPositionDescription(1, 3, joinTextViews(tvStep1Title, tvStep1Content))

            }
            with(llStep2) {
                markImportantForAccessibility()
                setPositionDescription(2, 3, joinTextViews(tvStep2Title, tvStep2Content))

            }
            with(llStep3) {
                markImportantForAccessibility()
                setPositionDescription(3, 3, joinTextViews(tvStep3Title, tvStep3Content))

            }
        }
    }

    companion object
}
