/*
 * Shows the layout resource whose id comes in its arguments as a full-screen dialog. newInstance
 * stores the caller's Bundle as the arguments. onCreate picks the full-screen theme before the
 * dialog is built, and onCreateView inflates the layout read under EXTRA_LAYOUT_ID. onStart then
 * stretches the dialog's window to fill its parent in both directions.
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.resources4.StyleIds;
import app.resources4.ViewIds;

/**
 * Full screen dialog of the install guide showing the layout named by EXTRA_LAYOUT_ID (the safety
 * and helpful tips pages), closed by its exit view.
 */
public class IxvaFenWithExitDialogFragment extends DialogFragment {

    /**
     * Key of the int layout resource id; callers must put it in the Bundle given to newInstance,
     * because onCreateView reads it with no fallback.
     */
    public static final String EXTRA_LAYOUT_ID = "TWSSafetyInfoDialogFragment.EXTRA_LAYOUT_ID";

    public static IxvaFenWithExitDialogFragment newInstance(Bundle args) {
        IxvaFenWithExitDialogFragment fragment = new IxvaFenWithExitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is already known when the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was made without
        // arguments, for example outside newInstance.
        View rootView = inflater.inflate(requireArguments().getInt(EXTRA_LAYOUT_ID), container, false);
        View exitView = rootView.findViewById(ViewIds.view_exit);
        // Layouts without a view_exit view are still shown; they just have no close control of
        // their own.
        if (exitView != null) {
            exitView.setOnClickListener(v -> dismiss());
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, when the dialog and its window exist; getDialog is null when the
            // fragment is used as a plain embedded view, so the resize is skipped then.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
