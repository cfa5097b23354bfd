/*
 * Asks whether a newly added sub device should keep the information detected from its hub or
 * discard it. Either button stores the choice in followHubInfo, calls setChildInheritInfo on the
 * shared view model and logs the matching analytics event. The result comes back through the
 * LiveData observed in onViewCreated. The handler reads followHubInfo to decide what the result
 * means, so both click branches set the flag before the request goes out.
 */
package com.jaltatia.iot.view.quicksetup.sub

import app.analytics4.Sub1gOnboardingTracker
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.FragmentDeviceSelectInheritInfoBinding
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGSelectInheritInfoViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import event.Event

class SubGSelectInheritInfoFragment :
    SubGBaseFragment<FragmentDeviceSelectInheritInfoBinding, SubGSelectInheritInfoViewModel>() {

    /**
     * True after Keep and false after Discard; the result handler reads it to pick the next
     * screen.
     */
    private var followHubInfo = false

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.fragment_device_select_inherit_info

    override fun createViewModel(): SubGSelectInheritInfoViewModel =
        ViewModelProvider(this)[SubGSelectInheritInfoViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Sub1gOnboardingTracker.trackQuickSetupInheritBegin(sharedViewModel)
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        sharedViewModel.getSetChildInheritInfoResult().observe(viewLifecycleOwner) { handleSetChildInheritInfoResult(it) }
        if (ServiceKeys.isProduction()) {
            binding.iconImage.setImageResource(R.drawable.ic_detected_data)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_follow -> {
                activity?.showMessageOrDefault()
                followHubInfo = true
                sharedViewModel.setChildInheritInfo(true)
                Sub1gOnboardingTracker.trackQuickSetupInheritClickKeep(sharedViewModel)
            }

            R.id.tv_skip -> {
                activity?.showMessageOrDefault()
                followHubInfo = false
                sharedViewModel.setChildInheritInfo(false)
                Sub1gOnboardingTracker.trackQuickSetupInheritClickDiscard(sharedViewModel)
            }
        }
    }

    private fun handleSetChildInheritInfoResult(event: Event<Boolean>?) {
        dismissActiveDialog()
        // dismissActiveDialog runs before this check, so the dialog is closed on every emission,
        // even when the event or its content is null.
        val inheritResult = event?.getContent() ?: return
        // On Discard the result value is ignored, and both true and false lead to showSetupGuide.
        // Only Keep tells success, which opens the complete step, from failure, which shows the
        // common failure message.
        if (followHubInfo) {
            if (inheritResult) {
                navigateToComplete()
            } else {
                activity?.showCommonFailed()
            }
        } else {
            showSetupGuide()
        }
    }

    private fun navigateToComplete() {
        activityCallback.showFragment("SubGCompleteFragment.TAG", null)
    }

}
