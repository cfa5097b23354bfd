/*
 * Hosts a login-gated web page in a WebView and drives it through an auth presenter. onCreate gets
 * the URL model from the subclass, configures the WebView, shows a progress message and asks the
 * presenter to log in. The presenter answers through the AuthView callbacks: success loads the
 * token URL, an error shows a blocking dialog that closes the screen, and a failure shows a toast.
 * Each finished page hides the progress message and may trigger a logout, whose completion
 * finishes the activity. Requests for new windows are routed through urlHandler and opened in an
 * external app.
 */
package com.jaltatia.hellotp.features.kasaweb;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.iot.IOTResponse;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;

import app.dialog2.ProgressHelper;

import app.auth.AuthPresenter;
import app.auth.AuthPresenterImpl;
import app.auth.AuthView;
import app.auth.WebUrlBuilder;

import java.lang.ref.WeakReference;

public abstract class AbstractKasaWebActivity<V extends AuthView, P extends AuthPresenter> extends
        AbstractMvpActivity<V, P> implements AuthView {
    private static final String TAG = AbstractKasaWebActivity.class.getSimpleName();
    /**
     * Used to look up an error dialog that is already showing, so onLoginError adds at most one.
     */
    private static final String ERROR_DIALOG_TAG = TAG + "_TAG_ERROR_DIALOG";
    private static final String PROGRESS_FRAGMENT_TAG = TAG + "_TAG_PROGRESS_FRAGMENT";

    /**
     * Set at the start of onCreate and shared by the presenter and onPageLoaded to recognise exit
     * or redirect URLs.
     */
    protected WebUrlBuilder webModel;
    /**
     * Receives the href messages produced in WindowChromeClient.onCreateWindow.
     */
    private Handler urlHandler;
    private WebView webView;

    /**
     * Called first in onCreate, before super.onCreate, so webModel is already set if the presenter
     * is created during that call.
     */
    protected abstract WebUrlBuilder createWebModel();


    /**
     * Holds the activity only weakly, so a pending message does not keep a finished activity
     * alive. It reads the "url" entry that WebView.requestFocusNodeHref puts in the message data,
     * and ignores an empty URL or an activity that has already been collected.
     */
    private static class UrlMessageHandler extends Handler {
        private final WeakReference activityRef;

        UrlMessageHandler(AbstractKasaWebActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String url = (String) msg.getData().get("url");
            if (!TextUtils.isEmpty(url)) {
                AbstractKasaWebActivity activity = (AbstractKasaWebActivity) activityRef.get();
                if (activity != null) {
                    activity.openExternalUrl(url);
                }
            }
        }
    }

    /**
     * JavaScript and DOM storage are on, while file and content access are off. Multiple-window
     * support is turned on so that page requests for new windows reach
     * WindowChromeClient.onCreateWindow.
     */
    private void configureWebView() {
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WindowChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSupportMultipleWindows(true);
    }

    /**
     * Hands the URL to any app that can view it; if none is installed, the error is logged and the
     * URL is dropped.
     */
    private void openExternalUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent externalUrlIntent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(externalUrlIntent);
            } catch (ActivityNotFoundException e) {
                Logger2.trace(TAG, "No activity found to handle url: " + url);
            }
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * TAG is the key for both showing and hiding, so a hide always targets the message shown here.
     */
    private void showProgress(boolean show) {
        if (show) {
            ProgressHelper.showMessageProgress(this, TAG, getString(StringIds.toast_waiting), true);
        } else {
            ProgressHelper.hideMessage(this, TAG);
        }
    }

    @Override
    public void onBackPressed() {
        // In-page history is used only while the WebView has focus; otherwise the presenter logs
        // out with the current URL, and onLogoutComplete then finishes the activity.
        if (webView.isFocused() && webView.canGoBack()) {
            webView.goBack();
        } else {
            getPresenter().logout(webView.getUrl());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        webModel = createWebModel();
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_kasa_web);

        webView = findViewById(ViewIds.web_content);

        // Created before configureWebView because the chrome client set there posts its messages
        // to this handler.
        urlHandler = new UrlMessageHandler(this);
        configureWebView();
        // Login starts only if a presenter exists; the progress message stays up until a page
        // finishes loading or an error arrives.
        if (getPresenter() != null) {
            showProgress(true);
            getPresenter().login();
        }
    }

    @Override
    public P createPresenter() {
        // Builds the presenter from the shared app config and the webModel prepared in onCreate.
        return (P) new AuthPresenterImpl(AppConfig.getOrCreateInstance(this), webModel);
    }

    /**
     * Runs after every finished page; reaching an exit or redirect URL makes the presenter log
     * out, which ends with onLogoutComplete closing the screen.
     */
    protected void onPageLoaded(String url) {
        if (webModel.isExitOrRedirect(url)) {
            getPresenter().logout(url);
        }
    }

    @Override
    public void onLoginError(IOTResponse errorResponse) {
        showProgress(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Check if a dialog is already visible, if so, don't show another one
        if (fragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(this);
            builder.setPositiveButton(
                    StringIds.button_ok_uppercase,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AbstractKasaWebActivity.this.finish();
                        }
                    });
            AlertStyleDialogFragment
                    dialog =
                    AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                            getString(StringIds.alert_setting_creation_fail_title),
                            getString(StringIds.request_failed_dialog_message),
                            builder);
            // The dialog cannot be cancelled, so the OK button, which also finishes the activity,
            // is the only way out.
            dialog.setCancelable(false);
            if (!dialog.isVisible()) {
                dialog.showSafely(this, ERROR_DIALOG_TAG);
            }
        }
    }

    @Override
    public void onLoginFailed(IOTResponse errorResponse) {
        showProgress(false);
        // TextUtils.isEmpty covers both null and "", and either case falls back to the generic
        // error text.
        final String message = errorResponse.getMsg();
        Toast.makeText(this,
                TextUtils.isEmpty(message) ? getString(StringIds.text_something_went_wrong) : message,
                Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onLoginSuccess(String tokenUrl) {
        // Any later hiding of the progress message comes from the PageWebViewClient callbacks when
        // this URL finishes or fails.
        webView.loadUrl(tokenUrl);
    }

    @Override
    public void onLogoutComplete() {
        finish();
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.debug(TAG, "onPageStarted url = " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger2.debug(TAG, "onPageFinished url = " + url);
            // The progress message from onCreate is hidden here, and the URL is then checked for
            // exit or redirect.
            showProgress(false);
            onPageLoaded(url);
        }

        @Override
        public void onReceivedError(WebView view,
                                    int errorCode,
                                    String description,
                                    String failingUrl) {
            Logger2.warn(TAG,
                    "onReceivedError -  errorCode = " + errorCode + " description = " + description
                            + " failingUrl = " + failingUrl);
            // Hides progress on load errors, because onPageFinished may not be reached for the
            // failed page.
            showProgress(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every navigation in this same WebView and returns true, so links never leave
            // it. The two overloads cover the older string signature and the newer request
            // signature.
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }

    private class WindowChromeClient extends WebChromeClient {
        // Pages asking for a new window get their link opened externally by urlHandler
        @Override
        public boolean onCreateWindow(WebView view,
                                      boolean didUserAction,
                                      boolean isDialog,
                                      Message resultMsg) {
            Logger2.debug(TAG, "onCreateWindow");
            // requestFocusNodeHref fills this message with the focused link's href and sends it to
            // urlHandler, which opens it externally; returning false means no new WebView window
            // is created.
            Message msg = urlHandler.obtainMessage();
            webView.requestFocusNodeHref(msg);

            return false;
        }
    }
}
