/*
 * Assembles the ordered page list for a camera first-time tutorial. buildPages puts the
 * superclass's pages first, then the camera pages. The camera pages are the helper-made welcome
 * pages, six fixed animated feature pages, and the helper-made recorded-video pages. The combined
 * list is passed to setPages and also returned, while getPages returns a copy of what
 * getStoredPages yields. A null context still produces the six fixed pages, but with null text and
 * without the helper-made pages.
 */
package app.camera.tutorial

import android.content.Context
import app.resources4.LayoutRes2
import app.resources4.StringIds
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.midetec.iot.devices.DeviceContext
import pages.AnimatedTutorialPage

/**
 * This class provides a list of pages in the correct order for Camera device.
 */
class CameraTutorialProvider(deviceContext: DeviceContext) :
    CameraTutorialPageProvider(deviceContext) {

    /**
     * The result runs: welcome pages, look around, event alerts, recent snapshots, manual capture,
     * activity zones, one-tap presets, then recorded videos.
     */
    private fun buildCameraPages(context: Context?): MutableList<AnimatedTutorialPage> {
        val pages = mutableListOf<AnimatedTutorialPage>()
        // The welcome helper needs a non-null Context, so with a null context these pages are left
        // out entirely.
        context?.run {
            pages.addAll(createWelcomePages(this)) // add welcome pages
        }

        // Unlike the helper pages, the fixed pages are added even when context is null. In that
        // case getString is never called, and the title and subtext passed in are null.
        pages.add(AnimatedTutorialPage.Builder()
            .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
            .setPageViewModel(
                PageViewModel.Builder()
                    .setTitleText(context?.getString(StringIds.kc110_ftt_look_around_title))
                    .setSubText(context?.getString(StringIds.kc110_ftt_look_around_desc))
                    .setAnimationFilename("lottie/cylavio/camera/spotcamera/pantilt/look_around.json")
                    .build()
            ).build())
        pages.add(
            AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(
                    PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.kc100_ftt_event_alerts_title))
                        .setSubText(context?.getString(StringIds.kc100_ftt_event_alerts_message))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/event_alert.json")
                        .build()
                ).build()
        )
        pages.add(
            AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(
                    PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.kc100_ftt_recent_snapshots_title))
                        .setSubText(context?.getString(StringIds.kc100_ftt_recent_snapshots_message))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/recent_snapshots.json")
                        .build()
                ).build()
        )
        pages.add(
            AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(
                    PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.camera_kc200_manual_capture_title))
                        .setSubText(context?.getString(StringIds.camera_kc200_manual_capture_message))
                        .setAnimationFilename("lottie/cylavio/camera/manual_capture.json")
                        .build()
                ).build()
        )
        // The title and detail ids here come from different naming families, so changing one
        // string does not imply the other.
        pages.add(
            AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(
                    PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.kc100_ftt_activity_zones_title))
                        .setSubText(context?.getString(StringIds.camera_first_time_tutorial_activity_zones_detail))
                        .setAnimationFilename("lottie/cylavio/camera/activity_zone.json")
                        .build()
                ).build()
        )
        // The last fixed page uses the full-bleed button layout, while the five before it all use
        // the plain animation template.
        pages.add(
            AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template)
                .setPageViewModel(
                    PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.kc110_ftt_one_tap_presets_title))
                        .setSubText(context?.getString(StringIds.kc110_ftt_one_tap_presets_desc))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/pantilt/one_tap_presets.json")
                        .build()
                ).build()
        )
        // Same null rule as the welcome pages: with no context the recorded-video pages are
        // skipped, so the list ends at one-tap presets.
        context?.run {
            pages.addAll(createRecordedVideosPages(this)) // add recorded videos pages
        }
        return pages
    }

    /**
     * Each call starts from a fresh list and builds every page again, with the superclass's pages
     * always placed before the camera pages.
     */
    override fun buildPages(context: Context?): MutableList<AnimatedTutorialPage> {
        val pages = mutableListOf<AnimatedTutorialPage>()
        pages.addAll(super.buildPages(context))
        pages.addAll(buildCameraPages(context))
        // The same list object is both stored and returned, so a caller that changes the returned
        // list changes the list handed to setPages.
        setPages(pages)
        return pages
    }

    // Returns a copy of the stored pages, or an empty list when none are stored
    override fun getPages(): MutableList<AnimatedTutorialPage> {
        // Only the list is new; the AnimatedTutorialPage objects inside are the same instances
        // that storage holds.
        return getStoredPages().toMutableList()
    }

    companion object {

    }
}
