/*
 * Lists a hub's child devices grouped by device type name, with a title row carrying the group's
 * count before each group, and can let the user reorder device rows by dragging. setData rebuilds
 * the inherited items list from LocalDeviceBean entries. The drag callback swaps entries in that
 * same list and reports each move to the listener saved in setListener. Drag support is installed
 * only at attach time, while the long-press and auto-scroll flags are read whenever
 * ItemTouchHelper asks, so those two can change at any time.
 */
package com.jaltatia.iot.adapter.iothub;

import android.app.Activity;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.home.RoomDeviceListAdapter;
import com.jaltatia.iot.model.home.DeviceActionListener;
import com.jaltatia.iot.model.home.LocalDeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.NamedStatus;
import app.model2.PendingStatus;

public class HubChildDeviceListAdapter extends RoomDeviceListAdapter {

    private final Map<String, List<PendingStatus>> groupedDevices = new LinkedHashMap<>();

    private DeviceActionListener actionListener;
    private boolean dragEnabled = false;
    private boolean dragFromAnyPosition = true;
    private boolean autoScrollEnabled = true;

    public HubChildDeviceListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void setListener(DeviceActionListener listener) {
        super.setListener(listener);
        // Kept here as well so the drag callback can report moves.
        this.actionListener = listener;
    }

    /** Device rows can be reordered by dragging; read when the adapter is attached. */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /** Whether a long press anywhere on a row starts a drag. */
    public void setDragFromAnyPosition(boolean dragFromAnyPosition) {
        this.dragFromAnyPosition = dragFromAnyPosition;
    }

    /** Whether the list scrolls by itself while a row is dragged at its edges. */
    public void setAutoScrollEnabled(boolean autoScrollEnabled) {
        this.autoScrollEnabled = autoScrollEnabled;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (dragEnabled) {
            // Changing dragEnabled after this point has no effect until the adapter is attached
            // again.
            new ItemTouchHelper(new DragCallback()).attachToRecyclerView(recyclerView);
        }
    }

    /** Moves device rows (never title rows) and reports each move to the listener. */
    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int pos = viewHolder.getAdapterPosition();
            // Positions outside the list, such as NO_POSITION (-1) during a layout change, and
            // title rows get no drag flags, so they cannot be picked up; swipe flags are always 0.
            boolean device = pos >= 0 && pos < items.size() && !(items.get(pos) instanceof NamedStatus);
            return makeMovementFlags(device ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // A drop onto a title row is refused, so a dragged device never swaps places with a
            // header.
            if (items.get(to) instanceof NamedStatus) {
                return false;
            }
            // Swapping and notifying the same pair keeps items and the shown rows in step, and the
            // listener gets the same two indices.
            Collections.swap(items, from, to);
            notifyItemMoved(from, to);
            if (actionListener != null) {
                actionListener.onItemMoved(from, to);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // When false, a long press does not start a drag.
            return dragFromAnyPosition;
        }

        @Override
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
            // Returning 0 stops the edge scrolling while the drag itself goes on.
            return autoScrollEnabled ? super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll) : 0;
        }
    }

    // Groups the devices by type name; each group is preceded by a title row with its count
    @Override
    public void setData(List devices) {
        this.items.clear();
        this.groupedDevices.clear();
        if (devices != null && !devices.isEmpty()) {
            for (Object o : devices) {
                if (o instanceof LocalDeviceBean) {
                    LocalDeviceBean localDeviceBean = (LocalDeviceBean) o;

                    // Entries with no device are skipped, so they appear in no group and add
                    // nothing to any count.
                    if (localDeviceBean.getDevice() == null) {
                        continue;
                    }
                    String deviceTypeName = getDeviceTypeName(
                            context,
                            localDeviceBean.getDevice().getDeviceType(),
                            localDeviceBean.getDevice());

                    // LinkedHashMap keeps groups in the order their type name first appears, so
                    // devices of types A, B, A give group A with two entries, then group B.
                    List<PendingStatus> deviceList = groupedDevices.get(deviceTypeName);
                    if (deviceList == null) {
                        deviceList = new ArrayList<>();
                        deviceList.add((PendingStatus) o);
                        this.groupedDevices.put(deviceTypeName, deviceList);
                    } else {
                        deviceList.add((PendingStatus) o);
                    }
                }
            }
        }

        for (String category : groupedDevices.keySet()) {
            List<PendingStatus> deviceList = groupedDevices.get(category);
            if (deviceList != null) {
                // For example, three devices under the type name "Plug" give the title "Plug (3)".
                String listTitle = category + " (" + deviceList.size() + ")";
                items.add(new NamedStatus(listTitle));
                items.addAll(deviceList);
            }
        }
        // With a single group and the flag unset, its title row is removed
        if (groupedDevices.size() == 1 && !hideSingleTitle) {
            // Example: two devices of one type first give [title, device, device], and removing
            // index 0 leaves only the two device rows.
            items.remove(0);
        }
        notifyDataSetChanged();
    }
}
