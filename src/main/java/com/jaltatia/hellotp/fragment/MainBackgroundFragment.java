/*
 * Inflates a fixed background layout and does nothing else; onCreate only passes through to the
 * superclass.
 */
package com.jaltatia.hellotp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.kasa_android.R;

public class MainBackgroundFragment extends TPFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_background, container, false);
    }

}
