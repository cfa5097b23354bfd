/*
 * Supplies camera tutorial pages to a pager adapter: subclasses fill the shared tutorialPages list
 * from buildPages, using the helper builders here for the welcome and recorded-video pages. The
 * welcome page carries only a fragment class name. createFragment turns a target naming that class
 * into a LanmeTroWelcomeFragment bound to this provider's deviceContext, and every other target
 * goes to the base adapter.
 */
package app.camera.tutorial

import android.content.Context
import androidx.fragment.app.Fragment
import app.device.util.DeviceUtils
import app.resources4.LayoutRes2
import app.resources4.StringIds
import pages.AnimatedTutorialPage
import pages.FragmentTarget
import app.tutorial.TutorialPagerAdapter
import com.jaltatia.hellotp.features.onboarding.cylavio.camera.LanmeTroWelcomeFragment
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.midetec.iot.devices.DeviceContext

abstract class CameraTutorialPageProvider(
        private val deviceContext: DeviceContext): TutorialPagerAdapter() {

    /**
     * Shared page list that subclasses add to and return. setPages swaps in a fresh copy, while
     * getStoredPages hands out this same instance, so edits made through it show up here.
     */
    protected var tutorialPages: MutableList<AnimatedTutorialPage> = mutableListOf()

    /**
     * Keeps the tutorial pages among those the form-factor base builds.
     */
    override fun buildPages(context: Context?): List<AnimatedTutorialPage> =
        super.buildPages(context).filterIsInstance<AnimatedTutorialPage>()

    protected fun setPages(pages: List<AnimatedTutorialPage>) {
        tutorialPages = pages.toMutableList()
    }

    protected fun getStoredPages(): MutableList<AnimatedTutorialPage> = tutorialPages

    override fun createFragment(position: Int, target: FragmentTarget?): Fragment {
        return when {
            // Matches on a substring of the target's class name. A null target or className makes
            // the comparison false and falls through to the base adapter.
            target?.className?.contains(LanmeTroWelcomeFragment::class.java.name) == true -> {
                LanmeTroWelcomeFragment.newInstance(deviceContext)
            }
            else -> {
                super.createFragment(position, target)
            }
        }
    }

    /**
     * Always returns exactly one page. Only its detail text and animation depend on the continuous
     * video recording trait: for example, a device without the trait gets the without-SD-card text
     * and the check_recorded_videos animation.
     */
    protected fun createRecordedVideosPages(context: Context): MutableList<AnimatedTutorialPage> {
        val pages = mutableListOf<AnimatedTutorialPage>()

        if (DeviceUtils.hasTrait(deviceContext, "traits.devices.ContinuousVideoRecording")) {
            pages.add(AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template)
                    .setPageViewModel(PageViewModel.Builder()
                            .setTitleText(context.getString(StringIds.camera_check_recorded_videos))
                            .setSubText(context.getString(StringIds.camera_with_sd_card_check_recorded_videos_detail))
                            .setAnimationFilename("lottie/cvrsetting/cvr_introduction_animation.json")
                            .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                            .build())
                    .build())

        } else {
            pages.add(AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template)
                    .setPageViewModel(PageViewModel.Builder()
                            .setTitleText(context.getString(StringIds.camera_check_recorded_videos))
                            .setSubText(context.getString(StringIds.camera_without_sd_card_check_recorded_videos_detail))
                            .setAnimationFilename("lottie/cylavio/camera/check_recorded_videos.json")
                            .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                            .build())
                    .build())
        }
        return pages
    }

    protected fun createWelcomePages(context: Context): MutableList<AnimatedTutorialPage> {
        val pages = mutableListOf<AnimatedTutorialPage>()

        // No layout or view model is set. The page is identified by fragment name alone, the same
        // name createFragment looks for.
        pages.add(AnimatedTutorialPage.Builder()
                .setFragmentName(LanmeTroWelcomeFragment::class.java.name)
                .build())
        return pages
    }

    companion object
}
