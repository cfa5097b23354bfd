package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An editText that has a clear icon (end compound drawable) that shows itself while the focused field has text.
 * Touching the icon clears the text of the field.
 */
public class ClearableEditTextPlus extends EditTextPlus implements View.OnTouchListener, View.OnFocusChangeListener, EditTextWatcher.TextChangeListener {

    /**
     * Drawable to indicate to users they can clear the text field.
     */
    private Drawable clearIcon;

    /**
     * Focus listener set by callers; setup() registers this view as the real listener, and every
     * focus change is forwarded here after the clear icon is updated.
     */
    private View.OnFocusChangeListener userFocusListener;

    /**
     * Touch listener set by callers; it only receives touches that miss the clear icon while the
     * icon is shown.
     */
    private View.OnTouchListener userTouchListener;

    public ClearableEditTextPlus(Context context) {
        super(context);

        setup();
    }

    public interface ClearListener {
    }

    public ClearableEditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ClearableEditTextPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * Runs once from every constructor, after the superclass has applied the XML attributes, so an
     * end drawable set in XML is taken as the clear icon.
     */
    private void setup() {
        // check for end compound drawable
        clearIcon = getCompoundDrawables()[2];

        // use default drawable if there is not any (call a neutral asset)
        if(clearIcon == null) { clearIcon = getResources().getDrawable(android.R.drawable.presence_offline); }

        // position the icon
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // hide icon if no text is present
        setClearIconVisible(false);

        // super the touch and focus listeners so we can override them
        super.setOnTouchListener(this);
        // The super calls go around the overrides below, which only store the caller's listener.
        // Calling the overridden setters here would store this view as its own listener.
        super.setOnFocusChangeListener(this);

        //bind text change listener with callback so we can listen the field to be editing and has text so the clear icon can show
        addTextChangedListener(new EditTextWatcher(this, this));
}

    /**
     * This is fired when the user press touches the text field.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // only check the touch position while the clear icon is shown
        if (getCompoundDrawables()[2] != null) {
            // get touch event coordinates
            final int x = (int) event.getX();
            final int y = (int) event.getY();

            // The hit area starts one icon width plus the right padding from the right edge and
            // runs the full height of the view. Both bounds use the view's own coordinates, the
            // same ones event.getX() and getY() return.
            if (x >= (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) && x <= getWidth() && y <= (getBottom() - getTop()) && y >= 0) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // clean field
                    setText("");
                }

                // Every touch inside the icon area is consumed, including DOWN and MOVE, so the
                // caller's listener never sees a gesture that lands on the icon.
                return true;
            }
        }

        // pass along event to the user's listener since view is not consuming it
        return userTouchListener != null ? userTouchListener.onTouch(v, event) : false;
    }

    @Override
    public void onTextValueChanged(EditText view, String text) {
        // since we are focusing the current field onFocusChange is not fired, so we can check for icon to show/hide
        if(isFocused()) {
            // Only a focused field shows the icon, so setting text on an unfocused field leaves it
            // hidden.
            setClearIconVisible(hasText(text));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(hasText(getText()));
        } else {
            setClearIconVisible(false);
        }

        if (userFocusListener != null) {
            userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        userFocusListener = listener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        userTouchListener = touchListener;
    }

    protected void setClearIconVisible(final boolean visible) {
        // The end compound drawable being non-null is the only record of whether the icon is
        // visible; onTouch reads the same slot.
        final boolean wasVisible = (getCompoundDrawables()[2] != null);
        if (visible != wasVisible) {
            // show the icon
            final Drawable x = visible ? clearIcon : null;
            // The start, top and bottom drawables are passed through unchanged, so only the end
            // slot is swapped.
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
        }
    }

    /**
     * Checks if there is a non-null text for the field as defined by the CharSequence interface
     *
     * @param text the text for the field
     * @return True if if is not empty
     */
    private boolean hasText(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public void setListener(ClearListener listener) {
    }

    /**
     * Releases the reference to the clear icon.
     */
    public void releaseClearIcon() {
        // The icon is hidden first so the end slot stays empty and onTouch skips the icon check.
        setClearIconVisible(false);
        clearIcon = null;
    }

}
