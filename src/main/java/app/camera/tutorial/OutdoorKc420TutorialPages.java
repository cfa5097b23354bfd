/*
 * Builds the first-time tutorial for an outdoor camera. The parent provider's pages come first,
 * then the welcome pages, four feature pages and the recorded-video pages. The feature pages mix
 * one SVG page with Lottie animation pages and mostly reuse the camera_kc200 text keys. buildPages
 * stores the list through setPages and returns it, and getPages only reads getStoredPages back.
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

public class OutdoorKc420TutorialPages extends CameraTutorialPageProvider {

    public OutdoorKc420TutorialPages(DeviceContext deviceContext) {
        super(deviceContext);
    }

    @Override
    public List getPages() {
        return getStoredPages();
    }
    @Override
    public List buildPages(Context context) {
        // The parent's list is copied so the appends do not change it and still work if it cannot
        // be modified.
        final List pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildCameraPages(context));
        setPages(pages);
        return pages;
    }

    private List buildCameraPages(Context context) {
        // After the welcome pages come watch/listen/talk back, intruders beware, activity zones
        // and video alerts; with one page from each helper that is 1 + 4 + 1 = 6 entries.
        final List pages = new ArrayList<>(createWelcomePages(context));

        // The first page uses an SVG file and the plain SVG template instead of an animation; its
        // title key is kc200, while its message key is kc420-specific.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_watch_listen_and_talk_back_title))
                .setSubText(context.getString(StringIds.camera_kc420_watch_listen_and_talk_back_message))
                .setSvgFileName("svg/cylavio/camera/outdoor/watch_listen_and_talk_back.svg")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template))
            .build());

        // The intruders beware animation comes from the kc420ws subfolder, not the outdoor folder
        // that OutdoorKc200TutorialPages uses.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_intruders_beware_title))
                .setSubText(context.getString(StringIds.camera_kc200_intruders_beware_message))
                .setAnimationFilename("lottie/cylavio/camera/outdoor/kc420ws/intruders_beware.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_activity_zones_title))
                .setSubText(context.getString(StringIds.camera_first_time_tutorial_activity_zones_detail))
                .setAnimationFilename("lottie/cylavio/camera/outdoor/activity_zone.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        // Video alerts closes the feature pages with the full-bleed button layout and the shared
        // settingsetup animation.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_video_alerts_title))
                .setSubText(context.getString(StringIds.camera_kc200_video_alerts_message))
                .setAnimationFilename("lottie/settingsetup/activity_notification.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template))
            .build());

        // The recorded-video pages are appended last, copied from the helper's list.
        pages.addAll(new ArrayList<>(createRecordedVideosPages(context)));
        return pages;
    }
}
