/*
 * Shows the instruction page for removing the doorbell, using a Lottie animation file where the SD
 * card page uses an SVG. After the view is created, the page is built once and bound through
 * PageViewDelegate. Next is forwarded to the Listener passed to newInstance, and the back arrow
 * goes to the host activity. It has the same structure as InsertSdCardFragment and differs only in
 * texts, artwork and its single Next callback.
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

class RemoveDoorbellFragment : TPFragment(), BackPressHandler {

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The template layout is shared with the other setup pages. Making its root clickable and
        // focusable keeps taps from reaching whatever sits beneath it in the container.
        return inflater.inflate(LayoutIds.fragment_common_page_multi_layer_template, container, false)
            .also {
                it.isFocusable = true
                it.isClickable = true
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PageViewDelegate(view).bind(
            PageViewModel.Builder()
                .setTitleText(getString(StringIds.kd_install_guide_remove_doorbell_title))
                .setSubText(getString(StringIds.kd_install_guide_remove_doorbell_message))
                .setAnimationFilename("lottie/ixvafen/camera/doorbell/remove_doorbell.json")
                .setPrimaryButtonText(getString(StringIds.button_next))
                .setPrimaryButtonClickListener { onNextClicked() }
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener { onBackClicked() }
                .build()
        )
    }

    private fun onNextClicked() {
        // This does nothing while no listener is set, for example when the fragment is built with
        // its constructor instead of newInstance.
        listener?.onNext()
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    interface Listener {
        fun onNext()
    }

    companion object {

        private const val TAG = "RemoveDoorbellFragment"

        fun getTag() = TAG

        fun newInstance(listener: Listener): RemoveDoorbellFragment {
            // The listener goes into a field, not into the arguments bundle.
            return RemoveDoorbellFragment().also { it.setListener(listener) }
        }
    }
}
