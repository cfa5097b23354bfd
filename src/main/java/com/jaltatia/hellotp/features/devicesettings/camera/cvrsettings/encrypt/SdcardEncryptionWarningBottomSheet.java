/*
 * Bottom sheet that warns before SD card encryption is turned on and reports the user's choice
 * through WarningCallback. Each button notifies the listener, if one is set, and then dismisses
 * the sheet.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.encrypt;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class SdcardEncryptionWarningBottomSheet extends BottomSheetDialogFragment {
    /**
     * A plain field set after construction, so it is empty if the system recreates the sheet; the
     * null checks below cover that case.
     */
    private WarningCallback listener;

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onWarningCancelled();
            }
            dismiss();
        }
    };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onWarningConfirmed();
            }
            dismiss();
        }
    };

    public static SdcardEncryptionWarningBottomSheet newInstance() {
        return new SdcardEncryptionWarningBottomSheet();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The layout is inflated without a parent and then set as the whole dialog content.
        View bottomSheetLayout = View.inflate(getContext(), LayoutRes2.bottom_sheet_sd_card_encrypt, null);

        // The secondary button confirms and the link-text button cancels.
        bottomSheetLayout.findViewById(ViewIds.button_secondary).setOnClickListener(confirmClickListener);
        bottomSheetLayout.findViewById(ViewIds.button_link_text).setOnClickListener(cancelClickListener);

        dialog.setContentView(bottomSheetLayout);
    }

    public void setListener(WarningCallback listener) {
        this.listener = listener;
    }

    public interface WarningCallback {
        void onWarningConfirmed();
        void onWarningCancelled();
    }
}
