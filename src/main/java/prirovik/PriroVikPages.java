/*
 * Builds a two-page installation sequence and appends it after the superclass pages: a looping
 * animation page, then a static SVG page, each with localized title and detail text. buildPages
 * caches the combined list for getPages, which returns null until buildPages has run.
 */
package prirovik;

import app.tutorial.TutorialPagerAdapter;

import android.content.Context;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import resources.LayoutIds;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

public class PriroVikPages extends TutorialPagerAdapter {
    /**
     * Last list built by buildPages; each call replaces it.
     */
    private List cachedPages;

    private List buildInstallationPages(Context context) {
        List pages = new ArrayList<>();

        // Looping animation page in the animation template.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_wall_mount_strong_magnets_title))
                        .setSubText(context.getString(StringIds.kc200_wall_mount_strong_magnets_detail))
                        .setAnimationFilename("lottie/prirovik/outdoorcamera/COP7.1.json")
                        .setLoopAnimation(true)
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .build());

        // Static SVG page in the SVG template; it sets no loop flag.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_wall_mount_mind_the_wire_title))
                        .setSubText(context.getString(StringIds.kc200_wall_mount_mind_the_wire_detail))
                        .setSvgFileName("svg/prirovik/camera/outdoorcamera/cop_7_2.svg")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template)
                .build());

        return pages;
    }

    @Override
    public List buildPages(Context context) {
        // A new list wraps the superclass pages, so appending the installation pages leaves the
        // superclass list unchanged.
        cachedPages = new ArrayList<>(super.buildPages(context));
        List pages = buildInstallationPages(context);
        cachedPages.addAll(pages);

        return cachedPages;
    }

    @Override
    public List getPages() {
        return cachedPages;
    }
}
