/*
 * Lists Wi-Fi scan results followed by one extra row for adding a network, so the item count is
 * the number of results plus one, or just one when the list is null. Each result row shows its
 * SSID, a type icon that is hidden for key type "none", and a signal icon from QuickSetupHelper.
 * Unless showWepItems is true, WEP rows are dimmed, made unclickable and shown with a WEP icon.
 * Clicks on result rows pass their WirelessScanInfoBean to the optional listener, and the trailing
 * row passes null. setScanResults swaps in a new list and redraws every row.
 */
package com.jaltatia.iot.robot.onboarding.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean;

import java.util.List;

/**
 * scan ap list adapter with a trailing add ap item
 * wep items are disabled unless they are allowed
 */
public class RobotScanAPListAdapter extends RecyclerView.Adapter {

    /**
     * Result rows inflate layout_plug_scan_ap_item; the trailing row inflates
     * layout_plug_scan_ap_add_item.
     */
    private static final int ITEM_VIEWTYPE_DEVICE = 0;
    private static final int ITEM_VIEWTYPE_ADD = 1;

    private final @Nullable
    ScanItemClickListener itemClickListener;
    private List scanResults;
    private boolean showWepItems;

    public RobotScanAPListAdapter(List wirelessScanInfoBeans, boolean showWepItems, @Nullable ScanItemClickListener scanItemClickListener) {
        this.scanResults = wirelessScanInfoBeans;
        this.showWepItems = showWepItems;
        this.itemClickListener = scanItemClickListener;
    }

    private boolean isAddItem(int position) {
        // With a null list, position 0 is the add row; with 3 results, positions 0 to 2 are
        // results and position 3 is the add row.
        return this.scanResults == null || position >= this.scanResults.size();
    }

    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick((WirelessScanInfoBean)scanResults.get(position));
        }
    }

    private void dispatchAddClick(int position, View view) {
        if (itemClickListener != null) {
            // The trailing row is bound at a position at or past the list size, so this branch
            // hands null to the listener.
            if (scanResults == null || position >= scanResults.size()) {
                itemClickListener.onItemClick(null);
            } else {
                itemClickListener.onItemClick((WirelessScanInfoBean)scanResults.get(position));
            }
        }
    }

    @Override public int getItemCount() {
        // The +1 is the trailing add row, which stays even when there are no scan results.
        return scanResults == null ? 1 : scanResults.size()+1;
    }

    @Override public int getItemViewType(int position) {
        return isAddItem(position)?
                ITEM_VIEWTYPE_ADD:ITEM_VIEWTYPE_DEVICE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScanViewHolder scanViewHolder = (ScanViewHolder)holder;
        if (isAddItem(position)) {
            scanViewHolder.itemView.setAlpha(1.0f);
            scanViewHolder.itemView.setClickable(true);
            scanViewHolder.itemView.setOnClickListener((view)->{dispatchAddClick(position, view);});
        } else {
            final WirelessScanInfoBean wirelessScanInfoBean = (WirelessScanInfoBean)scanResults.get(position);
            scanViewHolder.ssidText.setText(wirelessScanInfoBean.getSsid());
            // The key type is compared ignoring case, so "WEP" and "wep" both match; such rows get
            // 0.6 alpha, the WEP icon and no clicks unless showWepItems is set.
            if ("wep".equalsIgnoreCase(wirelessScanInfoBean.getKeyType()) && !showWepItems) {
                scanViewHolder.typeIcon.setVisibility(View.INVISIBLE);
                scanViewHolder.signalIcon.setImageResource(R.mipmap.wep);
                scanViewHolder.itemView.setAlpha(0.6f);
                scanViewHolder.itemView.setClickable(false);
            } else {
                // Open networks (key type "none") hide the type icon; all other key types show it.
                scanViewHolder.typeIcon.setVisibility("none".equalsIgnoreCase(wirelessScanInfoBean.getKeyType()) ? View.INVISIBLE : View.VISIBLE);
                scanViewHolder.signalIcon.setImageResource(QuickSetupHelper.getWifiSignalIcon(wirelessScanInfoBean.getSignalLevel()));
                // Alpha and clickability are restored because a recycled holder may last have
                // shown a dimmed WEP row.
                scanViewHolder.itemView.setAlpha(1.0f);
                scanViewHolder.itemView.setClickable(true);
                scanViewHolder.itemView.setOnClickListener((view)->{dispatchItemClick(position, view);});
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // default shares the add case, so any unknown view type also gets the add layout.
        switch(viewType) {
            case ITEM_VIEWTYPE_ADD:
            default:
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_plug_scan_ap_add_item, parent, false);
                return new ScanViewHolder(root);
            case ITEM_VIEWTYPE_DEVICE:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_plug_scan_ap_item, parent, false);
                return new ScanViewHolder(item);
        }
    }

    public void setScanResults(List scanResults) {
        this.scanResults = scanResults;
        notifyDataSetChanged();
    }

    /**
     * Serves both layouts; binding the add row only touches itemView, so these fields are read
     * only for result rows.
     */
    private static class ScanViewHolder extends RecyclerView.ViewHolder {

        TextView ssidText;
        ImageView typeIcon;
        ImageView signalIcon;

        ScanViewHolder(View item) {
            super(item);
            ssidText = (TextView)item.findViewById(R.id.tv_SSid);
            typeIcon = (ImageView)item.findViewById(R.id.img_type);
            signalIcon = (ImageView)item.findViewById(R.id.img_signal);
        }
    }

    public interface ScanItemClickListener {
        /**
         * Called with null when the trailing add row is clicked.
         */
        void onItemClick(WirelessScanInfoBean wirelessScanInfoBean);
    }
}
