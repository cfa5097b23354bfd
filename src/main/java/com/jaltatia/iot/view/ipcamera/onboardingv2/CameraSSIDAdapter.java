/*
 * Binds Wi-Fi scan results to a RecyclerView list, showing each network's SSID with one of three
 * signal icons. The tapped SSID is reported to the listener given at construction. Each row's
 * data-binding object is inflated in onCreateViewHolder and kept on the holder, and the bind step
 * uses it to set the SSID, the icon and the click listener. The list starts empty, and setSsids
 * swaps in a new list.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.databinding.ItemCameraSsidLayoutBinding;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

public class CameraSSIDAdapter extends RecyclerView.Adapter {

    static class SsidViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set right after construction in onCreateViewHolder; the setters below rely on it already
         * being there.
         */
        private ItemCameraSsidLayoutBinding mBinding;

        SsidViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        ItemCameraSsidLayoutBinding getBinding() {
            return mBinding;
        }

        void setBinding(ItemCameraSsidLayoutBinding binding) {
            mBinding = binding;
        }

        void setClickListener(View.OnClickListener clickListener) {
            this.mBinding.setClickListener(clickListener);
        }

        void setSsid(String ssid) {
            this.mBinding.setSsid(ssid);
        }
    }

    /**
     * Starts empty, so getItemCount returns 0 before any results are given.
     */
    private List<ScanResult> ssids = new ArrayList<>();

    private int getSignalLevel(int rssi) {
        // calculateSignalLevel maps the RSSI onto 0 to 99, which is then cut into three bands:
        // below 35 gives 1, 35 to 69 gives 2, and 70 or more gives 3. For example, a level of 50
        // gives 2.
        int level = WifiManager.calculateSignalLevel(rssi, 100);
        if (level < 35) {
            return 1;
        } else if (level < 70) {
            return 2;
        } else {
            return 3;
        }
    }

    private int getSignalIcon(int rssi) {
        int level = getSignalLevel(rssi);
        return QuickSetupHelper.getWifiSignalIcon(level);
    }

    private final OnSsidSelectedListener listener;

    public CameraSSIDAdapter(OnSsidSelectedListener listener) {
        this.listener = listener;
    }

    private void onItemClick(int position, View view) {
        // Only the SSID string is passed on, looked up by the position captured when the row was
        // bound.
        listener.onSsidSelected(ssids.get(position).SSID);
    }

    @Override
    public int getItemCount() {
        return ssids.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SsidViewHolder ssidHolder = (SsidViewHolder) holder;
        ScanResult ssidResult = ssids.get(position);
        ssidHolder.setSsid(ssidResult.SSID);
        ssidHolder.getBinding().imgSignal.setImageResource(getSignalIcon(ssidResult.level));
        // The click lambda captures this bind's position, and onItemClick uses that position to
        // look up the scan result.
        ssidHolder.setClickListener(v -> onItemClick(position, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCameraSsidLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_camera_ssid_layout,
                parent,
                false
        );
        SsidViewHolder ssidHolder = new SsidViewHolder(binding.getRoot());
        ssidHolder.setBinding(binding);
        return ssidHolder;
    }

    public void setSsids(List<ScanResult> ssids) {
        // Keeps the caller's list object itself rather than a copy, so later changes to that list
        // show through this adapter.
        this.ssids = ssids;
    }

    public interface OnSsidSelectedListener {
        void onSsidSelected(String ssid);
    }

}
