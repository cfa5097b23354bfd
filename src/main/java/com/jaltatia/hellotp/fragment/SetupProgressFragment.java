/*
 * Shows a progress screen whose title and text come from setConnectingTitle and setConnectingText.
 * Both must be called before onCreateView, because the values are applied only when the view is
 * inflated.
 */
package com.jaltatia.hellotp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.util.AppLog;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Fragment for rendering the "Progress" screen
 *
 */
public class SetupProgressFragment extends TPFragment {

    private static final String TAG = "SetupProgressFragment";

    private String connectingTitle;
    private String connectingText;

    public void setConnectingTitle(String title) {
        connectingTitle = title;
    }

    public void setConnectingText(String text) {
        connectingText = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_setup_progress, container, false);
        // A null or empty value leaves the layout's own text in place, and this applies to both
        // the title and the text.
        if (!TextUtils.isEmpty(connectingTitle)) {
            ((TextView)rootView.findViewById(ViewIds.connecting_title)).setText(connectingTitle);
        }
        if (!TextUtils.isEmpty(connectingText)) {
            ((TextView)rootView.findViewById(ViewIds.connecting_text)).setText(connectingText);
        }
        return rootView;
    }

    @Override
    public void onResume(){
        // Only logs, then defers to the parent's onResume.
        AppLog.debug(TAG, "on resume");
        super.onResume();
    }
}
