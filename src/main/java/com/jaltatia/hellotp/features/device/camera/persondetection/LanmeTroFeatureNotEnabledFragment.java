/*
 * Static pager page with two actions: a primary button that opens the LanmeTro page and a link
 * button that finishes the host activity. newInstance stores the page's FragmentTarget and a UTM
 * content string in the arguments bundle. getUtmContent reads that string back when the primary
 * button is clicked and passes it to LanmeTroNavigator.
 */
package com.jaltatia.hellotp.features.device.camera.persondetection;

import android.os.Bundle;
import android.view.View;

import app.onboarding4.PageBundles;
import pages.FragmentTarget;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.lanmetro.LanmeTroNavigator;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;

public class LanmeTroFeatureNotEnabledFragment extends PagerStaticPageFragment {

    private static final String EXTRA_UTM_CONTENT = "EXTRA_UTM_CONTENT";

    /**
     * Gets utm content.
     *
     * @return the utm content
     */
    private String getUtmContent() {
        // Returns an empty string when there are no arguments at all. If arguments exist but lack
        // the key, Bundle.getString gives null instead.
        return getArguments() != null ? getArguments().getString(EXTRA_UTM_CONTENT) : "";
    }

    /**
     * Create fragment instance for the given FragmentTarget
     *
     * @param fragmentTarget the fragment target
     * @param utmContent
     * @return the static page fragment
     */
    public static LanmeTroFeatureNotEnabledFragment newInstance(FragmentTarget fragmentTarget, String utmContent){
        Bundle args = new Bundle();
        PageBundles.putPageViewModel(args, fragmentTarget);
        // Keeping the UTM string in the arguments means it survives fragment recreation along with
        // the page model.
        args.putString(EXTRA_UTM_CONTENT, utmContent);

        final LanmeTroFeatureNotEnabledFragment fragment = new LanmeTroFeatureNotEnabledFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons are optional in the layout, and each bind method returns early when its
        // view isn't found.
        bindPrimaryButton(view);
        bindLinkButton(view);
    }

    private void bindPrimaryButton(View view){
        View primaryBtn = view.findViewById(ViewIds.button_primary);
        if(primaryBtn == null){
            return;
        }
        primaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is checked at click time because the fragment may already be
                // detached when the click arrives.
                if(getActivity() != null) {
                    LanmeTroNavigator.openLanmeTroPage(getActivity(), getUtmContent());
                }
            }
        });
    }

    private void bindLinkButton(View view){
        View textBtn = view.findViewById(ViewIds.button_link_text);
        if(textBtn == null){
            return;
        }
        textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // This closes the whole host activity, not only this page.
                    getActivity().finish();
                }
            }
        });
    }
}
