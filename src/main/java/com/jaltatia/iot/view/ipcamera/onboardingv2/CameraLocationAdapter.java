/*
 * RecyclerView adapter for the camera location list that reports an item count of zero, so a list
 * using it shows no rows.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/***
 * Adapter for the camera location list.
 */
public class CameraLocationAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
