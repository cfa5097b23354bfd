/*
 * Shows recording types as a sorted row of badges, each with an icon, a title and a background
 * level. setTypes replaces the integer types, sorts them and redraws the list. Type 1 uses fixed
 * timed-recording resources; every other type takes its level, title and icon from
 * DetectionMapper, and its title also depends on the string stored by setSelectedType.
 */
package com.jaltatia.iot.adapter.playback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.detection.DetectionMapper;
import com.jaltatia.iot.Utils.HomeListUtils;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List types;
    /**
     * Passed to DetectionMapper.getTitleRes on each bind; setSelectedType does not notify the
     * adapter, so rows already shown keep their titles until they are rebound.
     */
    private String selectedType = null;

    public RecordTypeAdapter(Context context){
        this.context = context;
        this.types = new ArrayList<Integer>();
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public void setTypes(List types) {
        this.types.clear();
        if(!HomeListUtils.isListEmpty(types)) {
            this.types.addAll(types);
        }
        // Sorts in natural ascending order, so types 5, 1, 3 are shown as 1, 3, 5; an empty or
        // null input leaves an empty list.
        Collections.sort(this.types);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecordTypeViewHolder)holder).bind((Integer)types.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordTypeViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_playback_record_type, parent, false));
    }

    private class RecordTypeViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView iconView;
        TextView titleView;

        RecordTypeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.bg);
            iconView = itemView.findViewById(R.id.iv_record_type);
            titleView = itemView.findViewById(R.id.tv_record_type);
        }

        private void bindType(int type) {
            // The background is reapplied on every bind, so the level set below applies to the
            // drawable this row just received.
            container.setBackgroundResource(R.drawable.level_list_video_type);

            int icon, title, color;
            // type 1 is timed recording
            if (type == 1) {
                container.getBackground().setLevel(0);
                color = R.color.color_333333;
                title = R.string.playback_type_timing;
                icon = R.drawable.ic_interval;
            } else {
                // Other types take their level from the DetectionMapper priority, while type 1
                // always uses level 0.
                container.getBackground().setLevel(DetectionMapper.getPriority(type));
                title = DetectionMapper.getTitleRes(type, selectedType);
                icon = DetectionMapper.getIconRes(type);
                color = R.color.white;
            }

            iconView.setImageResource(icon);
            titleView.setText(context.getString(title));
            titleView.setTextColor(context.getResources().getColor(color));
        }

        public void bind(Integer type) {
            bindType(type);
        }
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }
}
