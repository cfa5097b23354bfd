/*
 * Shows an error page for when SD card recording cannot go ahead, offering to try again or to
 * disable recording. Both choices are forwarded to the Listener given to newInstance. Unlike the
 * instruction pages, there is no back arrow and onBackPressed returns true. The page content is
 * built once in onViewCreated and bound through PageViewDelegate.
 */
package com.jaltatia.hellotp.features.cvrsetting.imcompatiblesdcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.BackPressHandler
import resources.LayoutIds
import app.resources4.StringIds
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.fragment.TPFragment
import pageview.PageViewDelegate

class IncompatibleSDCardFragment : TPFragment(), BackPressHandler {

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Unlike the sibling pages, this root is not made clickable or focusable.
        return inflater.inflate(LayoutIds.fragment_common_page_multi_layer_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageViewDelegate(view).bind(
            PageViewModel.Builder()
                .setSvgFileNameForeground("svg/common/something_went_wrong_artwork.svg")
                .setTitleText(getString(StringIds.text_something_went_wrong))
                .setSubText(getString(StringIds.camera_cvr_something_went_wrong_detail))
                .setPrimaryButtonText(getString(StringIds.button_try_again))
                .setLinkTextButtonText(getString(StringIds.button_disable_recording))
                .setPrimaryButtonClickListener { onRetryClicked() }
                .setLinkTextButtonClickListener { onDisableRecordingClicked() }
                .build()
        )
    }

    private fun onDisableRecordingClicked() {
        listener?.onDisableRecording()
    }

    private fun onRetryClicked() {
        listener?.onRetry()
    }

    /**
     * A listener must implement both callbacks. With a null listener, either tap is silently
     * dropped.
     */
    interface Listener {
        fun onDisableRecording()
        fun onRetry()
    }

    companion object {
        private const val TAG = "IncompatibleSDCardFragment"

        fun getTag() = TAG

        fun newInstance(listener: Listener): IncompatibleSDCardFragment {
            val fragment = IncompatibleSDCardFragment()
            fragment.setListener(listener)
            return fragment
        }
    }
}
