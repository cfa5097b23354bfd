/*
 * Shows discovered cameras as rows with a checkbox and lets the user check one row at a time.
 * onCreateViewHolder inflates a data-binding layout and stores the binding in the holder.
 * onBindViewHolder fills the title, subtitle and image from the device and sets a click listener.
 * A click goes to onDeviceClick, which records the selected position and asks the RecyclerView to
 * rebind the old and new rows. Each checkbox state is derived from selectedPosition when its row
 * is bound.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.CameraModelResources;

import com.jaltatia.iot.databinding.ViewFoundedDeviceItemBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtdp.bean.TDPCameraDevice;

import java.util.List;

public class FoundedDeviceListAdapter extends RecyclerView.Adapter {

    private List<TDPCameraDevice> devices;
    private Application appContext;
    /**
     * Adapter position of the checked row; -1 means nothing has been selected yet.
     */
    private int selectedPosition = -1;


    static class FoundedDeviceViewHolder extends RecyclerView.ViewHolder {
        private ViewFoundedDeviceItemBinding binding;

        public FoundedDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        static ViewFoundedDeviceItemBinding getBinding(FoundedDeviceViewHolder foundedDeviceViewHolder) {
            return foundedDeviceViewHolder.binding;
        }

        void setBinding(ViewFoundedDeviceItemBinding binding){
            this.binding = binding;
        }
    }


    /**
     * Only the affected rows are rebound: moving the selection from 2 to 5 notifies 2, which
     * unchecks on rebind, and then 5, which checks. Clicking the row that is already selected just
     * rebinds it, and it stays checked.
     */
    private void onDeviceClick(TDPCameraDevice device, int position, View view){
        if(selectedPosition != position && selectedPosition != -1){
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        notifyItemChanged(position);
    }


    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        FoundedDeviceViewHolder holder = (FoundedDeviceViewHolder) viewHolder;
        TDPCameraDevice device = devices.get(position);
        // The position handed to onDeviceClick is the one captured at this bind.
        FoundedDeviceViewHolder.getBinding(holder).setClickListener((view) -> onDeviceClick(device, position, view));

        // Both branches set the checkbox, because a recycled holder may still show the checked
        // state of the row it displayed before.
        if(selectedPosition == position){
            FoundedDeviceViewHolder.getBinding(holder).checkBox.setChecked(true);
        }else {
            FoundedDeviceViewHolder.getBinding(holder).checkBox.setChecked(false);
        }


        // The hint text and the MAC are joined with no separator, so any spacing must come from
        // the string resource.
        FoundedDeviceViewHolder.getBinding(holder).title.setText(String.format("%s%s",holder.itemView.getContext().getText(R.string.onboarding_new_ipc_mac_hint), device.getMac()));
        FoundedDeviceViewHolder.getBinding(holder).subtitle.setText(device.getDeviceName());
        // The raw model string is first mapped to a DeviceModel and then to the drawable used for
        // list rows.
        FoundedDeviceViewHolder.getBinding(holder).imageView.setImageResource(CameraModelResources.getListImage(DeviceModel.fromValue(device.getDeviceModel())));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        ViewFoundedDeviceItemBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.view_founded_device_item, viewGroup, false);
        // The holder's binding stays null until setBinding runs, so it must be set here before any
        // bind.
        FoundedDeviceViewHolder viewHolder = new FoundedDeviceViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }
}
