/*
 * Adapts a list of DeviceContext objects to rows that show each device's alias and icon. The
 * constructor builds one DeviceImageResolver from a PortraitManager and the context's resources,
 * and bindItem reuses it for every row. The adapter uses the raw RecyclerView.Adapter type, so
 * onBindViewHolder casts to this class's ViewHolder before handing off to bindItem.
 * AffectedDevicesFragment reads the same list back through getDevices to build its section
 * headers.
 */
package com.jaltatia.hellotp.features.device.devicedeleter.smartiotrouter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import java.util.List;

class AffectedDevicesAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DeviceContext> devices;
    private DeviceImageResolver imageResolver;

    /**
     * The list is kept by reference and must be non-null, because getItemCount calls size on it.
     */
    AffectedDevicesAdapter(Context context, List<DeviceContext> devices) {
        this.context = context;
        this.devices = devices;
        PortraitManager portraitManager = PortraitManager.create(context);
        imageResolver = new DeviceImageResolver(portraitManager, context.getResources(), context);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public List<DeviceContext> getDevices() {
        return devices;
    }

    public void bindItem(ViewHolder holder, int position) {
        DeviceContext device = devices.get(position);
        // Setup name of device
        ViewHolder.getTitleView(holder).setText(device.getDeviceAlias());

        // Set icon
        StateListDrawable image = imageResolver.getIcon(device);
        // Activating the icon view makes the StateListDrawable draw its activated state. Setting
        // the state before the drawable means the drawable picks that state up when it is
        // attached.
        ViewHolder.getIconView(holder).setActivated(true);
        ViewHolder.getIconView(holder).setImageDrawable(image);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View holderView = inflater.inflate(LayoutRes2.view_common_icon_text_list_item, parent, false);

        return new ViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        bindItem((ViewHolder) holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.item_main_text);
            iconView = itemView.findViewById(ViewIds.item_image);
        }

        /**
         * These static accessors let the adapter reach the private views through a holder
         * instance.
         */
        static ImageView getIconView(ViewHolder viewHolder) {
            return viewHolder.iconView;
        }

        static TextView getTitleView(ViewHolder viewHolder) {
            return viewHolder.titleView;
        }
    }
}
