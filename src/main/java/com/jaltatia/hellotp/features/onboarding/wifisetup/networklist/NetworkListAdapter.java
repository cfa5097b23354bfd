/*
 * Adapts a list of `NetworkItem` rows for a `RecyclerView`. Each item's layout resource id serves
 * as its view type: `getItemViewType` returns it, `onCreateViewHolder` inflates it directly and
 * picks the holder class from it, and the row click handler dispatches on it to one
 * `NetworkListListener` callback. The list is a raw `List`, and each element is cast to
 * `NetworkItem` on use.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midetec.iot.devices.common.AccessPoint;

import app.resources4.LayoutRes2;

import java.util.List;

import onboarding.wifi.NetworkItem;
import onboarding.wifi.NetworkListListener;

public class NetworkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type constants are layout ids, so one value both selects the holder and names the
     * layout to inflate.
     */
    public static final int TYPE_SUPPORT_OPEN = LayoutRes2.row_item_support_open_network;
    public static final int TYPE_UNSUPPORT_OPEN = LayoutRes2.row_item_unsupport_open_network;
    public static final int TYPE_REGULAR = LayoutRes2.row_item_regular_network;
    public static final int TYPE_WPA3 = LayoutRes2.row_item_wpa3_network;
    public static final int TYPE_OTHER = LayoutRes2.row_item_other_network;

    private List networks;
    private NetworkListListener listener;

    public NetworkListAdapter(List networks, NetworkListListener listener) {
        this.networks = networks;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((NetworkItem) networks.get(position)).getLayoutType();
    }

    /**
     * Replaces the list reference without calling any notify method.
     */
    public void setNetworks(List networks) {
        this.networks = networks;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AbstractNetworkViewHolder viewHolder = (AbstractNetworkViewHolder) holder;
        viewHolder.bindPrimary((NetworkItem) networks.get(position));
        viewHolder.bindSecondary((NetworkItem) networks.get(position));
        // The click handler reads the item at the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = ((NetworkItem) networks.get(position)).getLayoutType();
                // A regular network asks to forget its access point, an unsupported open network
                // restarts the scan, a supported open network selects its access point, and WPA3
                // goes to the other-network flow. Every other type, including `TYPE_OTHER`,
                // cancels.
                if (type == TYPE_REGULAR) {
                    AccessPoint accessPoint = (AccessPoint) ((NetworkItem) networks.get(position)).getData();
                    listener.onNetworkForget(accessPoint);
                } else if (type == TYPE_UNSUPPORT_OPEN) {
                    listener.onStartScan();
                } else if (type == TYPE_SUPPORT_OPEN) {
                    AccessPoint accessPoint = (AccessPoint) ((NetworkItem) networks.get(position)).getData();
                    listener.onNetworkSelected(accessPoint);
                } else if (type == TYPE_WPA3) {
                    listener.onOtherNetworkSelected();
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is inflated as a layout directly. Any type not matched below gets
        // `OtherNetworkViewHolder`.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == TYPE_SUPPORT_OPEN)
            return new OpenNetworkViewHolder(view);
        else if (viewType == TYPE_UNSUPPORT_OPEN)
            return new OpenNetworkUnsupportViewHolder(view);
        else if (viewType == TYPE_REGULAR)
            return new RegularNetworkViewHolder(view);
        else if (viewType == TYPE_WPA3) {
            return new Wpa3NetworkViewHolder(view);
        } else  {
            return new OtherNetworkViewHolder(view);
        }
    }

}
