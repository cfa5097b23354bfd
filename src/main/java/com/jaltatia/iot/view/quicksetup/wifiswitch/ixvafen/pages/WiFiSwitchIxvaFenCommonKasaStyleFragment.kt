/*
 * Kasa-style counterpart of the common guide page. initView binds an ActionCallback from
 * getViewData, making the subtitle, SVG image and animation visible only when their fields are
 * set. afterInitView gives the header, buttons and link their accessibility roles and spoken
 * labels. Clicks on back, close, primary, secondary and link text go to onBackPressed, the exit
 * dialog or the overridable hooks. setHighlightedText lets subclasses colour and restyle one
 * substring of the subtitle.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.accessibility.ThemeColors
import app.accessibility.AccessibilityViewHelper
import com.jaltatia.hellotp.ui.CustomTypefaceSpan
import com.jaltatia.hellotp.ui.TypefaceLoader
import com.jaltatia.iot.Utils.extension.applyText
import com.jaltatia.iot.databinding.FragmentWifiSwitchIxvaFenCommonKasaStyleBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.common.utils.TextUtils
import guidedata.ActionCallback

abstract class WiFiSwitchIxvaFenCommonKasaStyleFragment :
    WiFiSwitchIxvaFenBaseFragment<FragmentWifiSwitchIxvaFenCommonKasaStyleBinding>() {

    private fun bindViewData(viewData: ActionCallback) {
        mBinding.textTitle.setText(viewData.titleRes)
        // A descriptionRes of 0 means no subtitle. This code only ever makes the view visible, so
        // with 0 it keeps whatever visibility the layout gives it.
        if (viewData.descriptionRes != 0) {
            mBinding.tvSubtitle.setText(viewData.descriptionRes)
            mBinding.tvSubtitle.visibility = View.VISIBLE
        }
        // An empty imageUrl likewise leaves the SVG view untouched, with its layout visibility.
        if (viewData.imageUrl.isNotEmpty()) {
            mBinding.svgImageView.setImageAsset(viewData.imageUrl)
            mBinding.svgImageView.visibility = View.VISIBLE
        }
        if (viewData.animationAsset.isNotEmpty()) {
            mBinding.viewAnimation.visibility = View.VISIBLE
            mBinding.viewAnimation.setAnimation(viewData.animationAsset)
            // Setting progress to 0 before playAnimation starts the animation from its first
            // frame.
            mBinding.viewAnimation.progress = 0f
            mBinding.viewAnimation.playAnimation()
        }

        mBinding.buttonPrimary.setText(viewData.primaryBtnText)
        with(viewData.secondaryText) {
            mBinding.buttonSecondary.isVisible = this != null
            this?.let { mBinding.buttonSecondary.setText(it) }
        }
        // linkText is applied only when non-null. The accessibility check below reads the button's
        // actual text, so text that comes from the layout also counts.
        viewData.linkText?.let { mBinding.buttonLinkText.setText(it) }
        // When the link button has no text, accessibility services skip it instead of announcing a
        // blank control.
        mBinding.buttonLinkText.importantForAccessibility = if (TextUtils.isEmpty(mBinding.buttonLinkText.text))
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        else
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    protected open fun getViewData(): ActionCallback? {
        return null
    }

    protected fun setHighlightedText(@StringRes main: Int, @StringRes redText: Int) {
        val red = getString(redText)
        val main = getString(main, red)
        val color = ThemeColors.getErrorColor(requireContext())
        // indexOf returns -1 when the red text does not appear in the result. The range checks
        // below then skip the color and typeface spans.
        val start = main.indexOf(red)
        // Example: if the formatted text is "Turn off the breaker now" and red is "breaker", start
        // is 13 and end is 20, so both spans cover exactly that word.
        val end = start + red.length
        val span = SpannableString(main)
        // An empty red text gives start 0 and end 0, which also fails this check, so no span is
        // added.
        if (start in 0..<end) {
            span.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The Roboto Medium typeface goes on the same range, so the highlighted words get both the
        // error color and this font.
        val typeface = TypefaceLoader.getTypeface(context, "Roboto/Roboto-Medium.ttf")
        val customSpan = CustomTypefaceSpan("", typeface)
        customSpan.setTypefaceName("Roboto/Roboto-Medium.ttf")
        if (start in 0..<end) {
            span.setSpan(
                customSpan,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvSubtitle.applyText(span)
    }

    override fun afterInitView() {
        // Back, close, primary, secondary and link controls are reported to accessibility services
        // as buttons. The back and close icons get spoken labels from string resources, and the
        // title is marked as a heading.
        mBinding.imageNavBack.defaultDelegate().description { getBackContentDescription() }.withClassName(Button::class.java.name)
        mBinding.textTitle.defaultDelegate().asHeading()
        mBinding.buttonPrimary.defaultDelegate().withClassName(Button::class.java.name)
        mBinding.buttonSecondary.defaultDelegate().withClassName(Button::class.java.name)
        mBinding.buttonLinkText.defaultDelegate().withClassName(Button::class.java.name)
        mBinding.imageMenuClose.defaultDelegate().description { getCloseContentDescription() }.withClassName(Button::class.java.name)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_switch_install_guide_common_kasa_style
    }

    override fun initView() {
        mBinding.clickListener = this
        getViewData()?.let { bindViewData(it) }
        AccessibilityViewHelper.applyScaledTopMargin(mBinding.svgImageView)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_nav_back -> {
                onBackPressed()
            }

            R.id.image_menu_close -> {
                showExitConfirmDialog()
            }

            R.id.button_primary -> {
                onPrimaryClick()
            }

            R.id.button_secondary -> {
                onSecondaryClick()
            }

            R.id.button_link_text -> {
                onLinkTextClick()
            }
        }
    }

    abstract fun onPrimaryClick()

    open fun onSecondaryClick() {}

    /**
     * Default is a no-op; subclasses override it to act on the link button.
     */
    open fun onLinkTextClick() {}

    private fun getCloseContentDescription(): String {
        return getString(R.string.close)
    }

    private fun getBackContentDescription(): String {
        return getString(R.string.common_back)
    }
}
