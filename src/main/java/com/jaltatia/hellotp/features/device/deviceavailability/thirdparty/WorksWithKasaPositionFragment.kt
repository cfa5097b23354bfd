/*
 * Shows where the works-with feature now lives, with a back arrow and a confirm button. Both its
 * body text and its confirm action depend on one boolean argument read from the fragment
 * arguments. newInstance attaches that bundle before the fragment is shown.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.thirdparty

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.deviceavailability.base.AbstractAddNewDeviceFragment

class WorksWithKasaPositionFragment : AbstractAddNewDeviceFragment() {

    override fun getLayoutResId(): Int = LayoutRes2.fragment_works_with_kasa_position

    /**
     * Null when no arguments bundle is set; otherwise it is the stored flag, or false if the key
     * is missing.
     */
    private val fromIntroduction: Boolean? get() = arguments?.getBoolean("FROM_INTRODUCTION", false)

    override fun getTitle(): String = getString(StringIds.device_settings_works_with_kasa)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once, so the click handler and the text choice both use the same value.
        val fromIntroduction = this.fromIntroduction

        view.findViewById<TextView>(ViewIds.text_title).text = getTitle()

        view.findViewById<ImageView>(ViewIds.image_nav_back).setOnClickListener { this.activity?.onBackPressed() }

        view.findViewById<TextView>(ViewIds.btn_got_it).setOnClickListener {
            // Only an explicit true closes the whole activity; false or null just goes back.
            if (fromIntroduction == true)
                this.activity?.finish()
            else
                this.activity?.onBackPressed()
        }

        // Only an explicit false shows the moved tips; true or null shows the third-party guide
        // text.
        view.findViewById<TextView>(ViewIds.tv_position_content).setText(
            if (fromIntroduction == false) StringIds.works_with_kasa_position_moved_tips
            else StringIds.work_with_third_party_guide_tips
        )
    }

    companion object {
        val TAG: String = WorksWithKasaPositionFragment::class.java.simpleName

        fun newInstance(args: Bundle): WorksWithKasaPositionFragment {
            return WorksWithKasaPositionFragment().apply { arguments = args }
        }
    }
}
