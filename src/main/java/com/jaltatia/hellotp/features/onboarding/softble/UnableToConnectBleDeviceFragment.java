/*
 * Shows the help page for when the phone could not connect to a BLE device during onboarding,
 * using the shared page template with a try-again button and an exit link. newInstance stores the
 * onboarding context in the arguments, and onCreateView reads it back. onViewCreated binds the
 * template, looks up the bullet text views inside the template's content view, fills them and
 * passes the titles to the accessibility helper. The bullet text depends on the device type: EP40A
 * gets its own wording for bullets one and three, and any other type, or a missing context, gets
 * the generic restart text in bullet three. Button clicks go to the ConnectingListener supplied
 * through handleResult.
 */
package com.jaltatia.hellotp.features.onboarding.softble;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.accessibility.AccessibilityViewHelper;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.softap.SetupModeTextProvider;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiScanListener;

import pageview.PageViewDelegate;

/**
 * Fragment for displaying the page explaining what to do if the phone was not able to connect to the BLE device.
 */
public class UnableToConnectBleDeviceFragment extends TPFragment implements WifiScanListener {

    private static final String TAG = UnableToConnectBleDeviceFragment.class.getSimpleName();

    /**
     * Set by handleResult; while it is null, both button listeners ignore clicks.
     */
    private ConnectingListener listener;
    /**
     * May be null, for example when no context was put in the arguments.
     * getUnableToConnectDescription then falls back to the generic restart text, and the reset
     * label is left empty.
     */
    private OnboardingContext onboardingContext;
    /**
     * Filled in onViewCreated from the template's content view; they stay null if the template has
     * no content view.
     */
    private TextView bulletOneTitle, bulletOneText, bulletTwoTitle, bulletThreeTitle,
            bulletThreeText, bulletFourTitle, bulletFourText, bulletResetTitle, bulletResetText;
    private PageViewDelegate pageTemplate;

    /**
     * The helper receives the title views in this order: one, two, three, reset, four, so the
     * reset bullet comes before the fourth.
     */
    private void alignBulletViews() {
        AccessibilityViewHelper.updateVisibleItemPositions(new ArrayList<TextView>(Arrays.asList
                (bulletOneTitle, bulletTwoTitle, bulletThreeTitle, bulletResetTitle, bulletFourTitle)));
    }

    /**
     * Try again forwards to onPrevious on the listener.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onPrevious();
            }
        }
    };

    /**
     * Exit link forwards to onSkip on the listener.
     */
    private View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onSkip();
            }
        }
    };

    /**
     * Puts the context in the argument bundle so it is kept with the fragment's arguments across
     * recreation and is read back in onCreateView.
     */
    public static UnableToConnectBleDeviceFragment newInstance(OnboardingContext context) {
        UnableToConnectBleDeviceFragment fragment = new UnableToConnectBleDeviceFragment();
        final Bundle bundle = new Bundle();

        OnboardingContextExtras.putContextInBundle(bundle, context);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void handleResult(ConnectingListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true on every back press and does nothing else.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The context is restored here, before the view exists, so onViewCreated and the bullet
        // binding can read it.
        onboardingContext = OnboardingContextExtras.getContextFromBundle(getArguments());
        return inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageTemplate = new PageViewDelegate(view);
        // Builds the page: a title, the bullet content layout, a primary button for retry and a
        // link button for exit.
        final PageViewModel pageModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.tws_unable_to_find_your_device_title))
                .setContentViewRes(LayoutRes2.view_bullet_points_ble_device_content)
                .setPrimaryButtonText(getString(StringIds.button_try_again))
                .setLinkTextButtonText(getString(StringIds.button_exit_setup))
                .setPrimaryButtonClickListener(retryClickListener)
                .setLinkTextButtonClickListener(exitClickListener)
                .build();

        pageTemplate.bind(pageModel);
        // The template supplies the content view from the content layout set above; the lookups
        // are skipped if it is null.
        View contentView = pageTemplate.getContentView();
        if (contentView != null) {
            bulletOneTitle = (TextView) contentView.findViewById(ViewIds.text_bullet_one_title);
            bulletOneText = (TextView) contentView.findViewById(ViewIds.text_bullet_one_text);
            bulletTwoTitle = (TextView) contentView.findViewById(ViewIds.text_bullet_two_title);
            bulletThreeTitle = (TextView) contentView.findViewById(ViewIds.text_bullet_three_title);
            bulletThreeText = (TextView) contentView.findViewById(ViewIds.text_bullet_three_text);
            bulletFourTitle = (TextView) contentView.findViewById(ViewIds.text_bullet_four_title);
            bulletFourText = (TextView) contentView.findViewById(ViewIds.text_bullet_four_text);
            bulletResetTitle = (TextView) contentView.findViewById(ViewIds.text_bullet_reset_title);
            bulletResetText = (TextView) contentView.findViewById(ViewIds.text_bullet_reset_text);
        }

        // Runs after the lookups because it writes to the views found above.
        bindBulletPoints();
        alignBulletViews();
    }

    /**
     * Returns the class's simple name, not a network identifier.
     */
    @Override
    public String getBssid() {
        return TAG;
    }

    /**
     * For the EP40A type, returns the plug text formatted with the type's display string. For
     * every other type, and when the context is null, returns the generic restart-device text.
     */
    private String getUnableToConnectDescription() {
        final String description;

        if (onboardingContext == null) {
            description = getString(StringIds.restart_ble_device_description);
        } else {
            final AddDeviceViewType type = onboardingContext.getAddDeviceViewType();
            if (AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A == type) {
                description = getString
                        (StringIds.wifi_setup_unable_to_connect_bullet_two_text_plug,
                                onboardingContext.getAddDeviceViewType().getDisplayString(getContext()));
            } else {
                description = getString(StringIds.restart_ble_device_description);
            }
        }

        return description;
    }

    /**
     * For types other than EP40A, only bullet three takes the description. For EP40A,
     * bindPlugBulletPoints moves the description into bullet one and gives bullet three a
     * different text. Bullets four and reset are filled for every type.
     */
    private void bindBulletPoints() {
        if (onboardingContext != null && AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A
                == onboardingContext.getAddDeviceViewType()) {
            bindPlugBulletPoints();
        } else {
            bulletThreeText.setText(getUnableToConnectDescription());
        }

        // The fourth bullet's text is a format string whose argument is the placeholder string,
        // both from resources.
        String placeholder = getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text_placeholder);
        bulletFourText.setText(getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text, placeholder));

        // The reset bullet is optional in the layout. Its label is empty without a context, and
        // otherwise is the setup-mode text for the device type.
        if (bulletResetText != null) {
            String label = onboardingContext == null ? ""
                    : SetupModeTextProvider.getSetupModeText(getContext(), onboardingContext.getAddDeviceViewType());
            bulletResetText.setText(label);
        }
    }

    /**
     * EP40A only: bullet one gets a title and the formatted description, and bullet three gets a
     * title and try_different_location_description_ble. Both pass resource ids straight to
     * setText.
     */
    private void bindPlugBulletPoints() {
        // Set other bullet points to plug Specific text.
        bulletOneTitle.setText(StringIds.wifi_setup_unable_to_connect_bullet_two_title);
        bulletOneText.setText(getUnableToConnectDescription());

        bulletThreeTitle.setText(StringIds.wifi_setup_unable_to_connect_bullet_one_title);
        bulletThreeText.setText(StringIds.try_different_location_description_ble);
    }

}
