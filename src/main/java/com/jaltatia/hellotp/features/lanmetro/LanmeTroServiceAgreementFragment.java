/*
 * Shows the terms-of-service page inside a fragment. onCreateView inflates the terms layout into
 * rootView before loadTermsPage looks up the WebView in it. The URL comes from ConsentUrlHelper
 * for the TOS consent type. The page loads with caching off, and only a main-frame load error
 * shows a no-connection toast. The host's menu items are replaced with an empty menu.
 */
package com.jaltatia.hellotp.features.lanmetro;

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
import com.jaltatia.kasa_android.R;

public class LanmeTroServiceAgreementFragment extends TPFragment {
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing first drops items added by the host, so the empty menu leaves the screen
        // without actions.
        menu.clear();
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public String getTitle() {
        return getString(R.string.kasa_care_service_agreement_title);
    }

    private void loadTermsPage() {
        // This makes the fragment's onCreateOptionsMenu run so the menu can be emptied.
        setHasOptionsMenu(true);
        WebView webView = (WebView) rootView.findViewById(R.id.web_content);
        // LOAD_NO_CACHE fetches the page from the network each time it opens.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String url = ConsentUrlHelper.getConsentUrl(getActivity(),ConsentUrlHelper.UserConsentType.TOS);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images or scripts are ignored, so only a
                // failed page load shows the toast.
                if (!request.isForMainFrame()) {
                    return;
                }

                Toast.makeText(getActivity() , R.string.error_no_internet_connection_1_5_and_5_1_obc1b, Toast.LENGTH_SHORT).show();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before loadTermsPage, which searches it for the WebView.
        rootView = inflater.inflate(R.layout.fragment_terms, container, false);
        loadTermsPage();
        return rootView;
    }
}
