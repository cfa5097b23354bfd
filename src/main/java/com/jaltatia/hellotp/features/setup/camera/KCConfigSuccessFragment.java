/*
 * Shows the result screen after camera setup. The title, image, two messages and button text
 * arrive as resource IDs in the arguments, and each is applied only when it is non-zero; the
 * messages are formatted with the IP camera display name. The button passes the firmware-update
 * and local flags from the arguments to the hosting activity if it implements OnNextClickListener,
 * and otherwise finishes the activity.
 */
package com.jaltatia.hellotp.features.setup.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.kasa_android.R;

public class KCConfigSuccessFragment extends TPFragment {

    /**
     * Argument keys holding resource IDs, except ARG_IS_LOCAL, which is a boolean read when the
     * button is clicked.
     */
    public static final String ARG_TITLE = "KCConfigSuccessFragment.ARG_TITLE";

    public static final String ARG_IMAGE_ID = "KCConfigSuccessFragment.ARG_IMAGE_ID";

    public static final String ARG_MESSAGE1_ID = "KCConfigSuccessFragment.ARG_MESSAGE1_ID";

    public static final String ARG_MESSAGE2_ID = "KCConfigSuccessFragment.ARG_MESSAGE2_ID";

    public static final String ARG_BUTTON_TEXT_ID = "KCConfigSuccessFragment.ARG_BUTTON_TEXT_ID";

    public static final String ARG_IS_LOCAL = "KCConfigSuccessFragment.ARG_IS_LOCAL";

    private int titleResId;

    private int imageResId;

    private int message1ResId;

    private int message2ResId;

    private int buttonTextResId;

    private TextView titleView;

    private ImageView imageView;

    private TextView message1View;

    private TextView message2View;

    private Button nextButton;

    /**
     * Callback interface triggered upon clicking the next button
     */
    public interface OnNextClickListener {
        /**
         * isFirmwareUpdateAvailable comes from KCConfigProgressFragment.ARG_IS_FW_AVAILABLE and is
         * false when that key is absent.
         */
        public void onNextClicked(boolean isFirmwareUpdateAvailable, boolean isLocal);
    }

    private OnNextClickListener listener;

    /**
     * Reads arguments and sets default text and display image
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_kc_config_success, container, false);

        titleView = (TextView) rootView.findViewById(R.id.guide_title);
        imageView = (ImageView) rootView.findViewById(R.id.guide_image);
        message1View = (TextView) rootView.findViewById(R.id.guide_text1);
        message2View = (TextView) rootView.findViewById(R.id.guide_text2);
        nextButton = (Button) rootView.findViewById(R.id.install_guide_next_button);

        // Arguments must be read before populateViews, which skips any field still at 0.
        readArguments();
        populateViews();

        return rootView;
    }

    /**
     * Attaches listener
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnNextClickListener) {
            listener = (OnNextClickListener) activity;
        }
    }

    /**
     * Populates views with respective arguments
     */
    private void populateViews() {

        // 0 is what Bundle.getInt returns for a missing key, so it means "leave the layout's
        // default".
        if (titleResId != 0) {
            titleView.setText(titleResId);
        }

        if (imageResId != 0) {
            imageView.setImageResource(imageResId);
        }

        if (message1ResId != 0) {
            // The message template receives the IP camera display name as its format argument.
            message1View.setText(
                    getString(message1ResId, DeviceType.IP_CAMERA.getDisplayString(getContext())));
        }

        if (message2ResId != 0) {
            message2View.setText(
                    getString(message2ResId, DeviceType.IP_CAMERA.getDisplayString(getContext())));
        }

        if (buttonTextResId != 0) {
            // The click listener is attached only when button text is given, so without it the
            // button does nothing.
            nextButton.setText(buttonTextResId);

            nextButton.setOnClickListener(nextClickListener);
        }
    }

    /**
     * Reads in arguments from {@link KCConfigSuccessFragment#ARG_TITLE} etc.
     */
    private void readArguments() {
        Bundle args = getArguments();
        // With null arguments, every ID stays 0 and no view is changed.
        if (args != null) {
            titleResId = args.getInt(ARG_TITLE);
            imageResId = args.getInt(ARG_IMAGE_ID);
            message1ResId = args.getInt(ARG_MESSAGE1_ID);
            message2ResId = args.getInt(ARG_MESSAGE2_ID);
            buttonTextResId = args.getInt(ARG_BUTTON_TEXT_ID);
        }
    }

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The flags are read from the arguments at click time, and a missing key gives
                // false.
                listener.onNextClicked(
                        getArguments().getBoolean(KCConfigProgressFragment.ARG_IS_FW_AVAILABLE),
                        getArguments().getBoolean(ARG_IS_LOCAL));
            } else {
                getActivity().finish();
            }

        }
    };

}
