/*
 * Base for guide pages that use the common binding. In initView it asks the subclass for a
 * LightPresetPresenter and, when one is returned, copies its texts, picture and SVG asset onto the
 * views. It then sends clicks on back, close, primary and secondary to their handlers. Subclasses
 * must implement onPrimaryClick, and they may override getViewData and onSecondaryClick.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.accessibility.ThemeColors
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentWifiSwitchIxvaFenCommonBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import guidedata.LightPresetPresenter

abstract class WiFiSwitchIxvaFenCommonFragment :
    WiFiSwitchIxvaFenBaseFragment<FragmentWifiSwitchIxvaFenCommonBinding>() {

    private fun bindViewData(viewData: LightPresetPresenter) {
        mBinding.tvTitle.setText(viewData.titleRes)
        mBinding.tvDescription.setText(viewData.descriptionRes)
        mBinding.ivPicture.setImageResource(viewData.pictureRes)
        mBinding.btnPrimary.setText(viewData.primaryBtnText)
        mBinding.svgImageView.setImageAsset(viewData.imageUrl)
        // The secondary button is shown only when secondaryText is non-null, and it is hidden
        // otherwise.
        with(viewData.secondaryText) {
            mBinding.btnSecondary.isVisible = this != null
            this?.let { mBinding.btnSecondary.setText(it) }
        }
    }

    protected open fun getViewData(): LightPresetPresenter? {
        return null
    }

    /**
     * mainText is a format string whose argument is the redText string. The formatted result, that
     * substring and the theme's error color go to SpannableTextUtils.setColorBoldText.
     */
    protected fun setHighlightedText(@StringRes mainText: Int, @StringRes redText: Int) {
        val red = getString(redText)
        val main = getString(mainText, red)
        val color = ThemeColors.getErrorColor(requireContext())
        SpannableTextUtils.setColorBoldText(mBinding.tvDescription, main, red, color)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_switch_install_guide_common
    }

    override fun initView() {
        mBinding.clickListener = this
        // When getViewData returns null, nothing is bound and the views keep the layout's
        // contents.
        getViewData()?.let { bindViewData(it) }
        mBinding.tvTitle.defaultDelegate().asHeading()
    }

    /**
     * Ids not listed below, and a null view, are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                onBackPressed()
            }

            R.id.img_close -> {
                showExitConfirmDialog()
            }

            R.id.btn_primary -> {
                onPrimaryClick()
            }

            R.id.btn_secondary -> {
                onSecondaryClick()
            }
        }
    }

    abstract fun onPrimaryClick()

    open fun onSecondaryClick() {}

}
