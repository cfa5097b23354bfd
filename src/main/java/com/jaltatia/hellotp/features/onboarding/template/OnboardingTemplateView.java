/*
 * Binds an OnboardingTemplate to the views of a standard onboarding page. The constructor looks up
 * each view once by id. Any view may be missing from the layout, and every helper then skips it.
 * bind applies all parts of the template; updatePrimaryButton can also be called alone to refresh
 * the primary button after the template changes, such as a new primaryButtonEnabled value.
 */
package com.jaltatia.hellotp.features.onboarding.template;

import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.ViewIds;

import java.io.IOException;

/**
 * Binds an OnboardingTemplate to the standard onboarding page views found in a fragment's root view.
 */
public class OnboardingTemplateView {
    private static final String TAG = OnboardingTemplateView.class.getSimpleName();

    private final TextView titleView;
    private final TextView descriptionView;
    private final ImageView navigationImage;
    private final ImageView closeImage;
    private final ImageView svgImageView;
    private final ImageView backgroundImageView;
    private final ViewStub contentViewStub;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final TextView tertiaryButton;
    /**
     * Set by the first bind whose template has a contentLayout. Later binds keep it, because a
     * ViewStub can be inflated only once.
     */
    private View contentView;

    public OnboardingTemplateView(View view) {
        // Each lookup returns null when the layout lacks the id; the helpers below check for null
        // before use.
        titleView = view.findViewById(ViewIds.text_title);
        descriptionView = view.findViewById(ViewIds.text_description);
        navigationImage = view.findViewById(ViewIds.image_nav_back);
        closeImage = view.findViewById(ViewIds.image_menu_close);
        svgImageView = view.findViewById(ViewIds.svg_image_view);
        backgroundImageView = view.findViewById(ViewIds.background_image_view);
        contentViewStub = view.findViewById(ViewIds.view_stub_content);
        primaryButton = view.findViewById(ViewIds.button_primary);
        secondaryButton = view.findViewById(ViewIds.button_secondary);
        tertiaryButton = view.findViewById(ViewIds.button_link_text);
    }

    public void bind(OnboardingTemplate template) {
        setText(titleView, template.title);
        setText(descriptionView, template.description);
        setIcon(navigationImage, template.navigationIcon, template.navigationClickListener);
        setIcon(closeImage, template.closeIcon, template.closeClickListener);
        setSvg(svgImageView, template.svgImagePath);
        // Runs after setSvg on the same view, so when both are set, the artwork resource replaces
        // the SVG.
        if (template.artwork != 0 && svgImageView != null) {
            svgImageView.setImageResource(template.artwork);
            svgImageView.setVisibility(View.VISIBLE);
        }
        // With no background path, the background view keeps whatever image and visibility it
        // already had.
        setSvg(backgroundImageView, template.backgroundSvgPath);
        // The contentView check stops a second bind from inflating again, which would fail because
        // the stub has already replaced itself.
        if (template.contentLayout != 0 && contentViewStub != null && contentView == null) {
            contentViewStub.setLayoutResource(template.contentLayout);
            contentView = contentViewStub.inflate();
        }
        updatePrimaryButton(template);
        setButton(secondaryButton, template.secondaryButtonText, template.secondaryButtonClickListener);
        setButton(tertiaryButton, template.tertiaryButtonText, template.tertiaryButtonClickListener);
    }

    public void updatePrimaryButton(OnboardingTemplate template) {
        // Button text and listener are set as for the other buttons, so empty text hides the
        // primary button.
        setButton(primaryButton, template.primaryButtonText, template.primaryButtonClickListener);
        if (primaryButton != null) {
            // Enabled state is applied even when the button is hidden.
            primaryButton.setEnabled(template.primaryButtonEnabled);
        }
    }

    /**
     * The view inflated from the template's content layout, or null when it had none.
     */
    public View getContentView() {
        return contentView;
    }

    private static void setText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        // Null or empty text hides the view entirely, not just leaving it blank.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static void setButton(TextView button, String text, View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        setText(button, text);
        // A null listener clears any listener set by an earlier bind.
        button.setOnClickListener(listener);
    }

    private static void setIcon(ImageView imageView, int iconRes, View.OnClickListener listener) {
        if (imageView == null) {
            return;
        }
        // With resource 0 the view is hidden and its click listener is left as it was.
        if (iconRes == 0) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setImageResource(iconRes);
        imageView.setOnClickListener(listener);
        imageView.setVisibility(View.VISIBLE);
    }

    private static void setSvg(ImageView imageView, String assetPath) {
        // No path leaves the view as it was; it is not hidden.
        if (imageView == null || TextUtils.isEmpty(assetPath)) {
            return;
        }
        try {
            SVG svg = SVG.getFromAsset(imageView.getContext().getAssets(), assetPath);
            // PictureDrawable is not drawn with hardware acceleration on some API levels, so this
            // view is switched to software rendering.
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            imageView.setImageDrawable(new PictureDrawable(svg.renderToPicture()));
            imageView.setVisibility(View.VISIBLE);
        } catch (SVGParseException | IOException e) {
            // On a parse or read failure, the error is logged and the view keeps its earlier image
            // and visibility.
            AppLog.error(TAG, "cannot load " + assetPath, e);
        }
    }
}
