/*
 * A wiring-check page whose body is a custom content view with a set of numbered subtitles.
 * onViewCreated fills three of them with styled spans. In the main subtitle, the
 * installation-guide words are a clickable span that sends the custom action
 * "MODAL_SCREEN_EXTERNAL_LINK". subtitle_4 and subtitle_7 get one phrase each in the danger
 * highlight color. The primary button sends ActionTarget(3), and the link-text button calls
 * onRefresh. setupSubtitles runs last and gives each numbered subtitle a TalkBack description
 * built from its step number and a fixed type value.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.ui.ColorClickableSpan;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import resources.R;

import app.spans.SpanStyle;
import app.spans.SpanTarget;
import app.spans.SpanTextHelper;

import actions.ActionTarget;

import pages.AnimatedTutorialPage;

public class SmartThreeWayDimmerSwapTravelerWiresFragment extends PagerStaticPageFragment {

    public static SmartThreeWayDimmerSwapTravelerWiresFragment newInstance() {

        Bundle args = new Bundle();

        SmartThreeWayDimmerSwapTravelerWiresFragment fragment = new SmartThreeWayDimmerSwapTravelerWiresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subtitle多个，挨个文本序号（比如2.,3. ...）需要读出来
     */
    private void setupSubtitleAccessibility(TextView subtitleView, int type) {
        // findViewById may return null for a subtitle missing from the layout; such views are
        // skipped quietly.
        if (subtitleView == null) {
            return;
        }

        // The description is computed lazily, so it reflects the subtitle's text at the moment
        // TalkBack reads it.
        AccessibilityUtilsKt.defaultDelegate(subtitleView)
                .description(() -> {
                    return getSubtitleDescription(subtitleView, type);
                });
    }

    private String buildSubtitleDescription(TextView subtitleView, int type) {
        if (subtitleView == null || subtitleView.getText() == null || subtitleView.getText().toString().isEmpty()) {
            return "";
        }

        // The step number is taken as the first character alone and the body from index 2. For
        // example, "2. Turn" gives point "2" and desc " Turn", and both go into the format string
        // with the type.
        String text = subtitleView.getText().toString();
        if (text.length() > 2) {
            String point = text.substring(0, 1);
            String desc = text.substring(2);

            return AccessibilityUtilsKt.joinStrings(
                    getString(R.string.desc_time_of_time, point, String.valueOf(type)),
                    desc
            );
        }

        // Text of one or two characters, or empty or null text, gives an empty description.
        return "";
    }

    private void setupSubtitles(View view) {
        TextView subtitle_1 = (TextView) view.findViewById(R.id.subtitle_1);
        TextView subtitle_2 = (TextView) view.findViewById(R.id.subtitle_2);
        TextView subtitle_7 = (TextView) view.findViewById(R.id.subtitle_7);
        TextView subtitle_3 = (TextView) view.findViewById(R.id.subtitle_3);
        TextView subtitle_4 = (TextView) view.findViewById(R.id.subtitle_4);
        TextView subtitle_5 = (TextView) view.findViewById(R.id.subtitle_5);
        TextView subtitle_6 = (TextView) view.findViewById(R.id.subtitle_6);

        // subtitles 1, 2 and 7 pass type 3; subtitles 3 to 6 pass type 4. The value fills the
        // second argument of desc_time_of_time.
        setupSubtitleAccessibility(subtitle_1, 3);
        setupSubtitleAccessibility(subtitle_2, 3);
        setupSubtitleAccessibility(subtitle_7, 3);
        setupSubtitleAccessibility(subtitle_3, 4);
        setupSubtitleAccessibility(subtitle_4, 4);
        setupSubtitleAccessibility(subtitle_5, 4);
        setupSubtitleAccessibility(subtitle_6, 4);
    }

    private String getSubtitleDescription(TextView subtitle, int type) {
        return buildSubtitleDescription(subtitle, type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(R.string.ks230_check_wiring_state))
                .setContentViewRes(R.layout.view_ks230_switch_traveler_wires)
                .setNavigateBackImageRes(R.drawable.ic_arrow_back)
                .build();

        // No layout resource is set here, unlike the other pages. The screen comes from the empty
        // template inflated below plus the content view in the model, and the navigation defines
        // no targets.
        page = new AnimatedTutorialPage.Builder()
                .setPageViewModel(pageViewModel)
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build()
                )
                .build();

        return inflater.inflate(R.layout.fragment_common_page_empty_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
        // The installation-guide string is both the argument of the subtitle format and the span
        // target, so the clickable range is located by that same text.
        subtitle.setText(SpanTextHelper.spanItems(
                getContext(),
                new SpanStyle.SpanStyleBuilder()
                        .setColor(R.color.text_body_highlight)
                        .setFontPath("Roboto/Roboto-Medium.ttf")
                        .build(),
                getString(
                        R.string.ks230_check_wiring_subtitle,
                        getString(R.string.text_installation_guide)
                ),
                SpanTarget.of(
                        getString(R.string.text_installation_guide), new ColorClickableSpan.SpanClickListener() {
                            @Override
                            public void onSpanClicked() {
                                if (navigationListener == null) {
                                    return;
                                }

                                navigationListener.onCustomAction("MODAL_SCREEN_EXTERNAL_LINK");
                            }
                        }
                )
        ));
        // LinkMovementMethod is what lets the clickable span receive taps; without it, the text
        // would render but not respond.
        subtitle.setMovementMethod(LinkMovementMethod.getInstance());

        TextView subtitle_4 = (TextView) view.findViewById(R.id.subtitle_4);
        // spanWords colors only the satellite word inside the formatted sentence.
        subtitle_4.setText(SpanTextHelper.spanWords(
                getContext(),
                new SpanStyle.SpanStyleBuilder()
                        .setColor(R.color.text_body_danger_highlight)
                        .setFontPath("Roboto/Roboto-Medium.ttf")
                        .build(),
                getString(
                        R.string.ks230_check_wiring_subtitle_swap_wires_2,
                        getString(R.string.text_satellite_upper)
                ),
                getString(R.string.text_satellite_upper)
        ));


        TextView subtitle_7 = (TextView) view.findViewById(R.id.subtitle_7);
        subtitle_7.setText(SpanTextHelper.spanWords(
                getContext(),
                new SpanStyle.SpanStyleBuilder()
                        .setColor(R.color.text_body_danger_highlight)
                        .setFontPath("Roboto/Roboto-Medium.ttf")
                        .build(),
                getString(
                        R.string.ks230_check_wiring_subtitle_seek_assistance,
                        getString(R.string.technical_support)
                ),
                getString(R.string.technical_support)
        ));

        // Ignored when no listener is attached.
        TextView primaryButton = view.findViewById(R.id.button_connected);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener == null) {
                    return;
                }

                navigationListener.onPageAction(new ActionTarget(3), v);
            }
        });

        TextView backButton = view.findViewById(R.id.button_link_text);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener == null) {
                    return;
                }

                navigationListener.onRefresh();
            }
        });

        // Runs after the span texts are set, although the lazy descriptions would read the final
        // text anyway.
        setupSubtitles(view);
    }
}
