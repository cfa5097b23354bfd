/*
 * Shows an install-guide step whose subtitle is a formatted detail string with two phrases
 * inserted, each drawn in the body colour and a medium typeface. getViewData supplies the title,
 * detail and button string resources and an SVG path. initView runs the base set-up first, then
 * builds the styled subtitle and assigns it to tvSubtitle. The primary button moves on to
 * WiFiSwitchLabelWiresKasaStyleFragment.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.jaltatia.hellotp.ui.CustomTypefaceSpan
import com.jaltatia.hellotp.ui.TypefaceLoader
import com.jaltatia.kasa_android.R
import guidedata.ActionCallback

class WiFiSwitchInstallIdentifyLineAndLoadKasaStyleFragment :
    WiFiSwitchIxvaFenCommonKasaStyleFragment() {

    override fun getViewData(): ActionCallback = ActionCallback(
        R.string.hs220_qig_identity_line_load,
        R.string.hs220_qig_identity_line_load_detail,
        R.string.hs220_qig_wires_identified,
        imageUrl = "svg/belribex/dimmer/wsd_10_2.svg"
    )


    override fun initView() {
        super.initView()

        val line = getString(R.string.hs220_qig_line_wires_highlighted)
        val load = getString(R.string.hs220_qig_load_wires_highlighted)
        // The two phrases are passed as format arguments, so they only appear in fullText if the
        // detail resource has matching placeholders. Otherwise the lookups below return -1 and no
        // styling is applied.
        val fullText = getString(R.string.hs220_qig_identity_line_load_detail, line, load)

        val blackColor = ContextCompat.getColor(requireContext(), R.color.text_body)
        // indexOf finds only the first occurrence; if a phrase is absent the index is -1, and
        // that phrase's spans are skipped.
        val lineStart = fullText.indexOf(line)
        // When lineStart is -1, lineEnd is line.length - 1, but the lineStart >= 0 guard means
        // that value is never used.
        val lineEnd = lineStart + line.length
        val loadStart = fullText.indexOf(load)
        val loadEnd = loadStart + load.length


        val spn = SpannableString(fullText).apply {
            // The same medium typeface is applied to both phrases, on top of the body colour.
            val typeface = TypefaceLoader.getTypeface(context, "Roboto/Roboto-Medium.ttf")

            if (lineStart >= 0) {
                setSpan(
                    ForegroundColorSpan(blackColor),
                    lineStart,
                    lineEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Each range gets its own span objects: setting a span object that is already
                // attached only moves it, so reusing one instance would style just the last range.
                setSpan(
                    CustomTypefaceSpan("", typeface).apply {
                        setTypefaceName("Roboto/Roboto-Medium.ttf")
                    },
                    lineStart,
                    lineEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (loadStart >= 0) {
                setSpan(
                    ForegroundColorSpan(blackColor),
                    loadStart,
                    loadEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    CustomTypefaceSpan("", typeface).apply {
                        setTypefaceName("Roboto/Roboto-Medium.ttf")
                    },
                    loadStart,
                    loadEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        }

        // This assignment follows super.initView(), so the styled text replaces any subtitle the
        // base set-up wrote.
        mBinding.tvSubtitle.text = spn
    }

    override fun onPrimaryClick() {
        enterFragment(WiFiSwitchLabelWiresKasaStyleFragment::class.java)
    }
}
