/*
 * Pager page that asks how many of the three-way switches have a neutral wire, then routes the
 * onboarding based on the answer. onCreateView builds the page model and wraps it in an
 * AnimatedTutorialPage, which it stores in the inherited page field. The three buttons then drive
 * the inherited navigationListener. Only the "one" choice writes to the shared
 * NumberOfSmartSwitchDataModel singleton, and the "both" choice reads that singleton to pick its
 * destination.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch;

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

import navigation.NavigationTarget;

import pages.AnimatedTutorialPage;

public class HowManyNeutralWiresSelectionFragment extends PagerStaticPageFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_svg_dual_seconday_buttons, container, false);
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.three_way_switch_how_many_swtiches_with_neutral_title))
                .setSubText(getString(StringIds.three_way_switch_how_many_swtiches_with_neutral_detail))
                .setPrimaryButtonText(getString(StringIds.three_way_switch_how_many_swtiches_with_neutral_button_one))
                .setSecondaryButtonText(getString(StringIds.three_way_switch_how_many_swtiches_with_neutral_button_both))
                .setLinkTextButtonText(getString(StringIds.tws_neither_have_neutrals))
                .setPrimaryButtonClickListener(oneClickListener)
                .setSecondaryButtonClickListener(bothClickListener)
                .setLinkTextButtonClickListener(neitherClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setSvgFileName("svg/belribex/common/wsd_06_1.svg")
                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                .build();
        // Assigned to the inherited page field with a default navigation. rootView itself is
        // returned without being bound in this method.
        page = new AnimatedTutorialPage.Builder()
                .setViewModel(viewModel)
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private View.OnClickListener oneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The count is stored before the null check, so it is recorded even when there is no
            // listener to navigate with.
            NumberOfSmartSwitchDataModel.getInstance().setNumberOfSwitchUserInstalling(
                    NumberOfSmartSwitchDataModel.NumberOfSwitchUserInstalling.ONE);
            if (navigationListener == null) {
                return;
            }

            navigationListener.navigateForward(v);
        }
    };

    private View.OnClickListener bothClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (navigationListener == null) {
                return;
            }

            NumberOfSmartSwitchDataModel numberSwitchDataModel = NumberOfSmartSwitchDataModel.getInstance();

            // If an earlier step stored TWO, the flow goes to a fixed navigation target instead of
            // the next page. Any other stored value, including ONE set by the other button, moves
            // forward.
            if (numberSwitchDataModel.getNumberOfSwitchUserInstalling() == NumberOfSmartSwitchDataModel.NumberOfSwitchUserInstalling.TWO) {
                navigationListener.navigateToTarget(new NavigationTarget(13), v);
            } else {
                navigationListener.navigateForward(v);
            }
        }
    };

    private View.OnClickListener neitherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (navigationListener == null) {
                return;
            }
            // Jumps by a named key rather than stepping forward, so it leaves the normal page
            // order.
            navigationListener.navigateJump("NEUTRAL_REQUIRED");
        }
    };
}
