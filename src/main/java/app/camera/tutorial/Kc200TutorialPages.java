/*
 * Builds the first-time tutorial for a camera device by appending camera pages after the parent
 * provider's pages. The order is the welcome pages, five feature pages each with a title, a
 * message and a Lottie animation, and then the recorded-video pages. buildPages hands the finished
 * list to setPages and returns it. getPages does no building and returns getStoredPages, so it
 * relies on buildPages having been called with a Context.
 */
package app.camera.tutorial;

import android.content.Context;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

public class Kc200TutorialPages extends CameraTutorialPageProvider {

    public Kc200TutorialPages(DeviceContext deviceContext) {
        super(deviceContext);
    }

    @Override
    public List getPages() {
        return getStoredPages();
    }
    @Override
    public List buildPages(Context context) {
        // Copying the parent's list leaves it untouched while pages are appended, and avoids a
        // failure if that list cannot be modified.
        final List pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildCameraPages(context));
        setPages(pages);
        return pages;
    }

    private List buildCameraPages(Context context) {
        // The feature pages come after the welcome pages in this order: watch/listen/talk back,
        // manual capture, activity zones, log your memories, video alerts; the first four use the
        // plain animation template.
        final List pages = new ArrayList<>(createWelcomePages(context));
        // The animation is loaded from the camera folder, not the spotcamera folder that the kc100
        // providers load for the same feature.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_watch_listen_and_talk_back_title))
                .setSubText(context.getString(StringIds.camera_kc200_watch_listen_and_talk_back_message))
                .setAnimationFilename("lottie/cylavio/camera/watch_listen_talk.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_manual_capture_title))
                .setSubText(context.getString(StringIds.camera_kc200_manual_capture_message))
                .setAnimationFilename("lottie/cylavio/camera/manual_capture.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());
            // Only the title is kc200-specific; the detail text is the shared camera
            // activity-zones string.
            pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_activity_zones_title))
                .setSubText(context.getString(StringIds.camera_first_time_tutorial_activity_zones_detail))
                .setAnimationFilename("lottie/cylavio/camera/activity_zone.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());
        // Log your memories appears here and in the outdoor kc200 list, but not in the kc100
        // lists.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_log_your_memories_title))
                .setSubText(context.getString(StringIds.camera_kc200_log_your_memories_message))
                .setAnimationFilename("lottie/cylavio/camera/log_memories.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());
        // The last feature page uses the full-bleed button layout, unlike the pages before it, and
        // its animation comes from the settingsetup folder rather than cylavio.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_video_alerts_title))
                .setSubText(context.getString(StringIds.camera_kc200_video_alerts_message))
                .setAnimationFilename("lottie/settingsetup/activity_notification.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template))
            .build());

        // The recorded-video pages are appended last, after the full-bleed button page, and the
        // helper's list is copied before addAll.
        pages.addAll(new ArrayList<>(createRecordedVideosPages(context)));
        return pages;
    }
}
