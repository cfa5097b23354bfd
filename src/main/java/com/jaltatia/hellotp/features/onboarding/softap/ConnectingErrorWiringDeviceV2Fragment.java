/*
 * Shows the second version of the wiring-check error page, following the same pattern: an empty
 * template is bound with a title and a v2 content layout, and the presenter is received through
 * handleResult. The first subtitle is built in a single setBoldLinkText call that makes the
 * installation-guide phrase tappable in the primary colour and highlights a circuit-breaker phrase
 * in the danger colour. Tapping the guide phrase goes through showIxvaFen, the connected button
 * sends step 6, and exit setup calls onSkip.
 */
package com.jaltatia.hellotp.features.onboarding.softap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.accessibility.ThemeColors;
import resources.ColorRes;
import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiScanListener;

import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import pageview.PageViewDelegate;

public class ConnectingErrorWiringDeviceV2Fragment extends TPFragment implements WifiScanListener {

    private ConnectingListener presenter;

    @Override
    public String getBssid() {
        return "ConnectingErrorWiringDeviceV2Fragment";
    }

    @Override
    public void handleResult(ConnectingListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press without calling the presenter.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_common_page_empty_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.ks230_check_wiring_state))
                .setContentViewRes(LayoutRes.view_ks230_switch_traveler_wires_v2)
                .build();
        PageViewDelegate viewBinder = new PageViewDelegate(view);
        viewBinder.bind(viewModel);

        TextView subtitle2 = view.findViewById(ViewIds.subtitle);
        // The text is not formatted here, so both the link phrase and the highlighted breaker
        // phrase must appear literally in the subtitle resource for their styling to apply.
        SpanTextHelper.setBoldLinkText(
           getContext(),
           subtitle2,
           getString(StringIds.ks230_check_wiring_subtitle_v2_new),
           getString(StringIds.text_installation_guide),
           ThemeColors.getPrimaryColor(getContext()),
           () -> showIxvaFen(),
           getString(StringIds.ks230_turn_off_circuit_breaker),
           ContextCompat.getColor(getContext(), ColorRes.text_body_danger_highlight)
       );

        // Reads the subtitle_1 view, even though the variable is named subtitle7.
        TextView subtitle7 = view.findViewById(ViewIds.subtitle_1);
        subtitle7.setText(SpanTextHelper.spanWords(getContext(), new SpanStyle.SpanStyleBuilder().setColor(ColorRes.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                getString(StringIds.ks230_check_wiring_subtitle_seek_assistance_v2, getString(StringIds.technical_support)),
                getString(StringIds.technical_support)));

        TextView buttonConnected = view.findViewById(ViewIds.button_connected);
        buttonConnected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter == null) return;
                // Sends step 6, where the first version of this page sends step 3.
                presenter.onExitToStep(6);
            }
        });

        TextView buttonLinkText = view.findViewById(ViewIds.button_link_text);
        buttonLinkText.setText(StringIds.button_exit_setup);
        buttonLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter == null) return;
                presenter.onSkip();
            }
        });

        // Called after binding, so the back and close icons from the template can be found.
        setUpAccessibility();
    }

    /**
     * Attaches button-type accessibility delegates with lazily resolved labels to whichever of the
     * back and close icons exist, and does nothing when the view is absent.
     */
    private void setUpAccessibility() {
        if (getView() == null) {
            return;
        }

        View iconBack = getView().findViewById(ViewIds.image_nav_back);
        if (iconBack != null) {
            AccessibilityUtilsKt.defaultDelegate(iconBack).checkedState(this::getBackLabel)
                    .withClassName(Button.class.getName());
        }

        View iconClose = getView().findViewById(ViewIds.image_menu_close);
        if (iconClose != null) {
            AccessibilityUtilsKt.defaultDelegate(iconClose).checkedState(this::getCloseLabel)
                    .withClassName(Button.class.getName());
        }
    }

    private String getBackLabel() {
        return getString(StringIds.common_back);
    }

    private String getCloseLabel() {
        return getString(StringIds.close);
    }

    /**
     * Opens the installation guide in a web-view dialog, passing the page address under
     * EXTRA_EXTERNAL_URL and showing it on the activity's support fragment manager.
     */
    private void showIxvaFen() {
        Bundle extras = new Bundle();
        extras.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, "https://www.vendor.example/support/faq/3400");
        IxvaFenWithWebViewFragment dialogFragment = IxvaFenWithWebViewFragment.newInstance(extras);
        dialogFragment.show(getActivity().getSupportFragmentManager(), IxvaFenWithWebViewFragment.TAG);
    }
}
