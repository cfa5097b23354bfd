/*
 * Builds the first-time tutorial for a doorbell device. It lists the parent provider's pages, then
 * the welcome pages, a quick-responses animation page, a do-not-disturb SVG page and the
 * recorded-video pages. The list is stored through setPages, and getPages reads it back with
 * getStoredPages.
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

/**
 * Scheme for the KD110 tutorial pages.
 */

public class Kd110TutorialPages extends CameraTutorialPageProvider {

    public Kd110TutorialPages(DeviceContext deviceContext) {
        super(deviceContext);
    }

    @Override
    public List getPages() {
        return getStoredPages();
    }

    @Override
    public List buildPages(Context context) {
        // The parent's list is copied so appending the doorbell pages leaves it unchanged and
        // works even if it is unmodifiable.
        final List pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildDoorbellPages(context));
        setPages(pages);
        return pages;
    }

    private List buildDoorbellPages(Context context) {
        final List pages = new ArrayList<>(createWelcomePages(context));

        // Only two feature pages sit between the welcome and recorded-video pages; with one page
        // from each helper the list holds 1 + 2 + 1 = 4 entries.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kd110_ftt_quick_response_title))
                .setSubText(context.getString(StringIds.kd110_ftt_quick_response_message))
                .setAnimationFilename("lottie/cylavio/camera/doorbell/quick_responses.json")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template))
            .build());

        // This page sets an SVG file instead of an animation and pairs it with the SVG full-bleed
        // button layout, matching that asset type.
        pages.add(new AnimatedTutorialPage.Builder()
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kd110_ftt_do_not_disturb_title))
                .setSubText(context.getString(StringIds.kd110_ftt_do_not_disturb_message))
                .setSvgFileName("svg/cylavio/camera/doorbell/do_not_disturb.svg")
                .build())
            .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_full_bleed_button_template))
            .build());
        // Here the helper's pages are passed straight to addAll without the intermediate copy the
        // camera providers make; addAll copies the elements into this list either way.
        pages.addAll(createRecordedVideosPages(context));
        return pages;

    }
}
