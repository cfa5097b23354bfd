/*
 * Shows an optional extra wall-mount step with a title, a message and an image. It offers a start
 * button that continues the flow and a skip link that ends it. Both actions go to the host
 * activity, which onAttach requires to implement InstructionNavigationListener. The layout is the
 * same install-guide item the affix-camera step uses, with its secondary text view reused as the
 * skip link.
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
 * A {@link TPFragment} subclass that displays wall mount instructions saying that there's "One More
 * Thing" to complete setup of the camera device.
 */
public class OneMoreThingFragment extends TPFragment {

    /**
     * Set by onAttach; click handlers skip the call while it is null.
     */
    private InstructionNavigationListener navigationListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_install_guide_item, container, false);

        TextView title = (TextView) rootView.findViewById(R.id.guide_title);
        title.setText(R.string.kc_obd_wall_mount_one_more_thing_title);

        TextView text = (TextView) rootView.findViewById(R.id.guide_text);
        text.setText(R.string.kc_obd_wall_mount_one_more_thing_message);

        ImageView image = (ImageView) rootView.findViewById(R.id.guide_image);
        image.setImageResource(R.drawable.kc_100_one_more_thing);

        ButtonPlus btnStart = (ButtonPlus) rootView.findViewById(R.id.install_guide_next_button);
        btnStart.setText(R.string.kc_obd_install_start_btn_text_upper);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener != null) {
                    // Reports "OneMoreThingFragment" as the step that finished.
                    navigationListener.goToNextStep(OneMoreThingFragment.class.getSimpleName());
                }
            }
        });

        // The layout's secondary text view is made visible and reused as Skip, which calls
        // finishInstructions instead of advancing.
        TextView tvSkip = (TextView) rootView.findViewById(R.id.install_guide_wifi_light_text);
        tvSkip.setVisibility(View.VISIBLE);
        tvSkip.setText(R.string.button_skip);
        tvSkip.setOnClickListener(new View.OnClickListener() {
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
        // Fails with IllegalArgumentException when the host does not implement the listener, so
        // the cast below is reached only for a matching host.
        if (!(activity instanceof InstructionNavigationListener)) {
            throw new IllegalArgumentException("OneMoreThingFragmentmust implement InstructionNavigationListener");
        }

        navigationListener = (InstructionNavigationListener) activity;
    }
}
