/*
 * Takes the dialog built by ActionDialogFragment and makes it impossible to dismiss with the back
 * key or with an outside touch.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.ui.MessageDialog;

import app.resource3.IdRes2;

public class LinkAccountDialog extends ActionDialogFragment {

    private View.OnClickListener clickListener = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A MessageDialog gets the listener as its cancel listener only when one is already
        // assigned. Its root-view touch listener returns false, so touches still reach the child
        // views.
        if(dialog instanceof MessageDialog && clickListener != null ) {
            ((MessageDialog) dialog).setCancelListener(clickListener);
            dialog.setCancelable(false);
            dialog.findViewById(IdRes2.dialog_rootView).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
        }

        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
