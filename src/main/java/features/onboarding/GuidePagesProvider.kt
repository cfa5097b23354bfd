/*
 * Supplies the smart-bulb onboarding pages for a pager: the base adapter's pages that are
 * AnimatedTutorialPage, followed by two or three guide pages built from string resources, SVG
 * assets and one Lottie animation. Whether the third, auto-white page appears depends on the
 * device's auto-white support, which also moves the get-started button between the second and
 * third page. buildPages must run before getPages, which returns the list it stored.
 */
package features.onboarding

import android.content.Context
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.tutorial.TutorialPagerAdapter
import app.device.util.DeviceUtils
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.midetec.iot.devices.DeviceContext
import pages.AnimatedTutorialPage

class GuidePagesProvider(private val deviceContext: DeviceContext) : TutorialPagerAdapter() {

    companion object {
        private const val SVG_INTRODUCING_PRESETS =
                "svg/cylavio/smartbulb/sb_ftt_into_presets.svg"
        private const val SVG_EDIT_PRESETS =
                "svg/cylavio/smartbulb/sb_ftt_edit_presets.svg"
        private const val LOTTIE_ANIM_EDIT_PRESETS =
                "lottie/cylavio/feature/smartbulb/edit_presets_top_layer.json"
        private const val SVG_AUTO_WHITE =
                "svg/cylavio/smartbulb/sb_ftt_auto_white.svg"
    }

    /**
     * Set only by buildPages; reading it through getPages before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var guidePages: MutableList<AnimatedTutorialPage>

    override fun buildPages(context: Context?): MutableList<AnimatedTutorialPage> {
        // Each call replaces the list, so repeated builds don't accumulate pages.
        guidePages = mutableListOf()
        // Base pages of other types are dropped, so only AnimatedTutorialPage entries are kept
        // ahead of the guide pages.
        guidePages.addAll(super.buildPages(context).filterIsInstance<AnimatedTutorialPage>())
        guidePages.addAll(buildGuidePages(context))
        return guidePages
    }

    /**
     * With a null context every title, sub text and button text is null, while layouts and assets
     * are still set.
     */
    private fun buildGuidePages(context: Context?): List<AnimatedTutorialPage> {
        val pages: MutableList<AnimatedTutorialPage> = ArrayList()
        // Evaluated once so every page decision in this build agrees.
        val isAutoWhiteMode = hasAutoWhite()

        val introducePresetsPage = AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.smart_bulb_ftt_introducing_shortcuts_title))
                        .setSubText(context?.getString(StringIds.smart_bulb_ftt_introducing_shortcuts_message))
                        .setSvgFileName(SVG_INTRODUCING_PRESETS)
                        .build())
                .build()
        pages.add(introducePresetsPage)

        // Example: with auto-white, this page uses the plain multi-layer layout and no button, and
        // the auto-white page below ends the guide; without it, this page is last and carries the
        // full-bleed get-started button.
        val editPresetsPage = AnimatedTutorialPage.Builder()
                .setLayoutRes(if (isAutoWhiteMode)
                    LayoutRes2.fragment_common_page_multi_layer_template
                else
                    LayoutRes2.fragment_common_page_multi_layer_full_bleed_button_template)
                .setPageViewModel(PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.smart_bulb_ftt_edit_shortcuts_title))
                        .setSubText(context?.getString(StringIds.smart_bulb_ftt_edit_shortcuts_message))
                        .setSvgFileName(SVG_EDIT_PRESETS)
                        .setAnimationFilename(LOTTIE_ANIM_EDIT_PRESETS)
                        .setPrimaryButtonText(if (isAutoWhiteMode) null else context?.getString(StringIds.button_get_started))
                        .build())
                .build()
        pages.add(editPresetsPage)

        if (isAutoWhiteMode) {
            val autoWhitePage = AnimatedTutorialPage.Builder()
                    .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_full_bleed_button_template)
                    .setPageViewModel(PageViewModel.Builder()
                            .setTitleText(context?.getString(StringIds.smart_bulb_ftt_auto_white_title))
                            .setSubText(context?.getString(StringIds.smart_bulb_ftt_auto_white_message))
                            .setSvgFileName(SVG_AUTO_WHITE)
                            .setPrimaryButtonText(context?.getString(StringIds.button_get_started))
                            .build())
                    .build()
            pages.add(autoWhitePage)
        }

        return pages
    }

    private fun hasAutoWhite(): Boolean = DeviceUtils.supportsAutoWhiteMode(deviceContext)

    /**
     * Returns the same list buildPages built, not a copy.
     */
    override fun getPages() = guidePages
}
