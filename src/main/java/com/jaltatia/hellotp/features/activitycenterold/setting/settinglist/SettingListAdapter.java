/*
 * RecyclerView adapter for notification setting rows. The view type of each row is the layout
 * resource that NotificationLabels picks for the row's setting, and onCreateViewHolder inflates
 * that layout directly. Binding fills whichever views the layout contains and attaches listeners
 * by row kind: a switch for universal rows, tap, long press and switch for device rows, and a tap
 * for the add row. All of these report to the NotificationSettingListener with the position
 * captured at bind time.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.settinglist;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.TriggeredStateContainerView;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.ViewIds;

import app.notification2.NotificationLabels;
import app.notification2.NotificationSettingItem;
import app.notification2.NotificationSettingListener;

import java.util.List;

public class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.SettingViewHolder> {

    private static final String TAG = "SettingListAdapter";
    /**
     * A raw list that is expected to hold only NotificationSettingItem entries. Other entries
     * would fail the casts in binding and in getItemViewType.
     */
    private List items;
    private NotificationSettingListener listener;

    public SettingListAdapter(List items, NotificationSettingListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Every change to the switch shows its progress state and reports the item and the position
     * captured at bind time. Nothing happens if there is no listener.
     */
    private void bindEnableSwitch(final SettingViewHolder holder, final int position) {
        holder.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                if (listener != null) {
                    holder.enableSwitch.showProgress();
                    listener.onSettingToggled((NotificationSettingItem) items.get(position), position, isChecked);
                }
            }
        });
    }

    private void bindClickListeners(final SettingViewHolder holder, final int position) {

        // Universal rows only react to their switch. Their layout has to contain enable_switch,
        // because this path does not check for a missing one.
        if (getItemViewType(position) == NotificationLabels.universalLabelRes) {
            bindEnableSwitch(holder, position);
        }
        // Device rows open details on a tap, ask for deletion on a long press, and also bind the
        // switch. Returning true from the long press consumes it, so it does not also count as a
        // tap.
        if (getItemViewType(position) == NotificationLabels.deviceLabelRes) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSettingDetailRequested((NotificationSettingItem) getItems().get(position));
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        // Long press asks to delete the setting
                        listener.onSettingClicked((NotificationSettingItem) getItems().get(position), position);
                    }
                    return true;
                }
            });

            bindEnableSwitch(holder, position);
        }
        // The add row only starts adding a new setting, through onSettingsRefresh().
        if (getItemViewType(position) == NotificationLabels.addLabelRes) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Tap on add button to add a setting
                        listener.onSettingsRefresh();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // The view type is the layout resource used to inflate the row
    @Override
    public int getItemViewType(int position) {
        return NotificationLabels.getLabelRes(((NotificationSettingItem) items.get(position)).getSetting());
    }

    public void removeItem(int position) {
        try {
            // After the removal, the rows from this position on are rebound so that their
            // listeners capture their new, shifted positions. For example, removing row 2 makes
            // the old row 3 bind again as row 2.
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    public List getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        // Each view is optional because a layout may leave it out. A missing view is skipped
        // instead of being filled.
        NotificationSettingItem settingItem = (NotificationSettingItem) items.get(position);
        if (holder.iconView != null) {
            holder.iconView.setImageDrawable(settingItem.getIcon());
        }
        if (holder.triggeredView != null) {
            // The triggered container is marked as activated for every row, whatever the setting's
            // state.
            holder.triggeredView.setActivated(true);
        }
        if (holder.nameView != null) {
            // The name view shows the item's subtitle and the time view shows its title.
            holder.nameView.setText(settingItem.getSubtitle());
        }
        if (holder.timeView != null) {
            holder.timeView.setText(settingItem.getTitle());
        }
        if (holder.enableSwitch != null) {
            holder.enableSwitch.setEnableState(settingItem.isEnabled(), true);
        }
        bindClickListeners(holder, position);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new SettingViewHolder(v);
    }

    public void setItems(List items) {
        // Only the reference is replaced. The caller has to notify afterwards, as setData() in the
        // activity does.
        this.items = items;
    }

    public void updateItem(int index, NotificationSettingItem setting) {
        try {
            // Replaces the item at the given index and redraws the whole list. An out-of-range
            // index is logged and ignored.
            items.set(index, setting);
            notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    class SettingViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, timeView;
        private ImageView iconView;
        private SwitchWithProgressView enableSwitch;
        private TriggeredStateContainerView triggeredView;

        /**
         * Views that the inflated layout does not contain stay null, which is why onBindViewHolder
         * checks each one.
         */
        public SettingViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(ViewIds.tv_name);
            timeView = (TextView) itemView.findViewById(ViewIds.tv_time);
            iconView = (ImageView) itemView.findViewById(ViewIds.iv_icon);
            enableSwitch = (SwitchWithProgressView) itemView.findViewById(ViewIds.enable_switch);
            triggeredView = (TriggeredStateContainerView) itemView.findViewById(ViewIds.triggered_container_view);
        }
    }
}
