/*
 * Binds a list of preset callbacks to RecyclerView rows, one row per list entry.
 * onCreateViewHolder inflates the row layout, and the holder looks up its four views once.
 * onBindViewHolder passes the item at the position to the holder's bind. A preset with a snapshot
 * shows its name, a wait-time title, an arrow and a rounded snapshot image loaded by Glide. A
 * preset without a snapshot shows its name and a fixed empty-snapshot drawable, with the arrow and
 * duration hidden.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.patrolsettings.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaltatia.hellotp.features.devicesettings.camera.patrolsettings.KCPatrolModeSettingFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import app.timefield.ui.ControlRow;

import dimmer.DimmerTitles;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import preset.ActionCallback;

import java.util.List;

public class PresetListAdapter extends RecyclerView.Adapter<PresetListAdapter.PresetViewHolder> {
    private static final String TAG = PresetListAdapter.class.getSimpleName();

    /**
     * Each adapter keeps its own list, which the constructor sets.
     */
    private List<ActionCallback> items;
    ControlRow rowHelper;
    Resources resources;

    /**
     * The list is kept as passed, not copied, so outside changes to it need an adapter notify call
     * before the rows refresh. The resources are used by bind to build the duration title.
     */
    public PresetListAdapter(List<ActionCallback> items, Resources resources) {
        this.resources = resources;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // The row count comes from the list itself.
        return items.size();
    }

    /**
     * No bounds check is done: an out-of-range position makes List.get throw
     * IndexOutOfBoundsException.
     */
    public ActionCallback getItem(int position) {
        return (items.get(position));
    }

    /**
     * This is an inner, non-static class so that bind can read the adapter's resources field.
     */
    class PresetViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText, durationText;
        private ImageView arrowImage;
        private ImageView previewImage;

        public PresetViewHolder(View view) {
            super(view);
            nameText = view.findViewById(ViewIds.preset_name_text);
            durationText = view.findViewById(ViewIds.layover_duration_text);
            arrowImage = view.findViewById(ViewIds.image_navigation_arrow);
            previewImage = view.findViewById(ViewIds.preset_preview_image);
        }

        /**
         * Both branches set the name, because holders are recycled and a row must not keep the
         * previous preset's text.
         */
        public void bind(ActionCallback item) {

            if (item.hasSnapshot()) {
                nameText.setText(item.getName());
                // The duration text comes from the preset's wait time, formatted by DimmerTitles
                // with the adapter's resources.
                String durationTitle = DimmerTitles.getDimmerTitle(resources, item.getWaitTime());
                durationText.setText(durationTitle);
                // These views are made visible again here because the no-snapshot branch hides
                // them and the holder may be reused.
                arrowImage.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);

                AppLog.debug(TAG, "Preset index = " + item.getIndex() + " ,snapshotURL= " + item.getSnapshotUrl());

                RoundedCornersTransformation roundCorners = new RoundedCornersTransformation(
                        ScreenUtils.dpIntToPxSystem(2),
                        0);
                // Disk and memory caching are both turned off, so every bind reloads the image
                // from the URL rather than from a cached copy. The placeholder shows until the
                // image arrives.
                Glide.with(itemView.getContext()).load(item.getSnapshotUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).placeholder(DrawableIds.camera_preset_placeholder).into(previewImage);
            } else {
                // Clearing the Glide request first stops a load still pending for an earlier item
                // from later overwriting the empty-snapshot drawable.
                Glide.with(itemView.getContext()).clear(previewImage);
                previewImage.setImageResource(DrawableIds.preset_patrol_setting_empty_snashopt_circular_holder);
                // INVISIBLE keeps the hidden views' layout space, so rows with and without
                // snapshots stay aligned.
                arrowImage.setVisibility(View.INVISIBLE);
                durationText.setVisibility(View.INVISIBLE);
                nameText.setText(item.getName());
            }

        }


    }

    @Override
    public void onBindViewHolder(PresetViewHolder presetViewHolder,
                                 final int position) {
        presetViewHolder.bind(items.get(position));
    }

    @Override
    public PresetViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(
                viewGroup.getContext()).inflate(
                LayoutRes2.patrol_mode_user_defined_preset_list_row_view, viewGroup, false);
        PresetViewHolder presetViewHolder = new PresetViewHolder(itemView);
        // rowHelper is replaced on every call, so it only refers to the most recently created row.
        rowHelper = new ControlRow(itemView);
        return presetViewHolder;
    }
}
