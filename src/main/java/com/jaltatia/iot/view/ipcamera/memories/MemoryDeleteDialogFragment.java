/*
 * Shows a two-button confirmation for deleting a memory and reports the choice to a registered
 * DeleteDialogListener. The layout's no and yes buttons both route to this fragment's onClick,
 * which calls onCancel or onConfirm; dismissing the dialog is left to the listener.
 */
package com.jaltatia.iot.view.ipcamera.memories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jaltatia.kasa_android.R;

public class MemoryDeleteDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface DeleteDialogListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Kept only as a plain field; when no listener has been set, button taps do nothing.
     */
    private DeleteDialogListener listener;

    public static MemoryDeleteDialogFragment newInstance() {
        return new MemoryDeleteDialogFragment();
    }

    public void setListener(DeleteDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_memory_delete_no_btn:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.dialog_memory_delete_yes_btn:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_memory_delete, container, false);
        v.findViewById(R.id.dialog_memory_delete_no_btn).setOnClickListener(this);
        v.findViewById(R.id.dialog_memory_delete_yes_btn).setOnClickListener(this);
        return v;
    }

}
