/*
 * Shows a blurred copy of a drawable resource inside a frame layout. The constructors that take
 * attributes read the resource id from the layout XML. Once inflation finishes, the layout finds a
 * target image view: the child with a dedicated id, or else the first ImageView child. It then
 * asks Glide to load that resource blurred into the view. Both steps are skipped in the layout
 * editor.
 */
package com.jaltatia.hellotp.ui.blur;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.glide.transform.BlurTransformation;

import app.resources4.StyleableRes;
import app.resources4.ViewIds;

public class BlurOverlayLayout extends FrameLayout {

    /**
     * Stays 0 when the attribute is absent or the single-argument constructor is used; canLoadBlur
     * treats 0 as nothing to load.
     */
    protected int imageResourceId;
    protected ImageView imageView;

    public BlurOverlayLayout(Context context) {
        super(context);
    }

    public BlurOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttributes(attrs);
    }

    public BlurOverlayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAttributes(attrs);
    }

    /**
     * Returns null when no child has the id and no child is an ImageView.
     */
    private ImageView findBlurImageView() {
        ImageView imageView = (ImageView) findViewById(ViewIds.blur_overlay_view);

        // Fallback to finding an imageView
        if (imageView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ImageView) {
                    imageView = (ImageView) child;
                    break;
                }
            }
        }

        return imageView;
    }

    private void setupAttributes(AttributeSet attrs) {
        // Obtain a typed array of attributes
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                StyleableRes.BlurOverlayLayout, 0, 0);

        try {
            // The 0 default makes a missing attribute read as no image rather than an invalid id.
            imageResourceId = a.getResourceId(StyleableRes.BlurOverlayLayout_bol_imageResourceToBlur, 0);
        } finally {
            // Recycling in finally returns the array even if the read throws.
            a.recycle();
        }
    }

    /**
     * Silently does nothing until onFinishInflate has set imageView and a non-zero resource id
     * exists, so calling it earlier loads nothing.
     */
    public void loadBlurImage() {
        if (canLoadBlur()) {
            Glide.with(getContext())
                    .load(imageResourceId)
                    .transform(new BlurTransformation(10, 8))
                    .into(imageView);
        }
    }

    protected boolean canLoadBlur() {
        return imageView != null && imageResourceId != 0;
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        // Children are only present once inflation finishes, so the lookup has to happen here,
        // before the load.
        imageView = findBlurImageView();
        loadBlurImage();
    }
}
