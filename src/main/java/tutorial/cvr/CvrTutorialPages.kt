/*
 * Builds the page list for a tutorial pager, with the base adapter's pages first and then three
 * CVR pages built from layout, string and animation resources. buildPages must run before
 * getPages, because getPages returns the lateinit list that only buildPages assigns. Each call to
 * buildPages replaces that list. The first two CVR pages navigate forward and the last one exits,
 * so the sequence ends on its button page.
 */
package tutorial.cvr

import android.content.Context
import app.resources4.LayoutRes
import app.resources4.StringIds
import app.tutorial.TutorialPagerAdapter
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import pages.AnimatedTutorialPage

class CvrTutorialPages : TutorialPagerAdapter() {
    /**
     * Animation JSON paths passed to setAnimationFilename for the intro, zoom and detected-events
     * pages, in that order.
     */
    private val tutorialAnimationPath = "lottie/cylavio/feature/cvr/cvr_feature_tutorial.json"
    private val zoomAnimationPath = "lottie/cylavio/feature/cvr/zoom_in_and_out.json"
    private val detectedEventsAnimationPath = "lottie/cylavio/feature/cvr/detected_events.json"

    /**
     * Assigned only in buildPages. Reading it before then, for example through getPages, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var guidePages: MutableList<AnimatedTutorialPage>

    override fun getPages(): List<AnimatedTutorialPage> {
        return guidePages
    }

    override fun buildPages(context: Context?): MutableList<AnimatedTutorialPage> {
        guidePages = mutableListOf<AnimatedTutorialPage>()
        // filterIsInstance drops any base page that is not an AnimatedTutorialPage, and the pages
        // it keeps stay ahead of the CVR pages.
        guidePages.addAll(super.buildPages(context).filterIsInstance<AnimatedTutorialPage>())
        guidePages.addAll(createCvrPages(context))
        return guidePages
    }

    private fun createCvrPages(context: Context?): List<AnimatedTutorialPage> {
        val pages = mutableListOf<AnimatedTutorialPage>()
        // A null context cannot resolve strings, so it yields no CVR pages and buildPages returns
        // only the base pages.
        if(context == null) return pages

        // CVR intro
        val tutorialPage1 = AnimatedTutorialPage.Builder()
            .setLayoutRes(LayoutRes.fragment_common_page_with_animation_template)
            .setViewModel(PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_cvr_title))
                .setSubText(context.getString(StringIds.camera_cvr_ftt_cvr_description))
                .setAnimationFilename(tutorialAnimationPath)
                .build())
            .setNavigation(PageNavigationImpl.Builder()
                .setForward(NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                .build())
            .build()
        // The intro page never calls setLoopAnimation, while both later pages set it to true.
        pages.add(tutorialPage1)

        // Zoom in/out
        val tutorialPage2 = AnimatedTutorialPage.Builder()
            .setLayoutRes(LayoutRes.fragment_common_page_with_animation_template)
            .setViewModel(PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_cvr_ftt_zoom_in_and_out_title))
                .setSubText(context.getString(StringIds.camera_cvr_ftt_zoom_in_and_out_description))
                .setAnimationFilename(zoomAnimationPath)
                .setLoopAnimation(true)
                .build())
            .setNavigation(PageNavigationImpl.Builder()
                .setForward(NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                .build())
            .build()
        // The order of the adds sets the page order: intro, zoom, then detected events.
        pages.add(tutorialPage2)

        // Detected events
        val tutorialPage3 = AnimatedTutorialPage.Builder()
            .setLayoutRes(LayoutRes.fragment_common_page_with_animation_full_bleed_button_template)
            .setViewModel(PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_cvr_ftt_detected_events_title))
                .setSubText(context.getString(StringIds.camera_cvr_ftt_detected_events_description))
                .setAnimationFilename(detectedEventsAnimationPath)
                .setLoopAnimation(true)
                .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                .build())
            .setNavigation(PageNavigationImpl.Builder()
                .setForward(NavigationTarget(PageNavigation.Action.EXIT))
                .build())
            .build()
        // The last page uses the full-bleed button layout with a primary button. Its forward
        // target is EXIT rather than NAVIGATE_FORWARD.
        pages.add(tutorialPage3)

        return pages
    }
}
