/*
 * A tutorial page that plays a Lottie animation and asks whether the main dimmer switch's LED
 * shows orange and green. All movement is declared in PageNavigation: forward finishes the flow at
 * once, jump moves forward, and backward jumps to ActionTarget(2). The system back key sends that
 * same ActionTarget(2) straight to the pager listener, so it matches the declared backward target.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import resources.R;

import app.onboarding4.PagerListener;

import actions.ActionTarget;

import pages.AnimatedTutorialPage;

public class CheckLEDLightFragment extends PagerStaticPageFragment {

    public static CheckLEDLightFragment newInstance() {

        // An empty argument bundle; nothing reads arguments on this page.
        Bundle args = new Bundle();

        CheckLEDLightFragment fragment = new CheckLEDLightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when no listener is attached, leaving the back press to the caller.
        PagerListener pagerListener = navigationListener;
        if (pagerListener == null)
            return false;

        pagerListener.onPageAction(new ActionTarget(2), null);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        page = new AnimatedTutorialPage.Builder()
                .setLayoutRes(R.layout.fragment_common_page_with_animation_template)
                .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(getString(R.string.check_led_light_title))
                        .setSubText(getString(R.string.device_check_led_light_msg, getString(R.string.main_dimmer_switch)))
                        .setPrimaryButtonText(getString(R.string.button_orange_and_green))
                        .setLinkTextButtonText(getString(R.string.hs300_not_orange_green))
                        .setAnimationFilename("lottie/ixvafen/dimmer/threeway/install_guide_check_led_light.json")
                        .setNavigateBackImageRes(R.drawable.ic_arrow_back)
                        .build()
                )
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.FINISH_NOW))
                        .setJump(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setBackward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new ActionTarget(2)))
                        .build()
                )
                .build();

        return inflater.inflate(R.layout.fragment_common_page_with_animation_template, container, false);
    }
}
