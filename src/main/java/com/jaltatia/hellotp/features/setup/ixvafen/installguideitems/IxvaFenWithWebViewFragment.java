/*
 * Full-screen dialog that shows a web page in a WebView, with an exit view that dismisses it.
 * newInstance stores the caller's Bundle as arguments. onViewCreated reads the EXTRA_EXTERNAL_URL
 * string from those arguments, falling back to a fixed page, and loads it with caching off. A
 * WebViewClient shows a no-connection toast when the main page fails, and onStart stretches the
 * window to the whole screen.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.libbaseui.base.core.BaseDialogFragment;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

public class IxvaFenWithWebViewFragment extends BaseDialogFragment {

    public static final String TAG = "IxvaFenWithWebViewFragment";

    /**
     * The key is the simple class name plus a suffix, giving
     * IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL.
     */
    public static final String EXTRA_EXTERNAL_URL = IxvaFenWithWebViewFragment.class.getSimpleName() + ".EXTRA_EXTERNAL_URL";

    /**
     * The Bundle is stored as the arguments; passing null leaves getArguments() null, so the
     * default page is loaded.
     */
    public static IxvaFenWithWebViewFragment newInstance(Bundle b) {
        IxvaFenWithWebViewFragment newFragment = new IxvaFenWithWebViewFragment();
        newFragment.setArguments(b);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate because setStyle only takes effect before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_with_exit_webview, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Let the dialog fill the whole window
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds.view_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setHasOptionsMenu(true);

        // Default page used when there are no arguments or the URL key is absent.
        String url = "https://www.vendor.example/en/faq-2009.html";
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_EXTERNAL_URL)) {
                url = getArguments().getString(EXTRA_EXTERNAL_URL);
            }
        }
        WebView webView = view.findViewById(ViewIds.web_content);
        // LOAD_NO_CACHE sends every load to the network, so an offline device reaches
        // onReceivedError instead of showing a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload runs only on API 23 and later. Failures of images, scripts or
                // other subresources return early, so only a failed main page leads to the toast.
                if (!request.isForMainFrame()) {
                    return;
                }

                // isVisible() is false once the dialog is hidden or detached, which keeps
                // getActivity() from being used for the toast after the fragment has left its
                // activity.
                if (isVisible()) {
                    Toast
                            .makeText(getActivity(), StringIds.error_no_internet_connection_1_5_and_5_1_obc1b,
                                    Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        // adding web view security
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false); // Disable Content URL access.
        webView.getSettings().setAllowFileAccess(false); // Disable File URL access.
        webView.getSettings().setSavePassword(false);
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        super.show(fm, tag);
    }
}
