/*
 * Shows a wiring-check screen with three styled subtitle lines. The first embeds a clickable
 * installation-guide phrase that opens a support FAQ page in a web-view dialog. The second
 * highlights the satellite label inside the wire-swap step, and the third highlights the technical
 * support wording. Entry with launchWithTransition slides up from the bottom, finish slides down,
 * and every activity started from here also slides in from the bottom.
 */
package com.jaltatia.hellotp.features.device.errorwiring;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;
import com.jaltatia.hellotp.ui.ColorClickableSpan;

import app.resources4.AnimResources;
import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.spans.SpanTarget;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

public class CheckKS230WiringActivity extends TPActivity {
    /**
     * Set in onCreate from the intent's "IS_FROM_DEEPLINK" extra; stays false when the extra is
     * missing or there is no intent.
     */
    private boolean isFromDeeplink = false;

    public static void launchWithTransition(Activity activity) {
        Intent intent = new Intent(activity, CheckKS230WiringActivity.class);
        activity.startActivity(intent);
        // Must follow startActivity so the slide-in applies to this launch; hold keeps the calling
        // screen still underneath.
        activity.overridePendingTransition(AnimResources.slide_in_from_bottom, AnimResources.hold);

    }

    /**
     * Launches with the default transition, and accepts any Context, not only an Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CheckKS230WiringActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the screen slides down over a held background instead of using
        // the default exit animation.
        overridePendingTransition(AnimResources.hold, AnimResources.slide_out_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.fragment_layout_check_wiring_state);
        TextView tvSubTitle = findViewById(ViewIds.subtitle);
        SpanStyle spanStyle = new SpanStyle.SpanStyleBuilder()
                .setColor(ColorRes2.text_body_highlight)
                .setFontPath("Roboto/Roboto-Medium.ttf")
                .build();

        // The installation-guide string is formatted into the subtitle template and also used as
        // the span target, so the click span covers exactly that phrase within the sentence.
        tvSubTitle.setText(SpanTextHelper.spanItems(this, spanStyle,
                getString(StringIds.ks230_check_wiring_subtitle, getString(StringIds.text_installation_guide)),
                SpanTarget.of(getString(StringIds.text_installation_guide), new ColorClickableSpan.SpanClickListener() {
                    @Override
                    public void onSpanClicked() {
                        // The FAQ page address goes into the arguments bundle under the fragment's
                        // URL key, and the dialog is shown under the fragment's own tag.
                        Bundle args = new Bundle();
                        args.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL,
                                "https://www.vendor.example/support/faq/3037");
                        IxvaFenWithWebViewFragment dialogFragment = IxvaFenWithWebViewFragment.newInstance(args);
                        dialogFragment.show(getSupportFragmentManager(), IxvaFenWithWebViewFragment.TAG);
                    }
                })));
        // Without LinkMovementMethod the TextView does not route taps to the clickable span, so
        // tapping the guide phrase would do nothing.
        tvSubTitle.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvSubTitle2 = findViewById(ViewIds.subtitle_4);
        SpanStyle spanStyle1 = new SpanStyle.SpanStyleBuilder()
                .setColor(ColorRes2.text_body_danger_highlight)
                .setFontPath("Roboto/Roboto-Medium.ttf")
                .build();
       // The satellite label is inserted into the swap-wires text and then matched again by
       // spanWords, which styles it in medium font with the danger color.
       String tvSubTitle2Str = getString(StringIds.ks230_check_wiring_subtitle_swap_wires_2, getString(StringIds.text_satellite_upper));
        tvSubTitle2.setText(SpanTextHelper.spanWords(this, spanStyle1,
                tvSubTitle2Str , getString(StringIds.text_satellite_upper)));
        TextView tvSubTitle3 = findViewById(ViewIds.subtitle_7);
        SpanStyle spanStyle2 = new SpanStyle.SpanStyleBuilder()
                .setColor(ColorRes2.text_body_danger_highlight)
                .setFontPath("Roboto/Roboto-Medium.ttf")
                .build();
        // Same pattern for the assistance line: the technical support phrase is formatted in and
        // then styled where it appears in the result.
        String tvSubTitle3Str = getString(StringIds.ks230_check_wiring_subtitle_seek_assistance, getString(StringIds.technical_support));
        tvSubTitle3.setText(SpanTextHelper.spanWords(this, spanStyle2,
                tvSubTitle3Str, getString(StringIds.technical_support)));
        // Reads the deeplink flag last, after all text is set; a missing extra leaves it false.
        if (getIntent() != null) {
            isFromDeeplink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Applies the slide-in to every activity started from this screen, not only those started
        // through the launch helpers.
        super.startActivity(intent);
        overridePendingTransition(AnimResources.slide_in_from_bottom, AnimResources.hold);
    }


}
