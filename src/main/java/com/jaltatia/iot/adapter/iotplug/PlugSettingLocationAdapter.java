/*
 * Shows a selectable list of location names, with a check mark on the selected entry and an
 * optional custom name on the last entry. The adapter works on the caller's list of
 * SelectLocationBean objects. selectLocation changes their selected flags and redraws the rows.
 * Row clicks are only reported to the listener, which decides what to select.
 */
package com.jaltatia.iot.adapter.iotplug;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.quicksetup.SelectLocationBean;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.kasa_android.R;

import java.util.List;

public class PlugSettingLocationAdapter extends RecyclerView.Adapter<PlugSettingLocationAdapter.LocationViewHolder> {
    private List locations;
    private OnLocationClickListener listener;
    private String customName;

    public PlugSettingLocationAdapter(List items) {
        // Keeps the given list itself, so changes the caller makes to it show on the next refresh.
        this.locations = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return locations == null ? 0 : locations.size();
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, final int position) {
        SelectLocationBean bean = (SelectLocationBean) this.locations.get(position);
        holder.nameText.setText(EnumDeviceNicknameType.fromType(bean.getLocation()));
        holder.checkIcon.setSelected(bean.isSelect());
        // The custom name is shown only on the last entry when it is selected
        if (position != getItemCount() - 1 || !bean.isSelect() || TextUtils.isEmpty(this.customName)) {
            holder.customNameText.setVisibility(View.GONE);
            // The text is cleared as well because row views are recycled and could still hold the
            // name from an earlier bind.
            holder.customNameText.setText("");
        } else {
            holder.customNameText.setVisibility(View.VISIBLE);
            holder.customNameText.setText(this.customName);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlugSettingLocationAdapter.this.listener != null) {
                    // The listener receives this anonymous click handler and the position captured
                    // at bind time.
                    PlugSettingLocationAdapter.this.listener.onLocationClick(this, position);
                }
            }
        });
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_location, parent, false));
    }

    public void selectLocation(int pos) {
        // Clears every entry first so that exactly one stays selected; pos must be a valid index,
        // which only the list itself checks.
        for (int i = 0; i < getItemCount(); i++) {
            ((SelectLocationBean) this.locations.get(i)).setSelect(false);
        }
        ((SelectLocationBean) this.locations.get(pos)).setSelect(true);
        notifyDataSetChanged();
    }

    public String getCustomName() {
        return this.customName;
    }

    /**
     * Does not redraw; the name shows on the next bind, for example after selectLocation.
     */
    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setListener(OnLocationClickListener listener) {
        this.listener = listener;
    }

    public interface OnLocationClickListener {
        void onLocationClick(View.OnClickListener onClickListener, int pos);
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        private TextView customNameText;
        private TextView nameText;
        private ImageView checkIcon;

        public LocationViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_location);
            customNameText = (TextView) itemView.findViewById(R.id.tv_location_custom_name);
            checkIcon = (ImageView) itemView.findViewById(R.id.cb_location);
        }
    }
}
