package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Wheel value picker: a framework NumberPicker inside a FrameLayout, with displayed values, an
 * optional hint text beside the wheel and three listener kinds (value settled, value while
 * scrolling, scroll state). The framework class is not extended, so its own listener setter does
 * not compete with ours.
 */
public class NumberPickerView extends FrameLayout {
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /** Same call as OnValueChangeListener under the other method name some callers implement. */
    public interface OnValueChangedListener extends OnValueChangeListener {
        void onValueChanged(NumberPickerView picker, int oldVal, int newVal);

        @Override
        default void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            onValueChanged(picker, oldVal, newVal);
        }
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
        int SCROLL_STATE_TOUCH_SCROLL = NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
        int SCROLL_STATE_FLING = NumberPicker.OnScrollListener.SCROLL_STATE_FLING;

        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    private final NumberPicker picker;
    private final TextView hintView;
    private OnValueChangeListener valueChangeListener;
    private OnValueChangeListenerInScrolling scrollingListener;
    private OnScrollListener scrollListener;
    private boolean wrapSelectorWheel = true;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int valueAtScrollStart;
    private String descSingular, descPlural;
    private boolean descUsesPlural;
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dividerColorSet;
    private boolean showDivider = true;
    private String dividerStyle;
    private int frameworkDividerHeight = -1;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hintView = new TextView(context);
        hintView.setVisibility(GONE);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (scrollingListener != null) {
                scrollingListener.onValueChangeInScrolling(this, oldVal, newVal);
            }
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                notifyValueChange(oldVal, newVal);
            }
        });
        picker.setOnScrollListener((p, state) -> {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                valueAtScrollStart = picker.getValue();
            }
            scrollState = state;
            if (state == OnScrollListener.SCROLL_STATE_IDLE) {
                notifyValueChange(valueAtScrollStart, picker.getValue());
            }
            if (scrollListener != null) {
                scrollListener.onScrollStateChange(this, state);
            }
        });
    }

    private void notifyValueChange(int oldVal, int newVal) {
        if (oldVal == newVal) {
            return;
        }
        updateContentDescription();
        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(this, oldVal, newVal);
        }
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        valueChangeListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        scrollingListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
        updateContentDescription();
    }

    /** Moves to the value as a user would, so the value listeners hear of it. */
    public void scrollToValue(int value) {
        int oldVal = picker.getValue();
        picker.setValue(value);
        int newVal = picker.getValue();
        if (oldVal != newVal && scrollingListener != null) {
            scrollingListener.onValueChangeInScrolling(this, oldVal, newVal);
        }
        notifyValueChange(oldVal, newVal);
    }

    public int getMinValue() {
        return picker.getMinValue();
    }

    public void setMinValue(int minValue) {
        picker.setMinValue(minValue);
        picker.setWrapSelectorWheel(wrapSelectorWheel);
    }

    public int getMaxValue() {
        return picker.getMaxValue();
    }

    public void setMaxValue(int maxValue) {
        picker.setMaxValue(maxValue);
        picker.setWrapSelectorWheel(wrapSelectorWheel);
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
        picker.setWrapSelectorWheel(wrap);
    }

    public String[] getDisplayedValues() {
        return picker.getDisplayedValues();
    }

    /** Sets the texts for the current range; a shorter array shrinks the range to fit it. */
    public void setDisplayedValues(String[] values) {
        if (values != null && values.length < picker.getMaxValue() - picker.getMinValue() + 1) {
            picker.setDisplayedValues(null);
            picker.setMaxValue(picker.getMinValue() + values.length - 1);
        }
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(wrapSelectorWheel);
        updateContentDescription();
    }

    /** Replaces the texts and makes the range 0..length-1, keeping the value where it fits. */
    public void updateDisplayedValues(String[] values) {
        int value = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values);
        picker.setValue(Math.min(Math.max(value, 0), picker.getMaxValue()));
        picker.setWrapSelectorWheel(wrapSelectorWheel);
        updateContentDescription();
    }

    /** Replaces the texts and makes the range 0..length-1, starting at the first one. */
    public void refreshDisplayedValues(String[] values) {
        updateDisplayedValues(values);
        setValue(0);
    }

    /** The text shown for the current value. */
    public String getDisplayedString() {
        String[] values = picker.getDisplayedValues();
        int index = picker.getValue() - picker.getMinValue();
        if (values != null && index >= 0 && index < values.length) {
            return values[index];
        }
        return String.valueOf(picker.getValue());
    }

    public String getContentByCurrValue() {
        return getDisplayedString();
    }

    /** The first whole number in the shown text, or the value when the text holds none. */
    public int getDisplayedNumber() {
        String text = getDisplayedString();
        int start = 0;
        while (start < text.length() && !Character.isDigit(text.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (start == end) {
            return picker.getValue();
        }
        try {
            int number = Integer.parseInt(text.substring(start, end));
            return start > 0 && text.charAt(start - 1) == '-' ? -number : number;
        } catch (NumberFormatException e) {
            return picker.getValue();
        }
    }

    public void setSelectedTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(color);
        }
    }

    public void setHintTextColor(int color) {
        hintView.setTextColor(color);
    }

    /**
     * The framework wheel draws every row in one colour, so this colour shows until a selected
     * colour is set after it.
     */
    public void setNormalTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(color);
        }
    }

    /**
     * Sizes in pixels. The framework wheel has one text size, so its rows take the selected size;
     * the hint beside the wheel takes the hint size.
     */
    public void setTextSizes(int normalTextSize, int selectedTextSize, int hintTextSize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(selectedTextSize);
        }
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
    }

    /** Draws the selection dividers in this colour in place of the wheel's own. */
    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        dividerColorSet = true;
        updateFrameworkDivider();
        invalidate();
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        updateFrameworkDivider();
        invalidate();
    }

    /** "rect" fills the selected row with the divider colour; any other style draws two lines. */
    public void setDividerStyle(String style) {
        dividerStyle = style;
        invalidate();
    }

    private void updateFrameworkDivider() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!showDivider || dividerColorSet) {
                if (frameworkDividerHeight < 0) {
                    frameworkDividerHeight = picker.getSelectionDividerHeight();
                }
                picker.setSelectionDividerHeight(0);
            } else if (frameworkDividerHeight >= 0) {
                picker.setSelectionDividerHeight(frameworkDividerHeight);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean drawDivider = showDivider && dividerColorSet;
        // The wheel shows three rows; the middle one is the selection.
        float top = picker.getTop() + picker.getHeight() / 3f;
        float bottom = picker.getTop() + picker.getHeight() * 2 / 3f;
        if (drawDivider && "rect".equals(dividerStyle)) {
            canvas.drawRect(picker.getLeft(), top, picker.getRight(), bottom, dividerPaint);
        }
        super.dispatchDraw(canvas);
        if (drawDivider && !"rect".equals(dividerStyle)) {
            float thickness = getResources().getDisplayMetrics().density;
            canvas.drawRect(picker.getLeft(), top - thickness, picker.getRight(), top, dividerPaint);
            canvas.drawRect(picker.getLeft(), bottom, picker.getRight(), bottom + thickness, dividerPaint);
        }
    }

    public void setHintText(String hint) {
        hintView.setText(hint);
        hintView.setVisibility(hint == null || hint.isEmpty() ? GONE : VISIBLE);
    }

    public void setContentDescriptionInTimePicker(String desc, boolean usePlural) {
        setContentDescriptionInTimePicker(desc, desc, usePlural);
    }

    /** Reads the shown text with the unit, plural unless the number is one when usePlural is set. */
    public void setContentDescriptionInTimePicker(String singular, String plural, boolean usePlural) {
        descSingular = singular;
        descPlural = plural;
        descUsesPlural = usePlural;
        updateContentDescription();
    }

    private void updateContentDescription() {
        if (descSingular == null) {
            return;
        }
        String unit = descUsesPlural && Math.abs(getDisplayedNumber()) != 1 ? descPlural : descSingular;
        String text = getDisplayedString() + " " + unit;
        setContentDescription(text);
        picker.setContentDescription(text);
    }
}
