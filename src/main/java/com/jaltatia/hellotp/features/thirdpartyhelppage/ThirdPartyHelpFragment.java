/*
 * Shows a help page for one ThirdPartyHelpPageEnum value in a WebView. newInstance stores the
 * value in the arguments bundle, onAttach reads it back into pageEnum, and the title and both URLs
 * are then chosen by switching on it. When the view is created, the connectivity state at that
 * moment picks either the online URL or the bundled asset copy. Link taps then load inside the
 * same WebView, and the back key walks its history before leaving the screen. A null pageEnum
 * leaves the WebView blank and the title empty.
 */
package com.jaltatia.hellotp.features.thirdpartyhelppage;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltatia.hellotp.features.thirdpartyhelppage.model.ThirdPartyHelpPageEnum;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;

public class ThirdPartyHelpFragment extends TPFragment {

    /**
     * Prefixed with the class's simple name, so the key is
     * "ThirdPartyHelpFragmentKEY_THIRD_PARTY_ENUM".
     */
    public static final String ENUM_KEY = ThirdPartyHelpFragment.class.getSimpleName() + "KEY_THIRD_PARTY_ENUM";

    /**
     * Null until readArguments finds ENUM_KEY; setupWebView and every URL and title helper check
     * for null before switching on it.
     */
    ThirdPartyHelpPageEnum pageEnum;

    /**
     * Passing the value through arguments rather than a setter lets the system rebuild the
     * fragment with the same page after recreation, because arguments survive it.
     */
    public static ThirdPartyHelpFragment newInstance(ThirdPartyHelpPageEnum pageEnum) {

        ThirdPartyHelpFragment fragment = new ThirdPartyHelpFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ENUM_KEY, pageEnum);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Arguments are already set at attach time, so pageEnum is filled before onCreateView and
        // getTitle2 need it.
        readArguments();
        super.onAttach(activity);
    }

    @Override
    public String getTitle2() {
        return getTitleText();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public ThirdPartyHelpPageEnum getPageType() {
        return pageEnum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_privacy, container, false);
        setupWebView();

        return rootView;
    }

    private void setupWebView() {
        setHasOptionsMenu(true);
        WebView webView = (WebView) rootView.findViewById(R.id.web_content);

        // Returning here skips loading, the WebViewClient, the back-key listener and JavaScript,
        // so a fragment built without a page type shows an empty WebView.
        if (pageEnum == null) {
            return;
        }

        // Prefer the online help page, fall back to the bundled copy when offline
        if (isNetworkAvailable()) {
            // An empty URL skips loading; for both enum values, both URLs are non-empty.
            if (!TextUtils.isEmpty(getOnlineUrl())) {
                webView.loadUrl(getOnlineUrl());
            }
        } else {
            if (!TextUtils.isEmpty(getLocalUrl())) {
                webView.loadUrl(getLocalUrl());
            }
        }
        // Link taps are loaded into this same WebView rather than being handed to an external
        // browser app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only on key-down and only when the WebView has history.
                // Otherwise returning false lets the host handle Back and leave the page.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }

                return false;
            }
        });

        // Enabled after loadUrl is called, and still before the page renders, because loading is
        // asynchronous.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Checked once per view creation, so a connection that appears later does not switch the
     * bundled copy to the online page. getActivity is non-null while onCreateView runs.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void readArguments() {
        // A missing bundle or key leaves pageEnum unchanged, which is null for a fresh fragment.
        if (getArguments() != null && getArguments().containsKey(ENUM_KEY)) {
            pageEnum = (ThirdPartyHelpPageEnum) getArguments().get(ENUM_KEY);
        }
    }

    /**
     * Example: Weave returns the text of weave_integration_title; null and any value without a
     * case return "".
     */
    private String getTitleText() {
        if (pageEnum == null) {
            return "";
        }

        switch (pageEnum) {
            case Alexa:
                return getString(R.string.alexa_integration_add_kasa_to_alexa_title);
            case Weave:
                return getString(R.string.weave_integration_title);
            default:
                return "";
        }
    }

    /**
     * Asset URLs point into the app's assets/help folder and are used only when isNetworkAvailable
     * reports no connection.
     */
    private String getLocalUrl() {
        if (pageEnum == null) {
            return "";
        }

        switch (pageEnum) {
            case Alexa:
                return "file:///android_asset/help/add_to_alexa.html";
            case Weave:
                return "file:///android_asset/help/weave/index.html";
            default:
                return "";
        }
    }

    /**
     * Used only while connected; null or an unmatched value returns "", which setupWebView treats
     * as nothing to load.
     */
    private String getOnlineUrl() {
        if (pageEnum == null) {
            return "";
        }

        switch (pageEnum) {
            case Alexa:
                return "https://www.vendor.example/faq-944.html";
            case Weave:
                return "https://www.vendor.example/en/faq-1333.html";
            default:
                return "";
        }
    }
}
