/*
 * Runs a camera install guide as pages inside one activity. start() puts the device id hash and
 * the onboarding flag into the intent. onCreate copies them into the activity-scoped view model
 * and then opens the first page. Pages reach each other by class through showPage and navigateTo,
 * and each one reads the state set here from the same view model.
 */
package com.jaltatia.iot.view.quicksetup.camera.ixvafen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.devicecommon.view.pager.FragmentPagerBaseActivity
import com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages.CameraBeforeYouStartFragment
import com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages.CameraC500WaysSelectFragment
import com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages.CameraHelpfulToolFragment
import com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages.CameraMountToTheWallFragment
import com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages.CameraPreviewFragment
import com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages.CameraSignalTestFragment
import com.jaltatia.iot.view.quicksetup.camera.ixvafen.viewmodel.CameraIxvaFenViewModel

/**
 * Hosts the camera install-guide pages; every page shares one CameraIxvaFenViewModel scoped
 * to this activity.
 */
class CameraIxvaFenActivity : FragmentPagerBaseActivity() {

    private val viewModel: CameraIxvaFenViewModel by viewModels()

    private fun showFirstPage() {
        showPage(CameraBeforeYouStartFragment::class.java)
    }

    private fun initData() {
        // A missing extra or a null intent both give false.
        viewModel.imageFlip = intent?.getBooleanExtra("Extra.FromOnboarding", false) == true
        // This stays null when the caller left out the extra, and then the model lookup below gets
        // null as its key.
        viewModel.deviceIdMd5 = intent?.getStringExtra("device_id_md5")
        // Falls back to C720 when the device model cannot be resolved
        viewModel.modelName = CameraUtils.getDeviceModel(viewModel.deviceIdMd5)?.value() ?: "C720"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before the first page is shown, so that page finds modelName and the other
        // fields already filled in when it reads them.
        initData()
        showFirstPage()
    }

    /**
     * Only the six classes registered here can be passed to showPage or navigateTo.
     */
    override fun initFragmentContainer() {
        registerFragment(CameraBeforeYouStartFragment::class.java)
        registerFragment(CameraSignalTestFragment::class.java)
        registerFragment(CameraMountToTheWallFragment::class.java)
        registerFragment(CameraPreviewFragment::class.java)
        registerFragment(CameraHelpfulToolFragment::class.java)
        registerFragment(CameraC500WaysSelectFragment::class.java)
    }

    companion object {

        @JvmStatic
        fun start(context: Context, deviceIdMd5: String, fromOnboarding: Boolean) {
            val intent = Intent(context, CameraIxvaFenActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMd5)
            intent.putExtra("Extra.FromOnboarding", fromOnboarding)
            context.startActivity(intent)
        }
    }
}
