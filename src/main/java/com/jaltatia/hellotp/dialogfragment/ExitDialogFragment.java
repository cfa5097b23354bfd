/*
 * Asks the user to confirm leaving the app. onAttach keeps the application object, and
 * onCreateDialog builds a MessageDialog, shows it, styles its title, message and both buttons,
 * then wires the cancel button to exitApp. The cancel button is the one that leaves: it carries
 * the exit label. The accept button is relabelled as the return action. exitApp closes the dialog
 * and then finishes the host activity.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;

public class ExitDialogFragment extends DialogFragment {

    /*----------  Data Members ----------*/
    protected TPApplication app;

    /*----------  Lifecycle ----------*/
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        app = (TPApplication) activity.getApplication();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final MessageDialog dialog = new MessageDialog(getActivity(),
                getString(R.string.text_exit),
                getString(R.string.exit_app_dialog_message));
        // The cancel slot holds the exit action, so its label is the exit text rather than a plain
        // cancel.
        dialog.setCancelText(getString(R.string.button_exit));
        dialog.show();

        // The views are fetched and styled after show(), on the same dialog instance that is
        // returned at the end.
        TextView title = dialog.getTitleView();
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTextColor(getResources().getColor(R.color.black));
        RobotoTypefaces.applyRobotoMedium(title, getActivity());

        TextView message = dialog.getMessageView();
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setTextColor(getResources().getColor(R.color.grey_dialog_message));
        RobotoTypefaces.applyRobotoRegular(message, getActivity());

        //Configure positive button
        ButtonFlat buttonPositive = dialog.getAcceptButton();
        TextView positiveTextView = buttonPositive.getTextView();
        // Only the label of the accept button changes here; no listener is attached to it in this
        // method.
        positiveTextView.setText(R.string.button_return_uppercase);
        positiveTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        positiveTextView.setTextColor(getResources().getColor(R.color.grey_positive_text));
        RobotoTypefaces.applyRobotoRegular(positiveTextView, getActivity());

        //Configure negative button
        ButtonFlat buttonNegative = dialog.getCancelButton();
        TextView negativeTextView = buttonNegative.getTextView();
        negativeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        negativeTextView.setTextColor(getResources().getColor(R.color.grey_negative_text));
        RobotoTypefaces.applyRobotoRegular(negativeTextView, getActivity());

        // The cancel button is the only control wired to exitApp.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitApp();
            }
        });

        return dialog;
    }

    /*----------  Methods ----------*/
    public void exitApp() {
        AppLog.debug("ExitDialogFragment", "exit triggered");
        // The dialog fragment is dismissed before its host activity is finished.
        dismiss();
        getActivity().finish();
    }
}
