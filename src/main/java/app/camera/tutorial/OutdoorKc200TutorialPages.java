/*
 * Builds the first-time tutorial for an outdoor camera by appending camera pages after the parent
 * provider's pages. Welcome pages come first, then six feature pages each with a title, a message
 * and a Lottie animation, then the recorded-video pages. The text keys are the same camera_kc200
 * keys that Kc200TutorialPages uses, but most animations load from the outdoor folder. buildPages
 * stores and returns the list, and getPages only returns getStoredPages afterwards.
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

public class OutdoorKc200TutorialPages extends CameraTutorialPageProvider {

    public OutdoorKc200TutorialPages(DeviceContext deviceContext) {
        super(deviceContext);
    }

    @Override
    public List getPages() {
        return getStoredPages();
    }
    @Override
    public List buildPages(Context context) {
        // Copying the parent's list keeps it unchanged during the appends and avoids addAll
        // failing on an unmodifiable list.
        final List pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildCameraPages(context));
        setPages(pages);
        return pages;
    }

    private List buildCameraPages(Context context) {
        // The order after the welcome pages is watch/listen/talk back, intruders beware, manual
        // capture, log your memories, activity zones and video alerts; with two welcome and one
        // recorded-video page that makes 2 + 6 + 1 = 9 entries.
        final List pages = new ArrayList<>(createWelcomePages(context));

        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_watch_listen_and_talk_back_title))
                .setSubText(context.getString(StringIds.camera_kc200_watch_listen_and_talk_back_message))
                .setAnimationFilename("lottie/cylavio/camera/outdoor/watch_listen_talk.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        // Intruders beware is the page this list adds compared with the kc200 list, and it uses
        // the outdoor animation.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_intruders_beware_title))
                .setSubText(context.getString(StringIds.camera_kc200_intruders_beware_message))
                .setAnimationFilename("lottie/cylavio/camera/outdoor/intruders_beware.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_manual_capture_title))
                .setSubText(context.getString(StringIds.camera_kc200_manual_capture_message))
                .setAnimationFilename("lottie/cylavio/camera/outdoor/manual_capture.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        // Log your memories comes before activity zones here, the reverse of the kc200 order.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_log_your_memories_title))
                .setSubText(context.getString(StringIds.camera_kc200_log_your_memories_message))
                .setAnimationFilename("lottie/cylavio/camera/outdoor/log_memories.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        // The detail text is the shared camera activity-zones string; only the title key is
        // kc200-specific.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_activity_zones_title))
                .setSubText(context.getString(StringIds.camera_first_time_tutorial_activity_zones_detail))
                .setAnimationFilename("lottie/cylavio/camera/outdoor/activity_zone.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        // The last feature page reuses the settingsetup animation and the full-bleed button
        // layout, as the kc200 list does.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.camera_kc200_video_alerts_title))
                .setSubText(context.getString(StringIds.camera_kc200_video_alerts_message))
                .setAnimationFilename("lottie/settingsetup/activity_notification.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template))
            .build());

        // The recorded-video pages end the list, after the full-bleed button page; the helper's
        // list is copied first.
        pages.addAll(new ArrayList<>(createRecordedVideosPages(context)));
        return pages;
    }
}
