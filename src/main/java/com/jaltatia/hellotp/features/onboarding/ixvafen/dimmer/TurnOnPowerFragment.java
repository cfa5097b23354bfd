/*
 * Builds the turn-on-power tutorial page and picks one of two setups with DeviceVersion.isV1().
 * Both setups share the title, detail text, Next button, back and close icons, SVG asset and
 * layout. Only the non-V1 setup adds a link-text button and a navigation jump that shows the
 * BelriBexSwapTravelerFragment modal.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ixvafen.dimmer.DeviceVersion;
import pages.AnimatedTutorialPage;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

public class TurnOnPowerFragment extends PagerStaticPageFragment {

    public static TurnOnPowerFragment newInstance() {
        // No Bundle is set here, so getArguments() stays null for this fragment.
        return new TurnOnPowerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // V1 devices get default navigation and no link-text button.
        if (DeviceVersion.isV1()) {
            PageViewModel pageModel = new PageViewModel.Builder()
                    .setTitleText(getString(StringIds.hs220_qig_turn_on_power))
                    .setSubText(getString(StringIds.ks230_qig_turn_on_power_detail))
                    .setPrimaryButtonText(getString(StringIds.button_next))
                    .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                    .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                    .setSvgFileName("svg/belribex/common/wsd_16.svg")
                    .build();

            page = new AnimatedTutorialPage.Builder()
                    .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                    .setPageModel(pageModel)
                    .setNavigation(new PageNavigationImpl.Builder().build())
                    .build();
        } else {
            // Same as the V1 model except for the link-text button, which is labelled with the
            // light-not-turning-on string.
            PageViewModel pageModel = new PageViewModel.Builder()
                    .setTitleText(getString(StringIds.hs220_qig_turn_on_power))
                    .setSubText(getString(StringIds.ks230_qig_turn_on_power_detail))
                    .setPrimaryButtonText(getString(StringIds.button_next))
                    .setLinkTextButtonText(getString(StringIds.light_not_on_and_off))
                    .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                    .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                    .setSvgFileName("svg/belribex/common/wsd_16.svg")
                    .build();

            page = new AnimatedTutorialPage.Builder()
                    .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                    .setPageModel(pageModel)
                    .setNavigation(new PageNavigationImpl.Builder()
                            .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "BelriBexSwapTravelerFragment"))
                            .build())
                    .build();
        }

        // Inflates the same template layout that the page was given, whichever branch ran.
        return inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
    }
}
