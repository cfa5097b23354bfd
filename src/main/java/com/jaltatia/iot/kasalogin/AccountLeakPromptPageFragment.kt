/*
 * Builds the first page of the account-at-risk sheet. It closes the parent sheet from an image
 * tap, turns the help link inside a note into a colored clickable span that opens a web viewer,
 * and pushes the password check page. The page depends on its parent hosting the layout_fragment
 * container, because the push replaces the contents of that container through
 * parentFragmentManager.
 */
package com.jaltatia.iot.kasalogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentAccountLeakPromptPageBinding
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import app.accessibility.ThemeColors

class AccountLeakPromptPageFragment : BaseFragment() {
    private lateinit var mBinding: FragmentAccountLeakPromptPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_account_leak_prompt_page,
                container,
                false,
            )
        // initView reads mBinding, so it must run after the binding is inflated.
        initView()
        return mBinding.root
    }

    private fun initView() {
        // If the parent is not a BottomSheetDialogFragment, the cast yields null and the tap does
        // nothing.
        mBinding.imageView.setOnClickListener {
            (parentFragment as? BottomSheetDialogFragment)?.dismissAllowingStateLoss()
        }

        // The same link text is put into the formatted note and passed as the span target, so both
        // must stay identical for the span to be found.
        val content = getString(R.string.account_at_risk_note_3, "https://support.vendor.example/faq/4349/")
        SpannableTextUtils.setClickableColorText(
            mBinding.tvNote3,
            content,
            "https://support.vendor.example/faq/4349/",
            ThemeColors.getPrimaryColor(requireContext()),
        ) {
            // The web page supplies its own heading.
            WebViewerActivity.start(requireActivity(), "https://support.vendor.example/faq/4349/")
        }

        mBinding.textPlus.setOnClickListener {
            openPasswordCheck()
        }
    }

    private fun openPasswordCheck() {
        // Inside the sheet, parentFragmentManager is the sheet's child manager, so this swaps
        // pages within the sheet. Adding the swap to the back stack lets a pop restore this page.
        // The four animations are enter, exit, pop enter and pop exit.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.push_in_from_right,
                R.anim.push_out_to_left,
                R.anim.push_in_from_left,
                R.anim.push_out_to_right,
            )
            .replace(R.id.layout_fragment, KasaCheckUserPasswordFragment(), null)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    companion object
}
