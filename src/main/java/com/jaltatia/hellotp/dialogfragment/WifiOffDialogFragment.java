/*
 * Translucent full-screen dialog that reuses the dialog_wifi_lights_off layout. It fills the
 * title, the two tips and the main button with fixed strings, and offers one action that starts
 * configuration. The listener is passed to newInstance and stored as a Serializable in the
 * fragment's arguments. onCreateDialog reads it back before the dialog's onCreate wires the button
 * to it. The close icon only dismisses.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.io.Serializable;

public class WifiOffDialogFragment extends DialogFragment {

    /**
     * Extends Serializable so an implementation can be stored in the fragment's argument Bundle
     * through putSerializable.
     */
    public interface SmartRELightsOffListener extends Serializable {
        void onStartConfiguration();
    }

    private SmartRELightsOffListener listener;

    /**
     * Use this factory rather than the constructor. onCreateDialog reads the listener from the
     * arguments, and a fragment built without setArguments has null arguments.
     */
    public static WifiOffDialogFragment newInstance(SmartRELightsOffListener listener) {

        WifiOffDialogFragment fragment = new WifiOffDialogFragment();
        Bundle arguments = new Bundle();
        // This key string must match the one read in onCreateDialog. Otherwise getSerializable
        // returns null and the button's callback has no target.
        arguments.putSerializable("SmartRELightsOffListener", listener);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public WifiOffDialog onCreateDialog(Bundle savedInstanceState) {
        WifiOffDialog d = new WifiOffDialog(getActivity());
        // Reading the listener here, on each dialog creation, lets it come back from the
        // arguments, which the framework keeps when the fragment is recreated.
        listener = (SmartRELightsOffListener) getArguments().getSerializable("SmartRELightsOffListener");
        d.show();
        return d;
    }

    public class WifiOffDialog extends Dialog {
        Context context;

        public WifiOffDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_wifi_lights_off);

            // The tips heading is hidden, and every other text view below gets a fixed string, so
            // none of the layout's default wording for these views is shown.
            findViewById(ViewIds.tv_try_tips).setVisibility(View.GONE);
            Button tryAgainButton = findViewById(ViewIds.button_try_again);
            View exitImageView = findViewById(ViewIds.dialog_exit_image_view);

            TextView dialogTitle = findViewById(ViewIds.unable_to_connect_dialog_title);
            TextView firstTipTitle = findViewById(ViewIds.first_tip_title);
            TextView firstTipDesc = findViewById(ViewIds.first_tip_desc);
            TextView secondTipTitle = findViewById(ViewIds.second_tip_title);
            TextView secondTipDesc = findViewById(ViewIds.second_tip_desc);

            dialogTitle.setText(getString(StringIds.extender_smart_plug_wifi_off_title));
            firstTipTitle.setText(getString(StringIds.extender_smart_plug_wifi_off_title_1));
            firstTipDesc.setText(getString(StringIds.extender_smart_plug_wifi_off_desc_1));
            secondTipTitle.setText(getString(StringIds.extender_smart_plug_wifi_off_title_2));
            secondTipDesc.setText(getString(StringIds.extender_smart_plug_wifi_off_desc_2));
            // The button keeps its try-again id but gets a different label.
            tryAgainButton.setText(getString(StringIds.extender_smart_plug_btn_still_not_working));

            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Configuration is started through the listener before the dialog is
                    // dismissed, so the host acts while the dialog is still showing.
                    listener.onStartConfiguration();
                    dismiss();
                }
            });

            exitImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

    }

}
