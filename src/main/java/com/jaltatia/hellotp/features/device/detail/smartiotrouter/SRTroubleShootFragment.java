/*
 * Shows a static troubleshooting page whose only behaviour is a toolbar with a close icon and
 * title. The close action goes through the activity's back handling, which in SRDetailActivity
 * returns to the detail fragment.
 */
package com.jaltatia.hellotp.features.device.detail.smartiotrouter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

public class SRTroubleShootFragment extends TPFragment {

    public final static String fragmentTag = "SRTroubleShootFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_sr_toubleshoot, container, false);

        setupToolbar();

        return rootView;
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.close);
            toolbar.setTitle(StringIds.smart_router_device_detail_troubleshoot_title);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click can arrive after the fragment is detached, when getActivity()
                    // returns null, so the back call is skipped in that case.
                    if (null != getActivity()) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }
    }
}
