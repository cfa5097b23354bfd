/*
 * Holds the views of the SVG page template with the full-width primary button: two text lines, two
 * buttons, a back arrow, the SVG image and a proxy for the content stub. A subclass that maps the
 * layout supplies each view to the protected constructor. The fields are final, so they never
 * change after that. Content is added by inflating through viewStubContent, which wraps the
 * ViewStub until the stub is replaced.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the SVG page whose primary button runs the full width; the content goes into the stub.
 */
public abstract class FragmentCommonPageWithSvgFullBleedButtonTemplateBinding extends ViewDataBinding {
    public final com.jaltatia.hellotp.ui.TextViewPlus buttonPrimary;
    public final ImageView imageNavBack;
    public final com.jaltatia.hellotp.ui.svg.AppSVGImageView svgImageView;
    public final com.jaltatia.hellotp.ui.TextViewPlus buttonSecondary;
    public final com.jaltatia.hellotp.ui.TextViewPlus textSubtitle;
    public final com.jaltatia.hellotp.ui.TextViewPlus textTitle;
    /**
     * A ViewStubProxy stays usable after the stub inflates, whereas a plain ViewStub reference
     * would point at a view that has left the tree.
     */
    public final androidx.databinding.ViewStubProxy viewStubContent;
    protected FragmentCommonPageWithSvgFullBleedButtonTemplateBinding(Object bindingComponent, View root, int localFieldCount
        , com.jaltatia.hellotp.ui.TextViewPlus buttonPrimary
        , ImageView imageNavBack
        , com.jaltatia.hellotp.ui.svg.AppSVGImageView svgImageView
        , com.jaltatia.hellotp.ui.TextViewPlus buttonSecondary
        , com.jaltatia.hellotp.ui.TextViewPlus textSubtitle
        , com.jaltatia.hellotp.ui.TextViewPlus textTitle
        , androidx.databinding.ViewStubProxy viewStubContent
        ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.imageNavBack = imageNavBack;
        this.svgImageView = svgImageView;
        this.buttonSecondary = buttonSecondary;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.viewStubContent = viewStubContent;
    }
}
