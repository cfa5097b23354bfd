/*
 * Extends the AppCompat radio button with a custom typeface and a tint for its compound drawables,
 * both read from the TextViewPlus styleable attributes. The XML constructors load the font and
 * read the tint list and tint mode into fields. initTintState then copies those values, together
 * with the current compound drawables, into a TintInfo holder and tints the drawables. Later calls
 * to setCompoundDrawables and setDrawableTintCompat update that holder and call applyTint again,
 * so the tint follows both drawable changes and tint changes. While tintInfo is null, applyTint
 * returns without doing anything.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.graphics.drawable.DrawableCompat;

public class RadioButtonPlus extends AppCompatRadioButton {

    /**
     * Tint state applied to the compound drawables
     */
    private TintInfo tintInfo;

    /** Drawable tint */
    private ColorStateList drawableTint;

    /** Drawable tint mode */
    private Mode drawableTintMode;

    /**
     * Without attributes both tint fields are still null, so initTintState creates no TintInfo and
     * the drawables stay untinted until setDrawableTintCompat is called.
     */
    public RadioButtonPlus(Context context) {
        super(context);
        initTintState();
    }

    public RadioButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        readFontAttributes(context, attrs);
        // Must run before initTintState, which reads the tint fields set here. With attributes the
        // tint mode falls back to SRC_IN, so a TintInfo is always created in this constructor.
        setupAttributes(attrs);
        initTintState();
    }

    public RadioButtonPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readFontAttributes(context, attrs);
        setupAttributes(attrs);
        initTintState();
    }

    private void readFontAttributes(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, resources.StyleableResources.TextViewPlus);
        // If the customFont attribute is absent the string is null and is still passed on; the
        // typeface changes only if the loader returns one.
        String customFont = t.getString(resources.StyleableResources.TextViewPlus_customFont);
        setCustomFont(context, customFont);
        t.recycle();
    }

    private void setupAttributes(AttributeSet attrs) {
        TypedArray t = getContext().getTheme().obtainStyledAttributes(
                attrs,
                resources.StyleableResources.TextViewPlus,
                0, 0);

        try {
            drawableTint = t.getColorStateList(resources.StyleableResources.TextViewPlus_drawableTintCompat);
            // An absent or unrecognised mode string falls back to SRC_IN, so drawableTintMode is
            // never null after this line.
            drawableTintMode = parseTintMode(t.getString(resources.StyleableResources.TextViewPlus_drawableTintModeCompat), Mode.SRC_IN);
        } finally {
            t.recycle();
        }
    }

    /**
     * Returns true only when the loader produced a typeface; on null the current typeface is kept
     * and false is returned.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf = TypefaceLoader.getTypeface(ctx, asset);

        if (tf != null) {
            setTypeface(tf);
        } else {
            return false;
        }

        return true;
    }

    public ColorStateList getDrawableTint() {
        return drawableTint;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        // Records the new drawables in the slot order used by getCompoundDrawables (left, top,
        // right, bottom), so applyTint tints these instead of the replaced ones. With no TintInfo
        // nothing is recorded and applyTint returns early.
        if (tintInfo != null) {
            tintInfo.drawables[0] = left;
            tintInfo.drawables[1] = top;
            tintInfo.drawables[2] = right;
            tintInfo.drawables[3] = bottom;
        }
        applyTint();
        invalidate();
        requestLayout();
    }

    /**
     * Matches val case-insensitively against the enum names of six modes, e.g. "multiply" gives
     * MULTIPLY. Null or any other name, such as "xor", gives def.
     */
    private static PorterDuff.Mode parseTintMode(String val, Mode def) {
        if (Mode.SRC_OVER.toString().equalsIgnoreCase(val)) {
            return Mode.SRC_OVER;
        } else if (Mode.SRC_IN.toString().equalsIgnoreCase(val)) {
            return Mode.SRC_IN;
        } else if (Mode.SRC_ATOP.toString().equalsIgnoreCase(val)) {
            return Mode.SRC_ATOP;
        } else if (Mode.MULTIPLY.toString().equalsIgnoreCase(val)) {
            return Mode.MULTIPLY;
        } else if (Mode.SCREEN.toString().equalsIgnoreCase(val)) {
            return Mode.SCREEN;
        } else if (Mode.ADD.toString().equalsIgnoreCase(val)) {
            return Mode.ADD;
        }

        return def;
    }

    private void applyTint() {
        // Skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        
        // There is nothing to apply unless a tint list or a tint mode has been set.
        if (tintInfo == null || (!TintInfo.hasTint(tintInfo) && !TintInfo.hasTintMode(tintInfo))) {
            return;
        }

        ColorStateList tintList = TintInfo.getTintList(tintInfo);
        PorterDuff.Mode tintMode = TintInfo.getTintMode(tintInfo);

        boolean hasTint = TintInfo.hasTint(tintInfo);
        boolean hasTintMode = TintInfo.hasTintMode(tintInfo);

        int[] myDrawableState = getDrawableState();

        for (Drawable d : tintInfo.drawables) {
            if (d != null) {
                // mutate gives the drawable its own state, so the tint does not spread to other
                // users of the same drawable resource.
                Drawable mutated = d.mutate();
                if (hasTint) {
                    DrawableCompat.setTintList(mutated, tintList);
                }
                if (hasTintMode) {
                    DrawableCompat.setTintMode(mutated, tintMode);
                }
                // Pushes the view's current drawable state, e.g. checked or pressed, so a
                // state-dependent tint list shows the matching colour at once.
                if (d.isStateful()) {
                    d.setState(myDrawableState);
                }
            }
        }
    }

    /**
     * A null tint clears the field and removes the earlier tint from tintInfo and the drawables.
     */
    public void setDrawableTintCompat(ColorStateList tint) {
        drawableTint = tint;
        // For a non-null tint with no holder yet, initTintState creates the holder from the
        // compound drawables now shown. Because drawableTint was just set, that call already
        // stores the tint, and the next two lines repeat it.
        if (tint != null) {
            if (tintInfo == null) {
                initTintState();
            }
            TintInfo.setTintList(tintInfo, tint);
            TintInfo.setHasTint(tintInfo, true);
        } else if (tintInfo != null) {
            TintInfo.setTintList(tintInfo, null);
            TintInfo.setHasTint(tintInfo, false);
            // The tint must also be cleared on each drawable itself. Once hasTint is false,
            // applyTint either returns early or skips the tint list, so it would leave the old
            // colour in place.
            for (Drawable d : tintInfo.drawables) {
                if (d != null) {
                    DrawableCompat.setTintList(d.mutate(), null);
                }
            }
        }

        applyTint();
        invalidate();
        requestLayout();
    }

    private void initTintState() {
        // Does nothing unless a tint or a mode is known. The holder is created only once, and
        // flags are set only for non-null values, so an earlier flag is never cleared here.
        if (drawableTint != null || drawableTintMode != null) {
            if (tintInfo == null) {
                tintInfo = new TintInfo();
                Drawable[] d = getCompoundDrawables();
                tintInfo.drawables[0] = d[0];
                tintInfo.drawables[1] = d[1];
                tintInfo.drawables[2] = d[2];
                tintInfo.drawables[3] = d[3];
            }
            if (drawableTint != null) {
                TintInfo.setTintList(tintInfo, drawableTint);
                TintInfo.setHasTint(tintInfo, true);
            }
            if (drawableTintMode != null) {
                TintInfo.setTintMode(tintInfo, drawableTintMode);
                TintInfo.setHasTintMode(tintInfo, true);
            }
            // Tints at once only when both tint and mode are set. With a tint but no mode, as
            // after the one-argument constructor, the applyTint call in setDrawableTintCompat does
            // the work.
            if (TintInfo.hasTint(tintInfo) && TintInfo.hasTintMode(tintInfo)) {
                applyTint();
            }
        }
    }

    /**
     * Holder for the drawables to tint and for the tint settings. The has flags record whether a
     * value was set, separately from the value itself, and all fields are read and written through
     * static accessors.
     */
    static class TintInfo {

        final Drawable[] drawables;

        private ColorStateList tintList;
        private Mode tintMode;
        private boolean hasTint;
        private boolean hasTintMode;

        TintInfo() {
            // Four slots, left, top, right and bottom, matching the array from
            // getCompoundDrawables.
            drawables = new Drawable[4];
        }

        static ColorStateList getTintList(TintInfo tintInfo) {
            return tintInfo.tintList;
        }

        static Mode getTintMode(TintInfo tintInfo) {
            return tintInfo.tintMode;
        }

        static boolean hasTint(TintInfo tintInfo) {
            return tintInfo.hasTint;
        }

        static boolean hasTintMode(TintInfo tintInfo) {
            return tintInfo.hasTintMode;
        }

        static void setTintList(TintInfo tintInfo, ColorStateList tintList) {
            tintInfo.tintList = tintList;
        }

        static void setTintMode(TintInfo tintInfo, Mode tintMode) {
            tintInfo.tintMode = tintMode;
        }

        static void setHasTint(TintInfo tintInfo, boolean hasTint) {
            tintInfo.hasTint = hasTint;
        }

        static void setHasTintMode(TintInfo tintInfo, boolean hasTintMode) {
            tintInfo.hasTintMode = hasTintMode;
        }
    }
}
