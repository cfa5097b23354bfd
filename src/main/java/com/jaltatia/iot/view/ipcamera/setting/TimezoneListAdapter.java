/*
 * Backs the time zone RecyclerView: each row shows a formatted UTC offset and a zone id, and a
 * check icon marks the selected zone. The selection starts as the default passed to setTimezones
 * and changes when a row is tapped; the activity reads it through getSelectedTimezone when saving.
 * Each change calls notifyDataSetChanged, so every row redraws its icon.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.util.TimezoneParser.Timezone;

import java.util.ArrayList;
import java.util.List;

import time.format.TimeFormatUtils;

public class TimezoneListAdapter extends RecyclerView.Adapter<TimezoneListAdapter.TimezoneViewHolder> {
    /**
     * The adapter's own list; setTimezones copies entries into it instead of keeping the caller's
     * list.
     */
    private List<Timezone> timezones = new ArrayList<>();
    private Timezone selectedTimezone;

    class TimezoneViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RelativeLayout wrapper;
        TextView gmtText;
        TextView areaText;
        ImageView selectedIcon;

        public TimezoneViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            wrapper = itemView.findViewById(R.id.item_wrapper);
            gmtText = itemView.findViewById(R.id.item_timezone_gmt);
            areaText = itemView.findViewById(R.id.item_timezone_area);
            selectedIcon = itemView.findViewById(R.id.item_timezone_selected);
        }
    }

    /**
     * position is the one captured when the row was bound; the full refresh then moves the icon to
     * the tapped row.
     */
    private void onItemClick(int position, View v) {
        selectedTimezone = timezones.get(position);
        notifyDataSetChanged();
    }

    public Timezone getSelectedTimezone() {
        return selectedTimezone;
    }

    @Override
    public int getItemCount() {
        return timezones == null ? 0 : timezones.size();
    }

    @Override
    public void onBindViewHolder(TimezoneViewHolder holder, int position) {
        holder.gmtText.setText(TimeFormatUtils.formatUtcOffset(timezones.get(position).getUtcOffset()));
        holder.areaText.setText(timezones.get(position).getZoneId());
        // With no selection, every row hides its icon.
        if (selectedTimezone != null) {
            // Rows match by zone id, not by object, so a row whose id equals the selection's shows
            // the icon even if it is another Timezone instance.
            holder.selectedIcon.setVisibility(timezones.get(position).getZoneId().equals(selectedTimezone.getZoneId()) ? View.VISIBLE : View.GONE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        holder.wrapper.setOnClickListener((v) -> onItemClick(position, v));
    }

    @Override
    public TimezoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_setting_timezone_new_ipc, parent, false);
        return new TimezoneViewHolder(view);
    }

    /**
     * Replaces all entries and resets the selection to defaultZone, which may be null, in which
     * case no row shows the icon.
     */
    public void setTimezones(List<Timezone> timezones, Timezone defaultZone) {
        this.timezones.clear();
        this.timezones.addAll(timezones);
        this.selectedTimezone = defaultZone;
        notifyDataSetChanged();
    }
}
