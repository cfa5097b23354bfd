/*
 * Shows a message in a dialog with no title and two buttons, cancel and continue. Each button
 * dismisses the dialog and then tells the ActionListener, if one is set, which button was pressed.
 * Any dismissal is also passed on to an optional OnDismissListener.
 */
package com.jaltatia.iot.view.ipcamera.play;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.jaltatia.iot.Utils.TextSizeUtils;
import com.midetec.R;

public class RelayLimitDialogFragment extends AppCompatDialogFragment {

    public interface ActionListener {
        void onCancel();

        void onConfirm();
    }
    private TextView messageView;
    private String message;
    private DialogInterface.OnDismissListener dismissListener;
    private ActionListener listener;
    View view;

    /**
     * Works before or after the view exists: before, the text is kept and set when the view is
     * inflated; after, it updates the shown view at once.
     */
    public void setMessage(String message) {
        this.message = message;
        if (this.messageView != null) {
            this.messageView.setText(message);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is added to the window, so it is
        // called before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(com.jaltatia.kasa_android.R.layout.dialog_relay_limit, container);
        this.messageView = view.findViewById(R.id.message);
        this.messageView.setText(this.message);
        view.findViewById(androidx.legacy.v4.R.id.cancel_action).setOnClickListener(v -> onCancelClicked(v));
        view.findViewById(com.jaltatia.kasa_android.R.id.continue_action).setOnClickListener(v -> onContinueClicked(v));
        TextSizeUtils.syncTextSize(true, view, com.jaltatia.kasa_android.R.id.continue_action, androidx.legacy.v4.R.id.cancel_action);
        return view;
    }

    /**
     * Runs for every dismissal, from the buttons, back or an outside touch, after the base class
     * handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(
        DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * dismissAllowingStateLoss lets this run even after the instance state has been saved; the
     * listener is called after the dismiss request.
     */
    void notifyCancel() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    void notifyConfirm() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelClicked(View v) {
        notifyCancel();
    }

    private void onContinueClicked(View v) {
        notifyConfirm();
    }
}
