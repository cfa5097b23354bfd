/*
 * Supplies the first-time tutorial for one camera device by adding camera pages after whatever the
 * parent provider builds. buildPages copies the parent's list and appends the welcome pages, three
 * feature pages and the recorded-video pages, in that order. It then hands the combined list to
 * setPages and also returns it. getPages builds nothing and only returns getStoredPages, so it
 * depends on buildPages having been called with a Context first.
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

public class Kc100BasicTutorialPages extends CameraTutorialPageProvider {

    public Kc100BasicTutorialPages(DeviceContext deviceContext) {
        super(deviceContext);
    }

    @Override
    public List getPages() {
        return getStoredPages();
    }

    @Override
    public List buildPages(Context context) {
        // The parent's list is copied into a new ArrayList so the camera pages can be appended
        // without changing it, and so addAll works even if that list cannot be modified.
        final List pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildCameraPages(context));
        setPages(pages);
        return pages;
    }

    /**
     * The result is the welcome pages, then watch/listen/talk back, activity zones and event
     * alerts, then the recorded-video pages; if both helpers return two pages each, the list holds
     * 2 + 3 + 2 = 7 entries.
     */
    private List buildCameraPages(Context context) {
        final List pages = new ArrayList<>(createWelcomePages(context));

        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc100_ftt_watch_listen_talkback_title))
                        .setSubText(context.getString(StringIds.kc100_ftt_watch_listen_talkback_message))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/watch_listen_talk.json")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
                .build());

        // The title is model-specific, but the detail text is the generic camera activity-zones
        // string.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc100_ftt_activity_zones_title))
                        .setSubText(context.getString(StringIds.camera_first_time_tutorial_activity_zones_detail))
                        .setAnimationFilename("lottie/cylavio/camera/activity_zone.json")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
                .build());

        // Only this last feature page takes the full-bleed button layout; the two before it use
        // the plain animation template.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc100_ftt_event_alerts_title))
                        .setSubText(context.getString(StringIds.kc100_ftt_event_alerts_message))
                        .setAnimationFilename("lottie/cylavio/camera/spotcamera/event_alert.json")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template))
                .build());

        // Recorded-video pages are added after every feature page, so they follow the full-bleed
        // button page.
        pages.addAll(new ArrayList<>(createRecordedVideosPages(context)));
        return pages;
    }
}
