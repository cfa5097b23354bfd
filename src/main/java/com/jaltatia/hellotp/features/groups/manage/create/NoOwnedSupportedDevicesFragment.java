/*
 * Full-screen dialog fragment that offers only a back arrow. Its one piece of state is an optional
 * BackListener, which the host sets with setListener and which receives the arrow tap.
 */
package com.jaltatia.hellotp.features.groups.manage.create;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.dialogfragment.TPDialogFragment;
import com.jaltatia.kasa_android.R;

/**
 * This fragment is used to notify user if they arent any device available
 * that can be paired into a Group
 */
public class NoOwnedSupportedDevicesFragment extends TPDialogFragment {
    public static final String TAG = "NoOwnedSupportedDevicesFragment";

    /**
     * May be null; the click handler checks it before calling.
     */
    private BackListener listener;

    public void setListener(BackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen theme is set in onCreate because a DialogFragment's style has to be
        // applied before its dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog_theme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is stretched to match its parent in onStart, once the dialog exists.
            // getDialog() is null when the fragment is not shown as a dialog, which is why the
            // check is there.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_no_owned_supported_devices, container, false);
        rootView.findViewById(R.id.image_nav_back).setOnClickListener(backClickListener);
        return rootView;
    }

    /**
     * A tap with no listener set does nothing.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onBackClicked();
        }
    };

    public interface BackListener{
        void onBackClicked();
    }
}
