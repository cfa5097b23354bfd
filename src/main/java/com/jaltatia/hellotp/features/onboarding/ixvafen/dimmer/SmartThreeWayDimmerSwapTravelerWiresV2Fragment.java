/*
 * Builds a wiring-check tutorial page and attaches its styled text and button handlers.
 * onCreateView only builds the page model and inflates an empty template. onViewCreated then calls
 * the superclass, looks up the subtitle views and buttons, and sets their text and click handlers.
 * Every user action goes through the inherited navigationListener, and each handler checks it for
 * null first, so a click that arrives while no listener is set does nothing.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import actions.ActionTarget;
import pages.AnimatedTutorialPage;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

public class SmartThreeWayDimmerSwapTravelerWiresV2Fragment extends PagerStaticPageFragment {

    /**
     * Asks the navigation listener to open the external installation guide; this is the click
     * callback for the link inside the subtitle text.
     */
    private void openExternalLink() {

        if (navigationListener == null) {
            return;
        }

        navigationListener.onCustomAction("MODAL_SCREEN_EXTERNAL_LINK");
    }

    public static SmartThreeWayDimmerSwapTravelerWiresV2Fragment newInstance() {

        // The bundle stays empty, so getArguments() returns a non-null Bundle with no keys.
        Bundle bundle = new Bundle();
        SmartThreeWayDimmerSwapTravelerWiresV2Fragment fragment = new SmartThreeWayDimmerSwapTravelerWiresV2Fragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The model is stored in page rather than applied here; the view returned below is only
        // the empty template.
        PageViewModel pageModel = new PageViewModel.Builder()
            .setTitleText(getString(StringIds.ks230_check_wiring_state))
            .setContentViewRes(LayoutRes2.view_ks230_switch_traveler_wires_v2)
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .build();

        page = new AnimatedTutorialPage.Builder()
            .setPageModel(pageModel)
            .setNavigation(new PageNavigationImpl.Builder().build())
            .build();

        return inflater.inflate(LayoutRes2.fragment_common_page_empty_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        TextView subtitle = view.findViewById(ViewIds.subtitle);
        // Sets the subtitle to the v2 wiring text. The installation-guide phrase becomes a bold,
        // highlighted link that calls openExternalLink, and the circuit-breaker phrase is shown in
        // the danger highlight color.
        SpanTextHelper.setBoldLinkText(getContext(), subtitle,
            getString(StringIds.ks230_check_wiring_subtitle_v2_new), getString(StringIds.text_installation_guide), ContextCompat.getColor(getContext(), ColorRes2.text_body_highlight),
            () -> SmartThreeWayDimmerSwapTravelerWiresV2Fragment.this.openExternalLink(),
            getString(StringIds.ks230_turn_off_circuit_breaker), ContextCompat.getColor(getContext(), ColorRes2.text_body_danger_highlight));

        TextView subtitle1 = view.findViewById(ViewIds.subtitle_1);
        // The seek-assistance string is formatted with the technical support name. Only that name
        // inside the result is then spanned, in the danger color with Roboto Medium.
        subtitle1.setText(SpanTextHelper.spanWords(getContext(), new SpanStyle.SpanStyleBuilder()
                .setColor(ColorRes2.text_body_danger_highlight)
                .setFontPath("Roboto/Roboto-Medium.ttf")
                .build(), getString(StringIds.ks230_check_wiring_subtitle_seek_assistance_v2, getString(StringIds.technical_support)),
            getString(StringIds.technical_support)));

        TextView buttonConnected = view.findViewById(ViewIds.button_connected);
        buttonConnected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (navigationListener == null) {
                    return;
                }

                // Passes action target 6 and the clicked view to the listener.
                navigationListener.onPageAction(new ActionTarget(6), v);
            }
        });

        TextView buttonRetake = view.findViewById(ViewIds.button_link_text);
        buttonRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (navigationListener == null) {
                    return;
                }

                // The link-text button asks the listener to refresh instead of navigating to
                // another page.
                navigationListener.onRefresh();
            }
        });
    }
}
