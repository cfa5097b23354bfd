/*
 * Relays each checked-change callback to every listener in its list, in insertion order, passing
 * the same button and state through.
 */
package com.jaltatia.hellotp.ui;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    private List listeners = new ArrayList();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            // The list is raw, so each element is cast; a non-listener element throws
            // ClassCastException here.
            CompoundButton.OnCheckedChangeListener each = (CompoundButton.OnCheckedChangeListener) iterator.next();
            each.onCheckedChanged(buttonView, isChecked);
        }
    }

}
