/*
 * Shows one page from the shared multi-layer template that offers to enable or disable recording,
 * and hands every choice to an EnableCvrListener instead of acting on it itself. The listener is a
 * plain field set through createFragment, so it is kept only in memory. The primary button maps to
 * onEnableRequested, the link button to onDisableRequested, and both the back arrow and the system
 * back key go through onBackPressed to onCloseRequested.
 */
package com.jaltatia.hellotp.features.cvrsetting.enablecvr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.fragment.TPFragment

import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds

import app.activity.BackPressHandler

import pageview.PageViewDelegate

class EnableCVRFragment : TPFragment(), BackPressHandler {

    /**
     * Every callback reaches this through a safe call, so while it is null, taps and back presses
     * do nothing.
     */
    private var listener: EnableCvrListener? = null

    interface EnableCvrListener {
        fun onEnableRequested()
        fun onDisableRequested()
        fun onCloseRequested()
    }

    fun setListener(listener: EnableCvrListener?) {
        this.listener = listener
    }

    /**
     * Returns true in every case so the host treats back as consumed. Closing the page is left
     * entirely to the listener.
     */
    override fun onBackPressed(): Boolean {
        listener?.onCloseRequested()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutRes2.fragment_common_page_multi_layer_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PageViewDelegate(view).bind(
                PageViewModel.Builder()
                        .setTitleText(getString(StringIds.camera_cvr_title))
                        .setSubText(getString(StringIds.camera_cvr_24_7_detail))
                        .setAnimationFilename("lottie/cvrsetting/cvr_introduction_animation.json")
                        .setPrimaryButtonText(getString(StringIds.button_enable_recording))
                        .setPrimaryButtonClickListener { listener?.onEnableRequested() }
                        .setLinkTextButtonText(getString(StringIds.button_disable_recording))
                        .setLinkTextButtonClickListener { listener?.onDisableRequested() }
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setNavigateBackImageClickListener { onBackPressed() }
                        .build()
        )
    }

    companion object EnableCVRFragmentFactory {
        private val TAG = "EnableCVRFragment"

        fun getTag() = TAG

        /**
         * Builds the fragment and sets the listener in one step, so callers do not have to call
         * setListener separately.
         */
        fun createFragment(listener: EnableCvrListener) = EnableCVRFragment().apply {
            setListener(listener)
        }
    }
}
