/*
 * Dialog fragment that shows a success hint and a single button that dismisses it. The hint text
 * is whatever hintMessage holds when the view is inflated.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.kasa_android.R;

public class DetectConfigSuccessDialog extends DialogFragment {
    private TextView successButton, hintText;
    private String hintMessage;

    private void onDismissClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_detect_config_success, container, false);
        successButton = root.findViewById(R.id.mode_success_btn);
        hintText = root.findViewById(R.id.mode_success_hint_tv);
        // The text is read once here, so a later change to hintMessage does not update a dialog
        // that is already showing.
        hintText.setText(hintMessage);
        successButton.setOnClickListener(this::onDismissClick);
        return root;
    }
}
