/*
 * Builds its two child band pages in onViewCreated from the access points and manual flags in its
 * arguments, then shows the page that ARG_IS_FROM_5G asks for. showPage switches between the
 * pages. get2gPage and get5gPage reach them by looking the child up by tag. On next, both pages
 * build their access points, the presenter of SmartREQuickSetupActivity stores the pair, and the
 * activity moves to its progress page.
 */
package com.jaltatia.hellotp.features.setup.smartre;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.common.AccessPoint;

/**
 * Confirmation page of the range-extender quick setup: holds one WifiInfoDetailFragment page per
 * band (0 for 2.4 GHz, 1 for 5 GHz) and hands both pages' access points to the setup when the
 * user goes on.
 */
public class SetupWifiInfoFragment extends TPFragment {

    /**
     * The selected networks are stored as serialized AccessPoint objects; an absent one reaches
     * its page as null, and an absent manual flag reads as false.
     */
    private static final String ARG_SELECTED_2G_NETWORK = "SetupWifiInfoFragment.ARG_SELECTED_2G_NETWORK";
    private static final String ARG_SELECTED_5G_NETWORK = "SetupWifiInfoFragment.ARG_SELECTED_5G_NETWORK";
    private static final String ARG_IS_2G_MANUAL = "SetupWifiInfoFragmentis5G.ARG_IS_2G_MANUAL";
    private static final String ARG_IS_5G_MANUAL = "SetupWifiInfoFragmentis5G.ARG_IS_5G_MANUAL";
    private static final String ARG_IS_FROM_5G = "SetupWifiInfoFragmentis5G.ARG_IS_From_5G";

    /**
     * Tags under which the child fragment manager keeps the two band pages; the lookups and
     * showPage depend on them.
     */
    private static final String TAG_PAGE_2G = "SetupWifiInfoFragment.TAG_PAGE_2G";
    private static final String TAG_PAGE_5G = "SetupWifiInfoFragment.TAG_PAGE_5G";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setup_wifi_info, container, false);

        rootView.findViewById(R.id.btn_wifi_info_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside SmartREQuickSetupActivity the next button does nothing.
                if (getActivity() instanceof SmartREQuickSetupActivity) {
                    SmartREQuickSetupActivity activity = (SmartREQuickSetupActivity) getActivity();
                    // Each page's access point carries its own enabled flag.
                    activity.getPresenter().updateAccessPoints(get2gPage().buildAccessPoint(),
                            get5gPage().buildAccessPoint());
                    // Called only after updateAccessPoints, so the presenter already holds both
                    // access points when the progress page is shown.
                    activity.showProgressFragment();
                }
            }
        });
        return rootView;
    }

    /**
     * The band pages go into the page container once this page's view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        FragmentManager fm = getChildFragmentManager();
        // The tag check stops a recreated fragment, whose children the manager restores, from
        // adding a second pair of pages.
        if (fm.findFragmentByTag(TAG_PAGE_2G) == null) {
            // commitNow runs the adds at once, so both pages exist for the showPage call below.
            // newInstance's first argument is false for the 2.4 GHz page and true for the 5 GHz
            // page.
            fm.beginTransaction()
                    .add(R.id.wifi_info_pages, WifiInfoDetailFragment.newInstance(false,
                            args.getBoolean(ARG_IS_2G_MANUAL), (AccessPoint) args.getSerializable(ARG_SELECTED_2G_NETWORK)),
                            TAG_PAGE_2G)
                    .add(R.id.wifi_info_pages, WifiInfoDetailFragment.newInstance(true,
                            args.getBoolean(ARG_IS_5G_MANUAL), (AccessPoint) args.getSerializable(ARG_SELECTED_5G_NETWORK)),
                            TAG_PAGE_5G)
                    .commitNow();
        }
        // With ARG_IS_FROM_5G set, the 5 GHz page (index 1) is shown first; otherwise, including
        // when the flag is absent, the 2.4 GHz page is shown.
        showPage(args.getBoolean(ARG_IS_FROM_5G) ? 1 : 0);
    }

    public WifiInfoDetailFragment get2gPage() {
        return (WifiInfoDetailFragment) getChildFragmentManager().findFragmentByTag(TAG_PAGE_2G);
    }

    public WifiInfoDetailFragment get5gPage() {
        return (WifiInfoDetailFragment) getChildFragmentManager().findFragmentByTag(TAG_PAGE_5G);
    }

    /**
     * Shows the 2.4 GHz page for 0 and the 5 GHz page for any other index.
     */
    public void showPage(int index) {
        WifiInfoDetailFragment shown = index == 0 ? get2gPage() : get5gPage();
        WifiInfoDetailFragment hidden = index == 0 ? get5gPage() : get2gPage();
        // If either page is not found by its tag, nothing changes. The show and hide go in one
        // transaction, so the two pages switch together.
        if (shown != null && hidden != null) {
            getChildFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        }
    }
}
