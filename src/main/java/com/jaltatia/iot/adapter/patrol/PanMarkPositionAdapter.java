/*
 * Shows pan-tilt preset positions as a strip of snapshot thumbnails with names, and moves the
 * camera to a preset when its row is tapped. setItems replaces the list. A tap calls the view
 * model's gotoPosition with the item id and then marks that row selected, which rebinds every row
 * so only the selected one gets the stroked background. setItems does not reset selectedPosition,
 * so the highlight stays on the same index after new items arrive.
 */
package com.jaltatia.iot.adapter.patrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerracePresetViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.MarkedPositionInfo;

import java.io.File;
import java.util.ArrayList;

public class PanMarkPositionAdapter extends RecyclerView.Adapter<PanMarkPositionAdapter.ViewHolder> {
    private final Context context;
    private final CloudTerracePresetViewModel viewModel;
    private final ArrayList items;
    /**
     * -1 means no row is selected, since it matches no adapter position.
     */
    private int selectedPosition = -1;

    public PanMarkPositionAdapter(Context context, CloudTerracePresetViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        this.items = new ArrayList();
    }

    private void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    private void onItemClick(MarkedPositionInfo item, int position, View v) {
        // The move request goes to the view model first; only then does the highlight change
        // locally.
        this.viewModel.gotoPosition(item.getId());
        setSelectedPosition(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PanMarkPositionAdapter.ViewHolder holder, int position) {
        MarkedPositionInfo item = (MarkedPositionInfo) items.get(position);
        // getFileOrBitmap is cast to File here, so each item must carry a File for this adapter.
        File markPointFile = (File) item.getFileOrBitmap();
        if (this.selectedPosition == position) {
            holder.container.setBackgroundResource(R.drawable.bg_mark_point_with_stoke);
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_mark_point);
        }
        // A file missing on disk falls back to the bg_empty_large drawable, which is also
        // centre-cropped.
        if (markPointFile.exists()) {
            Glide.with(this.context)
                    .load(item.getFileOrBitmap())
                    .centerCrop()
                    .into(holder.image);
        } else {
            Glide.with(this.context)
                    .load(R.drawable.bg_empty_large)
                    .centerCrop()
                    .into(holder.image);
        }
        holder.title.setText(item.getName());
        // The bound position is captured; because selection rebinds every row, the captured
        // positions are refreshed on each selection change.
        holder.itemView.setOnClickListener(v -> onItemClick(item, position, v));
    }

    @Override
    public PanMarkPositionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pan_mark_position, parent, false);
        return new ViewHolder(view);
    }

    public void setItems(ArrayList items) {
        this.items.clear();
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show until setItems is called again.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_mark_point);
            image = itemView.findViewById(R.id.iv_mark_position);
            title = itemView.findViewById(R.id.tv_mark_position);
        }
    }
}
