/*
 * Shows a fixed instruction page for inserting an SD card. onViewCreated builds a PageViewModel
 * and hands it to PageViewDelegate. The Done button forwards to the Listener given to newInstance,
 * and the back arrow goes to the host activity's back handling. The listener is only kept in a
 * field, so Done does nothing until one is set.
 */
package com.jaltatia.hellotp.features.cvrsetting.howtoinsertsdcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.BackPressHandler
import app.resources4.DrawableIds
import resources.LayoutIds
import app.resources4.StringIds
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.fragment.TPFragment
import pageview.PageViewDelegate

class InsertSdCardFragment : TPFragment(), BackPressHandler {

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Returns false, while IncompatibleSDCardFragment returns true for the same override.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_common_page_multi_layer_template, container, false).also {
            // A clickable, focusable root takes touches and focus itself, so they do not pass to
            // views stacked beneath this page.
            it.isFocusable = true
            it.isClickable = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PageViewDelegate(view).bind(PageViewModel.Builder()
            .setTitleText(getString(StringIds.kd_setting_setup_insert_sdcard_title))
            .setSubText(getString(StringIds.kd_setting_setup_insert_sdcard_message))
            .setSvgFileName("svg/sdcardsetting/install_the_sd_card.svg")
            .setPrimaryButtonText(getString(StringIds.button_done))
            .setPrimaryButtonClickListener { onDoneClicked() }
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setNavigateBackImageClickListener { onBackClicked() }
            .build())
    }

    private fun onDoneClicked() {
        listener?.onDone()
    }

    private fun onBackClicked() {
        // This goes through the activity, not the listener. If the fragment is detached, activity
        // is null and the tap is ignored.
        activity?.onBackPressed()
    }

    interface Listener {
        fun onDone()
    }

    companion object {
        private const val TAG = "InsertSdCardFragment"

        fun getTag() = TAG

        fun newInstance(listener: Listener): InsertSdCardFragment {
            val fragment = InsertSdCardFragment()
            fragment.setListener(listener)
            return fragment
        }
    }
}
