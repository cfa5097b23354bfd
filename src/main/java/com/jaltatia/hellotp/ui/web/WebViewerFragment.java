/*
 * Shows one web page in a WebView, with the URL carried in the fragment arguments so it survives
 * recreation. newInstance stores the URL, onCreateView reads it back, and onViewCreated configures
 * the WebView and loads the page. Later link clicks load in the same WebView.
 */
package com.jaltatia.hellotp.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class WebViewerFragment extends TPFragment {

    public static final String TAG = WebViewerFragment.class.getSimpleName();

    private static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";

    private String url;

    private WebView webView;

    public static WebViewerFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_WEB_URL, url);

        WebViewerFragment fragment = new WebViewerFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void readUrlFromArguments() {
        if (getArguments() != null) {
            this.url = getArguments().getString(EXTRA_WEB_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes2.fragment_webviewer, container, false);
        // Reading the URL here, before onViewCreated runs, ensures url is set when the page is
        // loaded.
        readUrlFromArguments();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(ViewIds.web_content);
        webView.setWebViewClient(new UrlLoadingWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // Content provider URLs and file URLs are turned off, and the WebView is told not to store
        // form passwords.
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);

        // A null or empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private static class UrlLoadingWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every navigation inside this WebView
            // instead of passing it to the system.
            view.loadUrl(url);
            return true;
        }
    }
}
