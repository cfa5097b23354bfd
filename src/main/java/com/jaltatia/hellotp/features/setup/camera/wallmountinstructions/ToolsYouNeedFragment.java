/*
 * Shows one install-guide page, the tools needed for wall mounting, and asks the host activity to
 * advance when its continue button is tapped. onAttach requires the host to implement
 * InstructionNavigationListener and stores it. The click handler built in onCreateView then
 * reports the step with the literal "ToolsYouNeedFragment".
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
 * The fragment that shows the tools required to mount a camera.
 */
public class ToolsYouNeedFragment extends TPFragment {

    /**
     * Assigned in onAttach to the host activity; an incompatible host throws there instead of
     * leaving this set.
     */
    private InstructionNavigationListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_install_guide_item, container, false);
        TextView toolsTitle = (TextView) rootView.findViewById(R.id.guide_title);
        toolsTitle.setText(R.string.kc_obd_wall_mount_tools_title);

        TextView toolsText = (TextView) rootView.findViewById(R.id.guide_text);
        toolsText.setText(R.string.kc_obd_wall_mount_tools_message);

        ImageView toolsImage = (ImageView) rootView.findViewById(R.id.guide_image);
        toolsImage.setImageResource(R.drawable.tools_you_might_need);

        ButtonPlus continueButton = (ButtonPlus)rootView.findViewById(R.id.install_guide_next_button);
        continueButton.setText(R.string.button_continue_uppercase);
        continueButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Guards against a click arriving when no listener has been stored.
                if(listener !=null){
                    // This literal must equal the case label and lookup tag used in
                    // WallMountInstructionActivity, which routes it to PlaceYourCameraFragment.
                    listener.goToNextStep("ToolsYouNeedFragment");
                }
            }
        });

        return rootView;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof InstructionNavigationListener) {
            listener = (InstructionNavigationListener)activity;
        } else{
            // Fails fast when the fragment is attached to an activity that cannot drive
            // navigation.
            throw new IllegalArgumentException("ToolsYouNeedFragment" + "must implement InstructionNavigationListener");
        }
    }
}
