/*
 * Shows the screen for a sub-camera whose LED stays off. On view creation it picks a message
 * depending on whether the shared view model's sub-device model counts as camera or doorbell. It
 * also turns the support keyword inside a follow-up sentence into a colored clickable span that
 * opens technical support for the current sub-device model. The back image posts event 20002 to
 * the shared view model.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentSubCameraLedStillOffBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import app.quicksetup.subdevice.SubDeviceChecks

class SubCameraLedStillOffFragment : SubGBaseFragment<FragmentSubCameraLedStillOffBinding, SubGBaseViewModel>() {

    companion object {}

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so no other screen gets the
     * same instance.
     */
    override fun createViewModel(): SubGBaseViewModel {
        return ViewModelProvider(this).get(SubGBaseViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_led_still_off

    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) {
            sharedViewModel.postEvent(20002)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contactText.setText(getLedStillOffTextResId())
        setupContactSupportLink()
    }

    /**
     * When SubDeviceChecks.isCameraOrDoorbell accepts the model, the doorbell variant of the text
     * is used; any other model gets the plain camera string.
     */
    private fun getLedStillOffTextResId(): Int =
        if (sharedViewModel.getSubDeviceModel().let(SubDeviceChecks::isCameraOrDoorbell)) {
            R.string.onboarding_sub_camera_doorbell_led_still_off
        } else {
            R.string.onboarding_sub_camera_led_still_off
        }

    /**
     * The keyword is fetched once and used both as the format argument and as the span target, so
     * the clickable range always matches the text inserted into the sentence.
     */
    private fun setupContactSupportLink() {
        val contactKeyword = getString(R.string.technical_support_upper)
        val contactText = getString(R.string.if_the_problem_persists_please_contact, contactKeyword)
        SpannableTextUtils.setClickableColorText(
            binding.titleText,
            contactText,
            contactKeyword,
            ContextCompat.getColor(requireContext(), R.color.common_iot_purple)
        ) { openSupportLink() }
    }

    /**
     * The activity is passed on as the fragment currently holds it, together with the raw value of
     * the sub-device model.
     */
    private fun openSupportLink() {
        QuickSetupUtils.openTechnicalSupport(activity, sharedViewModel.getSubDeviceModel().value())
    }
}
