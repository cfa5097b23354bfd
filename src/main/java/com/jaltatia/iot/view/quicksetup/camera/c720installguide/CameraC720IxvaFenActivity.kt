/*
 * Hosts the C720 install guide as a pager of page fragments that all share one view model with
 * this activity. start puts the device model and an onboarding flag into the intent. onCreate
 * copies both into the view model and then shows the first page, which it picks from that flag.
 * initFragmentContainer lists the page classes the host can switch between, and the pages move
 * among themselves through navigateTo while reading and writing the shared view model.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jaltatia.iot.devicecommon.view.pager.FragmentPagerBaseActivity
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720BeforeWeStartFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720CheckLineBoxFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720DoubleCheckFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720InstallCompleteFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720IxvaFenFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720LineUpFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720MissingSafetyFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720PositionGuideFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720PowerOnFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720PrepareLineBoxFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720SDCardFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720SafetyNoticeFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720ShutdownFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720SignalTestFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CameraC720WaysSelectFragment
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.viewmodel.CameraC720IxvaFenViewModel

class CameraC720IxvaFenActivity: FragmentPagerBaseActivity() {

    /**
     * Scoped to the activity, so pages that use activityViewModels get this same instance and see
     * the values initData stores.
     */
    private val viewModel by viewModels<CameraC720IxvaFenViewModel>()

    companion object {
        @JvmStatic
        fun start(context: Context, deviceModel: String, fromOnboarding: Boolean) {
            val intent = Intent(context, CameraC720IxvaFenActivity::class.java)
            intent.putExtra("device_model", deviceModel)
            intent.putExtra("Extra.FromOnboarding", fromOnboarding)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData has to run before navigateToFirstPage, because the first page is picked from
        // the guide flag that initData writes.
        initData()
        navigateToFirstPage()
    }

    private fun initData() {
        // A missing intent or missing extra falls back to the model name "C720".
        val deviceModel = intent?.getStringExtra("device_model") ?: "C720"
        viewModel.apply {
            // The comparison with true makes a null intent count as false, so the guide flag is
            // set only when the caller passed fromOnboarding = true.
            setGuideShown(intent?.getBooleanExtra("Extra.FromOnboarding", false) == true)
            setModelName(deviceModel)
        }
    }

    private fun navigateToFirstPage() {
        // 根据 isGuideShown 决定显示哪个页面
        val isGuideShown = viewModel.isGuideShown()
        // Example: start(ctx, "C720", true) opens on the before-we-start page; with false, or when
        // launched without the extra, it opens on the safety notice.
        if (isGuideShown) {
            switchFragment(CameraC720BeforeWeStartFragment::class.java)
        } else {
            switchFragment(CameraC720SafetyNoticeFragment::class.java)
        }
    }

    /**
     * Every page class that the pages here pass to switchFragment or navigateTo appears in this
     * list.
     */
    override fun initFragmentContainer() {
        registerFragment(CameraC720BeforeWeStartFragment::class.java)
        registerFragment(CameraC720SafetyNoticeFragment::class.java)
        registerFragment(CameraC720PositionGuideFragment::class.java)
        registerFragment(CameraC720SignalTestFragment::class.java)
        registerFragment(CameraC720SDCardFragment::class.java)
        registerFragment(CameraC720ShutdownFragment::class.java)
        registerFragment(CameraC720CheckLineBoxFragment::class.java)
        registerFragment(CameraC720MissingSafetyFragment::class.java)
        registerFragment(CameraC720PrepareLineBoxFragment::class.java)
        registerFragment(CameraC720DoubleCheckFragment::class.java)
        registerFragment(CameraC720LineUpFragment::class.java)
        registerFragment(CameraC720WaysSelectFragment::class.java)
        registerFragment(CameraC720IxvaFenFragment::class.java)
        registerFragment(CameraC720PowerOnFragment::class.java)
        registerFragment(CameraC720InstallCompleteFragment::class.java)
    }
}
