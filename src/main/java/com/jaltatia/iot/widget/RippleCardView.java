package com.jaltatia.iot.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.jaltatia.kasa_android.R;

/**
 * The card of a home list item. Turning the item on or off plays a ripple from the card's centre,
 * white over the card when it turns on and the main blue when it turns off, kept inside the card.
 */
public class RippleCardView extends CardView {

    private static final long RIPPLE_PRESS_MILLIS = 200L;

    private final RippleDrawable rippleDrawable;

    public RippleCardView(Context context) {
        this(context, null);
    }

    public RippleCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rippleDrawable = new RippleDrawable(ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.white)), null, new ColorDrawable(Color.WHITE));
        setForeground(rippleDrawable);
    }

    public void playRipple(boolean on) {
        rippleDrawable.setColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                on ? R.color.white : R.color.common_iot_main_blue)));
        rippleDrawable.setHotspot(getWidth() / 2f, getHeight() / 2f);
        setPressed(true);
        postDelayed(() -> setPressed(false), RIPPLE_PRESS_MILLIS);
    }
}
