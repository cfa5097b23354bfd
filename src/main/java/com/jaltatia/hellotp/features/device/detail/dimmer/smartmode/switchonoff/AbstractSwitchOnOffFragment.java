/*
 * Base for the dimmer routine editing fragments: it inflates the subclass's layout, reads the
 * routine position from the arguments, and resolves the Routine object from SmartModeDataManager
 * so that subclasses edit that shared object in place. Subclasses supply the layout id and
 * updateView, which runs again on every resume.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.detail.SmartModeDataManager;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.iot.devices.smartplug.impl.model.Routine;

public abstract class AbstractSwitchOnOffFragment extends TPFragment {

    /**
     * Argument key; its presence, not its value, decides whether the hosting activity is finished.
     */
    protected static final String EXTRA_ROUTINE_POSITION = "EXTRA_ROUTINE_POSITION";

    protected Routine routine;
    /**
     * -1 means no position was read; in that case routine stays null.
     */
    protected int routinePosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The arguments are read during onCreateView, so routine and the subclass fields it sets
        // are filled before onViewCreated and before the first updateView.
        readArguments();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume makes the screen show the routine's current values after
        // returning to this fragment.
        updateView();
    }

    protected void readArguments() {
        Bundle bundle = getArguments();
        // With no bundle or no position key, the hosting activity is finished and routine is never
        // looked up.
        if (bundle == null || !bundle.containsKey(EXTRA_ROUTINE_POSITION)) {
            getActivity().finish();
            return;
        }

        routinePosition = bundle.getInt(EXTRA_ROUTINE_POSITION, -1);
        if (routinePosition != -1) {
            // The Routine returned by the singleton is edited directly, so the changes made here
            // are visible to other screens that read SmartModeDataManager.
            routine = SmartModeDataManager.INSTANCE.getRoutineByPosition(routinePosition);
        }

        if (routine == null) {
            Log.d("AbstractSwitchOnOffFrag", "routine is null");
        }
    }

    protected abstract void updateView();

    protected abstract int getLayoutId();
}
