/*
 * Shows a full-screen dialog page titled with the enable-location string, with a back arrow that
 * closes it. onCreateDialog builds the dialog window and onCreateView inflates the content.
 * onViewCreated then binds the title and back arrow through PageViewDelegate, and the arrow's
 * click reaches onClick.
 */
package com.jaltatia.hellotp.features.onboarding.softap

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel

import pageview.PageViewDelegate

class EnableLocationLearnMoreFragment : DialogFragment(), View.OnClickListener {
    private var pageView: PageViewDelegate? = null

    companion object {
        private val TAG = EnableLocationLearnMoreFragment::class.java.simpleName

        fun newInstance(): EnableLocationLearnMoreFragment = EnableLocationLearnMoreFragment()
        /**
         * Exposes the simple class name as a tag without needing an instance.
         */
        fun getTag(): String = TAG
    }

    /**
     * Only the back arrow is handled; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            ViewIds.image_nav_back -> {
                dismiss()
            }
        }
    }

    @Nullable
    override fun onCreateDialog(@Nullable savedInstanceState: Bundle?): Dialog {
        // With a context, the dialog uses the app theme, drops the title bar and stretches its
        // window to the full screen. Without one, it falls back to the default dialog.
        return context?.let { Dialog(it, StyleIds.AppTheme2) }?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }?: super.onCreateDialog(savedInstanceState)
    }

    @Nullable
    override fun onCreateView(inflater: LayoutInflater,
                              @Nullable container: ViewGroup?,
                              @Nullable savedInstanceState: Bundle?): View? {
       return inflater.inflate(LayoutRes2.fragment_enable_location_learn_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate wraps the current view, so a new one is made each time the view is created.
        pageView = PageViewDelegate(view)
        PageViewModel.Builder()
                .setTitleText(getString(StringIds.wifi_setup_enable_location_title))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(this)
                .build()
                .let {
                    pageView?.bind(it)
                }
    }

    /**
     * Adds nothing to the base behaviour.
     */
    override fun show(@NonNull manager: FragmentManager, @Nullable tag: String?) {
        super.show(manager, tag)
    }

}
