/*
 * Shows a read-only list of NameCodePair entries, one row per entry. Each row has the pair's name
 * as its title and its code, formatted through the text_camera_num string, as its subtitle. The
 * adapter keeps the list reference given to its constructor and reads it on every count and bind,
 * so the caller owns that list.
 */
package com.jaltatia.hellotp.features.device.devicedeleter.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import model.pair.NameCodePair;

import java.util.List;

public class DorviDorDeleteListAdapter extends RecyclerView.Adapter<DorviDorDeleteListAdapter.DorviDorViewHolder>{

    /**
     * Must be non-null, since getItemCount calls size on it directly.
     */
    private List<NameCodePair> items;

    public DorviDorDeleteListAdapter(List<NameCodePair> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DorviDorViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public DorviDorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        View holderView = inflater.inflate(LayoutRes2.item_delete_camera_hub_child_list, parent, false);
        return new DorviDorViewHolder(holderView);
    }

    class DorviDorViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;

        public DorviDorViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.text_title);
            subtitleView = itemView.findViewById(ViewIds.text_subtitle);
        }

        public void bind(NameCodePair cameraInfo) {
            titleView.setText(cameraInfo.getName());
            // The code is passed as the format argument, so a pair with code 2 gets
            // text_camera_num filled in with 2.
            int cameraNumber = cameraInfo.getCode();
            String text= itemView.getContext().getString(StringIds.text_camera_num, cameraNumber);
            subtitleView.setText(text);
        }
    }
}
