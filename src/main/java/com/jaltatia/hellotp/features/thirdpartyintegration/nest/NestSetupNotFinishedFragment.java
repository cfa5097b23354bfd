/*
 * Inflates a screen with a cancel control and forwards a tap on it to the host activity through
 * SetupNotFinishedListener. onAttach casts the activity to that interface, so the listener is set
 * before any click can reach it.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration.nest;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;

/**
 * Shown when the Nest setup was not finished. The cancel action is handed over to the holder
 * activity.
 */
public class NestSetupNotFinishedFragment extends TPFragment {

    private SetupNotFinishedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setup_not_finished, container, false);
        rootView.findViewById(R.id.cancel_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancelSetup();
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement SetupNotFinishedListener fails here with
        // IllegalArgumentException, not later on the first click.
        if (!(activity instanceof NestSetupNotFinishedFragment.SetupNotFinishedListener)) {
            throw new IllegalArgumentException("Holder activity needs to implement ISetupNotFinished");
        }
        listener = (SetupNotFinishedListener) activity;
    }

    public interface SetupNotFinishedListener {

        void onCancelSetup();
    }
}
