// Replacement for Kenny Campagna's BottomSheet library (not served): a bottom sheet dialog showing a view or a list of menu items.
package com.kennyc.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bottom sheet dialog holding either the builder's view, when one is set, or a vertical
 * list built from the builder's title and menu items. Show and dismiss are reported to the
 * listener. Tapping a row first records the item-selected dismiss event, then reports the item and
 * dismisses, so onSheetDismissed receives that event instead of the manual default.
 */
public class BottomSheet extends BottomSheetDialog {

    private BottomSheetListener listener;
    private int dismissEvent = BottomSheetListener.DISMISS_EVENT_MANUAL;

    BottomSheet(Context context, int style) {
        super(context, style);
        setOnShowListener(d -> {
            if (listener != null) {
                listener.onSheetShown(this);
            }
        });
        setOnDismissListener(d -> {
            if (listener != null) {
                listener.onSheetDismissed(this, dismissEvent);
            }
        });
    }

    private View createMenuView(List<MenuItem> items, CharSequence title) {
        Context context = getContext();
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView header = new TextView(context);
            header.setText(title);
            header.setPadding(padding, padding, padding, padding);
            list.addView(header);
        }
        for (MenuItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setOnClickListener(v -> {
                dismissEvent = BottomSheetListener.DISMISS_EVENT_ITEM_SELECTED;
                if (listener != null) {
                    listener.onSheetItemSelected(this, item);
                }
                dismiss();
            });
            list.addView(row);
        }
        return list;
    }

    public static class Builder {
        private final Context context;
        private final int style;
        private View view;
        private final List<MenuItem> items = new ArrayList<>();
        private BottomSheetListener listener;
        private CharSequence title;

        public Builder(Context context, int style) {
            this.context = context;
            this.style = style;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setMenuItems(List<MenuItem> menuItems) {
            items.clear();
            items.addAll(menuItems);
            return this;
        }

        public Builder setSheet(int menuRes) {
            Menu menu = new PopupMenu(context, new View(context)).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            items.clear();
            for (int i = 0; i < menu.size(); i++) {
                items.add(menu.getItem(i));
            }
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.title = context.getString(titleRes);
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet create() {
            BottomSheet sheet = new BottomSheet(context, style);
            sheet.listener = listener;
            sheet.setContentView(view != null ? view : sheet.createMenuView(items, title));
            return sheet;
        }
    }
}
