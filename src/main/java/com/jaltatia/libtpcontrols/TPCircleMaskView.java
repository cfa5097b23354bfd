package com.jaltatia.libtpcontrols;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An image masked to a circle, such as a user's avatar, loaded from its URL.
 */
public class TPCircleMaskView extends AppCompatImageView {

    /** The width of the ring around the image. */
    private float strokeWidth;

    public TPCircleMaskView(Context context) {
        this(context, null);
    }

    public TPCircleMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the image at the URL, cropped to a circle; a null URL clears the view.
     */
    public void setImageUrl(String url) {
        Glide.with(this).load(url).circleCrop().into(this);
    }

    /**
     * As setImageUrl, with the given image shown while it loads and where there is none (a null
     * URL or a failed load).
     */
    public void setImageUrl(String url, int placeholderRes) {
        Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).circleCrop().into(this);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
