/*
 * Builds its two-choice dialog on top of DoubleChoiceDialogFragment. The device count arrives
 * through the arguments set by newInstance. The host activity, taken as the listener in onAttach,
 * is told when the dialog is built and when the user picks view all. The second sub text is
 * hidden, which leaves the message and the not-now line.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.kasa_android.R;

/**
 * Two-choice dialog telling the user how many new devices discovery found; the positive button asks the host to refresh discovery.
 */
public class NewDevicesDialogFragment extends DoubleChoiceDialogFragment {

    /**
     * The class-name prefix keeps this key specific to this fragment within the arguments bundle.
     */
    private static final String EXTRA_NEW_DEVICES_COUNT = NewDevicesDialogFragment.class.getSimpleName() + "_EXTRA_NEW_DEVICES_COUNT";

    private NewDevicesListener listener;

    public interface NewDevicesListener {
        void onNewDevicesFound();

        void onDiscoveryRefreshRequested();
    }

    public static NewDevicesDialogFragment newInstance(int newDevicesCount) {
        NewDevicesDialogFragment fragment = new NewDevicesDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_NEW_DEVICES_COUNT, newDevicesCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement NewDevicesListener, or this cast throws when the
        // fragment attaches.
        listener = (NewDevicesListener) activity;
    }

    @Override
    public DoubleChoiceDialog onCreateDialog(Bundle savedInstanceState) {
        final DoubleChoiceDialog dialog = super.onCreateDialog(savedInstanceState);
        int newDevicesCount = getArguments().getInt(EXTRA_NEW_DEVICES_COUNT);
        // Runs on every dialog creation, including re-creation after a configuration change.
        listener.onNewDevicesFound();

        setTitle(getString(R.string.new_devices_title_text));
        setSubText(getString(R.string.new_devices_message, newDevicesCount));
        // toUpperCase with no argument uses the default locale.
        setPositiveText(getString(R.string.new_devices_view_all).toUpperCase());
        setSubTextThree(getString(R.string.new_devices_not_now));
        hideSubTextTwo();

        setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDiscoveryRefreshRequested();
            }
        });
        return dialog;
    }
}
