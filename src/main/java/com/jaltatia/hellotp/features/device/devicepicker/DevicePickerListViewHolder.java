/*
 * View holder for one device picker row. It looks up the checkbox, name, image, state text, state
 * layout, triggered container and detail view once from the row's root and exposes them through
 * getters, so adapters can bind without repeated findViewById calls.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.ErrorStateCheckableImageView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.TriggeredStateContainerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DevicePickerListViewHolder extends RecyclerView.ViewHolder {
    private ErrorStateCheckableImageView checkbox;
    private TextView detailView;
    private CircleImageView imageView;
    private LinearLayout stateLayout;
    private TextViewPlus nameView;
    private TextViewPlus stateView;
    /**
     * The only non-private field, so subclasses can reach it directly; the adapter uses it through
     * getRootView as the row's click target.
     */
    protected View rootView;
    private TriggeredStateContainerView triggeredContainer;

    /**
     * Each lookup is cast to a fixed widget type, so a layout with another type at one of these
     * ids throws ClassCastException here, and a missing id leaves that field null.
     */
    public DevicePickerListViewHolder(View rootView) {
        super(rootView);
        this.checkbox = (ErrorStateCheckableImageView) rootView.findViewById(ViewIds.device_checkbox);
        this.nameView = (TextViewPlus) rootView.findViewById(ViewIds.device_name);
        this.imageView = (CircleImageView) rootView.findViewById(ViewIds.device_image);
        this.stateView = (TextViewPlus) rootView.findViewById(ViewIds.tv_device_state);
        this.triggeredContainer = (TriggeredStateContainerView) rootView.findViewById(ViewIds.triggered_container_view);
        this.stateLayout = (LinearLayout) rootView.findViewById(ViewIds.layout_device_state_on);
        this.detailView = (TextView) rootView.findViewById(ViewIds.tv_detail);
        this.rootView = rootView;
    }

    public CircleImageView getImageView() {
        return imageView;
    }

    public LinearLayout getStateLayout() {
        return stateLayout;
    }

    public ErrorStateCheckableImageView getCheckbox() {
        return checkbox;
    }

    public View getRootView() {
        return rootView;
    }

    public TriggeredStateContainerView getTriggeredContainer() {
        return triggeredContainer;
    }

    public TextView getDetailView() {
        return detailView;
    }

    public TextViewPlus getNameView() {
        return nameView;
    }

    public TextViewPlus getStateView() {
        return stateView;
    }
}
