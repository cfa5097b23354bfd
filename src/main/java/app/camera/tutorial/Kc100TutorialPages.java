/*
 * Builds the first-time tutorial for a camera device: the parent provider's pages come first, then
 * the welcome pages, five feature pages and the recorded-video pages. Each feature page pairs a
 * title, a message and a Lottie animation with a layout. All text is resolved through
 * context.getString while building, so it follows the configuration of the Context passed in.
 * buildPages returns the assembled list and also passes it to setPages. getPages only reads
 * getStoredPages, so a caller needs buildPages to run before getPages reflects these pages.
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

public class Kc100TutorialPages extends CameraTutorialPageProvider {

    public Kc100TutorialPages(DeviceContext deviceContext) {
        super(deviceContext);
    }

    @Override
    public List getPages() {
        return getStoredPages();
    }

    @Override
    public List buildPages(Context context) {
        // The copy keeps the parent's list unchanged while camera pages are appended, and keeps
        // addAll working if the parent returned an unmodifiable list.
        final List pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildCameraPages(context));
        setPages(pages);
        return pages;
    }

    private List buildCameraPages(Context context) {
        // Welcome pages lead, followed by watch/listen/talk back, manual capture, activity zones,
        // recent snapshots and event alerts; with one welcome page and one recorded-video page the
        // list holds 1 + 5 + 1 = 7 entries.
        final List pages = new ArrayList<>(createWelcomePages(context));

        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc100_ftt_watch_listen_talkback_title))
                        .setSubText(context.getString(StringIds.kc100_ftt_watch_listen_talkback_message))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/watch_listen_talk.json")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
                .build());

        // This page reuses the kc200 manual-capture strings and takes its animation from the
        // camera folder rather than spotcamera.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.camera_kc200_manual_capture_title))
                        .setSubText(context.getString(StringIds.camera_kc200_manual_capture_message))
                        .setAnimationFilename("lottie/cylavio/camera/manual_capture.json")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
                .build());

        // Only the title key is model-specific; the detail text is the shared camera
        // activity-zones string.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc100_ftt_activity_zones_title))
                        .setSubText(context.getString(StringIds.camera_first_time_tutorial_activity_zones_detail))
                        .setAnimationFilename("lottie/cylavio/camera/activity_zone.json")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
                .build());

        // The recent snapshots page is the one this provider adds over the basic kc100 list,
        // together with manual capture.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc100_ftt_recent_snapshots_title))
                        .setSubText(context.getString(StringIds.kc100_ftt_recent_snapshots_message))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/recent_snapshots.json")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
                .build());

        // This is the last feature page and the only one using the full-bleed button layout.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc100_ftt_event_alerts_title))
                        .setSubText(context.getString(StringIds.kc100_ftt_event_alerts_message))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/event_alert.json")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template))
                .build());

        // The helper's pages are copied before addAll; the recorded-video pages end the tutorial
        // after the full-bleed button page.
        pages.addAll(new ArrayList<>(createRecordedVideosPages(context)));
        return pages;
    }
}
