/*
 * Builds the bottom sheet shared by the music rhythm dialogs. onCreateDialog inflates the subclass
 * layout from getLayoutId and installs it as the content. It then clears the sheet container's
 * background, sets a custom window animation and hands the inflated view to setupContent for
 * wiring.
 */
package com.jaltatia.iot.musicphonerhythm.views;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.midetec.R;

public abstract class MusicRhymeBaseSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public void dismissSheet() {
        // Allowing state loss lets a dismiss that comes after the host has saved its state go
        // ahead instead of throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog sheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), getLayoutId(), null);
        sheetDialog.setContentView(view);

        //Replace bottom sheet background
        Window dialogWindow = sheetDialog.getWindow();
        // Without a window the background and animation changes are skipped, but setupContent
        // still runs.
        if (dialogWindow != null) {
            View containerDesignBottomSheet = dialogWindow.findViewById(R.id.design_bottom_sheet);
            containerDesignBottomSheet.setBackgroundColor(Color.TRANSPARENT);

            //Replace bottom sheet animation
            dialogWindow.setWindowAnimations(com.jaltatia.kasa_android.R.style.CustomBottomSheetDialogAnimation);
        }

        setupContent(view);
        return sheetDialog;
    }

    protected abstract void setupContent(View view);

    protected abstract int getLayoutId();

}
