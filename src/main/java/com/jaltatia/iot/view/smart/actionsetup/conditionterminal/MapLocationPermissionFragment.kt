/*
 * Shows a page asking the user to turn on location, built through PageViewModel and bound to the
 * view by PageViewDelegate. It holds no permission logic itself. The host activity must implement
 * ChooseLocationActivityDelegate: OK calls its requestLocationPermissions, and the back arrow
 * calls its onBackPressed.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditionterminal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accessibility.AccessibilitySettings
import geofencing.ChooseLocationActivityDelegate
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import pageview.PageViewDelegate

class MapLocationPermissionFragment : BaseFragment() {

    companion object {
        /**
         * The simple class name, which ChooseLocationActivity uses as the transaction tag for this
         * page.
         */
        private val TAG = MapLocationPermissionFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun newInstance() : MapLocationPermissionFragment {
            return MapLocationPermissionFragment()
        }
    }

    /**
     * Created in onViewCreated and not usable before the view exists.
     */
    private lateinit var viewDelegate: PageViewDelegate

    private val okClickListener = View.OnClickListener {
        requestPermission()
    }

    /**
     * Casts the host to the delegate, which requires the host activity to implement
     * ChooseLocationActivityDelegate.
     */
    private val backClickListener = View.OnClickListener {
        (activity as ChooseLocationActivityDelegate).onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_common_page_with_svg_template_menu, container,
                false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDelegate = PageViewDelegate(view)

        // Link text and secondary button are null, leaving OK and the back arrow as the page's
        // only actions.
        val pageViewModel = PageViewModel.Builder().setTitleText(getString(
                R.string.wifi_setup_enable_location_title))
                .setSubText(getString(R.string.geofencing_location_enable_subtitle))
                .setSvgFileName("svg/softap/geofencing_location.svg")
                .setPrimaryButtonText(getString(R.string.common_ok))
                .setPrimaryButtonClickListener(okClickListener)
                .setLinkTextButtonText(null)
                .setNavigateBackImageRes(R.drawable.ic_common_return)
                .setNavigateBackImageClickListener(backClickListener)
                .setSecondaryButtonText(null)
                .build()

        // set the banner margin
        val layoutParams =
            view.findViewById<View>(R.id.svg_image_view).layoutParams as ViewGroup.MarginLayoutParams
        // Example: textScale 1.5 gives 0.5 × 200 = 100, so the image gets a 100 dp top margin and
        // a −100 dp bottom margin, the negative one offsetting the shift. At scale 1.0 both
        // margins are 0.
        val scalePx = ((AccessibilitySettings.textScale - 1) * 200).toInt()
        layoutParams.setMargins(
            0,
            DensityUtils.dp2px(scalePx, context),
            0,
            -DensityUtils.dp2px(scalePx,
                    context))

        viewDelegate.bind(pageViewModel)

    }


    private fun requestPermission() {
        (activity as ChooseLocationActivityDelegate).requestLocationPermissions()
    }


}
