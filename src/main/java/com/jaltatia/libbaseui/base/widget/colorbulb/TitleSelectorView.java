/*
 * Builds a horizontal row of exactly two centred titles of the given width and keeps them in
 * titleViews so one can be marked selected. A tap selects its own title first and then passes its
 * index to the listener. setSelectedTitleIndex only updates the selection state and never calls
 * the listener.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A row of titles of one width each, one of them selected; a tap on a title selects it and tells
 * the listener its index.
 */
public class TitleSelectorView extends LinearLayout {

    public interface OnSelectedTitleListener {
        void onTitleSelected(int index);
    }

    private OnSelectedTitleListener listener;
    /**
     * Empty until setTitles runs, so selecting an index before that changes nothing.
     */
    private TextView[] titleViews = new TextView[0];

    public TitleSelectorView(Context context) {
        this(context, null);
    }

    public TitleSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSelectedTitleListener(OnSelectedTitleListener listener) {
        this.listener = listener;
    }

    public void setTitles(String first, String second, int titleWidth) {
        // The old titles are removed first, so calling setTitles again replaces the row instead of
        // appending to it.
        removeAllViews();
        String[] titles = {first, second};
        titleViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView titleView = new TextView(getContext());
            titleView.setText(titles[i]);
            titleView.setGravity(Gravity.CENTER);
            titleView.setOnClickListener(v -> {
                setSelectedTitleIndex(index);
                if (listener != null) {
                    listener.onTitleSelected(index);
                }
            });
            addView(titleView, new LayoutParams(titleWidth, LayoutParams.WRAP_CONTENT));
            titleViews[i] = titleView;
        }
    }

    public void setSelectedTitleIndex(int index) {
        for (int i = 0; i < titleViews.length; i++) {
            // An index outside 0-1, such as -1, leaves every title unselected.
            titleViews[i].setSelected(i == index);
        }
    }
}
