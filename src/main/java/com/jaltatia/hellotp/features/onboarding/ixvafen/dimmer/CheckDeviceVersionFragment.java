/*
 * A pager page where the user picks which device version they have; it feeds the shared
 * DeviceVersion singleton and gates the next button on that choice. onCreateView builds the page
 * model, whose forward action shows the modal "MODAL_SCREEN_WIRE_IN_GUIDE" and whose backward
 * action navigates back. onViewCreated then binds the views, clears the stored version to null and
 * disables next. Tapping the version text, or the whole row while TalkBack is on, opens
 * DeviceVersionPickerBottomDialog. When that dialog is dismissed, updateVersionText enables next
 * and shows the chosen version.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import resources.R;

import app.ixvafen.dimmer.DeviceVersion;

import pages.AnimatedTutorialPage;

public class CheckDeviceVersionFragment extends PagerStaticPageFragment {

    /**
     * Bound in onViewCreated, so these fields are null until then; every method that reads them
     * runs from that point or later.
     */
    private TextView versionText;
    private TextView nextButton;
    private View versionLayout;

    /**
     * A new dialog is built on each call. It is shown through the hosting activity's support
     * fragment manager, so it needs the fragment to be attached.
     */
    private void showVersionPicker() {
        DeviceVersionPickerBottomDialog versionPicker = new DeviceVersionPickerBottomDialog();
        versionPicker.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This runs on any dismissal, not only on Done. The dialog stores "V1" when no
                // version was set, so next becomes enabled even if the wheel never moved.
                updateVersionText();
            }
        });

        versionPicker.show(
                getActivity().getSupportFragmentManager(),
                "DeviceVersionPickerBottomDialog"
        );
    }

    private void setupViews() {
        // The description is a lambda, so it is built again each time TalkBack asks and picks up
        // later text changes. Setting the class name to Button makes the row announce itself as
        // clickable.
        AccessibilityUtilsKt.defaultDelegate(versionLayout)
                .description(() -> {
                    return buildVersionDescription();
                })
                .withClassName(Button.class.getName());

        versionLayout.setOnClickListener((view) -> {
            onVersionLayoutClick(view);
        });

        // Sets the SVG image's top margin to 0. The step is skipped when the view is gone, the
        // image is missing, or its layout params carry no margins.
        View root = getView();
        if (root != null) {
            View svgImageView = root.findViewById(R.id.svg_image_view);
            if (svgImageView != null) {
                ViewGroup.LayoutParams layoutParams = svgImageView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) layoutParams;
                    marginLp.topMargin = 0;
                    svgImageView.requestLayout();
                }
            }
        }
    }

    /**
     * Pairs the "version" label with whatever versionText currently shows, for example the label
     * joined with "V2".
     */
    private String buildVersionDescription() {
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.text_version),
                this.versionText.getText().toString()
        );
    }

    /**
     * Without TalkBack, taps on the row do nothing here; sighted users reach the picker through
     * versionText's own listener instead.
     */
    private void onVersionLayoutClick(View view) {
        if (getContext() == null) {
            return;
        }

        if (!AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            return;
        }

        // Only opens the picker while TalkBack is on.
        showVersionPicker();
    }

    /**
     * Opens the picker whether or not TalkBack is on.
     */
    private void onVersionTextClick(View view) {
        showVersionPicker();
    }

    public static CheckDeviceVersionFragment newInstance() {
        return new CheckDeviceVersionFragment();
    }

    /**
     * An empty or null version falls back to "V1", which is the first entry of the picker's wheel.
     */
    private void updateVersionText() {
        nextButton.setEnabled(true);

        String version = DeviceVersion.getInstance().getVersion();
        if (!TextUtils.isEmpty(version)) {
            versionText.setText(version);
        } else {
            versionText.setText("V1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageViewModel model = new PageViewModel.Builder()
                .setTitleText(getString(R.string.smart_switch_qig_check_device_version))
                .setSubText(getString(R.string.smart_switch_qig_check_device_version_subtitle))
                .setPrimaryButtonText(getString(R.string.button_next))
                .setNavigateBackImageRes(R.drawable.ic_arrow_back)
                .setMenuCloseImageRes(R.drawable.ic_close_cross)
                .setSvgFileName("svg/belribex/dimmer/threeway/check_device_version_new.svg")
                .build();

        // Assigns the inherited page field that the pager base class uses. The layout given here
        // matches the one inflated below.
        page = new AnimatedTutorialPage.Builder()
                .setLayoutRes(R.layout.fragment_check_your_device_version)
                .setPageViewModel(model)
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_WIRE_IN_GUIDE"))
                        .setBackward(new NavigationTarget(PageNavigation.Action.NAVIGATE_BACKWARD))
                        .build()
                )
                .build();

        return inflater.inflate(R.layout.fragment_check_your_device_version,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.versionText = (TextView) view.findViewById(R.id.tv_device_version);
        this.versionLayout = view.findViewById(R.id.ll_version);
        this.versionText.setOnClickListener((v) -> {
            onVersionTextClick(v);
        });

        this.nextButton = view.findViewById(R.id.button_primary);
        // Next stays disabled until the picker has been dismissed at least once.
        this.nextButton.setEnabled(false);

        // Reset version to null
        DeviceVersion.getInstance().setVersion(null);

        // Must run after the fields above are bound, because setupViews reads versionLayout.
        setupViews();
    }
}
