/*
 * Builds the camera device settings screen on top of the abstract camera settings fragment. Once
 * the view exists, it shows and binds the subscription row and its divider only when the
 * availability helper allows it for this device, and it binds the privacy/sensitivity row in every
 * case. Tapping the subscription row pushes a detail fragment through the callback. That fragment
 * gets a listener whose free-offering click pushes an offering fragment the same way. The privacy
 * row starts a separate activity. When a pushed screen is popped back to this one, cloud state is
 * reloaded before the base class handles the pop.
 */
package com.jaltatia.hellotp.features.devicesettings.camera

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.jaltatia.hellotp.features.devicesettings.camera.kasacaresubscription.v2.LegacyCameraLanmeTroDetailFragment
import com.jaltatia.hellotp.features.devicesettings.camera.kasacaresubscription.v3.CameraLanmeTroDetailFragment
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.KCSensitivitySettingActivity
import com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.freeoffering.LanmeTroFreeOfferingFragment

open class CameraDeviceSettingFragment : AbstractCameraDeviceSettingFragment() {

    /**
     * The listener is held in a field, so each detail fragment created on a tap receives this same
     * instance. Its only job is to open the free-offering screen.
     */
    private val lanmeTroDetailListener = object : CameraLanmeTroDetailFragment.DetailListener {
        override fun onFreeOfferingDurationClick() {
            val lanmeTroFreeOfferingFragment =
                LanmeTroFreeOfferingFragment.newInstance(deviceContext, null, isOnboardingFlow = false)
            callback.onAliasResult(
                lanmeTroFreeOfferingFragment,
                LanmeTroFreeOfferingFragment.TAG
            )
        }
    }


    @LayoutRes
    override fun getLayoutResId(): Int = LayoutRes2.fragment_camera_device_settings

    override fun onBackStackPopped() {
        // The reload runs before the base class's back-stack handling, so the base code sees the
        // refreshed cloud state.
        loadCloudState()
        super.onBackStackPopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unless the helper returns true, the row and divider keep the visibility the layout gives
        // them, and the row gets no click handler.
        if (CameraSettingOptionsAvailabilityHelper.isLanmeTroEnabled(
                app,
                deviceContext
            )
        ) {
            val lanmeTroRowView = view.findViewById<View>(ViewIds.view_kasa_care).apply {
                visibility = View.VISIBLE
            }
            view.findViewById<View>(ViewIds.kasa_care_divider).apply {
                visibility = View.VISIBLE
            }
            ControlRow(lanmeTroRowView).bind(
                ControlRowModel.Builder()
                    .setName(getString(StringIds.text_kasa_care))
                    .setClickListener { onLanmeTroClick(it) }
                    .build()
            )
        }
        // The privacy row is bound whatever the helper returns, and its ControlRow is kept in
        // settingItem rather than in a local.
        val row_privacy_sensitivity = view.findViewById<View>(ViewIds.view_privacy_sensitivity)
        settingItem = ControlRow(row_privacy_sensitivity)
        settingItem?.bind(
            ControlRowModel.Builder()
                .setName(getString(StringIds.kc_camera_privacy_setting_title))
                .setClickListener { onPrivacySettingClick(it) }
                .build()
        )
    }


    private fun onLanmeTroClick(view: View) {
        // If callback is null, the tap does nothing and no detail fragment is created.
        if (callback != null) {
            val cameraLanmeTroDetailFragment =
                CameraLanmeTroDetailFragment.newInstance(deviceContext, lanmeTroDetailListener)
            callback.onAliasResult(
                cameraLanmeTroDetailFragment,
                LegacyCameraLanmeTroDetailFragment.TAG
            )
        }
    }

    private fun onPrivacySettingClick(view: View) {
        KCSensitivitySettingActivity.start(activity, deviceContext)
    }

    companion object {
        /**
         * The Bundle goes in as the fragment's arguments rather than a constructor parameter,
         * because Android restores fragment arguments when it recreates the fragment.
         */
        fun newInstance(args: Bundle): CameraDeviceSettingFragment {
            val fragment = CameraDeviceSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
