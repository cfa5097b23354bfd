/*
 * Feeds a RecyclerView with scanned Wi-Fi networks followed by one extra row for entering another
 * network. getItemCount and getItemViewType both rely on isAddItemPosition, so the extra row is
 * always the last position, and onCreateViewHolder picks its layout from the view type.
 * onBindViewHolder shows WEP networks dimmed and not clickable. Other networks and the extra row
 * forward taps to the ItemClickListener with their position. Each row gets a spoken description
 * built from SSID, security and signal strings through the Context.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean;

import java.util.List;

import app.category.ItemClickListener;

public class KasaWiFiListAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate row layouts and to resolve every description string.
     */
    private Context context;
    /**
     * Stored as the caller's list reference; null is allowed and leaves only the extra row.
     */
    private List<WirelessScanInfoBean> scanResults;
    /**
     * May stay null; clicks are then ignored, because each row checks it only when tapped.
     */
    private ItemClickListener listener;

    private class WifiItemViewHolder extends RecyclerView.ViewHolder {


        TextView ssidText;
        ImageView typeIcon;
        ImageView signalIcon;
        WifiItemViewHolder(View itemView) {
            super(itemView);
            ssidText = (TextView)itemView.findViewById(R.id.tv_SSid);
            typeIcon = (ImageView)itemView.findViewById(R.id.img_type);
            signalIcon = (ImageView)itemView.findViewById(R.id.img_signal);
        }
    }

    public KasaWiFiListAdapter(Context context, List<WirelessScanInfoBean> scanResults) {
        this.context = context;
        this.scanResults = scanResults;
    }

    /**
     * Example: with 3 results, positions 0 to 2 are networks and position 3 is the extra row; with
     * a null list, position 0 is the extra row.
     */
    private boolean isAddItemPosition(int position){
        return scanResults == null || position >= scanResults.size();
    }

    @Override
    public int getItemCount() {
        // One more than the result count for the trailing extra row, so a null list still shows
        // one row.
        return scanResults == null ? 1 : scanResults.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddItemPosition(position) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for both view types because onCreateViewHolder wraps every layout in
        // WifiItemViewHolder.
        final WifiItemViewHolder wifiItemViewHolder = (WifiItemViewHolder) holder;
        if (!isAddItemPosition(position)) {
            final WirelessScanInfoBean wirelessScanInfoBean = scanResults.get(position);
            wifiItemViewHolder.ssidText.setText(wirelessScanInfoBean.getSsid());
            // WEP rows show the WEP icon in place of the signal icon, hide the type icon and get a
            // description but no hint.
            if ("wep".equalsIgnoreCase(wirelessScanInfoBean.getKeyType())) {
                wifiItemViewHolder.typeIcon.setVisibility(View.INVISIBLE);
                wifiItemViewHolder.signalIcon.setImageResource(R.mipmap.wep);
                // Alpha and clickability are set in every branch because recycled holders keep the
                // values from their previous row.
                wifiItemViewHolder.itemView.setAlpha(0.6f);
                wifiItemViewHolder.itemView.setClickable(false);
                AccessibilityActions.setDescriptionAndHint(
                        wifiItemViewHolder.itemView,
                        () -> getWepDescription(wirelessScanInfoBean),
                        null,
                        Button.class.getName()
                );
            } else {
                // The type icon is hidden only for a key type of "none", ignoring case; any other
                // value, including null, shows it.
                wifiItemViewHolder.typeIcon.setVisibility("none".equalsIgnoreCase(wirelessScanInfoBean.getKeyType()) ? View.INVISIBLE : View.VISIBLE);
                wifiItemViewHolder.signalIcon.setImageResource(QuickSetupHelper.getWifiSignalIcon(wirelessScanInfoBean.getSignalLevel()));
                wifiItemViewHolder.itemView.setAlpha(1f);
                wifiItemViewHolder.itemView.setClickable(true);
                // The position is captured at bind time, while the listener field is read at tap
                // time, so setListener may be called after binding.
                wifiItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
                AccessibilityActions.setDescriptionAndHint(
                        wifiItemViewHolder.itemView,
                        () -> getContentDescription(wirelessScanInfoBean),
                        () -> getActivateToConnectDescription(),
                        Button.class.getName()
                );
            }
        } else {
            // The extra row only resets its state and click handling; its text comes from its own
            // layout.
            wifiItemViewHolder.itemView.setAlpha(1f);
            wifiItemViewHolder.itemView.setClickable(true);
            wifiItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            AccessibilityActions.setDescriptionAndHint(
                    wifiItemViewHolder.itemView,
                    () -> getOtherNetworkText(),
                    () -> getActivateToEnterNetworkDescription(),
                    Button.class.getName()
            );
        }
    }

    /**
     * Joins SSID, the WEP privacy note and the signal-strength string into one spoken description.
     */
    private String getWepDescription(WirelessScanInfoBean wirelessScanInfoBean) {
        return AccessibilityUtilsKt.joinStrings(
                wirelessScanInfoBean.getSsid(),
                context.getString(R.string.desc_wifi_privacy_wep),
                context.getString(QuickSetupHelper.getWifiSignalDescription(wirelessScanInfoBean.getSignalLevel()))
        );
    }

    private String getOtherNetworkText() {
        return context.getString(R.string.quicksetup_ap_other_network);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the network row layout and any other value the extra-row layout.
        View view = viewType == 0 ? LayoutInflater.from(context).inflate(R.layout.layout_kasa_wifi_item, parent, false) :
                LayoutInflater.from(context).inflate(R.layout.layout_kasa_wifi_add_item, parent, false);
        return new WifiItemViewHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private String getContentDescription(WirelessScanInfoBean wirelessScanInfoBean) {
        return AccessibilityUtilsKt.joinStrings(
                wirelessScanInfoBean.getSsid(),
                getSecurityDescription(wirelessScanInfoBean.getKeyType()),
                context.getString(QuickSetupHelper.getWifiSignalDescription(wirelessScanInfoBean.getSignalLevel()))
        );
    }

    /**
     * Matches "none" exactly and with case, so any other value, including null, is described as
     * encrypted.
     */
    private String getSecurityDescription(String keyType) {
        if ("none".equals(keyType)) {
            return context.getString(R.string.unencrypted);
        } else {
            return context.getString(R.string.encrypted);
        }
    }

    private String getActivateToConnectDescription() {
        return context.getString(R.string.desc_activate_to_connect_to_wifi);
    }

    private String getActivateToEnterNetworkDescription() {
        return context.getString(R.string.desc_activate_to_enter_your_network);
    }

}
