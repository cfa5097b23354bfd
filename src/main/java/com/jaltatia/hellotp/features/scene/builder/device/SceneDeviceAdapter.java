/*
 * Adapter for the scene device list that picks one of two row layouts for each item from
 * isDimmable and binds each row view to its item. Every row view gets the same listener, which
 * turns any check change into notifySelectionChanged. isSelected reads the item's own flag, so the
 * selection the adapter reports comes from the items themselves.
 */
package com.jaltatia.hellotp.features.scene.builder.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.scene.builder.device.item.AbstractSceneDeviceItemView;
import com.jaltatia.hellotp.features.scene.builder.device.item.SceneDeviceItem;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.adapter.SelectableAdapter;
import com.jaltatia.kasa_android.R;

/**
 * Rows of the scene device step: dimmable lights get the preset row, other devices the on/off row.
 */
public class SceneDeviceAdapter extends SelectableAdapter<SceneDeviceItem, SceneDeviceAdapter.ViewHolder> {

    private static final int TYPE_DEVICE = 0;
    private static final int TYPE_DIMMABLE = 1;

    /**
     * One listener instance is shared by all rows; it ignores which row or state changed and only
     * signals that the selection changed.
     */
    private final OnSelectionChangedListener checkChangeListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable checkable, boolean checked) {
            notifySelectionChanged();
        }
    };

    @Override
    protected boolean isSelected(SceneDeviceItem item) {
        return item.isSelected();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isDimmable() ? TYPE_DIMMABLE : TYPE_DEVICE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_DIMMABLE ? R.layout.view_scene_device_dimmable_item : R.layout.view_scene_device_item;
        // The cast requires the root of both layouts to be an AbstractSceneDeviceItemView; any
        // other root makes this line throw ClassCastException.
        AbstractSceneDeviceItemView itemView = (AbstractSceneDeviceItemView) LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        itemView.setAdapterCheckChangeListener(checkChangeListener);
        return new ViewHolder(itemView);
    }

    /**
     * Binding hands the whole item to the row view, which reads the item's fields and scene
     * control itself.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((AbstractSceneDeviceItemView) holder.itemView).bind(items.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
