/*
 * Shows a label with an icon as two stacked TextViews with the same text: a background layer that
 * is always visible and a foreground layer in other colours that is revealed from the left edge as
 * progress grows. The revealed width comes from a ViewOutlineProvider that clips the foreground to
 * getWidth() * progress / maxProgress, so progress and maxProgress are the state shared between
 * setProgress, the outline and the animator. startAnimation drives progress with a reused
 * ObjectAnimator. When the animation ends, the foreground is hidden again and the optional
 * AnimListener is notified.
 */
package com.jaltatia.iot.view.ipcamera.sound;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.jaltatia.kasa_android.R;

import attrs.AttrStyleables;

// 播放进度控件
public class AutoProgressView extends FrameLayout {
    /**
     * Read from XML attributes in the constructor; the background* values style the lower, always
     * visible layer and the foreground* values the upper, clipped layer.
     */
    private int foregroundColor;
    private int backgroundColor;
    private int foregroundTextColor;
    private int backgroundTextColor;
    private float textSize;
    private int foregroundIconResId;
    private int backgroundIconResId;
    private String text;

    private Drawable foregroundDrawable;
    private Drawable backgroundDrawable;

    private final View rootView;
    private final TextView foregroundTextView;
    private final TextView backgroundTextView;

    /**
     * The outline provider reads both values each time the outline is built.
     */
    private float progress = 0;
    private float maxProgress = 100f;
    /**
     * A single animator instance, reused by every startAnimation call and cancelled by reset.
     */
    private final ObjectAnimator objectAnimator;

    private final Property<AutoProgressView, Float> progressProperty =
            new Property<AutoProgressView, Float>(Float.class, "progress") {
                @Override
                public Float get(AutoProgressView view) {
                    return view.progress;
                }

                @Override
                public void set(AutoProgressView view, Float value) {
                    // Goes through setProgress, so each animation frame also re-applies clipping
                    // and makes the foreground layer visible.
                    view.setProgress(value);
                }
            };

    /**
     * Callbacks for startAnimation runs; either may be left unset because the animator listener
     * checks for null.
     */
    public interface AnimListener {
        void onAnimationStart2();
        void onAnimationEnd();
    }

    private AnimListener animListener;

    public AutoProgressView(Context context) {
        this(context, null);
    }

    public AutoProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.AutoProgressView);
        text = ta.getString(AttrStyleables.AutoProgressView_text);
        // textSize is stored in px and is converted with pxToDp before setTextSize.
        textSize = ta.getDimension(AttrStyleables.AutoProgressView_android_textSize, 14 * context.getResources().getDisplayMetrics().density);
        // These defaults apply when the attribute is missing from the XML.
        backgroundColor = ta.getColor(AttrStyleables.AutoProgressView_backgroundColor, 0xffffffff);
        foregroundColor = ta.getColor(AttrStyleables.AutoProgressView_foregroundColor, 0xff0000ff);
        backgroundTextColor = ta.getColor(AttrStyleables.AutoProgressView_backgroundTextColor, 0xff0000ff);
        foregroundTextColor = ta.getColor(AttrStyleables.AutoProgressView_foregroundTextColor, 0xff0000ff);
        backgroundIconResId = ta.getResourceId(AttrStyleables.AutoProgressView_backgroundIcon, 2131236159);
        foregroundIconResId = ta.getResourceId(AttrStyleables.AutoProgressView_foregroundIcon, 2131236159);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        rootView = inflater.inflate(R.layout.item_auto_progress, this, true);
        foregroundTextView = rootView.findViewById(R.id.tv_foreground);
        backgroundTextView = rootView.findViewById(R.id.tv_background);

        backgroundTextView.setText(text);
        // With the default of 14 * density px, pxToDp returns 14 at any density (density 3: 42 px
        // gives 14), and setTextSize(float) reads that value as sp.
        backgroundTextView.setTextSize(pxToDp(context, textSize));
        backgroundTextView.setTextColor(backgroundTextColor);
        backgroundTextView.setBackgroundColor(backgroundColor);

        backgroundDrawable = ResourcesCompat.getDrawable(getResources(), backgroundIconResId, null);
        if (backgroundDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; a null drawable leaves the text without an icon.
            backgroundDrawable.setBounds(0, 0, backgroundDrawable.getMinimumWidth(), backgroundDrawable.getMinimumHeight());
            backgroundTextView.setCompoundDrawables(backgroundDrawable, null, null, null);
        }

        foregroundTextView.setText(text);
        foregroundTextView.setTextSize(pxToDp(context, textSize));
        foregroundTextView.setTextColor(foregroundTextColor);
        foregroundTextView.setBackgroundColor(foregroundColor);

        foregroundDrawable = ResourcesCompat.getDrawable(getResources(), foregroundIconResId, null);
        if (foregroundDrawable != null) {
            foregroundDrawable.setBounds(0, 0, foregroundDrawable.getMinimumWidth(), foregroundDrawable.getMinimumHeight());
            foregroundTextView.setCompoundDrawables(foregroundDrawable, null, null, null);
        }

        // 初始的时候foregroundTextView不可见
        foregroundTextView.setVisibility(INVISIBLE);
        // The target, property, values and duration are filled in by startAnimation.
        objectAnimator = new ObjectAnimator();
    }

    /**
     * At density 2.0 an input of 14 gives (int)(7 + 0.5) = 7; the 0.5 rounds to nearest.
     */
    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public void setBackgroundTextColor(int color) {
        backgroundTextView.setTextColor(color);
    }

    public void setForegroundTextColor(int color) {
        foregroundTextView.setTextColor(color);
    }

    public void setText(String text) {
        this.text = text;
        backgroundTextView.setText(this.text);
        foregroundTextView.setText(this.text);
    }

    private final ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // Uses this view's size, not the child's: width 300, maxProgress 100 and progress 40
            // give a clip rect 120 px wide starting at the left edge.
            outline.setRect(0, 0,
                    (int) (getWidth() / maxProgress * progress),
                    getHeight());
        }
    };

    /**
     * Each call re-installs the provider and turns on clipping before showing the layer, so the
     * foreground is never shown unclipped.
     */
    private void setProgress(float progress) {
        this.progress = progress;
        foregroundTextView.setClipToOutline(true);
        foregroundTextView.setOutlineProvider(outlineProvider);
        foregroundTextView.setVisibility(VISIBLE);
    }

    /**
     * Sets progress directly without animating and leaves any running animation going; progress 30
     * of max 60 reveals half the width.
     */
    public void setProgress(float progress, float max) {
        this.maxProgress = max;
        setProgress(progress);
    }

    public void reset() {
        // Under the Animator contract, cancelling a running animator also fires onAnimationEnd, so
        // the listener below hides the layer and notifies animListener.
        if (objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
        foregroundTextView.setVisibility(INVISIBLE);
        invalidate();
    }

    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (animListener != null) {
                animListener.onAnimationStart2();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The foreground is hidden before the caller is told, leaving only the background
            // layer showing.
            foregroundTextView.setVisibility(INVISIBLE);
            invalidate();
            if (animListener != null) {
                animListener.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * The argument is the duration in milliseconds, and maxProgress is one fortieth of it: 4000 ms
     * animates progress from 0 to 100. Because the outline uses progress / maxProgress, the reveal
     * sweeps from empty to full width over the whole duration.
     */
    public void startAnimation(int progress) {
        reset();
        this.progress = 0;
        this.maxProgress = progress/40f;
        foregroundTextView.setClipToOutline(true);
        // ObjectAnimator drives the "progress" property through progressProperty, which calls
        // the single-argument setProgress(float) on this view.
        objectAnimator.setTarget(this);
        objectAnimator.setProperty(progressProperty);
        objectAnimator.setFloatValues(0, maxProgress);
        // Removing the listener before adding it keeps a single registration across repeated
        // starts, so each callback fires once per run.
        objectAnimator.removeListener(animatorListener);
        objectAnimator.addListener(animatorListener);
        objectAnimator.setDuration(progress);
        objectAnimator.start();
    }

    public AnimListener getAnimListener() {
        return animListener;
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }
}
