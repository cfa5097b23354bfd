/*
 * Translucent full-screen dialog with close, rescan and more-help actions for a host activity that
 * implements ReconfigureListener. onAttach fetches the AppController singleton into setupManager
 * and casts the activity to the listener. Each button in the inner dialog logs its action and
 * dismisses. Rescan and more help then notify the listener, but only when it is non-null. Because
 * the callbacks come after dismiss, the host reacts once this dialog is already closing.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.util.AppLog;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;

import app.core.AppController;

public class TroubleshootReconfigureDialogFragment extends DialogFragment {

    /**
     * Protected, so subclasses share the AppController instance fetched at attach time.
     */
    protected AppController setupManager;

    public interface ReconfigureListener{
        void onRescan();
        void onMoreHelp();
    }

    /**
     * Package-private and set only in onAttach. The click handlers skip their callback while it is
     * still null.
     */
    ReconfigureListener listener;

    @Override
    public ReconfigureDialog onCreateDialog(Bundle savedInstanceState) {
        ReconfigureDialog d = new ReconfigureDialog(getActivity());
        d.show();
        return d;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setupManager = AppController.getInstance();
        // A host that does not implement ReconfigureListener makes this cast throw
        // ClassCastException during attach.
        listener = (ReconfigureListener)activity;
    }



    public class ReconfigureDialog extends Dialog {

        Context context;

        public ReconfigureDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_troubleshoot_reconfigure);

            // The close icon logs and dismisses without notifying the listener.
            findViewById(ViewIds.dialog_exit_image_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLog.info(TroubleshootReconfigureDialogFragment.class.getSimpleName(),
                            "troubleshoot reconfigure dialog - close");
                    dismiss();
                }
            });
            findViewById(ViewIds.button_rescan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLog.info(TroubleshootReconfigureDialogFragment.class.getSimpleName(),
                            "troubleshoot reconfigure dialog - rescan");
                    // Dismiss comes before the callback, so onRescan runs with this dialog already
                    // being taken down.
                    dismiss();
                    if (listener != null) {
                        listener.onRescan();
                    }
                }
            });
            findViewById(ViewIds.button_more_help).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLog.info(TroubleshootReconfigureDialogFragment.class.getSimpleName(),
                            "troubleshoot reconfigure dialog - exit setup");
                    dismiss();
                    if (listener != null) {
                        listener.onMoreHelp();
                    }
                }
            });
        }
    }
}
