/*
 * Shows a grid of eight location choices, each an icon and a label, and reports the chosen index
 * to the hosting guide activity. When attached to SmartModeGuideActivity the fragment keeps it as
 * its listener. Tapping a cell highlights it in the adapter, records selectedIndex and enables the
 * primary button. Tapping the button passes selectedIndex to listener.onPageChanged, which moves
 * the guide on. The button starts disabled and is enabled only from the cell tap handler, so the
 * initial -1 is not sent.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class ChooseDeviceLocationFragment extends TPFragment {

    /**
     * Also used as the fragment class name in page models; SmartModeGuideActivity.createFragment
     * matches on this value to build this fragment.
     */
    public static final String TAG = "ChooseDeviceLocationFragment";

    private SmartModeGuideListener listener;
    /**
     * -1 means no cell has been tapped yet.
     */
    private int selectedIndex = -1;

    /**
     * List order sets the index the user picks and that the activity returns as
     * KEY_SELECTED_MODE_POS. For example, kitchen is position 2. In each pair the first value is
     * the drawable id and the second is the string id; the adapter reads them that way.
     */
    private List<IntPair> items = new ArrayList<IntPair>() {
        {
            add(new IntPair(DrawableIds.ic_bathroom, StringIds.scene_name_bathroom));
            add(new IntPair(DrawableIds.ic_hallaway, StringIds.device_location_hallway));
            add(new IntPair(DrawableIds.ic_kitchen, StringIds.scene_name_kitchen));
            add(new IntPair(DrawableIds.ic_home_office, StringIds.device_location_home_office));
            add(new IntPair(DrawableIds.ic_garage, StringIds.scene_name_garage));
            add(new IntPair(DrawableIds.ic_basement, StringIds.device_location_basement));
            add(new IntPair(DrawableIds.ic_walk_in_closet, StringIds.device_location_walk_in_closet));
            add(new IntPair(DrawableIds.ic_others, StringIds.device_location_others));
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Any other host leaves listener null, so the primary button does nothing.
        if (activity instanceof SmartModeGuideActivity) {
            // The cast holds because SmartModeGuideActivity implements SmartModeGuideListener.
            this.listener = (SmartModeGuideListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_layout_choose_device_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageViewNavIcon = view.findViewById(ViewIds.image_nav_icon);
        TextView primaryButton = view.findViewById(ViewIds.button_primary);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isEnabled check keeps a click from sending -1 before a cell is chosen.
                if (primaryButton.isEnabled() && listener != null) {
                    listener.onPageChanged(selectedIndex);
                }
            }
        });
        // Stays disabled until onItemClick runs.
        primaryButton.setEnabled(false);
        // Makes accessibility services announce the text view as a button.
        AccessibilityUtilsKt.defaultDelegate(primaryButton).asButton();
        GridView gridView = view.findViewById(ViewIds.grid_view);

        DeviceLocationAdapter adapter = new DeviceLocationAdapter(items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter only stores the position. notifyDataSetChanged redraws the cells so
                // the highlight moves; without it, visible cells keep their old backgrounds.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                // The grid position is sent as is. Tapping the third cell gives 2, which becomes
                // onPageChanged(2).
                selectedIndex = position;
                primaryButton.setEnabled(true);
            }
        });
    }
}
