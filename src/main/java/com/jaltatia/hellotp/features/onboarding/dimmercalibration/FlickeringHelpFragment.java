/*
 * Shows the help screen for users who reported flickering. Of its three bullets, only the third
 * has its text set in code: a support message whose support phrase becomes a link that asks the
 * host activity's CalibrationListener to show the calibration FAQ. onCreateView inflates the
 * layout and binds that message before returning the view. onViewCreated wires the close button,
 * which acts as a back press, and sets up accessibility: a labelled close button, a heading with
 * its own spoken text, and visible positions for the three bullet titles.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.accessibility.AccessibilityViewHelper;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.TextLinkifier;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import calibration.CalibrationListener;

public class FlickeringHelpFragment extends TPFragment {

    public static final String TAG = "FlickeringHelpFragment";

    /**
     * Assigned in onAttach only when the host activity implements CalibrationListener; otherwise
     * it stays null.
     */
    private CalibrationListener callback;
    private TextView helpMessageText;

    /**
     * Close acts as a back press on the host activity and is skipped when the fragment has no
     * activity.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) return;
            getActivity().onBackPressed();
        }
    };

    /**
     * Convenient factory method to obtain an instance of FlickeringHelpFragment.
     *
     * @return                  the FlickeringHelpFragment instance.
     */
    public static FlickeringHelpFragment newInstance() {
        // Takes no arguments, because nothing on this screen depends on the device.
        FlickeringHelpFragment fragment = new FlickeringHelpFragment();
        return fragment;
    }

    /**
     * Notifies the listener that the support link was clicked.
     */
    private void proceed() {
        // Called only from the support link built in bindHelpMessage.
        callback.showCalibrationFaq();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CalibrationListener) {
            callback = (CalibrationListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_flickering_help, container, false);
        // The third bullet's text view is the one that carries the support link.
        helpMessageText = rootView.findViewById(ViewIds.text_bullet_three_text);
        // Needs helpMessageText, which is assigned on the line above.
        bindHelpMessage();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is assigned in onCreateView, so the close image can be looked up here.
        rootView.findViewById(ViewIds.image_close)
                .setOnClickListener(closeClickListener);
        setupAccessibility();
    }

    /**
     * Works like the dimmer help screen's version but passes three bullet titles, in display
     * order, to the visible-position helper.
     */
    private void setupAccessibility() {
        View closeImage = rootView.findViewById(ViewIds.image_close);
        View titleView = rootView.findViewById(ViewIds.text_title);
        View bulletOneTitleView = rootView.findViewById(ViewIds.text_bullet_one_title);
        View bulletTwoTitleView = rootView.findViewById(ViewIds.text_bullet_two_title);
        View bulletThreeTitleView = rootView.findViewById(ViewIds.text_bullet_three_title);

        if (closeImage != null) {
            AccessibilityUtilsKt.defaultDelegate(closeImage).description(this::getCloseLabel).withClassName(Button.class.getName());
        }

        if (titleView != null) {
            AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
            AccessibilityUtilsKt.setTextDescription(titleView, getString(StringIds.hs220_qig_flickering_help));
        }

        AccessibilityViewHelper.updateVisibleItemPositions(new ArrayList<>(Arrays.asList(bulletOneTitleView,
                bulletTwoTitleView, bulletThreeTitleView)));
    }

    private void bindHelpMessage() {
        String visitingSupport = getString(StringIds.hs220_qig_visiting_support);

        // The support phrase is placed into the message so that the link pattern below matches it
        // in the displayed text.
        String helpText = String.format(getString(StringIds.hs220_qig_i_need_help_message),
                visitingSupport);
        helpMessageText.setText(helpText);

        int linkColor = ContextCompat.getColor(getContext(), ColorRes2.text_bullet_body);
        // The phrase itself is compiled as the pattern, so only that span becomes clickable, drawn
        // in the bullet body color.
        new TextLinkifier().addLink(Pattern.compile(visitingSupport), linkColor,
                new TextLinkifier.LinkClickListener() {
                    @Override
                    public void onLinkClicked(String link) {
                        proceed();
                    }
                }).linkifyView(helpMessageText);
    }

    /**
     * Supplies the spoken description for the close button through a method reference in
     * setupAccessibility.
     */
    private String getCloseLabel() {
        return getString(StringIds.close);
    }
}
