package com.jaltatia.iot.model.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;

import app.model2.NamedStatus;

/**
 * The category title row of the room device list, showing the label of its NamedStatus.
 */
public class TitleHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;

    public TitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    public void bind(NamedStatus status) {
        titleView.setText(status.getLabel());
    }
}
