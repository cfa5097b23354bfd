/*
 * Shows one fixed wall-mount step (a title, a message and an image) in the shared install-guide
 * layout, and its single button ends the instructions. The host activity must implement
 * InstructionNavigationListener; onAttach stores it, and the button's click handler calls
 * finishInstructions on it.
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
 * A {@link TPFragment} subclass that displays wall mount instructions for affixing the camera.
 */
public class AffixCameraFragment extends TPFragment {

    /**
     * Set in onAttach from the host activity and null until then, which is why the click handler
     * checks it before calling.
     */
    private InstructionNavigationListener navigationListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_install_guide_item, container, false);

        TextView title = (TextView) rootView.findViewById(R.id.guide_title);
        title.setText(R.string.kc_obd_wall_mount_affix_camera_title);

        TextView text = (TextView) rootView.findViewById(R.id.guide_text);
        text.setText(R.string.kc_obd_wall_mount_affix_camera_message);

        ImageView image = (ImageView) rootView.findViewById(R.id.guide_image);
        image.setImageResource(R.drawable.kc_100_affix_your_camera);

        // The layout's next button becomes the last step here: it calls finishInstructions, not
        // goToNextStep, so pressing it ends the flow.
        ButtonPlus btnStart = (ButtonPlus) rootView.findViewById(R.id.install_guide_next_button);
        btnStart.setText(R.string.button_allset_uppercase);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener != null) {
                    navigationListener.finishInstructions();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host without the listener interface fails with IllegalArgumentException at attach
        // time, not later on a click.
        if (!(activity instanceof InstructionNavigationListener)) {
            throw new IllegalArgumentException("AffixCameraFragmentmust implement InstructionNavigationListener");
        }

        navigationListener = (InstructionNavigationListener) activity;
    }
}
