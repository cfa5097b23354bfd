/*
 * Full-screen dialog page that explains a WPA3 network is not supported. It uses the same page
 * template as the unsecured-network page, with its own title and content layout. The back image
 * dismisses the dialog.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import pageview.PageViewDelegate;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;

/**
 * Full-screen page explaining that a WPA3 network is not supported.
 *
 */
public class Wpa3NetworkNotSupportFragment extends DialogFragment {

    public static final String TAG = Wpa3NetworkNotSupportFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the dialog exists, so it is set in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);

        PageViewModel model = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.wpa3_not_support_title))
                .setContentViewRes(LayoutRes2.view_wpa3_network_not_support_content)
                .setNavigateBackImageClickListener(closeListener)
                .build();

        new PageViewDelegate(view)
                .bind(model);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // No dialog means the fragment is embedded rather than shown as a dialog, so there is
        // nothing to resize.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * Lambda that forwards the click to onCloseClicked.
     */
    private View.OnClickListener closeListener = view -> onCloseClicked(view);
}
