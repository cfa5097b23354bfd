/*
 * Full-screen dialog showing one install guide step with a title, a message and an image, each set
 * from an optional resource id argument, plus an exit view that dismisses it. onCreate picks the
 * full-screen theme before the dialog is built, onCreateView binds the views, and onStart widens
 * the dialog window to fill the screen.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.resources4.LayoutRes2;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

public class IxvaFenWithExitFragment extends DialogFragment {

    /**
     * Key values differ from the constant names; for example, EXTRA_TITLE_KEY maps to
     * IxvaFenWithExitFragment.EXTRA_KEY_TITLE. Callers must therefore put arguments using these
     * constants.
     */
    public static String EXTRA_TITLE_KEY = "IxvaFenWithExitFragment.EXTRA_KEY_TITLE";
    public static String EXTRA_MESSAGE_KEY = "IxvaFenWithExitFragment.EXTRA_KEY_MESSAGE";
    public static String EXTRA_IMAGE_KEY = "IxvaFenWithExitFragment.EXTRA_KEY_IMAGE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes2.layout_install_guide_with_exit, container, false);
        rootView.findViewById(ViewIds.view_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleText = rootView.findViewById(ViewIds.guide_title);
        TextView infoText = rootView.findViewById(ViewIds.guide_text);
        ImageView guideImage = rootView.findViewById(ViewIds.guide_image);
        // Keys absent from the arguments leave the inflated layout's text and image in place.
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_TITLE_KEY)) {
                int titleId = getArguments().getInt(EXTRA_TITLE_KEY);
                titleText.setText(titleId);
            }
            if (getArguments().containsKey(EXTRA_MESSAGE_KEY)) {
                int messageId = getArguments().getInt(EXTRA_MESSAGE_KEY);
                infoText.setText(messageId);
            }
            if (getArguments().containsKey(EXTRA_IMAGE_KEY)) {
                int imageId = getArguments().getInt(EXTRA_IMAGE_KEY);
                guideImage.setImageResource(imageId);
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Let the dialog fill the whole window
        Dialog dialog = getDialog();
        // super.onStart shows the dialog first, so this layout is applied to the shown window.
        // getDialog() is null when the fragment is not shown as a dialog.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        super.show(fm, tag);
    }
}
