/*
 * Keeps at most one of a set of compound buttons checked, even when they sit in different
 * RadioGroups or in none. The constructor hooks one shared listener onto every button found under
 * root, so a user's check calls clearOthers, and select does the same for a check made in code.
 * clearOthers leaves buttons that share the checked button's RadioGroup to that group and unchecks
 * the rest through uncheck, which clears a whole RadioGroup at once.
 */
package com.jaltatia.hellotp.ui;

import android.view.View;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * Keeps one selection across preset buttons that sit in several radio groups: checking a button
 * clears the groups the others sit in.
 */
public class PresetSelectionHelper {

    private final View root;
    private final int[] buttonIds;

    /**
     * Only checks matter here; the unchecks this helper causes through clearCheck or
     * setChecked(false) arrive with isChecked false and are ignored, so no loop of callbacks
     * starts.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                clearOthers(root, buttonView.getId());
            }
        }
    };

    public PresetSelectionHelper(View root, int... buttonIds) {
        this.root = root;
        this.buttonIds = buttonIds;
        for (int id : buttonIds) {
            View button = root.findViewById(id);
            // Ids that resolve to no view, or to a view that is not a compound button, get no
            // listener.
            if (button instanceof CompoundButton) {
                ((CompoundButton) button).setOnCheckedChangeListener(checkedListener);
            }
        }
    }

    /**
     * Checks the button with the given id under root and clears the others.
     */
    public void select(View root, int id) {
        View button = root.findViewById(id);
        if (button == null) {
            return;
        }
        ViewParent parent = button.getParent();
        if (parent instanceof RadioGroup) {
            ((RadioGroup) parent).check(id);
        } else if (button instanceof CompoundButton) {
            ((CompoundButton) button).setChecked(true);
        }
        clearOthers(root, id);
    }

    public void clearSelection() {
        for (int id : buttonIds) {
            uncheck(root.findViewById(id));
        }
    }

    /**
     * The id of the checked button, or -1 when none is checked.
     */
    public int getSelectedId() {
        View selected = getSelectedView();
        return selected != null ? selected.getId() : -1;
    }

    public View getSelectedView() {
        for (int id : buttonIds) {
            View button = root.findViewById(id);
            if (button instanceof CompoundButton && ((CompoundButton) button).isChecked()) {
                return button;
            }
        }
        return null;
    }

    private void clearOthers(View root, int selectedId) {
        View selected = root.findViewById(selectedId);
        ViewParent selectedParent = selected != null ? selected.getParent() : null;
        for (int id : buttonIds) {
            View button = root.findViewById(id);
            // Example: A and B sit in group G1, C in group G2. Checking A skips B, since G1
            // already unchecks it and clearCheck there would clear A too, and clears G2 for C.
            // Checking C clears G1 once for each button in it.
            if (id != selectedId && button != null
                    && (button.getParent() != selectedParent || !(selectedParent instanceof RadioGroup))) {
                uncheck(button);
            }
        }
    }

    private static void uncheck(View button) {
        if (button == null) {
            return;
        }
        ViewParent parent = button.getParent();
        if (parent instanceof RadioGroup) {
            ((RadioGroup) parent).clearCheck();
        } else if (button instanceof CompoundButton) {
            ((CompoundButton) button).setChecked(false);
        }
    }
}
