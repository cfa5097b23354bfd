/*
 * Full-screen dialog that loads the Terms of Use, privacy policy or experience improvement page in
 * a WebView. newInstance stores the page type in the arguments; onCreateView reads it and sets the
 * title, then onViewCreated resolves the URL for that type, closes the dialog if the URL is empty,
 * and otherwise loads it without cache. If the main page fails to load while the dialog is
 * visible, an error dialog offers to open the same URL in a browser or to dismiss both dialogs.
 * onCreateView must run before onViewCreated, because the latter switches on the urlType it sets.
 */
package com.jaltatia.hellotp.features.accountmanagement.createaccount;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ConsentUrlHelper;

import resources.ColorIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import ueip.ExperienceImprovementUrls;

/**
 * DialogFragment which uses webView to show content
 */
public class TermsOfUseWebViewFragment extends DialogFragment {

    public TermsOfUseWebViewFragment() {
    }

    public static final String TAG = "TermsOfUseWebViewFragment";
    /**
     * Set in onViewCreated and also read by the error dialog's browser button.
     */
    private String url;
    /**
     * Set from the arguments in onCreateView; both switch statements depend on it.
     */
    private UrlType urlType;

    private void showLoadErrorDialog() {
        // Looks up an error dialog already shown under this tag, so repeated load failures reuse
        // it instead of building another.
        AlertStyleDialogFragment dialog = (AlertStyleDialogFragment) ((getActivity())
                .getSupportFragmentManager().findFragmentByTag("TOUErrorDialog"));
        if (dialog == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment
                    .createCancelBuilder(getActivity(), StyleIds.AppAlertDialog);
            builder.setPositiveButton(StringIds.cloud_view_terms_online_uppercase,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface alertDialog, int which) {
                            // Opens the same URL outside the app, as an alternative to the
                            // embedded load that failed.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(browserIntent);
                            alertDialog.dismiss();
                        }
                    });
            builder.setNegativeButton(StringIds.button_dismiss,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface alertDialog, int which) {
                            alertDialog.dismiss();
                            // Closes the error dialog and then this web dialog as well.
                            dismiss();
                        }
                    });

            dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                    getActivity().getString(StringIds.cloud_unable_load_terms),
                    getActivity().getString(StringIds.cloud_unable_load_terms_sub_text), builder);
        }
        // Applied to both a newly built and a reused dialog.
        dialog.setCancelable(true);
        dialog.showSafely(getActivity(), "TOUErrorDialog");
    }

    public static TermsOfUseWebViewFragment newInstance(UrlType urlType) {
        TermsOfUseWebViewFragment f = new TermsOfUseWebViewFragment();
        Bundle b = new Bundle();
        b.putSerializable("EXTRA_WEB_PAGE_TYPE", urlType);
        f.setArguments(b);
        return f;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme; onStart also stretches the window to fill the screen.
        setStyle(STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View layout = inflater.inflate(LayoutIds.fragment_with_exit_webview, container, false);
        Bundle b = this.getArguments();
        if (b != null) {
            urlType = (UrlType) b.getSerializable("EXTRA_WEB_PAGE_TYPE");
        }
        TextView titleTV = (TextView) layout.findViewById(ViewIds.title_text_view);
        // Each page type has its own title string.
        switch (urlType) {
            case UEIP:
                titleTV.setText(getString(StringIds.check_experience_improvement_sub_str));
                break;
            case TOU:
                titleTV.setText(getString(StringIds.cloud_terms_of_use_title));
                break;
            case PP:
                titleTV.setText(getString(StringIds.about_item_title_privacy));
                break;
        }
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            // full screen dialog
            d.getWindow().setLayout(-1, -1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View exitIcon = view.findViewById(ViewIds.view_exit);
        exitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setHasOptionsMenu(true);
        switch (urlType) {
            case UEIP:
                url = ExperienceImprovementUrls.getUrl();
                break;
            case TOU:
                // Terms and privacy URLs come from the consent helper, which takes the activity;
                // the experience improvement URL comes from a static getter.
                url = ConsentUrlHelper.getConsentUrl(getActivity(), ConsentUrlHelper.UserConsentType.TOU);
                break;
            case PP:
                url = ConsentUrlHelper.getConsentUrl(getActivity(), ConsentUrlHelper.UserConsentType.PP);
                break;
        }

        AppLog.debug(TAG," ToU URL for country is "+url);
        // dismiss() does not return, so setup stops here when the URL is empty.
        if (TextUtils.isEmpty(url)) {
            dismiss();
            return;
        }
        WebView wvContent = view.findViewById(ViewIds.web_content);
        wvContent.setBackgroundColor(getResources().getColor(ColorIds.off_white));
        // LOAD_NO_CACHE fetches the page from the network every time, so a stored copy is never
        // shown.
        wvContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvContent.loadUrl(url);
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored; only a main page failure
                // leads to the error dialog.
                if (!request.isForMainFrame()) {
                    return;
                }
                // The error dialog is shown only while this fragment is visible, for example not
                // after it has been dismissed.
                if (isVisible()) {
                    showLoadErrorDialog();
                }
            }
        });
        // JavaScript is turned on for the page, while content access, file access and password
        // saving are turned off.
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.getSettings().setAllowContentAccess(false);
        wvContent.getSettings().setAllowFileAccess(false);
        wvContent.getSettings().setSavePassword(false);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Only delegates to the superclass.
        super.show(fragmentManager, tag);
    }

    /**
     * Page types stored in the arguments; as an enum it is Serializable, which putSerializable
     * requires.
     */
    public enum UrlType {
        TOU,  // Terms of Use
        UEIP, // User Experience Improvement Program
        PP    // Privacy policy
    }
}
