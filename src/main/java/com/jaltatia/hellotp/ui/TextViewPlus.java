/*
 * Text view that applies a font named by the customFont XML attribute through TypefaceLoader. When
 * a pair of background resources is set, it swaps to the first on touch down and the second on
 * touch up and starts each as an animation.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;

import app.logging2.AppLog;
import res.R;

/**
 * Extend a text view to load a custom font
 */
public class TextViewPlus extends AppCompatTextView {

    private Pair<Integer, Integer> animationRes;

    /**
     * Reads no attributes, so no custom font is applied.
     */
    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        readCustomFont(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readCustomFont(context, attrs);
    }

    private void readCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs,
                R.styleable.TextViewPlus);

        // Null when the attribute is absent; it is still passed to the loader, and the boolean
        // result is ignored here.
        String font = a.getString(R.styleable.TextViewPlus_customFont);
        setCustomFont(ctx, font);

        a.recycle();
    }

    /**
     * Returns true only after setting a typeface; a null typeface or any exception from the loader
     * leaves the typeface as it was and returns false.
     */
    public boolean setCustomFont(Context ctx, String font) {
        try {
            Typeface tf = TypefaceLoader.getTypeface(ctx, font);
            if (tf == null) return false;
            setTypeface(tf);
        } catch (Exception e) {
            AppLog.logVerboseTagged("TextViewPlus", "setCustomFont error...");
            return false;
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animationRes != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Both resources must inflate to an AnimationDrawable, or the cast on the next
                    // line fails.
                    setBackgroundResource(animationRes.first);
                    ((AnimationDrawable) getBackground()).start();
                    break;
                case MotionEvent.ACTION_UP:
                    setBackgroundResource(animationRes.second);
                    ((AnimationDrawable) getBackground()).start();
                    break;
            }
        }
        // Touches are always passed to the superclass, so normal click handling still runs.
        return super.onTouchEvent(event);

    }

    public void setAnimationRes(Pair<Integer, Integer> res) {
        animationRes = res;
    }
}
