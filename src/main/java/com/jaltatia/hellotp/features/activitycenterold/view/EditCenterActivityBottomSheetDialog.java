/*
 * Shows a bottom sheet with delete, filter and cancel actions and reports the first two to a
 * caller-supplied Listener. newInstance stores the listener, onCreateView inflates the sheet
 * layout, and onViewCreated sends clicks on all three views to onClick, which calls the listener
 * where one is set and then dismisses the sheet.
 */
package com.jaltatia.hellotp.features.activitycenterold.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import resources.LayoutIds;
import app.resources4.ViewIds;

public class EditCenterActivityBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set only by newInstance and not kept in the fragment arguments. An instance built any other
     * way, such as one the system recreates through the no-argument constructor, has a null
     * listener, so onClick skips the callback instead of calling it.
     */
    private EditCenterActivityBottomSheetDialog.Listener listener;

    public static EditCenterActivityBottomSheetDialog newInstance(EditCenterActivityBottomSheetDialog.Listener listener) {
        EditCenterActivityBottomSheetDialog dialog = new EditCenterActivityBottomSheetDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Delete and filter notify the listener before dismissing, and cancel only dismisses. A
        // click on any other id does nothing.
        if (id == ViewIds.delete) {
            if (listener != null) {
                listener.onDeleteClicked();
            }
            dismiss();
        } else if (id == ViewIds.filter) {
            if (listener != null) {
                listener.onFilterClicked();

            }
            dismiss();
        } else if (id == ViewIds.cancel) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.bottom_sheet_edit_center_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds.delete).setOnClickListener(this);
        view.findViewById(ViewIds.filter).setOnClickListener(this);
        view.findViewById(ViewIds.cancel).setOnClickListener(this);

        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.delete)).asButton();
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.filter)).asButton();
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.cancel)).asButton();
    }

    /**
     * Implemented by the host to act on the two choices. Each callback fires once per click, just
     * before the sheet closes.
     */
    public interface Listener {
        void onDeleteClicked();

        void onFilterClicked();
    }
}
