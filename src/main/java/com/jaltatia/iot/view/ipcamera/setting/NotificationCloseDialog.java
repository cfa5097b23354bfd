/*
 * Shows a fixed-width dialog with an open-settings button and a cancel button. Each button calls
 * the optional CloseListener and then dismisses the dialog; with no listener set, it only
 * dismisses. The width is set to 340dp in onStart, while the height wraps its content.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;

public class NotificationCloseDialog extends DialogFragment {
    private CloseListener listener;
    private void onOpenSettingClick(View view) {
        if(listener != null){
            listener.onOpenSetting();
        }
        dismiss();
    }
    private void onCancelClick(View view) {
        if(listener != null){
            listener.onCancel();
        }
        dismiss();
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    /**
     * Each button triggers one of these callbacks before the dialog is dismissed.
     */
    public interface CloseListener{
        void onOpenSetting();
        void onCancel();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so root layout params from the XML are not applied; onStart
        // sets the size instead.
        View v = inflater.inflate(R.layout.dialog_notivication_close, null);

        v.findViewById(R.id.open_setting).setOnClickListener((view)->{
            onOpenSettingClick(view);
        });

        v.findViewById(R.id.cancel).setOnClickListener((view)->{
            onCancelClick(view);
        });

        return v;
    }

    @Override
    public void onStart() {
        int width = DensityUtils.dpToPx(340,getContext());
        getDialog().getWindow().setLayout(width,  ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

}
