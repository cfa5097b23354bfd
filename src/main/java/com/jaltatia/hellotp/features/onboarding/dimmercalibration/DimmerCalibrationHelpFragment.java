/*
 * Shows a dimmer calibration help screen whose first bullet depends on the device passed in.
 * newInstance stores the device context in the arguments. onCreateView inflates the layout, reads
 * those arguments, finds the bullet views and fills their text, and onViewCreated then wires the
 * close button and accessibility. The first bullet picks a minimum-only or a minimum-and-maximum
 * brightness text from the device's max threshold flag, and names the device by model. The second
 * bullet embeds a support phrase that becomes a link, and tapping it asks the host activity's
 * CalibrationListener to show the calibration FAQ.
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
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import calibration.CalibrationListener;

public class DimmerCalibrationHelpFragment extends TPFragment {

    public static final String TAG = "DimmerCalibrationHelpFragment";

    /**
     * Set only in onAttach, and only when the host activity implements CalibrationListener;
     * otherwise it stays null.
     */
    private CalibrationListener callback;
    private TextView bulletOneText;
    private TextView bulletTwoText;
    private TextView bulletOneTitle;
    private DeviceContext deviceContext;
    /**
     * Chooses which brightness title and message bindTexts shows; stays false unless readArguments
     * finds the flag equal to 1.
     */
    private boolean maxThresholdEnabled = false;

    /**
     * Close behaves like a back press on the host activity and does nothing once the fragment is
     * detached and getActivity returns null.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) return;
            getActivity().onBackPressed();
        }
    };

    /**
     * Convenient factory method to obtain an instance of DimmerCalibrationHelpFragment.
     *
     * @return                  the DimmerCalibrationHelpFragment instance.
     */
    public static DimmerCalibrationHelpFragment newInstance(DeviceContext deviceContext) {

        Bundle args = new Bundle();
        // The cast is needed because putSerializable takes a Serializable, so callers must pass a
        // DeviceContextImpl or a ClassCastException is thrown here.
        args.putSerializable("EXTRA_DEVICE_CONTEXT", (DeviceContextImpl)deviceContext);

        DimmerCalibrationHelpFragment fragment = new DimmerCalibrationHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Notifies the listener that the support link was clicked.
     */
    private void proceed() {
        // Reached only from the support link built in bindTexts.
        callback.showCalibrationFaq();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CalibrationListener) {
            callback = (CalibrationListener) activity;
        }
    }

    private void readArguments() {
        // Without arguments, deviceContext and maxThresholdEnabled keep their default values.
        if (getArguments() == null) {
            return;
        }

        deviceContext = (DeviceContext) getArguments().getSerializable("EXTRA_DEVICE_CONTEXT");
        // A null flag counts as disabled and only the value 1 enables it, so a flag of 0 or 2
        // leaves this false.
        maxThresholdEnabled = deviceContext.getMaxThresholdEnable() != null ? deviceContext.getMaxThresholdEnable() == 1 : false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_dimmer_calibration_help, container, false);
        // Must run before bindTexts, which reads deviceContext and maxThresholdEnabled.
        readArguments();
        bulletOneText = rootView.findViewById(ViewIds.text_bullet_one_text);
        bulletTwoText = rootView.findViewById(ViewIds.text_bullet_two_text);
        bulletOneTitle = rootView.findViewById(ViewIds.text_bullet_one_title);
        // Depends on the three TextViews looked up just above.
        bindTexts();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView was assigned in onCreateView, so the close button can be looked up here.
        rootView.findViewById(ViewIds.image_close)
                .setOnClickListener(closeClickListener);
        setupAccessibility();
    }

    /**
     * Announces the close image as a button with a spoken label, marks the title as a heading with
     * its own spoken text, and passes both bullet titles to the visible-position helper.
     */
    private void setupAccessibility() {
        View closeImage = rootView.findViewById(ViewIds.image_close);
        View titleView = rootView.findViewById(ViewIds.text_title);
        View bulletOneTitleView = rootView.findViewById(ViewIds.text_bullet_one_title);
        View bulletTwoTitleView = rootView.findViewById(ViewIds.text_bullet_two_title);

        if (closeImage != null) {
            AccessibilityUtilsKt.defaultDelegate(closeImage).description(this::getCloseLabel).withClassName(Button.class.getName());
        }

        if (titleView != null) {
            AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
            AccessibilityUtilsKt.setTextDescription(titleView, getString(StringIds.hs220_qig_what_should_i_know));
        }

        AccessibilityViewHelper.updateVisibleItemPositions(new ArrayList<>(Arrays.asList(bulletOneTitleView, bulletTwoTitleView)));
    }

    private void bindTexts() {
        String bulletStr, bulletTitle;
        String visitingSupport = getString(StringIds.hs220_qig_visiting_support);

        // Calling equals on the literal tolerates a null model, and any model other than KP405
        // gets the generic smart dimmer name.
        if("KP405".equals(deviceContext.getModel())) {
            bulletStr = getString(StringIds.qig_min_dimmer_brightness_message, getString(StringIds.device_short_name_kp405));
            bulletTitle = getString(StringIds.qig_min_max_dimmer_brightness_message, getString(StringIds.device_short_name_kp405));
        } else {
            bulletStr = getString(StringIds.qig_min_dimmer_brightness_message, getString(StringIds.smart_dimmer));
            bulletTitle = getString(StringIds.qig_min_max_dimmer_brightness_message, getString(StringIds.smart_dimmer));
        }
        // With the flag set, the bullet shows the min/max message under the maximum and minimum
        // brightness title; otherwise it shows the min-only message under the minimum brightness
        // title.
        bulletOneText.setText(maxThresholdEnabled? bulletTitle: bulletStr);
        bulletOneTitle.setText(maxThresholdEnabled? getString(StringIds.maximum_and_minimum_brightness) : getString(StringIds.hs220_qig_min_brightness_title));

        // The support phrase is inserted into the message, so the link pattern below can find it
        // again in the displayed text.
        String bullTwoStr = String.format(getString(StringIds.hs220_qig_i_need_help_message),
                visitingSupport);
        bulletTwoText.setText(bullTwoStr);

        int linkColor = ContextCompat.getColor(getContext(), ColorRes2.text_bullet_body);
        // The support phrase itself is the pattern, so only that span of the second bullet becomes
        // clickable, drawn in the bullet body color.
        new TextLinkifier().addLink(Pattern.compile(visitingSupport), linkColor,
                new TextLinkifier.LinkClickListener(){
                    @Override
                    public void onLinkClicked(String link) {
                        proceed();
                    }
                }).linkifyView(bulletTwoText);
    }

    /**
     * Supplies the close button's accessibility description through a method reference.
     */
    private String getCloseLabel() {
        return getString(StringIds.close);
    }

}
