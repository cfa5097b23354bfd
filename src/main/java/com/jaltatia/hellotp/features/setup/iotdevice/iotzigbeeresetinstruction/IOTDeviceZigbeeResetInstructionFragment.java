/*
 * Shows one reset-instruction step whose title, description, button text, image and optional sub
 * text come from a ServerEndpoint object passed in as JSON. newInstance serializes the endpoint
 * into the arguments and sets the listener on the instance. onCreateView binds the views and hides
 * the sub text, then populateViews reads the JSON back and fills only the fields that are present.
 * Taps on the next button and on the shown sub text go to the ResetInstructionListener.
 */
package com.jaltatia.hellotp.features.setup.iotdevice.iotzigbeeresetinstruction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.talribex.ServerEndpoint;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.common.utils.Utils;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class IOTDeviceZigbeeResetInstructionFragment extends TPFragment {
    private static final String EXTRA_VIEW_MODEL = "IOTDeviceZigbeeResetInstructionFragment.EXTRA_VIEW_MODEL";

    private TextView titleView, descriptionView, subTextView;
    private ImageView imageView;
    private Button nextButton;

    /**
     * Filled in readViewModel: host becomes the title, user the description, token the button
     * text, port the image resource id and path the sub text.
     */
    private String title, description, buttonText, subText;
    private int imageResId;
    private ResetInstructionListener listener;

    public static IOTDeviceZigbeeResetInstructionFragment newInstance(ServerEndpoint serverEndpoint, ResetInstructionListener listener) {
        IOTDeviceZigbeeResetInstructionFragment fragment = new IOTDeviceZigbeeResetInstructionFragment();
        // The endpoint travels as a JSON string in the arguments and is parsed back with
        // Utils.fromJSON each time the view is created.
        String json = Utils.toJSON(serverEndpoint);

        Bundle args = new Bundle();
        args.putString(EXTRA_VIEW_MODEL, json);
        fragment.setArguments(args);
        // The listener is held only in a field, not in the arguments. An instance the system
        // recreates has no listener until setListener is called, and the null checks make clicks
        // do nothing until then.
        fragment.setListener(listener);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutRes2.view_sub_text_install_guide, container, false);

        titleView = (TextView) rootView.findViewById(ViewIds.guide_title);
        imageView = (ImageView) rootView.findViewById(ViewIds.guide_image);
        descriptionView = (TextView) rootView.findViewById(ViewIds.guide_text);
        nextButton = (Button) rootView.findViewById(ViewIds.install_guide_next_button);
        subTextView = (TextView) rootView.findViewById(ViewIds.sub_text);

        // The sub text starts hidden and is shown only when populateViews finds a non-empty path.
        subTextView.setVisibility(View.GONE);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNextClicked();
                }
            }
        });

        populateViews();
        return rootView;
    }

    private void readViewModel() {
        Bundle args = getArguments();
        // Without the key, or when parsing yields null, the fields keep their defaults of null
        // strings and image id 0, so the layout's own content stays.
        if (args != null && args.containsKey(EXTRA_VIEW_MODEL)) {
            ServerEndpoint viewModel = Utils.fromJSON(args.getString(EXTRA_VIEW_MODEL), ServerEndpoint.class);

            if (viewModel != null) {
                title = viewModel.getHost();
                description = viewModel.getUser();
                buttonText = viewModel.getToken();
                imageResId = viewModel.getPort();
                subText = viewModel.getPath();
            }
        }
    }

    private void populateViews() {
        readViewModel();

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            nextButton.setText(buttonText);
        }

        // 0 means no image was provided; keep the layout's default
        if (imageResId != 0) {
            imageView.setImageResource(imageResId);
        }

        // Example: an endpoint whose path is "Need help?" makes the sub text visible, sets that
        // text and makes it clickable; an empty path leaves it hidden with no listener.
        if (!TextUtils.isEmpty(subText)) {
            subTextView.setVisibility(View.VISIBLE);
            subTextView.setText(subText);
            subTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubTextClicked();
                    }
                }
            });
        }
    }

    public void setListener(ResetInstructionListener listener) {
        this.listener = listener;
    }

    public interface ResetInstructionListener {
        void onNextClicked();

        void onSubTextClicked();
    }
}
