/*
 * Shows the privacy policy page in an in-app WebView, with the options menu emptied and a title
 * taken from string resources. onCreateView inflates the layout and calls setupWebView, which asks
 * ConsentUrlHelper for the URL of consent type PP and loads it. The private client then loads
 * every link followed from that page in the same WebView.
 */
package com.jaltatia.hellotp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltatia.hellotp.util.ConsentUrlHelper;
import com.jaltatia.kasa_android.R;

public class PrivacyFragment extends TPFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_privacy, container, false);

        setupWebView();

        return rootView;
    }

    private void setupWebView() {
        // Declaring an options menu makes onCreateOptionsMenu run, where the menu is swapped for
        // the empty one.
        setHasOptionsMenu(true);
        WebView wv = (WebView)rootView.findViewById(R.id.web_content);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebChromeClient(new WebChromeClient());
        wv.setWebViewClient(new PrivacyWebViewClient());

        String url = ConsentUrlHelper.getConsentUrl(getActivity(), ConsentUrlHelper.UserConsentType.PP);
        wv.loadUrl(url);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu before the empty menu is inflated.
        menu.clear();

        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public String getTitle2() {
        return getString(R.string.about_privacy_policy);
    }

    private class PrivacyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing the link to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
