/*
 * Shows a fixed confirmation page after an account password change. It inflates a shared page
 * template, fills it through a PageViewModel builder and binds it with PageViewDelegate. The back
 * icon and the primary button both call dismissParentSheet, which closes the bottom sheet that
 * hosts this fragment.
 */
package com.jaltatia.iot.kasalogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import pageview.PageViewDelegate

class KasaAccountPasswordChangedFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_common_page_with_svg_template, container, false
        )
        // Removes any background the template root declares before the view is handed back.
        binding.root.background = null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageViewModel = PageViewModel.Builder().setTitleText(
            getString(R.string.account_password_changed_title)
        ).setSubText(getString(R.string.account_password_changed_tip))
            .setSvgFileName("svg/account/account_password_changed.svg")
            .setBackgroundImageRes(2131232525)
            .setNavigateBackImageClickListener {
                onDismissClick(it)
            }.setPrimaryButtonText(getString(R.string.common_done)).setPrimaryButtonClickListener {
                onDoneClick(it)
            }.build()
        // The delegate works on the already inflated view, so binding has to happen here rather
        // than in onCreateView.
        val delegate = PageViewDelegate(view)
        delegate.bind(pageViewModel)
    }

    private fun onDoneClick(v: View) {
        dismissParentSheet()
    }

    private fun onDismissClick(v: View) {
        dismissParentSheet()
    }

    private fun dismissParentSheet() {
        // The safe cast gives null when the parent is not a BottomSheetDialogFragment, so both
        // clicks then do nothing; dismissAllowingStateLoss still dismisses after the host's state
        // has been saved.
        val bottomSheetDialogFragment = parentFragment as? BottomSheetDialogFragment
        bottomSheetDialogFragment?.dismissAllowingStateLoss()
    }
}
