/*
 * Loads an authorization URL from the fragment arguments into a WebView and checks each finished
 * page for a status query parameter. SUCCESS leads to the partner parameter, which is turned into
 * an ExternalNetwork and reported as a success. FAILED or ACCESS_DENIED is reported as a failure.
 * Both reports go through ThirdPartyAuthListener, captured in onAttach only when the activity
 * implements it, and are posted after a 1.5 second delay. Cache, history and cookies are cleared
 * in onStop.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.accessibility.AccessibilityAnnouncer;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.helpers.KeyValue;
import com.midetec.iot.networks.ExternalNetwork;
import com.midetec.network.common.URLBuilder;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.List;

import discovery.CameraImageHelper;
import discovery.IntCallback;

public class ThirdPartyIntegrationAuthFragment extends TPFragment implements CameraImageHelper {
    public static String TAG = "ThirdPartyIntegrationAuthFragment";

    private static String AUTH_URL_ARG = TAG + "_AUTH_URL";

    private static String TOOL_BAR_TITLE_ARG = TAG + "_TOOL_BAR_TITLE";

    private WebView webView;

    private ThirdPartyAuthListener listener;

    private WebViewClient webViewClient;

    /**
     * Stores only the auth URL in the arguments; onCreateView reads it back through getAuthUrl and
     * loads it.
     */
    public static ThirdPartyIntegrationAuthFragment newInstance(String authUrl){
        Bundle arguments = new Bundle();
        arguments.putString(AUTH_URL_ARG, authUrl);
        ThirdPartyIntegrationAuthFragment thirdPartyIntegrationAuthFragment = new ThirdPartyIntegrationAuthFragment();
        thirdPartyIntegrationAuthFragment.setArguments(arguments);
        return thirdPartyIntegrationAuthFragment;
    }

    public ThirdPartyIntegrationAuthFragment() {
        // The client is created in the constructor, so it already exists when configureWebView
        // attaches it in onCreateView.
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String redirectUrl = url;
                if (!TextUtils.isEmpty(redirectUrl)) {
                    AppLog.info(TAG, "redirect url" + url);
                }
                // Every finished page is parsed, including intermediate redirects, and pages
                // without a status parameter trigger nothing. The comparisons ignore case, so
                // status=success counts as SUCCESS, while any other status value is ignored.
                List<KeyValue> queryParams = new URLBuilder(redirectUrl).getQueryParams();
                for (KeyValue keyValue : queryParams) {
                    if(keyValue.getKey().equals("status") && keyValue.getValue() instanceof String){
                        String status = (String) keyValue.getValue();
                        if(status.equalsIgnoreCase("SUCCESS")){
                            handleQueryParams(queryParams);
                        } else if(status.equalsIgnoreCase("FAILED") || status.equalsIgnoreCase("ACCESS_DENIED")){
                            notifyAuthFailed();
                        }
                    }
                }
            }
        };
    }

    @Override
    public void setCallback(IntCallback intCallback) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof ThirdPartyAuthListener){
            listener = (ThirdPartyAuthListener) activity;
        }

    }

    @Override
    public boolean onBackPressed(){
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_third_party_integration_auth, container, false);
        webView = (WebView) rootView.findViewById(ViewIds.web_view);
        setupToolbar();
        configureWebView();
        if(!TextUtils.isEmpty(getAuthUrl())){
            webView.loadUrl(getAuthUrl());
        }
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on every stop means a returning user starts a fresh login with no cookies or
        // cached pages left from the previous session.
        clearWebViewData(getActivity());
    }

    private void clearWebViewData(Context context) {
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setSaveFormData(false);
        // Passing null means no completion callback is run; flush then writes the emptied cookie
        // store to persistent storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    private ExternalNetwork parseExternalNetwork(String name){
        // valueOf throws IllegalArgumentException when the lowercased name matches no constant, so
        // the partner value must equal a constant name once lowercased.
        return  ExternalNetwork.valueOf(name.toLowerCase());
    }

    private String getAuthUrl(){
        if(getArguments() != null && getArguments().containsKey(AUTH_URL_ARG)){
            return getArguments().getString(AUTH_URL_ARG);
        }
        // An empty string here makes onCreateView skip loading the WebView entirely.
        return "";
    }

    private void notifyAuthSuccess(final ExternalNetwork externalNetwork){
        // The delay is counted from when the page finishes. The inForeground and listener checks
        // run when the delay ends, so a fragment that has left the foreground by then reports
        // nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(inForeground && listener != null) {
                    listener.onAuthSucceeded(externalNetwork);
                }
            }
        }, 1500);
    }

    private void notifyAuthFailed(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(inForeground && listener != null) {
                    listener.onAuthFailed();
                }
            }
        }, 1500);
    }

    private void handleQueryParams(List<KeyValue> queryParams){
        for (KeyValue keyValue : queryParams) {
            // Each matching partner parameter posts its own success notification.
            if(keyValue.getKey().equals("partner") && keyValue.getValue() instanceof String){
                notifyAuthSuccess(parseExternalNetwork((String) keyValue.getValue()));
            }
        }
    }

    private void setupToolbar(){
        rootView.findViewById(ViewIds.back_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // When the title argument is absent, the default title string is used instead. When there
        // are no arguments at all, the toolbar title is left unchanged.
        if(getArguments() != null){
            String title = getArguments().containsKey(TOOL_BAR_TITLE_ARG) ? getArguments().getString(TOOL_BAR_TITLE_ARG) : getString(StringIds.third_party_integration_auth_title);;
            TextView toolbarTitle = rootView.findViewById(ViewIds.tool_bar_title);
            AccessibilityAnnouncer.setAccessibleText(toolbarTitle, title);
        }
    }

    private void configureWebView(){
        // JavaScript is enabled for the auth pages, while content access, file access and password
        // saving are turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
    }

    public interface ThirdPartyAuthListener {
        void onAuthFailed();
        void onAuthSucceeded(ExternalNetwork auth);
    }
}
