/*
 * Shows a dialog, which cannot be cancelled, saying the user account was deleted. Pressing OK
 * wipes app data through AppDataReset and then finishes the activity. onCreate shows the dialog
 * straight away. The fragment tag lets a recreated activity find the dialog fragment already shown
 * instead of building a second one.
 */
package com.jaltatia.hellotp.appreset;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.StringIds;

import appdata.AppDataReset;

public class AppResetPromptActivity extends TPActivity {

    private static final String TAG = AppResetPromptActivity.class.getSimpleName();
    private static final String DIALOG_TAG = AppResetPromptActivity.class.getSimpleName() + "_TAG_DIALOG";

    /**
     * Displays an alert dialog indicating that the user account has been deleted.
     */
    private void showAccountDeletedDialog() {
        if (getSupportFragmentManager() != null) {
            AlertStyleDialogFragment dialogFragment =
                    (AlertStyleDialogFragment) getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
            // A new dialog is built only when no fragment with DIALOG_TAG exists. Otherwise the
            // existing fragment is reused with whatever builder it was made with.
            if (dialogFragment == null) {
                final String title = getString(StringIds.user_account_deleted_title);
                final String message = getString(StringIds.user_account_deleted_message);

                AlertDialog.Builder alertDialogBuilder = AlertStyleDialogFragment.createDefaultOkBuilder(this);
                alertDialogBuilder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Data is reset before the dialog is dismissed and the activity finishes,
                        // so leaving through OK always wipes data first.
                        AppDataReset.resetAppData(getApplicationContext());
                        dialog.dismiss();
                        AppResetPromptActivity.this.finish();
                    }
                });

                dialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                        title, message, alertDialogBuilder);

                // With cancelable off, back presses and taps outside do not dismiss the dialog,
                // which leaves OK as its only button path out.
                dialogFragment.setCancelable(false);
            }

            // Avoid duplication of already displayed fragment
            if (!dialogFragment.isVisible()) {
                dialogFragment.showSafely(this, DIALOG_TAG);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.debug(TAG, "onCreate()");

        showAccountDeletedDialog();
    }
}
