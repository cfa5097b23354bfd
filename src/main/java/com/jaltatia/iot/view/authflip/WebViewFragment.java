/*
 * Loads the view model's web URL in an embedded WebView, with a progress bar and a tap-to-retry
 * layout. Before each load, a network check decides between starting the load and showing the
 * retry layout. The shared loadFailed flag lets the page-finished callback reveal the WebView only
 * after a load was started. Progress callbacks move the bar and hide it when loading completes.
 */
package com.jaltatia.iot.view.authflip;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.kasa_android.R;
import widget2.DrawableUtils;

import java.util.Objects;

public class WebViewFragment extends BaseAppFlipFragment {

    private WebView webView = null;
    private ProgressBar progressBar = null;
    private View refreshLayout;
    /**
     * loadPageOrShowError sets this to false when it starts a load and to true when offline;
     * onPageFinished reads it.
     */
    private boolean loadFailed;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadPageOrShowError();
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden rather than filled, and loadPageOrShowError makes it
            // visible again for the next load.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(newProgress);
            }
        }
    }

    private class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load navigated URLs itself rather than handing them
            // elsewhere.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The WebView is made visible only here, so after an offline attempt it stays hidden
            // until a later load finishes a page.
            if (!loadFailed) {
                if (refreshLayout != null && webView != null) {
                    refreshLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }


    private void initViews() {
        setHasOptionsMenu(true);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });
        progressBar = rootView.findViewById(R.id.web_progressbar);
        progressBar.setMax(100);
        progressBar.setVisibility(View.VISIBLE);
        refreshLayout = rootView.findViewById(R.id.web_refresh_layout);
        // Tapping the retry layout reruns the same network check and load path.
        refreshLayout.setOnClickListener((view)->{
            onRefreshClick(view);
        });
        progressBar.setProgress(0);
        webView = rootView.findViewById(R.id.lwa_webview);
        // Settings and both clients are attached here, which is why onViewCreated calls initViews
        // before the first load.
        configureSettings(webView.getSettings());
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    private void onRefreshClick(View view) {
        loadPageOrShowError();
    }

    private void loadPageOrShowError() {
        if (DrawableUtils.isNetworkAvailable(getActivity())) {
            loadFailed = false;
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            // The WebView's visibility is left unchanged here; onPageFinished shows it once the
            // page completes.
            webView.loadUrl(viewModel.getWebUrl());
        } else {
            loadFailed = true;
            refreshLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void configureSettings(WebSettings settings) {
        // JavaScript is enabled, while file access, content access and password saving are turned
        // off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setSavePassword(false);
    }
}
