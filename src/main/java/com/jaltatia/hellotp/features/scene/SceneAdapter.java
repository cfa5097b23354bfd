/*
 * Binds SceneItemData to RecyclerView rows, each a SceneItemView inflated from the scene item
 * layout. Every view gets the same container delegate when it is created, so taps from any tile
 * reach one place, and binding only pushes the item's data. setItems swaps the list without
 * notifying the RecyclerView, so callers must trigger the refresh themselves.
 */
package com.jaltatia.hellotp.features.scene;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.scene.item.SceneItemData;
import com.jaltatia.hellotp.features.scene.item.SceneItemView;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene tiles of the scene list; each tile hands its taps to the container delegate.
 */
public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneViewHolder> {

    /**
     * The caller's list is held by reference, so changes to it show after the next notify.
     */
    private List<SceneItemData> items;
    private final SceneListContainerDelegate containerDelegate;

    public SceneAdapter(List<SceneItemData> items, SceneListContainerDelegate containerDelegate) {
        this.items = items;
        this.containerDelegate = containerDelegate;
    }

    public void setItems(List<SceneItemData> items) {
        this.items = items;
    }

    /**
     * Returns the ids in display order, keeping duplicates.
     */
    public List<Long> getSceneIds() {
        List<Long> sceneIds = new ArrayList<>();
        for (SceneItemData item : items) {
            sceneIds.add(item.getId());
        }
        return sceneIds;
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds only while the root of view_scene_item is a SceneItemView.
        SceneItemView view = (SceneItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_scene_item, parent, false);
        view.setSceneListContainerDelegate(containerDelegate);
        return new SceneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SceneViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SceneViewHolder extends RecyclerView.ViewHolder {

        /**
         * Id of the scene last bound to this holder; it is null until the first bind.
         */
        private Long sceneId;

        public SceneViewHolder(SceneItemView itemView) {
            super(itemView);
        }

        void bind(SceneItemData item) {
            sceneId = item.getId();
            ((SceneItemView) itemView).bindScene(item);
        }

        public Long getSceneId() {
            return sceneId;
        }
    }
}
