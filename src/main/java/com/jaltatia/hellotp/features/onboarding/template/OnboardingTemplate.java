/*
 * Holds the content of one standard onboarding page, filled through the nested builder and read by
 * OnboardingTemplateView. The fields are package-private and have no getters, so only code in this
 * package reads them. Unset int resources stay 0 and unset texts and listeners stay null; the view
 * treats a 0 resource as no icon, no artwork or no content, and hides text views with empty text.
 * primaryButtonEnabled alone starts as true.
 */
package com.jaltatia.hellotp.features.onboarding.template;

import android.view.View;

/**
 * Content of a standard onboarding page (texts, artwork, buttons and their listeners), built once and bound by OnboardingTemplateView.
 */
public class OnboardingTemplate {

    CharSequence title;
    CharSequence description;
    /**
     * 0 means no icon; the view then hides the navigation image.
     */
    int navigationIcon;
    View.OnClickListener navigationClickListener;
    int closeIcon;
    View.OnClickListener closeClickListener;
    /**
     * Asset paths of SVG files loaded when the template is bound; an empty or null path leaves the
     * image view unchanged.
     */
    String backgroundSvgPath;
    String svgImagePath;
    /**
     * Drawn into the same view as svgImagePath and applied after it, so it replaces the SVG when
     * both are set.
     */
    int artwork;
    /**
     * Inflated into the page's view stub on the first bind only.
     */
    int contentLayout;
    String primaryButtonText;
    String secondaryButtonText;
    String tertiaryButtonText;
    View.OnClickListener primaryButtonClickListener;
    View.OnClickListener secondaryButtonClickListener;
    View.OnClickListener tertiaryButtonClickListener;
    /**
     * Starts true so the primary button is enabled unless a page turns it off; updatePrimaryButton
     * reapplies it.
     */
    boolean primaryButtonEnabled = true;

    public static class OnboardingTemplateBuilder {
        /**
         * The builder writes into this single instance and build returns it without copying.
         * Setter calls made after build therefore change the built template, and repeated builds
         * return the same object.
         */
        private final OnboardingTemplate template = new OnboardingTemplate();

        public OnboardingTemplateBuilder title(CharSequence title) {
            template.title = title;
            return this;
        }

        public OnboardingTemplateBuilder description(CharSequence description) {
            template.description = description;
            return this;
        }

        public OnboardingTemplateBuilder navigationIcon(int iconRes) {
            template.navigationIcon = iconRes;
            return this;
        }

        public OnboardingTemplateBuilder navigationClickListener(View.OnClickListener listener) {
            template.navigationClickListener = listener;
            return this;
        }

        public OnboardingTemplateBuilder closeIcon(int iconRes) {
            template.closeIcon = iconRes;
            return this;
        }

        public OnboardingTemplateBuilder closeClickListener(View.OnClickListener listener) {
            template.closeClickListener = listener;
            return this;
        }

        public OnboardingTemplateBuilder backgroundSvgPath(String assetPath) {
            template.backgroundSvgPath = assetPath;
            return this;
        }

        public OnboardingTemplateBuilder svgImagePath(String assetPath) {
            template.svgImagePath = assetPath;
            return this;
        }

        public OnboardingTemplateBuilder setArtwork(int drawableRes) {
            template.artwork = drawableRes;
            return this;
        }

        public OnboardingTemplateBuilder contentLayout(int layoutRes) {
            template.contentLayout = layoutRes;
            return this;
        }

        public OnboardingTemplateBuilder primaryButtonText(String text) {
            template.primaryButtonText = text;
            return this;
        }

        public OnboardingTemplateBuilder secondaryButtonText(String text) {
            template.secondaryButtonText = text;
            return this;
        }

        public OnboardingTemplateBuilder tertiaryButtonText(String text) {
            template.tertiaryButtonText = text;
            return this;
        }

        public OnboardingTemplateBuilder primaryButtonClickListener(View.OnClickListener listener) {
            template.primaryButtonClickListener = listener;
            return this;
        }

        public OnboardingTemplateBuilder secondaryButtonClickListener(View.OnClickListener listener) {
            template.secondaryButtonClickListener = listener;
            return this;
        }

        public OnboardingTemplateBuilder tertiaryButtonClickListener(View.OnClickListener listener) {
            template.tertiaryButtonClickListener = listener;
            return this;
        }

        public OnboardingTemplateBuilder primaryButtonEnabled(boolean enabled) {
            template.primaryButtonEnabled = enabled;
            return this;
        }

        /**
         * Every call returns the same template instance; no field is checked.
         */
        public OnboardingTemplate build() {
            return template;
        }
    }
}
