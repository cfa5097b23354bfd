/*
 * Builds and shows a full-screen dialog of offline troubleshooting tips for a camera. newInstance
 * picks the tip list from the device type through createViewModel, turns it into JSON and stores
 * it in the fragment arguments. onCreate sets the theme and then reads the JSON back into
 * viewModel, and onViewCreated binds the title and tips to the inflated layout. The navigation
 * icon and the primary button both only dismiss the dialog.
 */
package com.jaltatia.hellotp.features.cameralist.troubleshootpage

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.common2.AppPreferences
import app.device.util.DeviceUtils
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds

import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.hellotp.ui.bulletpointtips.BulletPointTipItemViewModel
import com.jaltatia.hellotp.ui.bulletpointtips.BulletPointTipsView
import com.jaltatia.hellotp.ui.titlebar.TitleBarView
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.DeviceContext

class CameraOffLineTroubleshootDialog : DialogFragment() {

    /**
     * Null until loadViewModel parses the arguments, and it stays null when the argument is
     * missing. In that case onViewCreated skips the tips, the title and the nav icon wiring.
     */
    private var viewModel: CameraOfflineTroubleshootViewModel? = null

    private fun loadViewModel() {
        // Passing the model as a JSON string in the arguments lets the fragment rebuild it from
        // its Bundle without constructor parameters. An absent string leaves viewModel unchanged.
        arguments?.getString(Factory.EXTRA_VIEW_MODEL)?.let {
            viewModel = Utils.fromJSON(it, CameraOfflineTroubleshootViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The high-contrast preference selects the alternate full-screen style. setStyle has to
        // run in onCreate, before the dialog is created, for the theme to take effect.
        val themeRes = if (AppPreferences.getThemeHighContrast()) {
            StyleIds.full_screen_dialog_theme_highContrast
        } else {
            StyleIds.full_screen_dialog_theme
        }
        setStyle(STYLE_NORMAL, themeRes)
        loadViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.dialog_camera_off_troubleshoot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shadowing name refers to a non-null local, so the block works on one stable value
        // even though the field is a mutable var.
        viewModel?.let { viewModel ->
            view.findViewById<BulletPointTipsView>(ViewIds.bullet_tips_list).bindViewModels(viewModel.tips)
            val toolBar = view.findViewById<TitleBarView>(ViewIds.tool_bar)
            val textTitle = toolBar.findViewById<TextView>(ViewIds.text_title)
            val navIcon = toolBar.findViewById<View>(ViewIds.image_nav_icon)
            textTitle.text = viewModel.title
            navIcon.setOnClickListener(::onNavIconClicked)
        }
        // The primary button is wired outside the null check, so it can still close the dialog
        // when there is no view model.
        view.findViewById<TextViewPlus>(ViewIds.button_primary).setOnClickListener(::onPrimaryButtonClicked)
    }

    private fun onNavIconClicked(v: View) {
        dismiss()
    }

    private fun onPrimaryButtonClicked(v: View) {
        dismiss()
    }

    companion object Factory {
        private const val EXTRA_VIEW_MODEL = "EXTRA_VIEW_MODEL"

        fun newInstance(deviceContext: DeviceContext, resources: Resources):
                CameraOffLineTroubleshootDialog = CameraOffLineTroubleshootDialog().apply {
            arguments = Bundle().also {
                it.putString(EXTRA_VIEW_MODEL, Utils.toJSON(createViewModel(deviceContext, resources)))
            }
        }

        /**
         * Public, so the tip list can be built without creating a dialog. Inside resources.run,
         * getString resolves against the Resources that were passed in.
         */
        fun createViewModel(deviceContext: DeviceContext, resources: Resources): CameraOfflineTroubleshootViewModel =
            resources.run {
                // Only a device that is both class B and a child device gets the three kc300
                // steps, which have a null first text. Every other device gets two steps, each
                // with two strings.
                if (DeviceUtils.isClassBDevice(deviceContext) && DeviceUtils.isChildDevice(deviceContext)) {
                    // In both branches the leading value of each tip equals the number of tips in
                    // its list (3 here, 2 in the other branch), and the second value counts up
                    // from 1.
                    val tips = mutableListOf(
                        BulletPointTipItemViewModel(
                            3, 1, DrawableIds.ic_step_one_icon,
                            null, getString(StringIds.kc300_offline_troubleshoot1)
                        ),
                        BulletPointTipItemViewModel(
                            3, 2, DrawableIds.ic_step_two_icon,
                            null, getString(StringIds.kc300_offline_troubleshoot2)
                        ),
                        BulletPointTipItemViewModel(
                            3, 3, DrawableIds.ic_step_three_icon,
                            null, getString(StringIds.kc300_offline_troubleshoot3)
                        )
                    )
                    CameraOfflineTroubleshootViewModel(getString(StringIds.button_troubleshooting), tips)
                } else {
                    val tips = mutableListOf(
                        BulletPointTipItemViewModel(
                            2, 1, DrawableIds.ic_step_one_icon,
                            getString(StringIds.kc_devicelist_offline_content1_1),
                            getString(StringIds.kc_devicelist_offline_content1_2)
                        ),
                        BulletPointTipItemViewModel(
                            2, 2, DrawableIds.ic_step_two_icon,
                            getString(StringIds.kc_devicelist_offline_content2_1),
                            getString(StringIds.kc_devicelist_offline_content2_2)
                        )
                    )
                    CameraOfflineTroubleshootViewModel(getString(StringIds.button_troubleshooting), tips)
                }
            }
    }
}
