/*
 * Rows come from a list the caller hands in; each entry shows its SSID when it is a ScanResult and
 * its String.valueOf text otherwise, so plain strings work too. The signal flag is read at bind
 * time only.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.databinding.ItemCameraSsidLayoutBinding;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's scanned Wi-Fi networks, one SSID a row; the signal icon shows only when asked.
 */
public class CameraWifiListAdapter extends RecyclerView.Adapter<CameraWifiListAdapter.WifiViewHolder> {

    static class WifiViewHolder extends RecyclerView.ViewHolder {
        final ItemCameraSsidLayoutBinding binding;

        WifiViewHolder(ItemCameraSsidLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private List items = new ArrayList<>();
    /**
     * setShowSignal doesn't notify, so a change shows only on rows bound afterwards.
     */
    private boolean showSignal;

    public void setShowSignal(boolean showSignal) {
        this.showSignal = showSignal;
    }

    public void setItems(List items) {
        // null becomes an empty list; otherwise the caller's list itself is kept, not copied, so
        // later changes to it show only after a notify.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCameraSsidLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_camera_ssid_layout, parent, false);
        return new WifiViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder holder, int position) {
        Object item = items.get(position);
        holder.binding.setSsid(item instanceof ScanResult ? ((ScanResult) item).SSID : String.valueOf(item));
        holder.binding.imgSignal.setVisibility(showSignal ? View.VISIBLE : View.GONE);
        // Applies the binding now, so a recycled row doesn't briefly show the previous SSID.
        holder.binding.executePendingBindings();
    }
}
