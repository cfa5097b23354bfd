/*
 * Shows a web page in a full-screen dialog that slides in from the bottom, with a title bar, close
 * and back buttons, a progress bar and a network error layout. The constructor inflates the
 * layout, styles the window, then builds the WebView and loads the first page through
 * AppLinkRouter. The chrome client drives the progress bar and title. The view client sends every
 * link click back through the router with the stored url. The back button walks the page history
 * before it closes the dialog, and callers show it only while the owning activity is still alive.
 */
package app.ui.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources4.StyleIds;

import app.misc.IamLogger;
import app.misc.AppLinkRouter;
import app.misc.WebViewSettingsKt;

import app.dialog3.DialogLauncher;
import app.dialog3.DismissListener;

public class WebDialog extends Dialog implements View.OnClickListener, DialogLauncher {

    private static final String TAG = "x";
    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout networkErrorView;
    private TextView titleView;
    private String url;

    /**
     * Uses StyleIds.CustomDialog as the default theme.
     */
    public WebDialog(Context context, String initialUrl, String url) {
        this(context, StyleIds.CustomDialog, initialUrl, url);
    }

    public WebDialog(Context context, int themeResId, String initialUrl, String url) {
        super(context, themeResId);
        // Must be set before initWebView runs, because the first load and every later link click
        // pass this field to AppLinkRouter.
        this.url = url;
        // Inflating first is required: the view lookups in initWebView search this layout.
        setContentView(LayoutIds.layout_web);
        setupWindow();
        initWebView(initialUrl);
        // The back key cancels the dialog, and so does a touch outside it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initWebView(String initialUrl) {
        titleView = findViewById(ViewIds.tv_dialog_title);
        findViewById(ViewIds.tv_dialog_close).setOnClickListener(this);
        findViewById(ViewIds.tv_dialog_back).setOnClickListener(this);
        progressBar = findViewById(ViewIds.pb);
        networkErrorView = findViewById(ViewIds.ll_network_error);
        webView = findViewById(ViewIds.web_view);
        WebSettings settings = webView.getSettings();
        WebViewSettingsKt.restrictAccess(webView.getSettings());

        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);//启用支持javascript 启用js可能会造成安全问题

        // Lets an HTTPS page load some insecure subresources instead of blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Both clients are attached before the load below, so even the first page reports progress
        // and title and has its link clicks routed.
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new DialogWebViewClient());

        AppLinkRouter.loadUrlAndRoute(initialUrl, webView, url);
    }

    private void setProgress(int newProgress) {
        // The bar is hidden only at exactly 100, and the value is clamped to 10..100. For example,
        // 5 shows the bar at 10, and 60 shows it at 60.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        // keep the visible progress between 10 and 100
        progressBar.setProgress(Math.max(newProgress, 10) > 100 ? 100 : Math.max(newProgress, 10));
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Null titles and titles containing "error", "Error" or "http" are ignored, so the
            // previous title stays on screen.
            if (title == null || title.contains("error") || title.contains("Error") || title.contains("http")) {
                return;
            }
            titleView.setText(title);
        }
    }

    public class DialogWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * Returning true stops the WebView from navigating by itself, so the router alone decides
         * whether the target is loaded.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String targetUrl) {
            AppLinkRouter.loadUrlIfUnhandled(targetUrl, view,  url);
            return true;
        }

        /**
         * Only this older error overload reacts: it logs the description and swaps the page for
         * the error layout.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            IamLogger.logDebug(TAG + " onReceivedError:" + description);
            networkErrorView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        // With no window, the dialog keeps its theme's animation, gravity and size.
        if (window == null) {
            return;
        }
        window.setWindowAnimations(StyleIds.DialogBottomTranslate);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Filling both dimensions makes the dialog cover the screen while entering with the
        // bottom-slide animation.
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public void setDismissListener(DismissListener listener) {
        // Dialog keeps a single dismiss listener, so each call replaces the previous one.
        this.setOnDismissListener(dialog -> listener.onDismiss());
    }

    @Override
    public void show(Activity owner, FragmentManager fragmentManager) {
        // Skips showing when the activity is finishing or destroyed, since a dialog cannot attach
        // to a dead activity's window.
        if (!owner.isFinishing() && !owner.isDestroyed()) {
            show();
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.tv_dialog_close) {
            dismiss();
        } else if (id == ViewIds.tv_dialog_back) {
            // The back button steps back one page in the history and closes the dialog only when
            // there is no earlier page.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
            dismiss();
        }
    }
}
