/*
 * Lists a hub's child devices, one row per device, showing its alias and a label that appears only
 * when the device reports being neither local nor remote. RecyclerView inflates each row from
 * item_hub_info_camera_list. The view holder looks up its two text views once, and bind fills them
 * for the item at the given position.
 */
package com.jaltatia.hellotp.features.devicesettings.hub.deviceinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class DorviDorDeviceInfoAdapter extends RecyclerView.Adapter<DorviDorDeviceInfoAdapter.DorviDorDeviceInfoViewHolder> {

    /**
     * The constructor keeps the caller's list as given, without copying it, so that list's size
     * and order decide the rows.
     */
    private List<DeviceContext> items;

    public DorviDorDeviceInfoAdapter(final List<DeviceContext> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final DorviDorDeviceInfoViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    @Override
    public DorviDorDeviceInfoViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                LayoutRes2.item_hub_info_camera_list, parent, false);
        return new DorviDorDeviceInfoViewHolder(view);
    }

    class DorviDorDeviceInfoViewHolder extends RecyclerView.ViewHolder {

        TextView aliasText;
        TextView onlineStateText;

        public DorviDorDeviceInfoViewHolder(final View itemView) {
            super(itemView);
            aliasText = (TextView) itemView.findViewById(ViewIds.tv_alias);
            onlineStateText = (TextView) itemView.findViewById(ViewIds.tv_online_state);
        }

        public void bind(final DeviceContext deviceContext) {
            aliasText.setText(deviceContext.getDeviceAlias());
            // BooleanUtils.isFalse is true only for Boolean.FALSE, so a null from either call
            // hides the label. INVISIBLE, rather than GONE, keeps the row's layout the same
            // whether or not the label shows.
            final boolean isOnlineStateVisible = BooleanUtils.isFalse(deviceContext.isLocal()) &&
                    BooleanUtils.isFalse(deviceContext.isRemote());
            onlineStateText.setVisibility(isOnlineStateVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
