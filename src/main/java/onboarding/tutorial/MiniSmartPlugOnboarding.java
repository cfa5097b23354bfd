/*
 * Tutorial pager whose buildPages takes the superclass's pages and appends two of its own. The
 * first is a welcome page with an SVG, and the second is a closing SVG page with a get-started
 * button and looping turned off. All of their text comes from string resources read through the
 * given Context. The combined list is kept in pages for getPages, which returns null until
 * buildPages has run. Each buildPages call replaces the list.
 */
package onboarding.tutorial;

import android.content.Context;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import pages.AnimatedTutorialPage;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.tutorial.TutorialPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiniSmartPlugOnboarding extends TutorialPagerAdapter {

    private List pages;

    @Override
    public List buildPages(Context context) {
        // Copying into a new ArrayList means the appends below do not alter the list that
        // super.buildPages returned.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(createPages(context));
        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    private List createPages(Context context) {
        List tutorialPages = new ArrayList<>();

        tutorialPages.add(new AnimatedTutorialPage.Builder()
            .pageViewModel(new PageViewModel.Builder()
                .title(context.getString(StringIds.plug_hs107_ftt_welcome_title))
                .detail(context.getString(StringIds.plug_hs107_ftt_welcome_message))
                .svgAsset("svg/cylavio/smartplug/welcome_to_smart_mini_2_outlets.svg")
                .build())
            .layout(LayoutIds.fragment_common_page_with_svg_template)
            .build());

        tutorialPages.add(new AnimatedTutorialPage.Builder()
            .pageViewModel(new PageViewModel.Builder()
                .title(context.getString(StringIds.plug_hs107_ftt_beyond_kasa_title))
                .detail(context.getString(StringIds.smart_device_ftt_beyond_kasa_message, context.getString(StringIds.smart_plug)))
                .buttonText(context.getString(StringIds.button_get_started))
                .svgAsset("svg/cylavio/common/beyond_kasa.svg")
                .loop(false)
                .build())
            .layout(LayoutIds.fragment_common_page_with_svg_full_bleed_button_template)
            .build());

        return tutorialPages;
    }
}
