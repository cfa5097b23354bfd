/*
 * Shows the almost-done page of device setup, with a layout and content picked from the device
 * type passed in the arguments. newInstance stores the type's string value, and onCreateView reads
 * it back and chooses one of three templates. onViewCreated then builds a PageViewModel matching
 * that template and binds it through a PageViewDelegate. The single primary button forwards to the
 * host activity when that activity implements SuccessfulSetupListener. In the default case, the
 * remote control label inside the subtitle is then set in bold.
 */
package com.jaltatia.hellotp.features.onboarding.successfulsetup;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.CustomTypefaceSpan;
import com.jaltatia.hellotp.ui.TypefaceLoader;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import pageview.PageViewDelegate;

public class SuccessfulSetupWithoutBindFragment extends TPFragment {

    public static final String TAG = "SuccessfulSetupWithoutBindFragment";

    /**
     * Stays null when the host activity does not implement the interface; button presses are then
     * ignored.
     */
    private SuccessfulSetupListener listener;
    private AddDeviceViewType deviceType;
    private TextView subtitleView;
    private PageViewDelegate pageView;
    private SuccessfulSetupUIResourceResolver resourceResolver;

    /**
     * Shared by all three page variants, so the primary button always calls onContinueClicked and
     * never onCloseRequested.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (listener != null) {
                listener.onContinueClicked();
            }
        }
    };

    /**
     * The listener is taken only from the attaching activity, not from a parent fragment.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SuccessfulSetupListener) {
            this.listener = (SuccessfulSetupListener) activity;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the layout choice below, which switches on deviceType.
        readDeviceTypeArgument();
        // Obtained from the application's dependency container rather than built here, so it
        // carries whatever form-factor object is configured there.
        resourceResolver = (SuccessfulSetupUIResourceResolver) application.getDependencyContainer().get(SuccessfulSetupUIResourceResolver.class);

        int layoutId = LayoutRes2.fragment_common_page_with_center_image_template;

        // A null deviceType, from missing or empty arguments, keeps the center-image template.
        if (deviceType != null) {
            switch (deviceType) {
                case DEVICE_IP_CAMERA:
                case DEVICE_OUTDOOR_CAMERA:
                case DEVICE_OUTDOOR_CAMERA_KC420WS:
                    layoutId = LayoutRes2.fragment_common_page_with_animation_template;
                    break;

                case DEVICE_SPOT_CAMERA:
                case DEVICE_SPOT_PAN_TILT_CAMERA:
                    layoutId = LayoutRes2.fragment_common_page_multi_layer_full_bleed_button_template;
                    break;

            }
        }

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * Each case below must stay paired with the layout picked in onCreateView. The animation
     * filename needs the animation template, the two SVG layers need the multi-layer template, and
     * the center image needs the center-image template. deviceType is read here without a null
     * check, so readDeviceTypeArgument must have set it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageView = new PageViewDelegate(view);

        subtitleView = (TextView) view.findViewById(ViewIds.text_subtitle);

        // Resolved once up front because the default message inserts it twice.
        String deviceName = deviceType.getDisplayString(getContext());
        String remoteControlLabel = getString(StringIds.remote_control_label);
        switch (deviceType) {
            case DEVICE_IP_CAMERA:
            case DEVICE_OUTDOOR_CAMERA:
            case DEVICE_OUTDOOR_CAMERA_KC420WS:
                // Only these three camera types reach this call; SuccessfulSetupAnimationResolver
                // picks the animation per type.
                String almostDoneAnimation = SuccessfulSetupAnimationResolver.getAlmostDoneAnimation(deviceType);

                PageViewModel model = new PageViewModel.Builder()
                        .setTitleText(getString(StringIds.almost_done_exclamation_title))
                        .setSubText(getString(StringIds.kc200_almost_done_msg))
                        .setPrimaryButtonText(getString(StringIds.button_ok_uppercase))
                        .setPrimaryButtonClickListener(buttonClickListener)
                        .setAnimationFilename(almostDoneAnimation)
                        .build();
                pageView.bind(model);
                break;

            case DEVICE_SPOT_PAN_TILT_CAMERA:
            case DEVICE_SPOT_CAMERA:
                // Both layers come from the resolver's tables, so a type missing from either table
                // yields a null file name for that layer.
                String svgFileName = resourceResolver.getBackgroundFileName(deviceType);
                String svgFileNameForeground = resourceResolver.getDeviceGraphicFileName(deviceType);
                model = new PageViewModel.Builder()
                        .setTitleText(getString(StringIds.almost_done_exclamation_title))
                        .setSubText(getString(StringIds.config_success_status_connecting_internet, deviceName))
                        .setPrimaryButtonText(getString(StringIds.button_ok_uppercase))
                        .setPrimaryButtonClickListener(buttonClickListener)
                        .setSvgFileName(svgFileName)
                        .setSvgFileNameForeground(svgFileNameForeground)
                        .build();
                pageView.bind(model);
                break;

            default:
                model = new PageViewModel.Builder()
                        .setTitleText(getString(StringIds.almost_done_exclamation_title))
                        .setSubText(getString(StringIds.almost_done_message_2, deviceName, remoteControlLabel, deviceName))
                        .setPrimaryButtonText(getString(StringIds.button_ok_uppercase))
                        .setPrimaryButtonClickListener(buttonClickListener)
                        .setCenterImageRes(DrawableIds.graphic_turn_on_remote_control)
                        .build();
                pageView.bind(model);
                // Runs after bind so the subtitle already holds the formatted message containing
                // the label.
                highlightText(remoteControlLabel);
        }
    }

    /**
     * Rebuilds the subtitle as styled text around the first occurrence of the given string. For
     * the subtitle "Use Remote Control now" and the label "Remote Control", indexOf gives 4 and
     * the end is 4 + 14 = 18, so characters 4 through 17 get the spans. Returns without change
     * when the layout has no subtitle view.
     */
    private void highlightText(String textToHighlight) {
        if (subtitleView == null) {
            return;
        }

        String subtitleText = subtitleView.getText().toString();

        SpannableString spannableString = new SpannableString(subtitleText);
        int startIndex = subtitleText.indexOf(textToHighlight);
        int endIndex = startIndex + textToHighlight.length();
        // Two spans cover the same range: a bold style, and a span carrying the bold Roboto
        // typeface loaded from assets.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
        Typeface font = TypefaceLoader.getTypeface(getContext(), "Roboto/Roboto-Bold.ttf");
        spannableString.setSpan(new CustomTypefaceSpan("", font), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        subtitleView.setText(spannableString);
    }

    /**
     * Leaves deviceType untouched when there are no arguments, the key is absent or the value is
     * empty. Otherwise it converts the stored string back with AddDeviceViewType.fromValue,
     * reversing what newInstance stored.
     */
    private void readDeviceTypeArgument() {
        if (getArguments() != null && getArguments().containsKey("EXTRA_ADD_DEVICE_TYPE"))  {
            String deviceTypeValue = getArguments().getString("EXTRA_ADD_DEVICE_TYPE");

            if (!TextUtils.isEmpty(deviceTypeValue)) {
                deviceType = AddDeviceViewType.fromValue(deviceTypeValue);
            }
        }
    }

    /**
     * Stores the type's string value under the key readDeviceTypeArgument reads, so the type is
     * kept when the fragment is recreated from its arguments. deviceType must be non-null, since
     * getValue() is called on it.
     */
    public static SuccessfulSetupWithoutBindFragment newInstance(AddDeviceViewType deviceType) {
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_ADD_DEVICE_TYPE", deviceType.getValue());

        SuccessfulSetupWithoutBindFragment fragment = new SuccessfulSetupWithoutBindFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
