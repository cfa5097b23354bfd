/*
 * Shows tips for linking two apps: onCreate inflates a data-binding layout into mBinding, then
 * initView bolds one phrase in the second tip, adds accessibility descriptions and wires two
 * links. The authorize button sends a web address to any browsable app, while the learn-more link
 * opens the in-app web viewer.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.linktapo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.Button

import androidx.databinding.DataBindingUtil

import app.view.accessibility.ensureDelegateWithDefaultDescription
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.spans.SpanTextHelper
import app.accessibility.ThemeColors

import com.jaltatia.hellotp.databinding.ActivityLinkTapoWithKasaBinding
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.utils.accessibility.joinStrings

/*
 * Shows the tips for linking the two apps.
 */
class LinkTapoWithKasaActivity: BaseActivity() {

    private lateinit var mBinding: ActivityLinkTapoWithKasaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, LayoutRes2.activity_link_tapo_with_kasa)
        initView()
    }

    private fun applyHighlightSpan(){
        try {
            val highlightText = getString(StringIds.tip2_link_tapo_with_kasa_highlight)
            val fullText = getString(StringIds.tip2_link_tapo_with_kasa)
            // indexOf gives -1 when the phrase is absent, and the tip is then shown without bold;
            // for full text "Open X now" and phrase "X", start is 5 and end is 6.
            val start = fullText.indexOf(highlightText)
            val end = start + highlightText.length
            val spannable = SpannableString(fullText)
            // The start < end check also skips an empty phrase, which would match at 0 with zero
            // length.
            if (start >= 0 && start < end) {
                spannable.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            mBinding.pointTextView2.setContent(spannable)
        } catch (e: Exception) {
            // A failure before setContent, such as a missing string, leaves pointTextView2 without
            // the spanned text and is only printed.
            e.printStackTrace()
        }
    }

    private fun initView(){
        applyHighlightSpan()
        mBinding.titleBar.ensureDelegateWithDefaultDescription().build()
        mBinding.btnAuthorize.ensureDelegateWithDefaultDescription()
            .withName(Button::class.java.name)
        mBinding.btnAuthorize.setOnClickListener {
            openTapoDownloadPage()
        }

        mBinding.tvBottomLearnMore.ensureDelegateWithDefaultDescription()
            .withItem { buildLearnMoreDescription(this) }
        // The same string is both the full text and the link text, so the whole label becomes the
        // link, drawn in the theme's primary color.
        SpanTextHelper.setLinkText(
            mBinding.tvBottomLearnMore,
            getString(StringIds.button_learn_more_about_tapo),
            getString(StringIds.button_learn_more_about_tapo),
            ThemeColors.getPrimaryColor(this),
            false
        ) { openLearnMorePage(this) }

        // Screen readers hear the step position, formatted from index 1 and total 2, before each
        // step's own text.
        val stepOfTotal = getString(StringIds.desc_point_text_item_of_total, 1, 2)
        // The text is read once here, so later changes to content1 do not update its description.
        val content1Desc = mBinding.content1.text
        mBinding.content1.contentDescription = "$stepOfTotal,$content1Desc"

        val stepOfTotal2 = getString(StringIds.desc_point_text_item_of_total, 2, 2)
        val content2Desc = mBinding.content2.text
        mBinding.content2.contentDescription = "$stepOfTotal2,$content2Desc"
    }

    private fun buildLearnMoreDescription(activity: LinkTapoWithKasaActivity): String {
        return joinStrings(
            activity.getString(StringIds.button_learn_more_about_tapo),
            activity.getString(StringIds.talkback_link)
        )
    }

    private fun openLearnMorePage(activity: LinkTapoWithKasaActivity) {
        WebViewerActivity.start(activity, "https://www.product.example")
    }

    private fun openTapoDownloadPage() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://download.vendor.example/app")
        // If no activity accepts this browsable view intent, startActivity throws
        // ActivityNotFoundException, which nothing here catches.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        startActivity(intent)
    }
}
