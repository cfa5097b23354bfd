/*
 * Shows a progress layout whose status line comes from the ARG_STATUS argument. onCreate reads the
 * argument and onCreateView puts it into the status TextView; without arguments the text is set to
 * null. onDestroyView drops the inflated view reference.
 */
package com.jaltatia.hellotp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class ProgressFragment extends TPFragment {

    private String statusText;
    private View rootView6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            statusText = getArguments().getString("ARG_STATUS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView6 = inflater.inflate(LayoutRes2.fragment_progress, container, false);

        TextView status = (TextView) rootView6.findViewById(ViewIds.status);
        status.setText(statusText);

        return rootView6;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView6 = null;
    }
}
