/*
 * Keeps at most one of a set of RadioButtons checked, even across different parents, and reports
 * each change through a CompoundButton.OnCheckedChangeListener. Clicks and the check and checkById
 * calls all run through check, which clears every button, checks the target and reports the first
 * checked button.
 */
package com.jaltatia.hellotp.ui;

import android.view.View;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * select a single item from a bunch of children - mimics the functionality of RadioGroup, but notify on checked changes
 */

public class SingleRadioGroup {

    List buttons = new ArrayList();
    private CompoundButton.OnCheckedChangeListener listener;
    private View.OnClickListener clickListener;

    /**
     * Adds buttons in argument order and replaces their existing click listeners.
     */
    public SingleRadioGroup(RadioButton... children) {
        for (RadioButton button : children) {
            buttons.add(button);
            button.setOnClickListener(childClickListener);
        }
    }

    public SingleRadioGroup(View parent, int... ids) {
        for (int id : ids) {
            RadioButton checkable = (RadioButton) parent.findViewById(id);
            // Ids that resolve to nothing are skipped; a view that is not a RadioButton fails the
            // cast with ClassCastException.
            if (checkable != null) {
                buttons.add(checkable);
                checkable.setOnClickListener(childClickListener);
            }
        }
    }

    View.OnClickListener childClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            check(v);
        }
    };

    static View.OnClickListener getClickListener(SingleRadioGroup checkableGroup) {
        return checkableGroup.clickListener;
    }

    public RadioButton getCheckedButton() {
        for (Object child : buttons) {
            RadioButton checkable = (RadioButton) child;
            if (checkable.isChecked()) {
                return checkable;
            }
        }
        return null;
    }

    public int getCheckedId() {
        for (Object child : buttons) {
            RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                return button.getId();
            }
        }
        return -1;
    }

    public void setListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void check(View v) {
        Iterator iterator = buttons.iterator();

        while (iterator.hasNext()) {
            RadioButton button = (RadioButton) iterator.next();
            ViewParent parent = button.getParent();
            // Exact class test; clearCheck clears the parent's whole group, including buttons
            // outside this set.
            if (parent.getClass().equals(RadioGroup.class)) {
                ((RadioGroup) parent).clearCheck();
            } else {
                button.setChecked(false);
            }
        }

        // A RadioButton outside the set is checked too, but getCheckedButton scans only the set,
        // so the listener gets (null, false).
        if (v instanceof RadioButton) {
            RadioButton button = (RadioButton) v;
            button.setChecked(true);
        }

        RadioButton checked = getCheckedButton();
        if (listener != null) {
            // The listener receives null as the button when nothing in the set is checked.
            listener.onCheckedChanged(checked, checked != null && checked.isChecked());
        }
    }

    /**
     * A missing id passes null to check, which clears every button and reports (null, false).
     */
    public void checkById(View parentView, int buttonId) {
        check((RadioButton) parentView.findViewById(buttonId));
    }
}
