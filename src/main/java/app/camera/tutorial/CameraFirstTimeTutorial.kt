/*
 * Assembles the first-time camera tutorial as a list of animated pages and keeps it through the
 * inherited page store. buildPages puts the parent's pages first, then the camera pages: welcome
 * pages, four fixed animation pages, then recorded-video pages. The assembled list is passed to
 * setPages and also returned, while getPages reads back through getStoredPages. A null context
 * still yields the four fixed pages, but with null title and sub text, and drops the welcome and
 * recorded-video groups.
 */
package app.camera.tutorial

import android.content.Context
import app.resources4.LayoutRes2
import app.resources4.StringIds
import pages.AnimatedTutorialPage
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.midetec.iot.devices.DeviceContext

/** 摄像机功能首次启用的教程数据提供者 */
class CameraFirstTimeTutorial(deviceContext: DeviceContext) : CameraTutorialPageProvider(deviceContext) {
    /**
     * Each fixed page resolves its texts through context?.getString, so the texts become null
     * instead of failing when context is null.
     */
    private fun createCameraPages(context: Context?): List<AnimatedTutorialPage> = mutableListOf<AnimatedTutorialPage>().apply {
        context?.let { addAll(createWelcomePages(it)) }
        add(
            AnimatedTutorialPage.Builder()
                .setLayoutResId(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(
                    PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.kc110_ftt_look_around_title))
                        .setSubText(context?.getString(StringIds.kc110_ftt_look_around_desc))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/pantilt/look_around.json")
                        .build()
                )
                .build()
        )
        add(
            AnimatedTutorialPage.Builder()
                .setLayoutResId(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(
                    PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.kc100_ftt_event_alerts_title))
                        .setSubText(context?.getString(StringIds.kc100_ftt_event_alerts_message))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/event_alert.json")
                        .build()
                )
                .build()
        )
        add(
            AnimatedTutorialPage.Builder()
                .setLayoutResId(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(
                    PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.kc110_ftt_one_tap_presets_title))
                        .setSubText(context?.getString(StringIds.kc110_ftt_one_tap_presets_desc))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/pantilt/one_tap_presets.json")
                        .build()
                )
                .build()
        )
        // Only this last fixed page uses the full-bleed-button layout; the other three share the
        // plain animation template.
        add(
            AnimatedTutorialPage.Builder()
                .setLayoutResId(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template)
                .setPageViewModel(
                    PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.kc100_ftt_activity_zones_title))
                        .setSubText(context?.getString(StringIds.camera_first_time_tutorial_activity_zones_detail))
                        .setAnimationFilename("lottie/cylavio/camera/activity_zone.json")
                        .build()
                )
                .build()
        )
        // Recorded-video pages go last and, like the welcome pages, are skipped entirely when
        // context is null.
        context?.let { addAll(ArrayList(createRecordedVideosPages(it))) }
    }

    override fun buildPages(context: Context?) = mutableListOf<AnimatedTutorialPage>().apply {
        addAll(super.buildPages(context))
        addAll(createCameraPages(context))
        // The same list handed to setPages is the value buildPages returns.
        setPages(this)
    }

    /**
     * toMutableList always builds a new list, so edits to the returned list do not reach the list
     * getStoredPages gave back.
     */
    override fun getPages(): MutableList<AnimatedTutorialPage> = getStoredPages().toMutableList()

    companion object
}
