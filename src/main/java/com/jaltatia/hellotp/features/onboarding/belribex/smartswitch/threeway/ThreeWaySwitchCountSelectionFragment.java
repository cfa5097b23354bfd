/*
 * Builds a two-button page model and wraps it in an AnimatedTutorialPage assigned to the inherited
 * page field. Each button stores its switch count in the shared NumberOfSmartSwitchDataModel
 * singleton, then calls the inherited navigation listener so the pager moves on. The answer lives
 * in the singleton rather than in this fragment, so it outlasts the page.
 */
package com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.smartswitch.NumberOfSmartSwitchDataModel;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import pages.AnimatedTutorialPage;

/**
 * Wiring-guide pager page that asks whether one or two switches are being installed and keeps the
 * answer for the later pages.
 */
public class ThreeWaySwitchCountSelectionFragment extends PagerStaticPageFragment {
    public static final String TAG = "ThreeWaySwitchCountSelectionFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is returned unchanged; the view model and navigation go to the page
        // object.
        final View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template, container, false);
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.three_way_switch_how_many_switches_title))
                .setSubText(getString(StringIds.three_way_switch_how_many_switches_detail))
                .setPrimaryButtonText(getString(StringIds.three_way_switch_how_many_switches_button_one))
                .setSecondaryButtonText(getString(StringIds.three_way_switch_how_many_switches_button_two))
                .setPrimaryButtonClickListener(countClickListener(NumberOfSmartSwitchDataModel.NumberOfSwitchUserInstalling.ONE))
                .setSecondaryButtonClickListener(countClickListener(NumberOfSmartSwitchDataModel.NumberOfSwitchUserInstalling.TWO))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                .build();
        // Reassigned on every onCreateView, so a recreated view gets a new page with the same
        // model.
        page = new AnimatedTutorialPage.Builder()
                .setViewModel(viewModel)
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build();

        return rootView;
    }

    /**
     * The count is stored before the listener check, so a click with no listener attached still
     * records the answer and only skips navigation.
     */
    private View.OnClickListener countClickListener(final NumberOfSmartSwitchDataModel.NumberOfSwitchUserInstalling count) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberOfSmartSwitchDataModel.getInstance().setNumberOfSwitchUserInstalling(count);
                if (navigationListener == null) {
                    return;
                }
                // Advances the pager after the count is recorded.
                navigationListener.onViewCreated2(v);
            }
        };
    }
}
