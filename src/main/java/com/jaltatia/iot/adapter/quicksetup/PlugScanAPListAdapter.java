/*
 * Lists Wi-Fi networks scanned by the plug, followed by one extra row for entering another network
 * by hand. Positions before the end come from scanResults and use the scan row layout; the final
 * position, or the only one when the list is null, uses the add layout. WEP networks are shown
 * dimmed and disabled, while open and secured networks are clickable and report their position to
 * the optional ItemClickListener, as does the extra row. Each row also gets a spoken description
 * and, where it can be activated, a hint.
 */
package com.jaltatia.iot.adapter.quicksetup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;
import app.category.ItemClickListener;

import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean;

import java.util.List;

/**
 * plug扫描到的ap信息
 */
public class PlugScanAPListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null, in which case only the extra row is shown.
     */
    private List<WirelessScanInfoBean> scanResults;
    private ItemClickListener listener;

    /**
     * 0: 扫描到的设备
     * 1: 添加其他网卡
     */
    @Override
    public int getItemViewType(int position) {
        if (isAddItem(position)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Any position at or past the end of scanResults is the extra row; with 3 results, positions 0
     * to 2 are networks and position 3 is the add row.
     */
    private boolean isAddItem(int position) {
        if (scanResults == null) {
            return true;
        }
        return position >= scanResults.size();
    }

    public PlugScanAPListAdapter(Context context, List<WirelessScanInfoBean> scanResults) {
        this.context = context;
        this.scanResults = scanResults;
    }

    private String getKeyTypeText(String keyType) {
        // Only the exact lowercase value none counts as unencrypted here; any other key type,
        // including null, is described as encrypted.
        if ("none".equals(keyType)) {
            return context.getString(R.string.unencrypted);
        } else {
            return context.getString(R.string.encrypted);
        }
    }

    /**
     * Spoken label for WEP rows, which name the WEP privacy type instead of encrypted or
     * unencrypted.
     */
    private String getWepDescription(WirelessScanInfoBean info) {
        return AccessibilityUtilsKt.joinStrings(
                info.getSsid(),
                context.getString(R.string.desc_wifi_privacy_wep),
                context.getString(QuickSetupHelper.getWifiSignalDescription(info.getSignalLevel())));
    }

    private String getScanResultDescription(WirelessScanInfoBean info) {
        return AccessibilityUtilsKt.joinStrings(
                info.getSsid(),
                getKeyTypeText(info.getKeyType()),
                context.getString(QuickSetupHelper.getWifiSignalDescription(info.getSignalLevel())));
    }

    private String getActivateHint() {
        return context.getString(R.string.desc_activate_to_connect_to_wifi);
    }

    private String getOtherNetworkLabel() {
        return context.getString(R.string.quicksetup_ap_other_network);
    }

    private String getEnterNetworkHint() {
        return context.getString(R.string.desc_activate_to_enter_your_network);
    }

    @Override
    public int getItemCount() {
        // One more than the result count for the trailing add row, and 1 when the list is null.
        return scanResults == null ? 1 : (scanResults.size() + 1);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ApViewHolder vh = (ApViewHolder) viewHolder;
        if (!isAddItem(i)) {
            WirelessScanInfoBean info = scanResults.get(i);
            vh.ssidText.setText(info.getSsid());

            // The key type is compared ignoring case; a WEP network keeps its row visible but
            // cannot be chosen.
            if ("wep".equalsIgnoreCase(info.getKeyType())) {
                vh.lockIcon.setVisibility(View.INVISIBLE);
                vh.signalIcon.setImageResource(R.mipmap.wep);

                // Dimmed and disabled, with no activation hint, so it neither looks nor reads as
                // actionable.
                vh.itemView.setAlpha(0.6f);
                vh.itemView.setClickable(false);
                vh.itemView.setEnabled(false);
                AccessibilityActions.setDescriptionAndHint(vh.itemView,
                        () -> getWepDescription(info),
                        null,
                        Button.class.getName());
            } else {
                // The lock shows for every key type except none, in any letter case.
                vh.lockIcon.setVisibility("none".equalsIgnoreCase(info.getKeyType()) ?
                        View.INVISIBLE : View.VISIBLE);
                vh.signalIcon.setImageResource(QuickSetupHelper.getWifiSignalIcon(info.getSignalLevel()));

                // Restores full opacity and clickability, since a recycled holder may last have
                // shown a WEP row.
                vh.itemView.setAlpha(1f);
                vh.itemView.setClickable(true);
                vh.itemView.setEnabled(true);
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, i);
                        }
                    }
                });
                AccessibilityActions.setDescriptionAndHint(vh.itemView,
                        () -> getScanResultDescription(info),
                        () -> getActivateHint(),
                        Button.class.getName());
            }
        } else {
            // The add row reports its position, equal to the result count, to the same listener,
            // so callers can tell it apart from a network row.
            vh.itemView.setAlpha(1f);
            vh.itemView.setClickable(true);
            vh.itemView.setEnabled(true);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, i);
                    }
                }
            });
            AccessibilityActions.setDescriptionAndHint(vh.itemView,
                    () -> getOtherNetworkLabel(),
                    () -> getEnterNetworkHint(),
                    Button.class.getName());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // View type 0 inflates the scan row layout and 1 the add row layout; both share
        // ApViewHolder.
        if (i == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_plug_scan_ap_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_plug_scan_ap_add_item, viewGroup, false);
        }
        return new ApViewHolder(view);
    }

    private class ApViewHolder extends RecyclerView.ViewHolder {
        TextView ssidText;
        ImageView lockIcon;
        ImageView signalIcon;

        ApViewHolder(@NonNull View itemView) {
            super(itemView);
            ssidText = itemView.findViewById(R.id.tv_SSid);
            lockIcon = itemView.findViewById(R.id.img_type);
            signalIcon = itemView.findViewById(R.id.img_signal);
        }
    }
}
