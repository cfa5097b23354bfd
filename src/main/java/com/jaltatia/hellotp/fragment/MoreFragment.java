/*
 * Inflates the fragment_more layout as this screen's view and does no further setup of its own.
 */
package com.jaltatia.hellotp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources4.LayoutRes2;

public class MoreFragment extends TPFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_more, container, false);
    }
}
