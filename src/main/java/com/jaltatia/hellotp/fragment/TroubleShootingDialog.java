/*
 * Shows a full-screen translucent troubleshooting dialog with two tips, an optional title and a
 * single dismiss button. onCreateDialog copies the optional strings from the arguments into
 * fields. The inner dialog class reads those fields in its onCreate and writes each non-empty one
 * into its view, leaving the layout's own text for the rest.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class TroubleShootingDialog extends DialogFragment {
    /**
     * Each stays null when its argument key is absent.
     */
    String screenTitle;
    String buttonText;
    String tipTitle1;
    String tipMessage1;
    String tipTitle2;
    String tipMessage2;

    @Override
    public UnableConnectDialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments must be non-null; every key is optional.
        if (getArguments().containsKey("TroubleShootingDialog.ARGS_SCREEN_TITLE")) {
            screenTitle = getArguments().getString("TroubleShootingDialog.ARGS_SCREEN_TITLE");
        }
        if (getArguments().containsKey("TroubleShootingDialog.ARGS_BUTTON_TEXT")) {
            buttonText = getArguments().getString("TroubleShootingDialog.ARGS_BUTTON_TEXT");
        }
        if (getArguments().containsKey("TroubleShootingDialog.ARGS_TIP_TITLE_1")) {
            tipTitle1 = getArguments().getString("TroubleShootingDialog.ARGS_TIP_TITLE_1");
        }
        if (getArguments().containsKey("TroubleShootingDialog.ARGS_TIP_MESSAGE_1")) {
            tipMessage1 = getArguments().getString("TroubleShootingDialog.ARGS_TIP_MESSAGE_1");
        }
        if (getArguments().containsKey("TroubleShootingDialog.ARGS_TIP_TITLE_2")) {
            tipTitle2 = getArguments().getString("TroubleShootingDialog.ARGS_TIP_TITLE_2");
        }
        if (getArguments().containsKey("TroubleShootingDialog.ARGS_TIP_MESSAGE_2")) {
            tipMessage2 = getArguments().getString("TroubleShootingDialog.ARGS_TIP_MESSAGE_2");
        }

        UnableConnectDialog unableConnectDialog = new UnableConnectDialog(getActivity());
        unableConnectDialog.show();
        return unableConnectDialog;
    }

    /**
     * Not static, so it reads the outer fragment's fields when it builds its views.
     */
    public class UnableConnectDialog extends Dialog {
        Context context;

        public UnableConnectDialog(Context context) {
            // The translucent system theme lets the layout fill the screen over the content below.
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Must precede setting the content, as Android requires window features to be
            // requested first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_unable_connect);

            if (!TextUtils.isEmpty(tipTitle1)) {
                TextView firstTipTitleTV = (TextView) findViewById(ViewIds.first_tip_title);
                firstTipTitleTV.setText(tipTitle1);
            }
            if (!TextUtils.isEmpty(tipMessage1)) {
                TextView firstTipDescTV = (TextView) findViewById(ViewIds.first_tip_desc);
                firstTipDescTV.setText(tipMessage1);
            }
            if (!TextUtils.isEmpty(tipTitle2)) {
                TextView secondTipTitleTV = (TextView) findViewById(ViewIds.second_tip_title);
                secondTipTitleTV.setText(tipTitle2);
            }
            if (!TextUtils.isEmpty(tipMessage2)) {
                TextView secondTipDescTV = (TextView) findViewById(ViewIds.second_tip_desc);
                secondTipDescTV.setText(tipMessage2);
            }

            if (!TextUtils.isEmpty(screenTitle)) {
                TextView dialogTitle = (TextView) findViewById(ViewIds.tv_dialog_title);
                dialogTitle.setText(screenTitle);
            }

            // The button only dismisses the dialog; its label changes only when buttonText is
            // non-empty.
            Button tryAgainBtn = (Button) findViewById(ViewIds.button_try_again);

            if (!TextUtils.isEmpty(buttonText)) {
                tryAgainBtn.setText(buttonText);
            }
            tryAgainBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnableConnectDialog.this.dismiss();
                }
            });
            // Controls not used here are hidden: INVISIBLE keeps their space in the layout, GONE
            // removes it.
            findViewById(ViewIds.dialog_exit_image_view).setVisibility(View.INVISIBLE);
            findViewById(ViewIds.tv_try_tips).setVisibility(View.GONE);
            findViewById(ViewIds.button_manually_connect).setVisibility(View.INVISIBLE);
        }

    }

}
