/*
 * Declares the views of the styled reset hint screen — a background animation, an SVG image,
 * title, description and learn-more texts, action and close controls, and a content view stub —
 * plus the click handler variable a subclass binds. The fields are final and public, so callers
 * reach the views directly once the subclass constructor has passed them in.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class ActivityBleResetHintKasaStyleBinding extends ViewDataBinding {

    protected View.OnClickListener clickHandler;
    public final KasaLottieAnimationView backgroundAnimation;
    public final TextViewPlus actionButton;
    public final ImageView closeIcon;
    public final AppSVGImageView svgImageView;
    public final TextViewPlus learnMoreText;
    public final TextViewPlus guideDescription;
    public final TextViewPlus tvGuideTitle;
    public final ViewStubProxy contentStub;

    /**
     * Each parameter is stored in the field of the same name, so a subclass must pass the views in
     * exactly this order.
     */
    protected ActivityBleResetHintKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, KasaLottieAnimationView backgroundAnimation, TextViewPlus actionButton, ImageView closeIcon, AppSVGImageView svgImageView, TextViewPlus learnMoreText, TextViewPlus guideDescription, TextViewPlus tvGuideTitle, ViewStubProxy contentStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundAnimation = backgroundAnimation;
        this.actionButton = actionButton;
        this.closeIcon = closeIcon;
        this.svgImageView = svgImageView;
        this.learnMoreText = learnMoreText;
        this.guideDescription = guideDescription;
        this.tvGuideTitle = tvGuideTitle;
        this.contentStub = contentStub;
    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
