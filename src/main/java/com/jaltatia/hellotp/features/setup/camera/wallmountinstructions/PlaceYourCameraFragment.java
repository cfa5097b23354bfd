/*
 * Shows the step for seating the camera on the mounting plate, with a title, a message and an
 * image, plus three actions. Preview continues the flow, quit ends the instructions, and a help
 * link opens an information dialog. Navigation goes to the host activity, which onAttach requires
 * to implement InstructionNavigationListener. The dialog comes from the inherited showInfoDialog
 * with a fixed tag and does not use the listener.
 */
package com.jaltatia.hellotp.features.setup.camera.wallmountinstructions;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonPlus;
import com.jaltatia.kasa_android.R;

/**
 * A {@link TPFragment} subclass that displays wall mount instructions for placing the camera
 * on the mounting plate.
 */
public class PlaceYourCameraFragment extends TPFragment {
    /**
     * Stored by onAttach; the quit and preview handlers check it for null.
     */
    private InstructionNavigationListener navigationListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_place_camera, container, false);

        TextView title = (TextView) rootView.findViewById(R.id.guide_title);
        title.setText(R.string.kc_obd_wall_mount_place_camera_title);

        TextView text = (TextView) rootView.findViewById(R.id.guide_text);
        text.setText(R.string.kc_obd_wall_mount_place_camera_message);

        ImageView image = (ImageView) rootView.findViewById(R.id.guide_image);
        image.setImageResource(R.drawable.placing_your_camera);

        // Looked up as a plain View, because only its click listener is set.
        View tvQuit = rootView.findViewById(R.id.tv_quit);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener != null) {
                    navigationListener.finishInstructions();
                }
            }
        });

        ButtonPlus btnPreview = (ButtonPlus) rootView.findViewById(R.id.install_guide_next_button);
        // Labelled Preview; advancing reports "PlaceYourCameraFragment" as the step that finished.
        btnPreview.setText(R.string.button_preview_uppercase);
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener != null) {
                    navigationListener.goToNextStep(PlaceYourCameraFragment.class.getSimpleName());
                }
            }
        });

        // The secondary text view is shown as a help link; it opens an alert with the place-camera
        // title and message, passed with a fixed tag string.
        TextView tvNeedUpplug = (TextView) rootView.findViewById(R.id.install_guide_wifi_light_text);
        tvNeedUpplug.setVisibility(View.VISIBLE);
        tvNeedUpplug.setText(R.string.kc_obd_wall_mount_place_camera_unplug);
        tvNeedUpplug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getString(R.string.kc_obd_wall_mount_place_camera_alert_title),
                        getString(R.string.kc_obd_wall_mount_place_camera_alert_message),
                        "PlaceYourCameraFragmentINOF_DIALOG_TAG");
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails with IllegalArgumentException when the host does not implement the listener.
        if (!(activity instanceof InstructionNavigationListener)) {
            throw new IllegalArgumentException("PlaceYourCameraFragmentmust implement InstructionNavigationListener");
        }

        navigationListener = (InstructionNavigationListener) activity;
    }
}
