// Replacement for Kenny Campagna's BottomSheet library (not served): a menu item with id, title and icon.
package com.kennyc.bottomsheet.menu;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItem;

public class BottomSheetMenuItem extends ActionMenuItem {

    public BottomSheetMenuItem(Context context, int id, String title, int iconRes) {
        super(context, 0, id, 0, 0, title);
        setIcon(iconRes);
    }
}
