/*
 * Shows a web page named by the launching intent's "url" extra in a WebView, with a progress bar
 * while it loads and a tappable failure layout that retries. onCreate sets up the toolbar, then
 * init reads the extras and configures the views and clients, then reload starts the load. The two
 * client classes report back through the shared loadFailed flag and the view visibilities, so the
 * page stays hidden until a load ends without a main-frame error. Back and home step through
 * WebView history before finishing, and subclasses supply the JavaScript bridge object and its
 * name.
 */
package com.jaltatia.iot.view.about;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import widget2.DrawableUtils;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;

public abstract class AbsCommonWebActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private View loadFailedLayout;
    /**
     * Set by reload and by either error callback; onPageFinished reveals the WebView only while
     * this is false, so a failed load keeps the failure layout up even though the page still
     * finishes.
     */
    private boolean loadFailed;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    /**
     * Holds the last dialog built for a tel: link, with dialogUrl holding that link; tapping the
     * same link again reuses it, and a different number builds a new one.
     */
    private TPMaterialDialogV2 dialog = null;
    /**
     * init replaces this with the "url" extra; it stays empty only when there is no intent.
     */
    private String url = "";
    private MenuItem closeMenuItem = null;
    private String dialogUrl = null;

    private class CommonWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links are not loaded; they open a dialog titled with the text after the
            // 4-character scheme, e.g. "tel:123" shows "123", and the positive button hands the
            // full URL to the dialer.
            if (url.startsWith("tel:")) {
                String telNumber = url.substring(4);
                if(dialog == null || !url.equals(dialogUrl)) {
                    dialogUrl = url;
                    dialog = new TPMaterialDialogV2.Builder(AbsCommonWebActivity.this)
                            .setTitle(telNumber, R.color.feedback_call_title_color).setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null)
                            .setPositiveButton(R.string.feed_back_hotline_call, R.color.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                                    startActivity(intent);
                                }
                            }).setPadding(8, 8).create();
                }
                dialog.show();
            } else {
                // Every other URL loads in this same WebView, and returning true keeps the system
                // from handling it too, so navigation stays in the page.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Sub-resource failures such as a missing image pass through without marking the page
            // failed; only a main-frame error swaps in the failure layout.
            if (!request.isForMainFrame()) {
                super.onReceivedError(view, request, error);
                return;
            }

            loadFailed = true;
            if (loadFailedLayout != null && webView != null) {
                loadFailedLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
            super.onReceivedError(view, request, error);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older callback has no request to inspect, so any error it reports counts as a
            // page failure.
            loadFailed = true;
            if (loadFailedLayout != null && webView != null) {
                loadFailedLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Refreshed after every load: the close item shows only when there is history, since
            // otherwise back already finishes.
            if (closeMenuItem != null)
                closeMenuItem.setVisible(webView != null && webView.canGoBack());

            // reload hides the WebView while loading, and this is where it is shown again once a
            // load ends with no error.
            if (!loadFailed && loadFailedLayout != null && webView != null) {
                loadFailedLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class CommonWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden without setting its progress; reload resets it to 0 and
            // shows it for the next load.
            if (newProgress == 100)
                progressBar.setVisibility(View.GONE);
            else
                progressBar.setProgress(newProgress);
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_load_failed_layout:
                reload();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);

        // When SharedIntState returns 0, setup stops after the layout is set: init never runs, so
        // webView stays null and back simply finishes.
        int state = SharedIntState.getValue();
        if (state == 0) {
            return;
        }

        toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            // A null or empty title extra leaves the toolbar's default title.
            String toolbarTitle = getIntent().getStringExtra("toolbar_title");
            if (!TextUtils.isEmpty(toolbarTitle)) {
                setToolbarTitle(toolbarTitle);
            }
        }
        // init must run before reload, which uses the views and the url that init sets.
        init();
        reload();
        StatusBarUtils.setStatusBarColor(AbsCommonWebActivity.this, ContextCompat.getColor(this, R.color.common_colorPrimaryDark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_close, menu);
        closeMenuItem = menu.findItem(R.id.common_close);
        closeMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Close finishes at once, skipping the history that home and back step through.
        if (id == R.id.common_close) {
            finish();
            return true;
        } else if (id == android.R.id.home) {
            goBackOrFinish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            finish();
    }

    private void reload() {
        // With no network the load is not attempted; the failure layout appears at once, and
        // tapping it calls this again.
        if (DrawableUtils.isNetworkAvailable(this)) {
            loadFailed = false;
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            loadFailedLayout.setVisibility(View.GONE);
            // The WebView stays hidden until onPageFinished shows it, so partial content or an
            // error page is not seen.
            webView.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            loadFailed = true;
            loadFailedLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null)
            url = intent.getStringExtra("url");
        loadFailedLayout = findViewById(R.id.webview_load_failed_layout);
        loadFailedLayout.setVisibility(View.GONE);
        loadFailedLayout.setOnClickListener(this);
        progressBar = findViewById(R.id.progressbar);
        progressBar.setMax(100);
        progressBar.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on for the bridge added below, while file and content access, saved
        // passwords and zoom are off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webView.setWebViewClient(new CommonWebViewClient());
        webView.setWebChromeClient(new CommonWebChromeClient());
        // Registered before reload's first loadUrl, because a bridge added to a WebView becomes
        // visible to pages only from the next load on.
        webView.addJavascriptInterface(createJsInterface(), getJsInterfaceName());
    }

    public abstract Object createJsInterface();

    public abstract String getJsInterfaceName();
}
