/*
 * Tutorial adapter that shows the base tutorial's pages followed by two animated person detection
 * pages. buildPages stores the combined list, and getPages returns it, so getPages gives null
 * until buildPages has run.
 */
package app.onboarding;

import android.content.Context;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.tutorial.TutorialPagerAdapter;
import pages.AnimatedTutorialPage;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

public class PersonDetectionTutorialPages extends TutorialPagerAdapter {
    private List pages;

    /**
     * Both pages share the title and template layout and differ only in detail text and SVG asset,
     * in the order one, then two.
     */
    private List buildPersonDetectionPages(Context context){
        List viewPages = new ArrayList<>();
        viewPages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPage(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.person_detection_ftt_person_detection_title))
                        .setSubText(context.getString(StringIds.person_detection_ftt_person_detection_detail_1))
                        .setSvgFileName("svg/cylavio/camera/persondetection/person_detection_tutorial_one.svg")
                        .build())
                .build());
        viewPages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPage(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.person_detection_ftt_person_detection_title))
                        .setSubText(context.getString(StringIds.person_detection_ftt_person_detection_detail_2))
                        .setSvgFileName("svg/cylavio/camera/persondetection/person_detection_tutorial_two.svg")
                        .build())
                .build());
        return viewPages;
    }

    @Override
    public List buildPages(Context context){
        // The base pages are copied into a new list, so appending leaves the list returned by
        // super untouched.
        pages = new ArrayList(super.buildPages(context));
        pages.addAll(buildPersonDetectionPages(context));
        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    @Override
    public boolean isLastPage(int position) {
        // No position is ever reported as the last page.
        return false;
    }
}
