/*
 * Builds the four onboarding pages for a power strip: a welcome image, groups, a scenes and
 * actions animation, and a closing page with a get-started button. The pages list starts empty and
 * is filled only in buildPages, so buildPages must run before getPages returns anything. Each page
 * pairs a PageViewModel holding localized text and an SVG or Lottie asset with a layout template
 * that can show that asset. A null Context leaves every text null.
 */
package app.tutorial2

import android.content.Context
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.tutorial.TutorialPagerAdapter
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import pages.AnimatedTutorialPage

class PowerStripTutorialPages2 : TutorialPagerAdapter() {

    /**
     * Replaced, not appended to, on each buildPages call.
     */
    private var pages: MutableList<AnimatedTutorialPage> = mutableListOf()
    /**
     * Default welcome image, used when there is no form factor or it returns no asset name.
     */
    private val welcomeImagePath = "svg/cylavio/powerstrip/kp303/welcome_to_device.svg"
    private val groupsImagePath = "svg/cylavio/powerstrip/common/groups.svg"
    private val beyondKasaImagePath = "svg/cylavio/common/beyond_kasa.svg"
    private val scenesAnimationPath = "lottie/cylavio/common/scenes_and_actions.json"

    override fun getPages(): List<AnimatedTutorialPage> {
        return pages
    }

    override fun buildPages(context: Context?): List<AnimatedTutorialPage> {
        pages.addAll(super.buildPages(context).filterIsInstance<AnimatedTutorialPage>())
        // Assigning a fresh list means repeated calls yield the same four pages rather than
        // accumulating duplicates.
        pages = buildPages2(context)
        return pages
    }

    private fun buildPages2(context: Context?): MutableList<AnimatedTutorialPage> {
        val pageList: MutableList<AnimatedTutorialPage> = mutableListOf()
        // May be null, in which case the welcome page keeps its default image.
        val formFactors = getFormFactors()

        // Pages Welcome Page 1
        // Prefer the form-factor specific asset, falling back to the default path
        val welcomeImagePath = formFactors?.getFileNameFromAssets(welcomeImagePath) ?: welcomeImagePath
        val welcomePage = AnimatedTutorialPage.Builder().setPageViewModel(
            PageViewModel.Builder()
                .setTitleText(context?.getString(StringIds.plug_hs300_ftt_welcome_title))
                .setSubText(context?.getString(StringIds.plug_hs300_ftt_welcome_message))
                .setSvgFileName(welcomeImagePath)
                .build()
        ).setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template).build()
        pageList.add(welcomePage)

        // Page 2
        val pageTwo = AnimatedTutorialPage.Builder().setPageViewModel(
            PageViewModel.Builder()
                .setTitleText(context?.getString(StringIds.plug_hs300_ftt_groups_title))
                .setSubText(context?.getString(StringIds.plug_hs300_ftt_groups_message))
                .setSvgFileName(groupsImagePath)
                .build()
        ).setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template).build()
        pageList.add(pageTwo)

        // Pages 3
        val pageThree = AnimatedTutorialPage.Builder().setPageViewModel(
            PageViewModel.Builder()
                .setTitleText(context?.getString(StringIds.plug_hs300_ftt_scenes_and_actions_title))
                .setSubText(context?.getString(StringIds.plug_hs300_ftt_scenes_and_actions_message))
                .setAnimationFilename(scenesAnimationPath)
                .build()
        ).setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template).build()
        // Page three pairs its Lottie JSON asset with the animation template instead of the SVG
        // one.
        pageList.add(pageThree)

        // Page 4 (last page)
        val pageFour = AnimatedTutorialPage.Builder().setPageViewModel(
            PageViewModel.Builder()
                .setTitleText(context?.getString(StringIds.plug_hs300_ftt_beyond_kasa_title))
                .setSubText(
                    context?.getString(
                        StringIds.smart_device_ftt_beyond_kasa_message,
                        context.getString(StringIds.hs300_device_name)
                    )
                )
                .setPrimaryButtonText(context?.getString(StringIds.button_get_started))
                .setSvgFileName(beyondKasaImagePath)
                .setLoopAnimation(false)
                .build()
        ).setLayoutRes(LayoutRes2.fragment_common_page_with_svg_full_bleed_button_template).build()
        // The nested getString in the sub text can use context without a safe call, because that
        // argument is evaluated only when context is non-null. This last page is the only one that
        // turns off animation looping and adds the primary button.
        pageList.add(pageFour)

        return pageList
    }
}
