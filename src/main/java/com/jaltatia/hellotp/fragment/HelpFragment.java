/*
 * Shows the bundled HTML help pages in a WebView and replaces the options menu with an empty one.
 * Arguments choose the page: an isVHTHelp flag loads the alternate onboarding page, and no
 * arguments at all loads the index.
 */
package com.jaltatia.hellotp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltatia.kasa_android.R;

public class HelpFragment extends TPFragment {

    public String getScreenName() {
        return getString(R.string.nav_help);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help, container, false);
        setupWebView();
        return rootView;
    }

    private void setupWebView() {
        setHasOptionsMenu(true);
        WebView helpWebView = (WebView) rootView.findViewById(R.id.web_content);
        helpWebView.setWebViewClient(new UrlLoadingClient());
        // Arguments without a true isVHTHelp flag load no page at all; the index loads only when
        // there are no arguments.
        if (getArguments() != null) {
            if (getArguments().getBoolean("isVHTHelp")) {
                helpWebView.loadUrl("file:///android_asset/help/16_onboarding_alt.html");
            }
        } else {
            helpWebView.loadUrl("file:///android_asset/help/index.html");
        }
        helpWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Keeps every link inside the WebView by returning true after loading it there; a URL ending
     * with one particular host name is replaced by that host's plain http address.
     */
    private static class UrlLoadingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url.endsWith("www.vendor.example") ? "http://www.vendor.example" : url);
            return true;
        }
    }
}
