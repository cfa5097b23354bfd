/*
 * Supplies the avatar name list for the DorviDor onboarding step from EnumHubAvatarType.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2

import android.app.Application
import com.jaltatia.libtpnetwork.enumerate.EnumHubAvatarType

class DorviDorSetAvatarViewModel(application: Application) : OnBoardingFragmentViewModel(application) {


    fun getAvatarNames(): List<String> {
        return EnumHubAvatarType.getDorviDorAvatarNames()
    }
}
