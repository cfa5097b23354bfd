/*
 * Dialog asking whether to turn detection back on, with an open button and a cancel button. Each
 * tap is passed on to the Callback set through setListener, and the dialog itself takes no other
 * action.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.kasa_android.R;

/**
 * If the listener is not set when either button is tapped, the tap does nothing.
 * It is not restored after recreation.
 */
public class DetectionCloseDialog extends DialogFragment {

    private TextView openDetectionView, cancelView;
    private Callback listener;

    /**
     * onOpen is called from the open-detection button and onCancel from the cancel button. The
     * dialog does not dismiss itself in either case.
     */
    public interface Callback {
        void onCancel();

        void onOpen();
    }

    private void onOpenClick(View v) {
        if (listener != null) {
            listener.onOpen();
        }
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_detect_close, container);
        openDetectionView = root.findViewById(R.id.open_detection);
        cancelView = root.findViewById(R.id.cancel);
        openDetectionView.setOnClickListener(this::onOpenClick);
        cancelView.setOnClickListener(this::onCancelClick);
        return root;
    }
}
