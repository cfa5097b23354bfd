/*
 * Shows a list of Wi-Fi scan results, one row per network with its SSID and a signal icon, and
 * reports row taps to an optional ItemClickListener. Signal strength is bucketed with
 * WifiManager.calculateSignalLevel into four levels, which feed both the icon and the spoken
 * description given to accessibility services.
 */
package com.jaltatia.iot.adapter.quicksetup;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.category.ItemClickListener;

import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.List;

public class BulbSSIDAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Read by index on each bind; a null list yields zero rows.
     */
    private List<ScanResult> results;
    /**
     * Optional; when null, row taps are ignored.
     */
    private ItemClickListener listener;

    public BulbSSIDAdapter(Context context, List<ScanResult> results){
        this.context = context;
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    private int getSignalIcon(int signalLevel){
        return QuickSetupHelper.getWifiSignalIcon(signalLevel);
    }

    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Builds the spoken label from the SSID, the unencrypted text and a signal description, so
     * every network is announced as unencrypted whatever the scan result holds.
     */
    private String getResultDescription(ScanResult result) {
        return AccessibilityUtilsKt.joinStrings(result.SSID,
                context.getString(R.string.unencrypted),
                context.getString(QuickSetupHelper.getWifiSignalDescription(
                        WifiManager.calculateSignalLevel(result.level, 4))));
    }

    private String getActivateHint() {
        return context.getString(R.string.desc_activate_to_connect_to_wifi);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bulb_ssid_layout, viewGroup, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ResultViewHolder vh = (ResultViewHolder) viewHolder;
        ScanResult result = results.get(i);
        vh.ssidText.setText(result.SSID);
        // The raw RSSI in result.level maps to a 0 to 3 bucket, the same one used for the
        // description, so the icon and the spoken strength agree.
        vh.signalIcon.setImageResource(getSignalIcon(WifiManager.calculateSignalLevel(result.level, 4)));

        vh.itemView.setOnClickListener(v -> {
            if (listener != null){
                // The position is read when tapped rather than captured at bind, so the listener
                // gets the row's current adapter position.
                listener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
        AccessibilityUtilsKt.defaultDelegate(vh.itemView)
                .description(() -> getResultDescription(result))
                .asButton()
                .withEnabledState(() -> getActivateHint());
    }

    private class ResultViewHolder extends RecyclerView.ViewHolder{
        TextView ssidText;
        ImageView signalIcon;

        ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            ssidText = itemView.findViewById(R.id.tv_SSid);
            signalIcon = itemView.findViewById(R.id.img_signal);
        }
    }
}
