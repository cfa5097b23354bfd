/*
 * Base dialog fragment that keeps dismiss and show from throwing. Dismissing goes ahead only when
 * isDialogAlive finds the dialog non-null, showing, and tied to a host activity that is neither
 * finishing nor destroyed. Any exception from either call is logged as a warning instead of being
 * propagated. isDialogAlive is public and static, so it can check any Dialog. hideKeyboard lets
 * subclasses close the soft keyboard bound to a given view.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.util.AppLog;

public class TPDialogFragment extends DialogFragment {
    /**
     * The checks run left to right and stop at the first false, so a null dialog never reaches
     * isShowing or the activity lookup.
     */
    public static boolean isDialogAlive(Dialog dialog) {
        return dialog != null && dialog.isShowing() && isHostActivityAlive(dialog);
    }

    private static boolean isHostActivityAlive(Dialog dialog) {
        // The dialog's context is unwrapped one level to reach the context it was built from. A
        // base context that is not an Activity is treated as alive, so only a real, ending
        // activity makes this return false.
        Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            boolean isFinishing = activity.isFinishing();
            if (isFinishing || activity.isDestroyed()) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    protected void hideKeyboard(View editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only while the input method service reports itself active.
            // Flag 0 asks for a plain hide with no extra conditions.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * Dismisses the dialog fragment only while its dialog is showing and the host activity is alive;
     * exceptions are logged instead of thrown.
     */
    @Override
    public void dismiss() {
        try {
            if (isDialogAlive(getDialog()))
                super.dismiss();
        } catch (IllegalArgumentException exception) {
            AppLog.warn(getClass().getSimpleName(), Log.getStackTraceString(exception));
        } catch (Exception e) {
            AppLog.warn(getClass().getSimpleName(), Log.getStackTraceString(e));
        }
    }

    /**
     * Shows the dialog fragment, logging any exception instead of throwing it.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalArgumentException exception) {
            AppLog.warn(tag, Log.getStackTraceString(exception));
        } catch (Exception e) {
            AppLog.warn(tag, Log.getStackTraceString(e));
        }

    }
}
