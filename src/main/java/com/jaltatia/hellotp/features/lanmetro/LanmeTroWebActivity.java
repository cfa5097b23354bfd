/*
 * Hosts a web page in an activity driven by an MVP presenter. onCreate builds the interactor from
 * the network client and user context before super.onCreate, because buildPresenter wraps that
 * field with the app config. It then configures the WebView, shows progress and asks the presenter
 * for the page URL. The presenter answers through loadUrl, showError, showCreationFailedDialog or
 * closeScreen. After each page finishes, the interactor decides whether the presenter gets the
 * URL. Back presses walk web history first, link taps load in the same view and popup-window
 * requests go to an external app.
 */
package com.jaltatia.hellotp.features.lanmetro;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.features.lanmetro.contract.LanmeTroWebPresenter;
import com.jaltatia.hellotp.features.lanmetro.contract.LanmeTroWebView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.jaltatia.smarthome.core.AppContext;
import com.midetec.iot.IOTResponse;

public class LanmeTroWebActivity extends AbstractMvpActivity implements LanmeTroWebView {
    private static final String TAG = LanmeTroWebActivity.class.getSimpleName();
    /**
     * Tags derive from the simple class name, giving for example
     * "LanmeTroWebActivity_TAG_ERROR_DIALOG".
     */
    private static final String ERROR_DIALOG_TAG = TAG + "_TAG_ERROR_DIALOG";
    private static final String PROGRESS_FRAGMENT_TAG = TAG + "_TAG_PROGRESS_FRAGMENT";

    private WebView webView;

    /**
     * Despite its name, this field holds the interactor. It is passed into the presenter and is
     * also queried directly in onPageFinished.
     */
    private LanmeTroWebInteractor presenter;

    /**
     * Start a new instance for Kasa care web
     */
    public static void start(final Activity activity) {
        Intent intent = new Intent(activity, LanmeTroWebActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must be set before any presenter is built, because buildPresenter reads this field.
        presenter = new LanmeTroWebInteractor(com.jaltatia.net.NetworkManager.getInstance().getClient(),
                ((AppContext) getApplication()).getUserContext());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kasa_care_web);

        webView = (WebView) findViewById(R.id.web_content);
        setupWebView();

        // Without a presenter, neither the progress dialog nor the URL request happens, and the
        // WebView stays empty.
        if (getPresenter() != null) {
            showProgress(true);
            ((LanmeTroWebPresenter) getPresenter()).requestWebUrl();
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    public LanmeTroWebPresenter buildPresenter() {
        // Each call builds a new presenter, so createPresenter and createBasePresenter each get
        // their own instance.
        return new LanmeTroWebPresenterImpl(AppConfig.getOrCreateInstance(this), presenter);
    }

    @Override
    public BasePresenter createBasePresenter() {
        return buildPresenter();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showError(IOTResponse response) {
        showProgress(false);
        String message = response.getMsg();
        // TextUtils.isEmpty covers both null and "", so either case falls back to the generic
        // message.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.text_something_went_wrong);
        }
        Toast.makeText(context , message , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showCreationFailedDialog(IOTResponse response) {
        showProgress(false);
        Fragment prevFragment = h().a(ERROR_DIALOG_TAG);
        // If a dialog with this tag already exists, nothing is shown, which keeps repeated
        // failures from stacking dialogs. Pressing OK dismisses the dialog and finishes the
        // activity.
        if (prevFragment == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDialogBuilder(this);
            builder.a(R.string.button_ok_uppercase, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });

            String title = getString(R.string.alert_setting_creation_fail_title);
            String message = getString(R.string.request_failed_dialog_message);

            AlertStyleDialogFragment fragment = AlertStyleDialogFragment.newInstance(title, message, builder);
            fragment.b(false);
            if (fragment.A() == false) {
                fragment.show((FragmentActivity) this, ERROR_DIALOG_TAG);
            }
        }
    }

    private void openExternalUrl(String url) {
        // A null or empty URL is ignored, and when no app can handle the intent the failure is
        // only logged.
        if (!TextUtils.isEmpty(url)) {
            Intent externalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(externalIntent);
            } catch (ActivityNotFoundException e) {
                AppLog.e(TAG, "No app can open url = " + url);
            }
        }
    }

    private void showProgress(final boolean isShow) {
        if (isShow) {
            // Showing and dismissing share one tag, so dismiss removes the fragment that show
            // added.
            showProgressFragment(getString(R.string.toast_waiting), PROGRESS_FRAGMENT_TAG);
        } else {
            dismissProgressFragment(PROGRESS_FRAGMENT_TAG);
        }

    }

    private void setupWebView() {
        webView.setWebViewClient(new PageEventClient());
        webView.setWebChromeClient(new PopupWindowChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Multiple-window support is what routes popup requests to onCreateWindow.
        webView.getSettings().setSupportMultipleWindows(true);
    }

    @Override
    public void onBackPressed() {
        // The WebView must have focus and history to go back. Otherwise the presenter gets the
        // current URL and decides what happens, such as closing.
        if (webView.isFocused() && webView.canGoBack()) {
            webView.goBack();
        } else {
            ((LanmeTroWebPresenter) getPresenter()).handleUrl(webView.getUrl());
        }
    }

    private class PageEventClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppLog.d(TAG, "onPageStarted url = " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLog.d(TAG, "onPageFinished url = " + url);
            // Progress is hidden on every finished page, including ones the presenter ignores.
            showProgress(false);
            if (presenter.shouldHandleUrl(url)) {
                ((LanmeTroWebPresenter) getPresenter()).handleUrl(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AppLog.e(TAG, "onReceivedError - "
                    + " errorCode = " + errorCode
                    + " description = " + description
                    + " failingUrl = " + failingUrl);
            // Load errors are only logged and the progress is hidden, with no message shown to the
            // user.
            showProgress(false);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads load the link in this same WebView and return true, so navigation
            // never leaves the activity. This one serves API level N and up.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }


    private class PopupWindowChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
            AppLog.d(TAG, "onCreateWindow");

            // The hit test's extra supplies the tapped link's URL, which may be null and is then
            // skipped by openExternalUrl. Returning false means no new WebView window is created.
            WebView.HitTestResult result = view.getHitTestResult();
            String data = result.getExtra();
            openExternalUrl(data);
            return false;
        }
    }
}
