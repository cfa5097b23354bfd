/*
 * Supplies tutorial pages for a pager. buildPages takes the parent TutorialPagerAdapter's pages
 * and appends three animated pages, each pairing a title and message string with an SVG asset on
 * the shared SVG page layout. The built list is stored in a field that getPages returns, so
 * getPages yields null until buildPages has run. Each buildPages call replaces the stored list
 * with a new one.
 */
package app.setup.pages;

import app.tutorial.TutorialPagerAdapter;

import android.content.Context;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

public class VeldeRixPages extends TutorialPagerAdapter {
    private List pages;

    /**
     * Reads the strings through the given context, so its resources must hold these ids. The pages
     * are added in a fixed order: clover, hill, then corner.
     */
    private List buildPages4(final Context context) {
        final List pages = new ArrayList<>();
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_sharp_turns_clover_title))
                        .setSubText(context.getString(StringIds.kl430_sharp_turns_clover_messsage))
                        .setSvgFileName("svg/prirovik/light/velderix/sharp_turns_clover.svg")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template))
                .build());
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_sharp_turns_hill_title))
                        .setSubText(context.getString(StringIds.kl430_sharp_turns_hill_messsage))
                        .setSvgFileName("svg/prirovik/light/velderix/sharp_turns_hill.svg")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template))
                .build());
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_sharp_corners_title))
                        .setSubText(context.getString(StringIds.kl430_sharp_corners_messsage))
                        .setSvgFileName("svg/prirovik/light/velderix/sharp_corner.svg")
                        .build())
                .setLayoutResId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template))
                .build());

        return pages;
    }

    @Override
    public List buildPages(Context context) {
        // A fresh list on each call keeps repeated builds from stacking pages; the parent's pages
        // come first, then the three added here.
        pages = new ArrayList<>();
        pages.addAll(super.buildPages(context));

        pages.addAll(buildPages4(context));

        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

}
