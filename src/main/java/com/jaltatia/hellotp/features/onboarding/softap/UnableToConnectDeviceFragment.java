/*
 * Shows the troubleshooting page when a device's Wi-Fi setup fails to connect, with numbered
 * bullet steps plus "try again" and "exit setup" buttons. The onboarding context arrives through
 * the fragment arguments set by newInstance and is read in onCreateView. onViewCreated then binds
 * the page template, looks up the bullet views, fills their text, numbers the step icons and sets
 * the accessibility reading order. Two facts drive both the numbering and the visibility: whether
 * DeviceViewTypes reports the onboarding as supported, and whether SetupModeTextProvider gives a
 * non-empty setup-mode message. Button clicks are forwarded to the ConnectingListener handed in
 * through handleResult, and they do nothing until it arrives.
 */
package com.jaltatia.hellotp.features.onboarding.softap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.accessibility.AccessibilityViewHelper;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.DeviceViewTypes;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;

import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiScanListener;

import navigation.AppNavigator;

import pageview.PageViewDelegate;

public class UnableToConnectDeviceFragment extends TPFragment implements WifiScanListener {

    /**
     * Serves as the value returned by getBssid.
     */
    private static final String TAG = "UnableToConnectDeviceFragment";

    private PageViewDelegate templateView;
    /**
     * Stays null until handleResult runs. Both click listeners check it before calling.
     */
    private ConnectingListener presenter;

    /**
     * Set in onCreateView from the arguments, and needed before any code in onViewCreated runs.
     */
    private OnboardingContext onboardingContext;

    private TextView bulletOneText;
    private TextView bulletTwoText;
    private TextView bulletFourText;
    private View setupModeLayout;
    private View switchSetupModeView;
    private View resetDeviceLayout;
    private TextView bulletResetTitle;
    private TextView bulletResetText;

    /**
     * Title views whose order in the lists given to AccessibilityViewHelper sets the reading order
     * of the steps.
     */
    private TextView bulletOneTitle;
    private TextView bulletTwoTitle;
    private TextView bulletThreeTitle;
    private TextView bulletFourTitle;
    private TextView bulletFiveTitle;

    /**
     * Step icons whose numbers change with which optional sections are shown (see
     * updateStepIcons).
     */
    private ImageView bulletFourIcon;
    private ImageView bulletFiveIcon;
    private ImageView bulletResetIcon;

    /**
     * Recomputed on every call, and called from bindBulletTexts, updateStepIcons and
     * applyBulletVisibility. A null onboarding context counts as "no message", which hides the
     * reset section.
     */
    private String getSetupModeMessage() {
        if (onboardingContext == null) return "";
        return SetupModeTextProvider.getSetupModeText(getContext(), onboardingContext.getAddDeviceViewType());
    }

    // Labels the navigation buttons for accessibility and orders the visible bullet titles.
    private void applyBulletVisibility() {
        if (getView() != null) {
            View mView = getView();
            View backNavigation = mView.findViewById(ViewIds.image_nav_back);
            if (backNavigation != null) {
                // The description is passed as a method reference instead of a resolved string,
                // and the Button class name is attached to the back image.
                AccessibilityUtilsKt.defaultDelegate(backNavigation).description(this::getBackText)
                        .withClassName(Button.class.getName());
            }
            View closeNavigation = mView.findViewById(ViewIds.image_menu_close);
            if (closeNavigation != null) {
                AccessibilityUtilsKt.defaultDelegate(closeNavigation).description(this::getCloseText)
                        .withClassName(Button.class.getName());
            }
            // The four branches mirror those in updateStepIcons, so spoken order matches the
            // printed step numbers. Bullet four is always placed last. For example, supported with
            // a message gives one, two, three, five, reset, four, matching icons 4, 5 and 6 on
            // five, reset and four.
            boolean isSupported = DeviceViewTypes.isSupportedOnboarding(onboardingContext);
            boolean isEmpty = TextUtils.isEmpty(getSetupModeMessage());
            if (isSupported && !isEmpty) {
                AccessibilityViewHelper.updateVisibleItemPositions(new ArrayList<>(Arrays.asList(
                        bulletOneTitle,
                        bulletTwoTitle,
                        bulletThreeTitle,
                        bulletFiveTitle,
                        bulletResetTitle,
                        bulletFourTitle
                )));
            } else if (isSupported) {
                AccessibilityViewHelper.updateVisibleItemPositions(new ArrayList<>(Arrays.asList(
                        bulletOneTitle,
                        bulletTwoTitle,
                        bulletThreeTitle,
                        bulletFiveTitle,
                        bulletFourTitle
                )));
            } else if (!isEmpty) {
                AccessibilityViewHelper.updateVisibleItemPositions(new ArrayList<>(Arrays.asList(
                        bulletOneTitle,
                        bulletTwoTitle,
                        bulletThreeTitle,
                        bulletResetTitle,
                        bulletFourTitle
                )));
            } else {
                AccessibilityViewHelper.updateVisibleItemPositions(new ArrayList<>(Arrays.asList(
                        bulletOneTitle,
                        bulletTwoTitle,
                        bulletThreeTitle,
                        bulletFourTitle
                )));
            }
        }
    }

    private String getBackText() {
        return getString(StringIds.common_back);
    }

    private String getCloseText() {
        return getString(StringIds.close);
    }

    // Opens the troubleshooting page for the current device type.
    private void onSwitchSetupModeClicked(View view) {
        // The troubleshooting target is picked by a tag that DeviceViewTypes derives from the
        // current onboarding context.
        AppNavigator.openDeviceTroubleshooting(getContext(), DeviceViewTypes.getOnboardingTypeTag(onboardingContext));
    }

    /**
     * Puts the context into the arguments bundle rather than a field, because Android restores
     * fragment arguments when it recreates the fragment.
     */
    public static UnableToConnectDeviceFragment newInstance(OnboardingContext context) {
        UnableToConnectDeviceFragment fragment = new UnableToConnectDeviceFragment();
        Bundle bundle = new Bundle();
        OnboardingContextExtras.putContextInBundle(bundle, context);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called through WifiScanListener to hand over the listener that handles retry and skip.
     */
    @Override
    public void handleResult(ConnectingListener listener) {
        presenter = listener;
    }

    @Override
    public String getBssid() {
        return TAG;
    }

    /**
     * Returns true on every back press, whatever state the setup is in.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here rather than in onViewCreated so that it is already set when onViewCreated
        // dereferences it without a null check.
        onboardingContext = OnboardingContextExtras.getContextFromBundle(getArguments());
        return inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        templateView = new PageViewDelegate(view);
        // The title and first bullet both include the device's display name. The primary and link
        // buttons are wired to the retry and exit listeners declared below.
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.wifi_setup_unable_to_connect_title,
                        onboardingContext.getAddDeviceViewType().getDisplayString(getContext())))
                .setContentViewRes(LayoutRes2.view_bullet_points_content)
                .setPrimaryButtonText(getString(StringIds.button_try_again))
                .setLinkTextButtonText(getString(StringIds.button_exit_setup))
                .setPrimaryButtonClickListener(tryAgainListener)
                .setLinkTextButtonClickListener(exitListener)
                .build();
        templateView.bind(viewModel);
        View contentView = templateView.getContentView();
        // View lookups run only when the template provides a content view. Otherwise every bullet
        // field keeps its previous value.
        if (contentView != null) {
            bulletOneText = contentView.findViewById(ViewIds.text_bullet_one_text);
            bulletTwoText = contentView.findViewById(ViewIds.text_bullet_two_text);
            bulletFourText = contentView.findViewById(ViewIds.text_bullet_four_text);

            bulletOneTitle = contentView.findViewById(ViewIds.text_bullet_one_title);
            bulletTwoTitle = contentView.findViewById(ViewIds.text_bullet_two_title);
            bulletThreeTitle = contentView.findViewById(ViewIds.text_bullet_three_title);
            bulletFourTitle = contentView.findViewById(ViewIds.text_bullet_four_title);
            bulletFiveTitle = contentView.findViewById(ViewIds.text_bullet_five_title);

            bulletFourIcon = contentView.findViewById(ViewIds.image_bullet_four_icon);
            bulletFiveIcon = contentView.findViewById(ViewIds.image_bullet_five_icon);

            // Option section, shown only when onboarding is supported for this device type.
            setupModeLayout = contentView.findViewById(ViewIds.cl_ob_opt);

            switchSetupModeView = contentView.findViewById(ViewIds.text_switch_setup_mode);

            bulletResetTitle = contentView.findViewById(ViewIds.text_bullet_reset_title);
            bulletResetText = contentView.findViewById(ViewIds.text_bullet_reset_text);

            bulletResetIcon = contentView.findViewById(ViewIds.image_bullet_reset_icon);

            resetDeviceLayout = contentView.findViewById(ViewIds.cl_reset_device);
        }
        // Order matters: texts are bound first, then icons are numbered and sections shown, and
        // the reading order is set last, once visibility is settled.
        bindBulletTexts();
        updateStepIcons();
        applyBulletVisibility();
    }

    private void bindBulletTexts() {
        bulletOneText.setText(getString(StringIds.wifi_setup_unable_to_connect_bullet_one_text,
                onboardingContext.getAddDeviceViewType().getDisplayString(getContext())));

        bulletTwoText.setText(SetupModeTextProvider.getBulletTwoText(getContext(),
                onboardingContext.getAddDeviceViewType()));

        bulletFourText.setText(getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text,
                getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text_placeholder)));

        // Only the reset text is null-checked. It is set even when empty, since that section is
        // hidden in that case.
        if (bulletResetText != null) {
            bulletResetText.setText(getSetupModeMessage());
        }
    }

    /**
     * Steps one to three are fixed, and the optional steps take the next numbers in this order:
     * five (supported), reset (message present), then four. For example, unsupported with a
     * message puts 4 on reset and 5 on bullet four, while with neither flag bullet four alone
     * takes 4.
     */
    private void updateStepIcons() {
        boolean isSupported = DeviceViewTypes.isSupportedOnboarding(onboardingContext);
        boolean setupModeVisible = !TextUtils.isEmpty(getSetupModeMessage());
        if (isSupported && setupModeVisible) {
            bulletFiveIcon.setImageResource(DrawableIds.ic_step_four_icon);
            bulletResetIcon.setImageResource(DrawableIds.ic_step_five_icon);
            bulletFourIcon.setImageResource(DrawableIds.ic_step_six_icon);
        } else if (isSupported) {
            bulletFiveIcon.setImageResource(DrawableIds.ic_step_four_icon);
            bulletFourIcon.setImageResource(DrawableIds.ic_step_five_icon);
        } else if (setupModeVisible) {
            bulletResetIcon.setImageResource(DrawableIds.ic_step_four_icon);
            bulletFourIcon.setImageResource(DrawableIds.ic_step_five_icon);
        } else {
            bulletFourIcon.setImageResource(DrawableIds.ic_step_four_icon);
        }
        if (setupModeLayout != null) {
            setupModeLayout.setVisibility(isSupported ? View.VISIBLE : View.GONE);
        }
        if (resetDeviceLayout != null) {
            resetDeviceLayout.setVisibility(setupModeVisible ? View.VISIBLE : View.GONE);
        }
        // The click handler is attached even when the option section is hidden.
        if (switchSetupModeView != null) {
            switchSetupModeView.setOnClickListener(this::onSwitchSetupModeClicked);
        }
    }

    /**
     * Field initializers run at construction, before onViewCreated passes this listener to the
     * page builder. A click before handleResult is ignored.
     */
    private View.OnClickListener tryAgainListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter != null) {
                presenter.onRetry();
            }
        }
    };

    /**
     * Exit setup goes through the presenter's onSkip rather than closing the fragment directly.
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter != null) {
                presenter.onSkip();
            }
        }
    };
}
