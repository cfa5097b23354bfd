/*
 * Shows the TOS consent page in a WebView under an empty options menu. onCreateView inflates the
 * layout into rootView and then calls setupWebView. setupWebView finds the WebView inside
 * rootView, loads the consent URL without the cache, and reports main-frame load failures with a
 * short toast.
 */
package com.jaltatia.hellotp.features.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.ConsentUrlHelper;

import app.resources4.LayoutRes2;
import app.resources4.MenuIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class LanmeTroServiceAgreementFragment extends TPFragment {
    private void setupWebView() {
        setHasOptionsMenu(true);
        WebView webView = (WebView) rootView.findViewById(ViewIds.web_content);
        // LOAD_NO_CACHE sends every load to the network, so a stale cached copy of the agreement
        // is never shown.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(ConsentUrlHelper.getConsentUrl(getContext(), ConsentUrlHelper.UserConsentType.TOS));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed subresources such as images or scripts are ignored; only a failed main
                // page triggers the toast.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Any exception from building or showing the toast is printed and swallowed, so it
                // never escapes the error callback.
                try {
                    Toast toast = Toast.makeText(getContext(), StringIds.error_no_internet_connection_1_5_and_5_1_obc1b, Toast.LENGTH_SHORT);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Content-provider and file URLs cannot be opened in this WebView.
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
    }

    @Override
    public String getTitle2() {
        return getString(StringIds.kasa_care_service_agreement_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(MenuIds.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView must be set before setupWebView runs, because setupWebView looks up the WebView
        // through it.
        rootView = inflater.inflate(LayoutRes2.fragment_lanmetro_agreement, container, false);
        setupWebView();
        return rootView;
    }
}
