/*
 * Builds a vertical list of padded text views, one per title, in a white elevated popup, and keeps
 * the views so their color can be set later. A click dismisses the popup before calling the
 * listener, if one is set, with the item's index in the titles list.
 */
package com.jaltatia.iot.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A popup menu of text items shown at the end of an anchor view; tapping an item closes it and reports the item's position. */
public class ItemPopupWindow extends PopupWindow {
    private final List<TextView> itemViews = new ArrayList<>();
    private ItemClickListener listener;

    public ItemPopupWindow(Context context, List<String> titles) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels: at density 2.0 this is 32, and the elevation below is half of that, 16f.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView itemView = new TextView(context);
            itemView.setText(titles.get(i));
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
            layout.addView(itemView);
            itemViews.add(itemView);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setElevation(padding / 2f);
        // With a background set, these let a tap outside or the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setItemTextColor(int color) {
        for (TextView itemView : itemViews) {
            itemView.setTextColor(color);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the popup over the end of the anchor, vertically centred on it. */
    public void show(View anchor) {
        View content = getContentView();
        // The popup has not been laid out yet, so its size comes from an unconstrained measure.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // x lines the popup's end up with the anchor's end; y lifts it from the anchor's bottom by
        // half of both heights. For an anchor 100 tall and a popup 60 tall, y = -80, so the popup
        // covers 20 to 80 of the anchor, centred on 50.
        showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(),
                -(anchor.getHeight() + content.getMeasuredHeight()) / 2);
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
