/*
 * Shows the voice-assistant integration help screen inside the home activity, with an empty
 * options menu. onAttach keeps the host as a HomeActivityListener. onCreateView inflates the
 * layout and wires two image taps. The first hands control back to the host through
 * onAmazonAlexaClicked, and the second opens a fixed help web page in whatever app handles
 * ACTION_VIEW.
 */
package com.jaltatia.hellotp.features.thirdpartyhelppage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.activity.home.HomeActivityListener;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;

public class AlexaIntegrationFragment extends TPFragment {

    /**
     * Set in onAttach; the iv_amazon_alexa click handler calls it, so attach must happen before
     * any tap.
     */
    private HomeActivityListener homeListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time when the host cannot receive the tap callback, instead of failing
        // later inside a click handler.
        if (!(activity instanceof HomeActivityListener)) {
            throw new IllegalArgumentException("fragment must implement HomeActivityListener");
        }
        homeListener = (HomeActivityListener) activity;
    }

    @Override
    public String getTitle() {
        return getString(R.string.nav_alexa);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before inflating menu_empty drops items the host or other fragments added, so
        // this screen shows no menu actions.
        menu.clear();
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_alexa_integration, container, false);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        setHasOptionsMenu(true);
        rootView.findViewById(R.id.iv_amazon_alexa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeListener.onAmazonAlexaClicked();
            }
        });
        rootView.findViewById(R.id.iv_echo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opens outside the app; startActivity throws if no installed app can
                // handle a web URL.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/gp/help/customer/display.html/ref=hp_bc_nav?ie=UTF8&nodeId=201952240"));
                startActivity(browserIntent);
            }
        });
    }
}
