/*
 * Shows the mounting-plate step with a title, a message, a looping video played from an app
 * resource, and two exits. The continue button asks the host activity, held as an
 * InstructionNavigationListener since onAttach, to move on from this step; it passes the class's
 * simple name to say which step finished. The quit text ends the instructions instead. The video
 * starts only when the FrameVideoView listener hands over the MediaPlayer through its one-argument
 * callback.
 */
package com.jaltatia.hellotp.features.setup.camera.wallmountinstructions;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mklimek.frameviedoview.FrameVideoView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonPlus;
import com.jaltatia.kasa_android.R;

/**
 * A {@link TPFragment} subclass that displays wall mount instructions for attaching the
 * mounting plate.
 */
public class AffixPlateFragment extends TPFragment {

    /**
     * Host activity stored by onAttach; it is null before attachment, so every click handler
     * checks it.
     */
    private InstructionNavigationListener navigationListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_affix_plate, container, false);
        TextView title = (TextView) rootView.findViewById(R.id.guide_title);
        TextView text = (TextView) rootView.findViewById(R.id.guide_text);
        FrameVideoView frameVideoView = (FrameVideoView) rootView.findViewById(R.id.tip_video_view);
        ButtonPlus btnNext = (ButtonPlus) rootView.findViewById(R.id.install_guide_next_button);
        TextView tvQuit = (TextView) rootView.findViewById(R.id.tv_quit);
        // Quit skips the remaining steps by calling finishInstructions.
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener != null) {
                    navigationListener.finishInstructions();
                }
            }
        });

        title.setText(R.string.kc_obd_wall_mount_affix_plate_title);
        text.setText(R.string.kc_obd_wall_mount_affix_plate_message);
        btnNext.setText(R.string.button_continue_uppercase);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener != null) {
                    // The step name passed is the simple class name, "AffixPlateFragment".
                    navigationListener.goToNextStep(AffixPlateFragment.class.getSimpleName());
                }
            }
        });

        String playUrl = "android.resource://" + r().getPackageName() + "/2131230721";
        frameVideoView.setup(Uri.parse(playUrl));
        // Looping is set before start, so the clip repeats for as long as the view keeps playing
        // it; anything reported through the two-argument callback is ignored.
        frameVideoView.setFrameVideoViewListener(new com.mklimek.frameviedoview.a() {
            @Override
            public void a(MediaPlayer mp) {
                mp.setLooping(true);
                mp.start();
            }

            @Override
            public void a(MediaPlayer mp, String message) {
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
            throw new IllegalArgumentException("AffixPlateFragmentmust implement InstructionNavigationListener");
        }

        navigationListener = (InstructionNavigationListener) activity;
    }
}
