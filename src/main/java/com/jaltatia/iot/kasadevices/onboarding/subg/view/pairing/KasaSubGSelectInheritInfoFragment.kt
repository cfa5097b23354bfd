/*
 * Lets the user keep or discard inherited info for a child device during sub-G onboarding, then
 * routes the flow based on that choice. A button click stores the choice in followSelected and
 * passes it to sharedViewModel.setChildInheritInfo. The result comes back through the LiveData
 * observed in onViewCreated and is handled by handleSetChildInheritInfoResult. That handler reads
 * followSelected to choose the next screen, so the click must always set the flag before the
 * result arrives.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.LayoutKasaOnboardingSelectInheritInfoBinding
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGSelectInheritInfoViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import event.Event
import app.analytics4.Sub1gOnboardingTracker

class KasaSubGSelectInheritInfoFragment :
    KasaSubGBaseFragment<LayoutKasaOnboardingSelectInheritInfoBinding, SubGSelectInheritInfoViewModel>() {

    /**
     * Holds the last button pressed: true for follow, false for skip. The result handler uses it
     * to pick the route, and it starts as false.
     */
    private var followSelected = false

    override fun createViewModel(): SubGSelectInheritInfoViewModel {
        return ViewModelProvider(this)[SubGSelectInheritInfoViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_kasa_onboarding_select_inherit_info
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_skip -> {
                activity?.let {
                    it.showMessageOrDefault()
                }
                // Set before calling the shared view model, so the flag is already correct even if
                // the result is posted right away.
                followSelected = false
                sharedViewModel.setChildInheritInfo(false)
                Sub1gOnboardingTracker.trackQuickSetupInheritClickDiscard(sharedViewModel)
            }
            R.id.btn_follow -> {
                activity?.let {
                    it.showMessageOrDefault()
                }
                followSelected = true
                sharedViewModel.setChildInheritInfo(true)
                Sub1gOnboardingTracker.trackQuickSetupInheritClickKeep(sharedViewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setClickListener(this)
        // INVISIBLE hides the back arrow but keeps its space in the layout, so the header does not
        // shift.
        binding.imageNavBack.visibility = View.INVISIBLE
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and re-added when it is recreated.
        sharedViewModel.getSetChildInheritInfoResult().observe(viewLifecycleOwner) {
            handleSetChildInheritInfoResult(it)
        }
        Sub1gOnboardingTracker.trackQuickSetupInheritBegin(sharedViewModel)
    }

    override fun setupAccessibility() {
        binding.imageNavBack.defaultDelegate()
            .asButton()
            .description { getString(R.string.common_back) }
        binding.tvTitle.defaultDelegate()
            .asHeading()
        binding.btnFollow.defaultDelegate()
            .asButton()
        binding.tvSkip.defaultDelegate()
            .asButton()
    }

    private fun handleSetChildInheritInfoResult(event: Event<Boolean>?) {
        // Runs before the null check, so the active dialog is dismissed even when the event
        // carries no content.
        dismissActiveDialog()
        // Returns early when the event is null or getContent yields null, which leaves the user on
        // this screen.
        val succeed: Boolean = event?.getContent() ?: return
        // Only the keep path depends on the result; true goes to the complete page and false shows
        // the common failure message.
        if (followSelected) {
            if (succeed) {
                navigateToCompletePage()
            } else {
                activity?.showCommonFailed()
            }
        } else {
            // The skip path always moves on to the nickname step, whatever the result was.
            navigateToNickname()
        }
    }

    private fun navigateToCompletePage() {
        navigateToFragment(KasaSubGCompleteFragment::class.java)
    }
}
