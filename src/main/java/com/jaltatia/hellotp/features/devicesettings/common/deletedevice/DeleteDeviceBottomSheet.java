/*
 * Shows a bottom sheet that inflates the remove-device layout, fills an optional title and message
 * from its argument bundle, and passes taps on the delete item to a listener the caller supplies.
 * newInstance stores the bundle that setupDialog later reads. setDeleteClickListener must be
 * called before the dialog is set up, because the listener is read only once, while the views are
 * built.
 */
package com.jaltatia.hellotp.features.devicesettings.common.deletedevice;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class DeleteDeviceBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = DeleteDeviceBottomSheet.class.getSimpleName();
    /**
     * Argument key for the title text; with TAG as the simple class name this is
     * "DeleteDeviceBottomSheet.EXTRA_KEY_TITLE_ID".
     */
    public static String titleExtraKey = TAG + ".EXTRA_KEY_TITLE_ID";
    public static String messageExtraKey = TAG + ".EXTRA_KEY_MESSAGE_ID";
    /**
     * Read only in setupDialog, so a listener set after the dialog is built is never attached.
     */
    private View.OnClickListener deleteClickListener;

    public static DeleteDeviceBottomSheet newInstance(Bundle args) {
        DeleteDeviceBottomSheet sheet = new DeleteDeviceBottomSheet();
        sheet.setArguments(args);
        return sheet;
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), LayoutRes2.layout_remove_device_bottom_sheet, null);
        dialog.setContentView(contentView);

        TextView sheetTitle = contentView.findViewById(ViewIds.tv_sheet_title);
        TextView sheetMessage = contentView.findViewById(ViewIds.tv_sheet_message);

        // With no arguments at all, both text views keep the visibility the layout gives them.
        if (getArguments() != null) {
            // A key that is present but maps to null or "" hides the title with GONE rather than
            // showing an empty line.
            if (getArguments().containsKey(titleExtraKey) && !TextUtils.isEmpty(getArguments().getString(titleExtraKey))) {
                sheetTitle.setVisibility(View.VISIBLE);
                sheetTitle.setText(getArguments().getString(titleExtraKey));
            } else {
                sheetTitle.setVisibility(View.GONE);
            }

            // Same rule as the title: a missing, null or empty message removes the message view
            // from the layout.
            if (getArguments().containsKey(messageExtraKey) && !TextUtils.isEmpty(getArguments().getString(messageExtraKey))) {
                sheetMessage.setVisibility(View.VISIBLE);
                sheetMessage.setText(getArguments().getString(messageExtraKey));
            } else {
                sheetMessage.setVisibility(View.GONE);
            }
        }

        View deleteTextView = contentView.findViewById(ViewIds.menu_delete);

        // The sheet never dismisses itself here, so the listener has to call dismiss
        // (DeleteDeviceButton's listener does).
        if (deleteClickListener != null) {
            deleteTextView.setOnClickListener(deleteClickListener);
        }
    }

}
