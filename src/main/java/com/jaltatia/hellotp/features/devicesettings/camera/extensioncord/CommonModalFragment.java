/*
 * Shows one full-screen modal page chosen by a string key. newInstance stores the key in the
 * arguments, and onCreate applies the app theme in normal dialog style. onCreateView inflates the
 * common page template, asks ModalPageFactory for the page of that key and binds it with
 * PageViewDelegate. The page's close action dismisses the dialog.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.extensioncord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.onboarding.pages.ModalPageFactory;
import app.resources4.LayoutRes2;
import app.resources4.StyleIds;

import pageview.PageViewDelegate;

/**
 * Full-screen modal of the camera setup guides: shows the page ModalPageFactory builds for its modal key and closes itself.
 */
public class CommonModalFragment extends DialogFragment {
    public static final String TAG = CommonModalFragment.class.getSimpleName();
    private static final String EXTRA_MODAL_KEY = "EXTRA_MODAL_KEY";

    public static CommonModalFragment newInstance(String modalKey) {
        CommonModalFragment fragment = new CommonModalFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MODAL_KEY, modalKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.KasaBaseAppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);
        // A missing bundle or key, or a key the factory returns no page for, leaves the template
        // inflated but unbound, so an empty modal shows instead of a crash.
        String modalKey = getArguments() != null ? getArguments().getString(EXTRA_MODAL_KEY) : null;
        PageViewModel page = modalKey != null
                ? new ModalPageFactory(v -> dismiss(), getResources()).createModalPage(modalKey)
                : null;
        if (page != null) {
            new PageViewDelegate(rootView).bind(page);
        }
        return rootView;
    }
}
