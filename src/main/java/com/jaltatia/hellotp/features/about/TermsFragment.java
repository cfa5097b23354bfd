/*
 * Shows the terms-of-use consent page in a WebView, with the options menu reduced to menu_empty.
 * The layout is inflated into rootView first, and setupWebView then reads the WebView from it.
 * setupWebView applies the settings, attaches a chrome client and a client that keeps links in
 * place, and finally loads the TOU consent URL.
 */
package com.jaltatia.hellotp.features.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.ConsentUrlHelper;

import app.resources4.LayoutRes2;
import app.resources4.MenuIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class TermsFragment extends TPFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_terms, container, false);
        setupWebView();
        return rootView;
    }

    @Override
    public String getTitle2() {
        return getString(StringIds.about_terms_of_use);
    }

    private void setupWebView() {
        // Needed so that onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
        WebView webView = (WebView) rootView.findViewById(ViewIds.web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new TermsWebViewClient());

        String url = ConsentUrlHelper.getConsentUrl(getContext(), ConsentUrlHelper.UserConsentType.TOU);
        webView.loadUrl(url);
    }

    private class TermsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes anything other screens added to the menu before inflating menu_empty.
        menu.clear();

        inflater.inflate(MenuIds.menu_empty, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }
}
