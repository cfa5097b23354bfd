/*
 * Shows a wiring-check error page in the SoftAP setup flow by inflating an empty page template and
 * binding a title and content layout into it through PageViewDelegate. It then fills the subtitles
 * with styled spans, one of which is a tappable installation-guide phrase that opens a web-view
 * dialog fragment. The presenter arrives through handleResult and is kept in a field. The
 * connected and exit-setup buttons forward to it and do nothing while it is still null. Back
 * presses are consumed, and accessibility delegates for the back and close icons are attached once
 * the page is bound.
 */
package com.jaltatia.hellotp.features.onboarding.softap;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ColorClickableSpan;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.accessibility.ThemeColors;
import resources.ColorRes;
import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiScanListener;

import app.spans.SpanStyle;
import app.spans.SpanTarget;
import app.spans.SpanTextHelper;

import pageview.PageViewDelegate;

public class ConnectingErrorWiringDeviceFragment extends TPFragment implements WifiScanListener {

    private ConnectingListener presenter;

    /**
     * Returns a fixed literal that matches the class name, so renaming the class does not change
     * it.
     */
    @Override
    public String getBssid() {
        return "ConnectingErrorWiringDeviceFragment";
    }

    /**
     * Clicks that happen before this call are dropped by the null checks in the button listeners.
     */
    @Override
    public void handleResult(ConnectingListener presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns true on every back press, consuming it without notifying the presenter.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The template is deliberately empty; the visible content comes from the content layout
        // bound in onViewCreated.
        return inflater.inflate(LayoutRes.fragment_common_page_empty_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.ks230_check_wiring_state))
                .setContentViewRes(LayoutRes.view_ks230_switch_traveler_wires)
                .build();
        // The findViewById lookups below run after bind, on the page that bind has filled in.
        PageViewDelegate viewBinder = new PageViewDelegate(view);
        viewBinder.bind(viewModel);

        TextView subtitle2 = view.findViewById(ViewIds.subtitle);
        // The subtitle is first formatted with the installation-guide text inserted, and
        // SpanTarget then marks that same text as clickable in the theme's primary colour and
        // medium font, so both getString results must match exactly for the span to be found.
        subtitle2.setText(SpanTextHelper.spanItems(getContext(), new SpanStyle.SpanStyleBuilder().setColor(ThemeColors.getPrimaryColor(getContext())).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                getString(StringIds.ks230_check_wiring_subtitle, getString(StringIds.text_installation_guide)),
                SpanTarget.of(getString(StringIds.text_installation_guide), new ColorClickableSpan.SpanClickListener() {
                    @Override
                    public void onSpanClicked() {

                        // Passes the external page address to the dialog through its
                        // EXTRA_EXTERNAL_URL key and shows it on the activity's support fragment
                        // manager under the dialog's TAG.
                        Bundle extras = new Bundle();
                        extras.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, "https://www.vendor.example/support/faq/3037");
                        IxvaFenWithWebViewFragment dialogFragment = IxvaFenWithWebViewFragment.newInstance(extras);
                        dialogFragment.show(getActivity().getSupportFragmentManager(), IxvaFenWithWebViewFragment.TAG);
                    }
                })));
        // Without LinkMovementMethod the clickable span is drawn but taps on it are never
        // delivered.
        subtitle2.setMovementMethod(LinkMovementMethod.getInstance());


        TextView subtitle4 = view.findViewById(ViewIds.subtitle_4);
        // spanWords colours only the inserted word in the danger highlight colour; the rest of the
        // sentence keeps the view's default style.
        subtitle4.setText(SpanTextHelper.spanWords(getContext(), new SpanStyle.SpanStyleBuilder().setColor(ColorRes.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                getString(StringIds.ks230_check_wiring_subtitle_swap_wires_2, getString(StringIds.text_satellite_upper)),
                getString(StringIds.text_satellite_upper)));

        TextView subtitle7 = view.findViewById(ViewIds.subtitle_7);
        subtitle7.setText(SpanTextHelper.spanWords(getContext(), new SpanStyle.SpanStyleBuilder().setColor(ColorRes.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                getString(StringIds.ks230_check_wiring_subtitle_seek_assistance, getString(StringIds.technical_support)),
                getString(StringIds.technical_support)));

        TextView buttonConnected = view.findViewById(ViewIds.button_connected);
        buttonConnected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter may not have been supplied yet, so the click is ignored.
                if (presenter == null) return;
                presenter.onExitToStep(3);
            }
        });

        TextView buttonLinkText = view.findViewById(ViewIds.button_link_text);
        // Uses the setText overload that takes a string resource id.
        buttonLinkText.setText(StringIds.button_exit_setup);
        buttonLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter == null) return;
                presenter.onSkip();
            }
        });

        // Runs last so that the icons it looks up already exist in the bound page.
        setUpAccessibility();
    }

    /**
     * For each of the back and close icons that is present, attaches a default accessibility
     * delegate whose label is supplied lazily and which reports the icon as a Button class, so
     * screen readers treat it as a button; missing icons are skipped.
     */
    private void setUpAccessibility() {
        if(getView() == null)  {
            return;
        }

        View iconBack = getView().findViewById(ViewIds.image_nav_back);
        if(iconBack != null) {
            AccessibilityUtilsKt.defaultDelegate(iconBack).checkedState(this::getBackLabel)
                    .withClassName(Button.class.getName());
        }

        View iconClose = getView().findViewById(ViewIds.image_menu_close);
        if(iconClose != null) {
            AccessibilityUtilsKt.defaultDelegate(iconClose).checkedState(this::getCloseLabel)
                    .withClassName(Button.class.getName());
        }
    }

    /**
     * Resolved at call time through getString, which needs the fragment to still be attached.
     */
    private String getBackLabel() {
        return getString(StringIds.common_back);
    }

    private String getCloseLabel() {
        return getString(StringIds.close);
    }
}
