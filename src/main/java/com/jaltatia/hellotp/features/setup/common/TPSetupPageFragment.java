/*
 * Shows one generic setup step made of a title, body text, image, main button, optional link
 * button and optional toolbar, each filled only when its bundle argument is present. Absent or
 * empty values leave the layout's own content, except the link button, which is hidden. onAttach
 * rejects any host activity that does not implement the marker interface SetupPageInterface. The
 * button, link and toolbar navigation handlers are attached after the views are filled.
 */
package com.jaltatia.hellotp.features.setup.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.fragment.TPFragment;

public class TPSetupPageFragment extends TPFragment {

    private static final String ARG_TITLE = TPSetupPageFragment.class.getSimpleName() + "_TAG_EXTRA_TITLE";
    private static final String ARG_TEXT = TPSetupPageFragment.class.getSimpleName() + "_TAG_EXTRA_TEXT";
    private static final String ARG_IMAGE = TPSetupPageFragment.class.getSimpleName() + "_TAG_EXTRA_IMAGE";
    private static final String ARG_BUTTON_TEXT = TPSetupPageFragment.class.getSimpleName() + "_TAG_EXTRA_BUTTON_TEXT";
    private static final String ARG_LINK_BUTTON_TEXT = TPSetupPageFragment.class.getSimpleName() + "_TAG_EXTRA_LINK_BUTTON_TEXT";
    private static final String ARG_TOOLBAR_TEXT = TPSetupPageFragment.class.getSimpleName() + "_TAG_EXTRA_TOOLBAR_TEXT";
    private static final String ARG_TOOLBAR_ICON = TPSetupPageFragment.class.getSimpleName() + "_TAG_EXTRA_TOOLBAR_ICON";

    private TextView titleView;
    private TextView textView;
    private ImageView imageView;
    private Button button;
    private TextView linkButton;
    private View toolbarContainer;
    private Toolbar toolbar;

    private String titleText;
    private String bodyText;
    /**
     * 0 is not a valid Android resource id, so it means no image; this is also the field's
     * default.
     */
    private int imageResId;
    private String buttonText;
    private String linkButtonText;
    private String toolbarTitle;
    /**
     * Uses the same 0 sentinel for no toolbar icon as imageResId.
     */
    private int toolbarIconResId;

    public interface SetupPageInterface {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The interface has no methods, so this check only constrains which activities may host
        // the page.
        if (!(activity instanceof SetupPageInterface)) {
            throw new IllegalArgumentException("holder activity needs to implement SetupPageInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before initViews, which finds all views through rootView.
        rootView = inflater.inflate(LayoutRes2.fragment_tp_setup_page, container, false);

        readArguments();
        initViews();

        return rootView;
    }

    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_TITLE)) {
                titleText = getArguments().getString(ARG_TITLE);
            }
            if (getArguments().containsKey(ARG_TEXT)) {
                bodyText = getArguments().getString(ARG_TEXT);
            }
            if (getArguments().containsKey(ARG_IMAGE)) {
                // The default of 0 matches the no-image sentinel tested in initViews.
                imageResId = getArguments().getInt(ARG_IMAGE, 0);
            }
            if (getArguments().containsKey(ARG_BUTTON_TEXT)) {
                buttonText = getArguments().getString(ARG_BUTTON_TEXT);
            }
            if (getArguments().containsKey(ARG_LINK_BUTTON_TEXT)) {
                linkButtonText = getArguments().getString(ARG_LINK_BUTTON_TEXT);
            }
            if (getArguments().containsKey(ARG_TOOLBAR_TEXT)) {
                toolbarTitle = getArguments().getString(ARG_TOOLBAR_TEXT);
            }
            if (getArguments().containsKey(ARG_TOOLBAR_ICON)) {
                toolbarIconResId = getArguments().getInt(ARG_TOOLBAR_ICON, 0);
            }
        }
    }

    private void initViews() {

        titleView = (TextView) rootView.findViewById(ViewIds.status_title);
        textView = (TextView) rootView.findViewById(ViewIds.status_text);
        imageView = (ImageView) rootView.findViewById(ViewIds.status_image);
        button = (Button) rootView.findViewById(ViewIds.finish_button);
        linkButton = (TextView) rootView.findViewById(ViewIds.link_button);
        toolbarContainer = rootView.findViewById(ViewIds.tool_bar_container);
        toolbar = (Toolbar) rootView.findViewById(ViewIds.tool_bar);

        // TextUtils.isEmpty treats null and "" alike, so either one keeps the layout's text.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(bodyText)) {
            textView.setText(bodyText);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
        }

        if (imageResId != 0) {
            imageView.setImageResource(imageResId);
        }

        // The link button is the only view switched both ways: shown with text when given, hidden
        // otherwise.
        if (!TextUtils.isEmpty(linkButtonText)) {
            linkButton.setVisibility(View.VISIBLE);
            linkButton.setText(linkButtonText);
        } else {
            linkButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(toolbarTitle)) {
            // The toolbar container is shown if either a title or an icon is given and is never
            // hidden here, so otherwise its visibility comes from the layout.
            toolbarContainer.setVisibility(View.VISIBLE);
            toolbar.setTitle(toolbarTitle);
        }

        if (toolbarIconResId != 0) {
            toolbarContainer.setVisibility(View.VISIBLE);
            // The icon can appear without a title, since each check shows the container on its
            // own.
            toolbar.setNavigationIcon(toolbarIconResId);
        }

        // SetupPageInterface declares no callbacks, so there is no listener to notify
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                throw new NullPointerException();
            }
        });
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                throw new NullPointerException();
            }
        });
        // A tap on the navigation icon is consumed and nothing follows.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }
}
