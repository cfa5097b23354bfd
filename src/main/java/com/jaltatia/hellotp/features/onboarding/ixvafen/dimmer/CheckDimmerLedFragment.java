/*
 * A yes/no page about the main dimmer's LED. Each answer writes a version string to the
 * DeviceVersion singleton and then hands control to the pager listener. "No" stores "2.0" and
 * sends ActionTarget(6). "Yes" stores "1.0" and calls onViewCreated2. Both the back arrow and the
 * system back key send ActionTarget(0). The page's PageNavigation is built with no targets, so all
 * movement from this page goes through navigationListener.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import resources.R;

import app.ixvafen.dimmer.DeviceVersion;

import app.onboarding4.PagerListener;

import actions.ActionTarget;

import pages.AnimatedTutorialPage;

public class CheckDimmerLedFragment extends PagerStaticPageFragment {

    public static CheckDimmerLedFragment newInstance() {
        return new CheckDimmerLedFragment();
    }

    @Override
    public boolean onBackPressed() {
        // With no listener, returns false so the back press is left to the caller. Otherwise it
        // sends the same ActionTarget(0) as the back arrow.
        PagerListener pagerListener = navigationListener;
        if (pagerListener == null)
            return false;

        pagerListener.onPageAction(new ActionTarget(0), null);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The no and yes answers are wired to the primary button and the link-text button.
        page = new AnimatedTutorialPage.Builder()
                .setLayoutRes(R.layout.fragment_common_page_with_svg_template)
                .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(getString(R.string.check_main_dimmer_led))
                        .setSubText(getString(R.string.check_main_dimmer_led_subtitle))
                        .setPrimaryButtonText(getString(R.string.button_no))
                        .setLinkTextButtonText(getString(R.string.button_yes))
                        .setNavigateBackImageRes(R.drawable.ic_arrow_back)
                        .setSvgFileName("svg/ixvafen/dimmer/check_dimmer_led.svg")
                        .setPrimaryButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Answered no: set version to 2.0.
                                if (DeviceVersion.getInstance().getVersion() == null || DeviceVersion.isV1()) {
                                    DeviceVersion.getInstance().setVersion("2.0");
                                }

                                if (navigationListener != null) {
                                    navigationListener.onPageAction(new ActionTarget(6), v);
                                }
                            }
                        })
                        .setLinkTextButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Answered yes: set version to 1.0.
                                if (DeviceVersion.getInstance().getVersion() == null || !DeviceVersion.isV1()) {
                                    DeviceVersion.getInstance().setVersion("1.0");
                                }

                                if (navigationListener != null) {
                                    // Unlike the other buttons, this path calls onViewCreated2
                                    // rather than onPageAction.
                                    navigationListener.onViewCreated2(v);
                                }
                            }
                        })
                        .setNavigateBackImageClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (navigationListener != null) {
                                    navigationListener.onPageAction(new ActionTarget(0), v);
                                }
                            }
                        })
                        .build()
                )
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build()
                )
                .build();

        return inflater.inflate(R.layout.fragment_common_page_with_svg_template, container, false);
    }
}
