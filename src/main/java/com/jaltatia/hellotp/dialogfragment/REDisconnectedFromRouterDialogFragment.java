/*
 * Shows a translucent, title-less dialog built from the disconnect-from-router layout, with a
 * close icon and a view-detail button. onCreateDialog builds the dialog and shows it right away,
 * which runs its onCreate. That onCreate makes the close icon and taps outside the card dismiss
 * the dialog, and gives the view-detail button whatever click listener the caller stored with
 * setDetailClickListener.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import resources.LayoutRes;
import app.resources4.ViewIds;

import app.core.AppController;

public class REDisconnectedFromRouterDialogFragment extends DialogFragment {
    protected AppController sessionManager;
    /**
     * Must be set before the dialog is created, because onCreate reads it only once and a later
     * call does not reach the button.
     */
    private View.OnClickListener detailClickListener = null;

    public class DisconnectedDialog extends Dialog {
        Context context;
        View contentView;
        View rootView;

        public DisconnectedDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes.dialog_re_disconnect_from_router);
            contentView = (RelativeLayout) findViewById(ViewIds.contentDialog);
            rootView = (RelativeLayout) findViewById(ViewIds.dialog_rootView);
            // Dismiss when the touch lands outside the content area
            rootView.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // A touch outside the card's bounds dismisses the dialog, and the
                            // event is never consumed.
                            if (event.getX() < contentView.getLeft() ||
                                    event.getX() > contentView.getRight() ||
                                    event.getY() > contentView.getBottom() ||
                                    event.getY() < contentView.getTop())
                                dismiss();
                            return false;
                        }
                    }
            );


            findViewById(ViewIds.dialog_exit_image_view).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    }
            );
            // With no listener stored, this code gives the button no click handler and tapping it
            // does not close the dialog.
            Button viewdetailButton = (Button) findViewById(ViewIds.view_detail_button);
            if (detailClickListener != null) {
                viewdetailButton.setOnClickListener(detailClickListener);
            }
        }
    }

    /**
     * Showing here runs onCreate at once, so the detail listener is read at this point.
     */
    @Override
    public DisconnectedDialog onCreateDialog(Bundle savedInstanceState) {
        DisconnectedDialog clientDetailsDialog = new DisconnectedDialog(getActivity());
        clientDetailsDialog.show();
        return clientDetailsDialog;
    }

    /**
     * Stores the listener for the next onCreate; it has to be called before the fragment creates
     * its dialog.
     */
    public void setDetailClickListener(View.OnClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        sessionManager = AppController.getInstance();
    }
}
