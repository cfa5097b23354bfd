/*
 * Lists the Wi-Fi access points that match the onboarding device type and model, so the user can
 * pick one. The constructor queries the app manager once and wraps the results as WifiNetwork
 * items. Nothing in this class reassigns that list afterwards, so the item count stays fixed for
 * the adapter's life. Each row shows the network's SSID and BSSID next to an image chosen only
 * from the device type and model. The row is also given an accessibility description.
 */
package com.jaltatia.hellotp.features.onboarding.softap.selectdevice;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.wifi2.WifiNetwork;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.smarthome.model.PortraitManager;

import java.util.List;

public class SelectDeviceAdapter extends RecyclerView.Adapter<SelectDeviceAdapter.DeviceViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Holds the AddDeviceViewType. onCreateViewHolder's int parameter of the same name hides this
     * field inside that method.
     */
    private AddDeviceViewType viewType;

    private String model;
    private DeviceImageResolver imageResolver;
    /**
     * Raw list whose elements are WifiNetwork; getDevice and onBindViewHolder cast each element
     * they read.
     */
    private List devices;

    public SelectDeviceAdapter(Context context, AddDeviceViewType viewType, String model) {
        inflater = LayoutInflater.from(context);
        this.viewType = viewType;
        this.model = model;
        imageResolver = new DeviceImageResolver(
                PortraitManager.create(context),
                context.getResources(), context);

        // Loaded once here, so the fragment's single-device check and later clicks all see the
        // same snapshot.
        devices = loadDevices(context);
    }

    private List loadDevices(Context context) {
        // The query depends only on the device type and model given to the constructor; the
        // Context argument is not used in this lookup.
        return WifiNetwork.wrap(AppController.getInstance().getAppManager()
                .findMatchingAps(viewType.getDeviceType(), model));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Position must lie between 0 and getItemCount() - 1; the click handler passes the adapter
     * position of the tapped row.
     */
    public WifiNetwork getDevice(int position) {
        return (WifiNetwork)devices.get(position);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        holder.bind((WifiNetwork)devices.get(position));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =  inflater.inflate(LayoutRes2.item_softap_select_device, parent, false);
        return new DeviceViewHolder(v);
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView subtitle;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.image_device);
            title = itemView.findViewById(ViewIds.text_title);
            subtitle = itemView.findViewById(ViewIds.text_subtitle);

        }

        public void bind(WifiNetwork device) {

            title.setText(device.getSsid());
            subtitle.setText(device.getBssid());

            // The drawable depends only on device type and model, so every row shows the same
            // image whichever network it holds.
            StateListDrawable drawable = imageResolver.getDrawableForModel(viewType.getDeviceType(), model );

            // Setting the view activated makes the StateListDrawable draw the entry that matches
            // the activated state.
            image.setActivated(true);
            image.setImageDrawable(drawable);
            // Screen readers read SSID and BSSID together and report the row as a Button, which
            // marks it as something to tap.
            AccessibilityUtilsKt
                    .defaultDelegate(itemView)
                    .description(() -> AccessibilityUtilsKt.joinStrings(device.getSsid(), device.getBssid()))
                    .withClassName(Button.class.getName());
        }
    }
}
