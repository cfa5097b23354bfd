/*
 * Tracks the Checkable direct children of a ViewGroup and reports check changes to one
 * OnSelectionChangedListener, without limiting how many are checked. The constructor collects the
 * children and installs one shared click handler, which forwards to the optional click listener
 * and then routes through setChecked only to notify. setChecked, uncheckAll and checkById change
 * state from code, with a silent flag to skip notification, and getCheckedIds reads the state
 * back.
 */
package com.jaltatia.hellotp.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * select from a list of checkable items, with notification
 */

public class CheckableGroup {
    /**
     * Members in the parent's child order, holding only Checkable views, so the casts elsewhere
     * hold.
     */
    List children = new ArrayList();
    private View.OnClickListener clickListener;
    private OnSelectionChangedListener listener;

    /**
     * Scans direct children only and replaces any click listener a member already had.
     */
    public CheckableGroup(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof Checkable) {
                children.add(child);
                child.setOnClickListener(childClickListener);
            }
        }
    }

    View.OnClickListener childClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            // By the time the click arrives the view has already toggled itself, so the current
            // state is passed back through setChecked only to notify.
            final Checkable checkable = ((Checkable) v);
            final boolean isChecked = checkable.isChecked();
            setChecked(v, isChecked, false);
        }
    };

    /**
     * Matches by view id, not identity, and returns the first member with that id, or null if none
     * has it; views without an id all report View.NO_ID, so any of them matches the first such
     * member.
     */
    private Checkable findCheckable(View checkableView) {
        for (Object child : children) {
            if (((View) child).getId() == checkableView.getId()) {
                return (Checkable) child;
            }
        }
        return null;
    }

    public void setChecked(View view, boolean checked, boolean silent) {
        final Checkable previousCheckedView = findCheckable(view);
        // Read before this call changes anything, so setChecked(box, true, false) on an unchecked
        // box reports (box, false), while on the click path the view has already toggled and a
        // click that checks a box reports (box, true).
        final boolean hadPreviousCheckedView = previousCheckedView != null && previousCheckedView.isChecked();

        if (view instanceof Checkable) {
            final Checkable checkable = (Checkable) view;
            if (checkable.isChecked() != checked) {
                checkable.setChecked(checked);
            }
        }

        // Notify Listeners.
        if (!silent) {
            if (listener != null) {
                listener.onSelectionChanged(previousCheckedView, hadPreviousCheckedView);
            }
        }
    }

    /**
     * Uncheck all.
     */
    public void uncheckAll(boolean silent) {
        Iterator iterator = children.iterator();

        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            ViewParent parent = view.getParent();
            // Exact class test, so a RadioGroup subclass takes the else branch; clearCheck clears
            // the parent's whole group, which may hold views outside this set.
            if (parent.getClass().equals(RadioGroup.class)) {
                ((RadioGroup) parent).clearCheck();
            } else if (view instanceof Checkable) {
                ((Checkable) view).setChecked(false);
            }
        }

        // Notify Listeners.
        if (listener != null && !silent) {
            // A null checkable with false signals that everything was cleared.
            listener.onSelectionChanged(null, false);
        }
    }

    static View.OnClickListener getClickListener(CheckableGroup checkableGroup) {
        return checkableGroup.clickListener;
    }

    /**
     * Ids of checked members in child order; empty when nothing is checked.
     */
    public List getCheckedIds() {
        List<Integer> ids = new ArrayList<>();

        for (Object child : children) {
            View view = (View) child;
            if (((Checkable) view).isChecked()) {
                ids.add(view.getId());
            }
        }

        return ids;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the id up anywhere under view, so the target need not be a member, and always
     * notifies.
     */
    public void checkById(View view, int id, boolean checked) {
        setChecked(view.findViewById(id), checked, false);
    }
}
