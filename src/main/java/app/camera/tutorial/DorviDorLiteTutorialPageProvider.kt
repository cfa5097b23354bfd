/*
 * Builds the first-time tutorial for the DorviDorLite camera by appending pages to the inherited
 * tutorialPages list. buildPages first adds whatever the base filter keeps. Then, when a context
 * is available, it adds a fixed sequence of device pages from createDorviDorLitePages and returns
 * the shared list. getPages returns that same list without building anything, so it is empty until
 * buildPages has run.
 */
package app.camera.tutorial

import android.content.Context
import app.resources4.LayoutRes2
import app.resources4.StringIds
import pages.AnimatedTutorialPage
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.midetec.iot.devices.DeviceContext

class DorviDorLiteTutorialPageProvider(deviceContext: DeviceContext) :
    CameraTutorialPageProvider(deviceContext) {

    override fun buildPages(context: Context?): MutableList<AnimatedTutorialPage> {
        // Appends rather than replaces: the list is not cleared, so each call adds the base pages
        // and device pages again after whatever is already there.
        tutorialPages.addAll(super.buildPages(context))
        // Without a context no strings can be resolved, so only the base pages are added.
        if (context != null) {
            // createDorviDorLitePages never returns null, so this block always runs once a context
            // is present.
            createDorviDorLitePages(context)?.let {
                tutorialPages.addAll(it)
            }
        }

        return tutorialPages
    }

    override fun getPages(): MutableList<AnimatedTutorialPage> {
        return tutorialPages
    }

    /**
     * Produces seven pages in display order: welcome, watch/listen/talk, battery life, activity
     * zones, intruders, manual capture, and finally the single recorded-videos page whose content
     * depends on the recording trait.
     */
    private fun createDorviDorLitePages(context: Context): MutableList<AnimatedTutorialPage>? {
        val pages = mutableListOf<AnimatedTutorialPage>()
        // Copies the helper's list before adding it; the helper already builds a new list on each
        // call.
        pages.addAll(ArrayList<AnimatedTutorialPage>(createWelcomePages(context)))
        pages.add(
            AnimatedTutorialPage.Builder().setPageViewModel(
                PageViewModel.Builder().setTitleText(context.getString(StringIds.kc300_ftt_watch_listen_talk_back_title))
                    .setSubText(context.getString(StringIds.kc300_ftt_watch_listen_talk_back_description))
                    .setAnimationFilename(DorviDorLiteTutorialPageProvider.Companion.WATCH_LISTEN_TALK_ANIMATION_PATH)
                    .build()
            ).setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template).build()
        )
        pages.add(
            AnimatedTutorialPage.Builder().setPageViewModel(
                PageViewModel.Builder()
                    .setTitleText(context.getString(StringIds.kc300_ftt_maximize_battery_life_title))
                    .setSubText(context.getString(StringIds.kc300_ftt_maximize_battery_life_description))
                    .setAnimationFilename(DorviDorLiteTutorialPageProvider.Companion.MAXIMIZE_BATTERY_LIFE_ANIMATION_PATH)
                    .build()
            ).setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template).build()
        )
        pages.add(
            AnimatedTutorialPage.Builder().setPageViewModel(
                PageViewModel.Builder()
                    .setTitleText(context.getString(StringIds.kc300_ftt_activity_zones_title))
                    .setSubText(context.getString(StringIds.camera_first_time_tutorial_activity_zones_detail))
                    .setAnimationFilename(DorviDorLiteTutorialPageProvider.Companion.ACTIVITY_ZONE_ANIMATION_PATH)
                    .build()
            ).setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template).build()
        )
        pages.add(
            AnimatedTutorialPage.Builder().setPageViewModel(
                PageViewModel.Builder()
                    .setTitleText(context.getString(StringIds.kc300_ftt_intruders_beware_title))
                    .setSubText(context.getString(StringIds.kc310_ftt_intruders_beware_description))
                    .setAnimationFilename(
                        DorviDorLiteTutorialPageProvider.Companion.INTRUDERS_BEWARE_ANIMATION_PATH
                    )
                    .build()
            ).setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template).build()
        )
        // Unlike the four pages above, this one uses the full-bleed button layout, as does the
        // recorded-videos page that follows.
        pages.add(
            AnimatedTutorialPage.Builder().setPageViewModel(
                PageViewModel.Builder()
                    .setTitleText(context.getString(StringIds.kc300_ftt_manual_capture_title))
                    .setSubText(context.getString(StringIds.kc300_ftt_manual_capture_description))
                    .setAnimationFilename(DorviDorLiteTutorialPageProvider.Companion.MANUAL_CAPTURE_ANIMATION_PATH)
                    .build()
            ).setLayoutRes(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template).build()
        )
        pages.addAll(ArrayList<AnimatedTutorialPage>(createRecordedVideosPages(context)))

        return pages
    }

    /**
     * Asset paths of the animation files for the five device-specific pages; being private, only
     * this provider uses them.
     */
    companion object {
        private const val WATCH_LISTEN_TALK_ANIMATION_PATH = "lottie/cylavio/camera/camerahublite/watch_listen_talk.json"
        private const val MAXIMIZE_BATTERY_LIFE_ANIMATION_PATH = "lottie/cylavio/camera/camerahublite/maximize_battery_life.json"
        private const val ACTIVITY_ZONE_ANIMATION_PATH = "lottie/cylavio/camera/camerahublite/activity_zone.json"
        private const val INTRUDERS_BEWARE_ANIMATION_PATH = "lottie/cylavio/camera/camerahublite/intruders_beware.json"
        private const val MANUAL_CAPTURE_ANIMATION_PATH = "lottie/cylavio/camera/camerahublite/manual_capture.json"
    }
}
