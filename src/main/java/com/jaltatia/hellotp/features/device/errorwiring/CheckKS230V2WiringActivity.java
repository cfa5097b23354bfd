/*
 * Shows a wiring-check screen with two styled subtitle lines. The first line holds a tappable
 * installation-guide phrase that opens a support FAQ page in a web-view dialog, plus a
 * circuit-breaker phrase in the danger color. The second line highlights the technical support
 * wording. The screen slides up from the bottom when launched with launchWithTransition and slides
 * back down on finish. startActivity is overridden so screens opened from here also slide in from
 * the bottom.
 */
package com.jaltatia.hellotp.features.device.errorwiring;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;

import app.resources4.AnimResources;
import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

public class CheckKS230V2WiringActivity extends TPActivity {
    /**
     * Set in onCreate from the launching intent's "IS_FROM_DEEPLINK" extra; stays false when the
     * extra is absent or there is no intent.
     */
    private boolean isFromDeeplink = false;

    public static void launchWithTransition(Activity activity) {
        Intent intent = new Intent(activity, CheckKS230V2WiringActivity.class);
        activity.startActivity(intent);
        // The transition is set right after startActivity so it applies to this launch; hold keeps
        // the caller in place while the new screen slides over it.
        activity.overridePendingTransition(AnimResources.slide_in_from_bottom, AnimResources.hold);

    }

    /**
     * Launches without overriding the transition, so it works from any Context, including ones
     * that are not an Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CheckKS230V2WiringActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default one: this screen
        // slides down while the one beneath holds.
        overridePendingTransition(AnimResources.hold, AnimResources.slide_out_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.fragment_layout_check_wiring_state_v2);
        TextView tvSubTitle = findViewById(ViewIds.subtitle);
        String subtitle = getString(StringIds.ks230_check_wiring_subtitle_v2_new);
        String resFaq = getString(StringIds.text_installation_guide);
        int faqColor = ContextCompat.getColor(this, ColorRes2.text_body_highlight);
        // Rewrites the subtitle so the installation-guide phrase becomes a link in the highlight
        // color that calls showFaqDialog, and the circuit-breaker phrase is drawn in the danger
        // color.
        SpanTextHelper.setBoldLinkText(this, tvSubTitle, subtitle, resFaq, faqColor,
                this::showFaqDialog, getString(StringIds.ks230_turn_off_circuit_breaker), ContextCompat.getColor(this, ColorRes2.text_body_danger_highlight));
        TextView tvSubTitle2 = findViewById(ViewIds.subtitle_1);
        SpanStyle spanStyle1 = new SpanStyle.SpanStyleBuilder()
                .setColor(ColorRes2.text_body_danger_highlight)
                .setFontPath("Roboto/Roboto-Medium.ttf")
                .build();
        // The support phrase is formatted into the template and then passed again to spanWords,
        // which finds it inside the result and styles it in medium font with the danger color.
        String tvSubTitle2Str = getString(StringIds.ks230_check_wiring_subtitle_seek_assistance_v2, getString(StringIds.technical_support));
        tvSubTitle2.setText(SpanTextHelper.spanWords(this, spanStyle1,
                tvSubTitle2Str, getString(StringIds.technical_support)));
        if (getIntent() != null) {
            isFromDeeplink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(AnimResources.slide_in_from_bottom, AnimResources.hold);
    }

    /**
     * The page address travels in the arguments bundle under the fragment's URL key; the dialog is
     * added to the support fragment manager under the fragment's own tag.
     */
    private void showFaqDialog() {
        Bundle args = new Bundle();
        args.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL,
                "https://www.vendor.example/support/faq/3400");
        IxvaFenWithWebViewFragment dialogFragment =
                IxvaFenWithWebViewFragment.newInstance(args);
        dialogFragment.show(getSupportFragmentManager(), IxvaFenWithWebViewFragment.TAG);
    }
}
