/*
 * Overview step for a power strip. A component view shows the outlets of the parent device and
 * forwards slot taps to the slot listener. The next button and the skip link both report
 * completion with no device. The page text is bound once in onViewCreated. Each resume or back
 * stack pop reloads the child list, rebinds the component view to the parent and closes the
 * activity if no outlets exist, while the skip link shows only until an outlet is configured.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.accessibility.AccessibilityActions;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug.view.MultiOutletPlugOverviewComponentView;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import pageview.PageViewDelegate;

/**
 * Fragment to render the setting types overview during Setup for a Smart Power Strip
 */
public class SmartPowerStripSettingOverviewFragment extends AbstractMultiOutletSettingOverviewFragment {

    private MultiOutletPlugOverviewComponentView overviewView;
    private PageViewDelegate pageController;
    private TextView linkTextView;

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (setupCallback != null) {
                setupCallback.onSetupComplete(null);
            }
        }
    };

    private void markTitleAsHeading(View view) {
        AccessibilityActions.markAsHeading(view.findViewById(ViewIds.text_title), true);
    }

    public static SmartPowerStripSettingOverviewFragment newInstance(Bundle bundle) {
        SmartPowerStripSettingOverviewFragment fragment = new SmartPowerStripSettingOverviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void finishIfNoOutlets() {
        if (childDevices == null || childDevices.isEmpty()) {
            // Closes the hosting activity. This runs after the component view is bound, so the
            // bind happens even for an empty list.
            getActivity().finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.fragment_powerstrip_setting_overview;
    }

    /**
     * Called from the base onBackStackPopped, so linkTextView must already be found in
     * onViewCreated.
     */
    @Override
    protected void updateNextButton() {
        super.updateNextButton();
        if(isAnyOutletConfigured()){
            // INVISIBLE, unlike GONE, keeps the link's space in the layout, so the surrounding
            // views do not move.
            linkTextView.setVisibility(View.INVISIBLE);
        } else {
            linkTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        overviewView.bindParentDevice(deviceContext);
        finishIfNoOutlets();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageController = new PageViewDelegate(view);
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setSubText(getString(StringIds.plug_hs300_customize_your_plugs_message1))
                .setPrimaryButtonText(getString(StringIds.button_next))
                .setPrimaryButtonClickListener(nextClickListener)
                .setLinkTextButtonText(getString(StringIds.button_skip))
                .setLinkTextButtonClickListener(nextClickListener)
                .build();
        pageController.bind(pageViewModel);

        overviewView = (MultiOutletPlugOverviewComponentView)view.findViewById(ViewIds.outlet_component_view);
        // Passes the listener the fragment holds at this moment; a listener set later does not
        // reach the component view.
        overviewView.setSettingOverviewListener(slotListener);
        linkTextView =(TextView) view.findViewById(ViewIds.button_link_text);
        markTitleAsHeading(view);

    }
}
