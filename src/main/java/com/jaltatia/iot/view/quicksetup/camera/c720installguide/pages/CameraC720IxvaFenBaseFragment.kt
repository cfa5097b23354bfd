/*
 * Base for the guide pages that gives them the shared view model and helpers to leave the guide:
 * to the main screen, to camera onboarding, or by closing the host activity.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.jaltatia.iot.devicecommon.view.pager.BasePageFragment
import com.jaltatia.iot.view.ipcamera.onboardingv2.CameraOnBoardingV2Activity
import com.jaltatia.hellotp.activity.MainActivity
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.viewmodel.CameraC720IxvaFenViewModel
import com.jaltatia.kasa_android.R

abstract class CameraC720IxvaFenBaseFragment<VDB : ViewDataBinding> :
    BasePageFragment<VDB>(), View.OnClickListener {

    /**
     * Shared with the host activity, so the model name and flags set there or on other pages are
     * visible here.
     */
    protected val viewModel by activityViewModels<CameraC720IxvaFenViewModel>()

    fun openMainActivity() {
        // Navigation is skipped when the fragment is not attached, since there is no activity to
        // start from.
        if (isAdded) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            activity?.overridePendingTransition(
                R.anim.translate_between_interface_bottom_in,
                R.anim.translate_between_interface_bottom_out,
            )
        }
    }

    fun openOnboarding() {
        if (isAdded) {
            val bundle = Bundle()
            // Camera onboarding receives the model name under the key "device"; this guide's
            // activity is left open.
            bundle.putString("device", viewModel.getModelName())
            val intent = Intent(activity, CameraOnBoardingV2Activity::class.java)
            intent.putExtras(bundle)
            activity?.startActivity(intent)
        }
    }

    fun finishActivity() {
        activity?.finish()
    }
}
