/*
 * Presents device locations as a single-choice list: each row shows a location name from
 * EnumDeviceNicknameType and a check icon whose selected state mirrors the bean's select flag. A
 * tap clears every flag, selects the tapped bean, redraws all rows and then reports the position
 * to the optional ItemClickListener.
 */
package com.jaltatia.iot.adapter.quicksetup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.category.ItemClickListener;

import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.kasa_android.R;

import java.util.List;

/**
 * 设备的位置的选择
 */
public class PlugLocationAdapter extends RecyclerView.Adapter {
    private List<SelectLocationBean> locations;
    private ItemClickListener listener;
    private Context context;

    public PlugLocationAdapter(Context context, List<SelectLocationBean> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return locations == null ? 0 : locations.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        LocationViewHolder vh = (LocationViewHolder) viewHolder;
        SelectLocationBean location = locations.get(i);
        // The name comes from mapping the bean's location value through
        // EnumDeviceNicknameType.fromType.
        vh.locationText.setText(EnumDeviceNicknameType.fromType(location.getLocation()));
        vh.checkIcon.setSelected(location.isSelect());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All flags are cleared before one is set, so exactly one location is selected
                // after any tap.
                for (SelectLocationBean location : locations) {
                    location.setSelect(false);
                }
                locations.get(i).setSelect(true);
                notifyDataSetChanged();

                if (listener != null) {
                    // The listener receives the position captured at bind time, after the
                    // selection has already changed.
                    listener.onItemClick(v, i);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qs_plug_location, viewGroup, false);
        return new LocationViewHolder(view);
    }

    private class LocationViewHolder extends RecyclerView.ViewHolder {
        TextView locationText;
        ImageView checkIcon;

        LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            locationText = itemView.findViewById(R.id.tv_device_place);
            checkIcon = itemView.findViewById(R.id.image_check);
        }
    }
}
