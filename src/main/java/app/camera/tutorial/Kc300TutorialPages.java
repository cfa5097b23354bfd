/*
 * Builds the first-time tutorial for a camera device: the parent provider's pages, then the
 * welcome pages, six feature pages and the recorded-video pages. Each feature page combines a
 * title, a description string and a Lottie animation with a layout. Only the final feature page
 * takes the full-bleed button layout. buildPages stores the combined list through setPages and
 * returns it. getPages only returns getStoredPages, so it does not rebuild and depends on an
 * earlier buildPages call.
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

public class Kc300TutorialPages extends CameraTutorialPageProvider {

    public Kc300TutorialPages(DeviceContext deviceContext) {
        super(deviceContext);
    }

    @Override
    public List getPages() {
        return getStoredPages();
    }
    @Override
    public List buildPages(Context context) {
        // A fresh ArrayList is used so the parent's list is never changed by the appends, and so
        // an unmodifiable parent list does not make addAll fail.
        final List pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildCameraPages(context));
        setPages(pages);
        return pages;
    }

    /**
     * Pages are shown in list order; most animations come from the dorvidor folder, but activity
     * zones and manual capture reuse the outdoor animations.
     */
    private List buildCameraPages(Context context) {
        // After the welcome pages come watch/listen/talk back, maximize battery life, activity
        // zones, scare away, intruders beware and manual capture; with two welcome and two
        // recorded-video pages the result has 2 + 6 + 2 = 10 entries.
        final List pages = new ArrayList<>(createWelcomePages(context));

        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc300_ftt_watch_listen_talk_back_title))
                .setSubText(context.getString(StringIds.kc300_ftt_watch_listen_talk_back_description))
                .setAnimationFilename("lottie/cylavio/camera/dorvidor/watch_listen_talk.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        // The message keys here end in description, unlike the message suffix used by the kc100
        // and kc200 keys.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc300_ftt_maximize_battery_life_title))
                .setSubText(context.getString(StringIds.kc300_ftt_maximize_battery_life_description))
                .setAnimationFilename("lottie/cylavio/camera/dorvidor/maximize_battery_life.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        // The title is model-specific, but the detail is the shared camera activity-zones string
        // used by every camera provider in this package.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc300_ftt_activity_zones_title))
                .setSubText(context.getString(StringIds.camera_first_time_tutorial_activity_zones_detail))
                .setAnimationFilename("lottie/cylavio/camera/outdoor/activity_zone.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        // Scare away appears only in this provider's list.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc300_ftt_scare_away_title))
                .setSubText(context.getString(StringIds.kc300_ftt_scare_away_description))
                .setAnimationFilename("lottie/cylavio/camera/dorvidor/scare_away.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc300_ftt_intruders_beware_title))
                .setSubText(context.getString(StringIds.kc300_ftt_intruders_beware_description))
                .setAnimationFilename("lottie/cylavio/camera/dorvidor/intruders_beware.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        // Manual capture closes the feature pages here and so carries the full-bleed button
        // layout. In the kc200 lists, manual capture uses the plain template and video alerts
        // comes last.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc300_ftt_manual_capture_title))
                .setSubText(context.getString(StringIds.kc300_ftt_manual_capture_description))
                .setAnimationFilename("lottie/cylavio/camera/outdoor/manual_capture.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template))
            .build());

        // The recorded-video pages follow the full-bleed button page; the helper's list is copied
        // before being added.
        pages.addAll(new ArrayList<>(createRecordedVideosPages(context)));
        return pages;
    }
}
