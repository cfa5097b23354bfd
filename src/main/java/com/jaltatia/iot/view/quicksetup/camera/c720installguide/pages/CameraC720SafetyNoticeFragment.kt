/*
 * Safety notice step that leads into the position guide. After the base fragment builds the page,
 * initView puts a warning icon in front of the title. It then appends to mBinding.m, in this
 * order, an intro text, three bullet points whose text comes from viewModel.getSafetyText for
 * indices 1 to 3, and a closing text. Every view is created in code, so its place in the container
 * follows the order of the addView calls.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.text.Spannable
import android.text.SpannableString
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.camera.install.CameraC720IxvaFenViewData
import util.DensityUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.PointTextView

class CameraC720SafetyNoticeFragment: CameraC720IxvaFenCommonFragment() {
    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(R.string.camera_before_install_safety_title, null, R.mipmap.safety_explain_image, R.string.get_started)
    }

    override fun initView() {
        super.initView()
        // A drawable's bounds start empty, so they are set to its minimum size here or the span
        // would draw nothing.
        val warningDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.chat_warning)
        warningDrawable?.setBounds(0, 0, warningDrawable.minimumWidth, warningDrawable.minimumHeight)
        val centeredImageSpan = warningDrawable?.let { CenteredImageSpan(it) }
        // The placeholder character is drawn as the warning icon in front of the title
        val spannableString = SpannableString("1")
        // The span covers the whole one-character string, so that character is drawn as the icon
        // and the title appended next follows it.
        spannableString.setSpan(centeredImageSpan, 0, spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding.u.text = spannableString
        // append keeps the span already set, giving icon then title in one text.
        mBinding.u.append(requireActivity().getString(R.string.camera_before_install_safety_title))

        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.topMargin = DensityUtils.dp2px(requireActivity(), 8f)
        // These params replace mBinding.i's, so it keeps only full width, wrap-content height and
        // the 8 dp top margin.
        mBinding.i.layoutParams = lp

        // Intro text with a 12 dp bottom margin, 24 dp side margins and 14 sp text; its color is
        // set only while the fragment still has a context.
        val textView = TextView(requireActivity())
        textView.setText(R.string.camera_before_install_safety_content_start)
        val lp1 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp1.bottomMargin = DensityUtils.dp2px(requireActivity(), 12f)
        lp1.marginStart = DensityUtils.dp2px(requireActivity(), 24f)
        lp1.marginEnd = DensityUtils.dp2px(requireActivity(), 24f)
        textView.layoutParams = lp1
        textView.textSize = 14f
        context?.let {
            textView.setTextColor(ContextCompat.getColor(it, R.color.common_iot_light_black))
        }

        mBinding.m.addView(textView)

        // Indices 1, 2 and 3 give three bullet rows, each with the same margins as the intro and
        // added after it.
        for (i in 1..3) {
            val pointText = PointTextView(requireActivity())
            pointText.setContent(viewModel.getSafetyText(i, requireActivity()))
            val lp2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp2.bottomMargin = DensityUtils.dp2px(requireActivity(), 12f)
            lp2.marginStart = DensityUtils.dp2px(requireActivity(), 24f)
            lp2.marginEnd = DensityUtils.dp2px(requireActivity(), 24f)
            pointText.layoutParams = lp2
            mBinding.m.addView(pointText)
        }

        // The closing text matches the intro's margins and size but takes a different color
        // resource, and it is added last.
        val textView1 = TextView(requireActivity())
        textView1.setText(R.string.camera_before_install_safety_content_end)
        val lp3 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp3.bottomMargin = DensityUtils.dp2px(requireActivity(), 12f)
        lp3.marginStart = DensityUtils.dp2px(requireActivity(), 24f)
        lp3.marginEnd = DensityUtils.dp2px(requireActivity(), 24f)
        textView1.layoutParams = lp3
        textView1.textSize = 14f
        context?.let {
            textView1.setTextColor(ContextCompat.getColor(it, R.color.camera_live_toolbar))
        }

        mBinding.m.addView(textView1)
    }

    override fun onPrimaryClick() {
        navigateTo(CameraC720PositionGuideFragment::class.java)
    }
}
