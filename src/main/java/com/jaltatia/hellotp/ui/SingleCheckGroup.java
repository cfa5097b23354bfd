/*
 * Keeps at most one of a set of Checkable views checked by clearing them all before checking the
 * chosen one, then reports the change to one OnSelectionChangedListener. Clicks on a member and
 * the check, checkById and uncheckAll calls all change state the same way. The reported item is
 * read back from the members after the change, not taken from the argument.
 */
package com.jaltatia.hellotp.ui;

import android.view.View;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.RadioGroup;

import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * select a single item from a bunch of children - mimics the functionality of RadioGroup, but notify on checked changes
 */

public class SingleCheckGroup {

    /**
     * Only the Checkable views passed in, in argument order; other views are ignored and get no
     * click handler.
     */
    List children = new ArrayList();
    private View.OnClickListener clickListener;
    private OnSelectionChangedListener listener;

    public SingleCheckGroup(View... checkables) {
        for (View checkable : checkables) {
            if (checkable instanceof Checkable) {
                children.add(checkable);
                checkable.setOnClickListener(childClickListener);
            }
        }
    }

    /**
     * The view has already toggled itself; check then forces it checked, so clicking the checked
     * member leaves it checked.
     */
    View.OnClickListener childClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            check(v);
        }
    };

    /**
     * Uncheck all.
     */
    public void uncheckAll() {
        Iterator iterator = children.iterator();

        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            ViewParent parent = view.getParent();
            if (parent.getClass().equals(RadioGroup.class)) {
                ((RadioGroup) parent).clearCheck();
            } else if (view instanceof Checkable) {
                ((Checkable) view).setChecked(false);
            }
        }

        // Always notifies, reporting (null, false); there is no silent option.
        if (listener != null) {
            listener.onSelectionChanged(null, false);
        }
    }

    static View.OnClickListener getClickListener(SingleCheckGroup checkableGroup) {
        return checkableGroup.clickListener;
    }

    public void check(View child) {
        checkInternal(child, false);
    }

    public void checkInternal(View child, boolean silent) {
        Iterator iterator = children.iterator();

        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            ViewParent parent = view.getParent();
            // Exact class test; clearCheck clears the parent's whole group.
            if (parent.getClass().equals(RadioGroup.class)) {
                ((RadioGroup) parent).clearCheck();
            } else if (view instanceof Checkable) {
                ((Checkable) view).setChecked(false);
            }
        }

        // A child outside the set is still checked, but getCheckedView scans only members, so the
        // listener then gets (null, false).
        if (child instanceof Checkable) {
            ((Checkable) child).setChecked(true);
        }

        // Notify Listeners.
        final Checkable checkable = getCheckedView();
        final boolean isChecked = checkable != null && checkable.isChecked();

        if (!silent) {
            if (listener != null) {
                listener.onSelectionChanged(checkable, isChecked);
            }
        }
    }

    /**
     * First checked member or null; after checkInternal at most one member is checked.
     */
    public Checkable getCheckedView() {
        for (Object child : children) {
            Checkable checkable = (Checkable) child;
            if (checkable.isChecked()) {
                return checkable;
            }
        }
        return null;
    }

    public int getCheckedId() {
        for (Object child : children) {
            View view = (View) child;
            if (((Checkable) view).isChecked()) {
                return view.getId();
            }
        }
        // -1 equals View.NO_ID, so a checked member without an id looks like no selection.
        return -1;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * A missing id passes null to check, which clears every member and reports (null, false).
     */
    public void checkById(View view, int id) {
        check(view.findViewById(id));
    }

    /**
     * Sets the content description of each CheckableImageView to match its checked state.
     */
    public void updateContentDescriptions() {
        // check does not call this, so descriptions change only when it runs; members of other
        // types are skipped.
        for (Object view : children) {
            Checkable checkable = (Checkable) view;

            if (checkable instanceof CheckableImageView) {
                CheckableImageView imageView = (CheckableImageView) checkable;

                if (imageView.isChecked()) {
                    imageView.setContentDescription(imageView.getContext().getString(StringIds.talkback_state_checked));
                } else {
                    imageView.setContentDescription(imageView.getContext().getString(StringIds.talkback_state_unchecked));
                }
            }
        }
    }
}
