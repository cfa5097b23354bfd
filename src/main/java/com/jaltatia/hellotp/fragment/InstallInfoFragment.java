/*
 * One page of the install guide. onCreate reads the title, message, image resource id and button
 * text from the arguments set through newInstance, and onCreateView fills the layout with them. A
 * tap on Next is passed to the hosting activity when that activity implements InstallInfoListener.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.midetec.common.utils.TextUtils;

public class InstallInfoFragment extends TPFragment {

    private String title;
    private String message;
    private String buttonText;
    /**
     * -1, the default when the argument key is absent, means the layout's own image is kept.
     */
    private int imageResId;

    /**
     * Null when the host activity does not implement InstallInfoListener; Next taps then do
     * nothing.
     */
    private InstallInfoListener callback;

    public interface InstallInfoListener {
        void onNextClicked();
    }

    public InstallInfoFragment() {
    }

    /**
     * The bundle should hold the InstallInfoFragment.ARGS_* keys that onCreate reads.
     */
    public static InstallInfoFragment newInstance(Bundle args) {
        InstallInfoFragment installInfoFragment = new InstallInfoFragment();
        installInfoFragment.setArguments(args);
        return installInfoFragment;
    }

    private void setupViews() {
        ((TextView) rootView.findViewById(ViewIds.guide_title)).
                setText(title);
        ((TextView) rootView.findViewById(ViewIds.guide_text)).
                setText(message);
        ImageView image = (ImageView) rootView.findViewById(ViewIds.guide_image);
        if (imageResId != -1) {
            image.setImageResource(imageResId);
        }

        Button nextButton = (Button) rootView.findViewById(ViewIds.install_guide_next_button);

        // A null or empty button text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(buttonText)) {
            nextButton.setText(buttonText);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onNextClicked();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is picked up only through this Activity overload of onAttach.
        if (activity instanceof InstallInfoListener) {
            callback = (InstallInfoListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("InstallInfoFragment.ARGS_TITLE");
            message = args.getString("InstallInfoFragment.ARGS_MESSAGE");
            imageResId = args.getInt("InstallInfoFragment.ARGS_RES_ID", -1);
            buttonText = args.getString("InstallInfoFragment.ARGS_BUTTON_TEXT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.view_install_guide_item, container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy; a later onCreateView inflates a new
        // one.
        rootView = null;
    }
}
