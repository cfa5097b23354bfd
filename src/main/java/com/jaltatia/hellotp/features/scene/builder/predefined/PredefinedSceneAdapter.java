/*
 * Shows a list of PredefinedScene as cards inflated from view_predefined_scene_item, with
 * bindScene filling each card. getItem lets callers map a tapped position back to its preset.
 */
package com.jaltatia.hellotp.features.scene.builder.predefined;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;

import java.util.List;

/**
 * Preset cards of the preset grid.
 */
public class PredefinedSceneAdapter extends RecyclerView.Adapter<PredefinedSceneAdapter.ViewHolder> {

    /**
     * Held as passed in; later changes to it show only after the adapter is notified.
     */
    private final List<PredefinedScene> items;

    public PredefinedSceneAdapter(List<PredefinedScene> items) {
        this.items = items;
    }

    public PredefinedScene getItem(int position) {
        return items.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a PredefinedSceneItemView, or this cast throws; attach is
        // false because RecyclerView adds the view itself.
        return new ViewHolder((PredefinedSceneItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_predefined_scene_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((PredefinedSceneItemView) holder.itemView).bindScene(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(PredefinedSceneItemView itemView) {
            super(itemView);
        }
    }
}
