/*
 * Hosts a single web fragment that loads the URL passed in the start intent. start() records the
 * link view for analytics and launches the activity. onCreate then sets the base layout and either
 * reuses a fragment restored by the fragment manager or creates one with the intent URL, and adds
 * it into the content container.
 */
package com.jaltatia.hellotp.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.libbaseui.base.utils.FragmentUtils;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import app.logging3.CallerClassResolver;

/**
 * Activity to open a web page within app's internal web view
 */
public class WebViewerActivity extends TPActivity {

    private static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";

    private String webUrl;

    /**
     * A fragment that is already added is only shown again. A new one is added on top after the
     * helper hides the current top fragment.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentManager childFragmentManager = getSupportFragmentManager();
        if (fragment.isAdded()) {
            childFragmentManager.beginTransaction().show(fragment).commit();
        } else {
            FragmentUtils.hideTopFragment(this, fragment)
                    .add(ViewIds.content, fragment, tag)
                    .commit();
        }
    }

    private void init() {
        readUrlFromIntent();
        // A new fragment is created only when the fragment manager did not restore an earlier one.
        Fragment existing = getSupportFragmentManager().findFragmentByTag(WebViewerFragment.TAG);
        showFragment(existing != null ? existing : WebViewerFragment.newInstance(webUrl),
                WebViewerFragment.TAG);
    }

    private void readUrlFromIntent() {
        if (getIntent() != null) {
            // webUrl stays null when the extra is absent, and the fragment then loads nothing.
            webUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        }
    }

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewerActivity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        // Tracking happens before the activity starts, and it records the class that called start.
        AnalyticsUtil.trackWebLinkView(url,
                CallerClassResolver.getCallingClassName());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init so that the content container exists when the
        // fragment is added.
        setContentView(LayoutRes2.activity_base_layout);
        init();
    }
}
