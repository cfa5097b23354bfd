/*
 * Shows a list of groups as tappable rows and passes a tap to OnItemClickListener together with
 * the tapped GroupInfo. setGroups replaces the list and redraws it. onCreateViewHolder picks the
 * row layout by build, and onBindViewHolder hands the group at that position to the holder. The
 * holder sets the name, icon, second line, card look and colours, clears the name's compound
 * drawables, and builds a spoken description from the two texts.
 */
package com.jaltatia.iot.adapter.group;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.widget.GroupIconDrawable;
import com.jaltatia.iot.widget.RippleCardView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter {

    private Activity activity;

    /**
     * Filled with the elements of the list given to setGroups. A null argument leaves it empty.
     */
    private List<GroupInfo> groups = new ArrayList<>();

    /**
     * Optional; taps do nothing while it is null.
     */
    private OnItemClickListener itemClickListener;

    public GroupAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Production builds inflate the alternative row layout. bind allows the card to be missing
     * from either one.
     */
    private int getItemLayoutId() {
        if (ServiceKeys.isProduction()) {
            return R.layout.item_device_group_info_layout_kasaui;
        } else {
            return R.layout.item_device_group_info_layout;
        }
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GroupViewHolder.
        GroupViewHolder itemViewHolder = (GroupViewHolder) holder;
        GroupInfo group = groups.get(position);
        itemViewHolder.bind(group, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(getItemLayoutId(), parent, false);

        return new GroupViewHolder(itemView);
    }

    public void setGroups(List<GroupInfo> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GroupInfo group);
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {
        RippleCardView card;
        TextView nameView;
        TextView locationView;
        ImageView plugIcon;

        GroupViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.cv_home_item_card);
            nameView = view.findViewById(R.id.tv_device_name);
            locationView = view.findViewById(R.id.tv_home_location);
            plugIcon = view.findViewById(R.id.iv_home_plug_icon);
        }

        /**
         * 无障碍服务相关
         */
        @NonNull
        private String getAccessibilityText() {
            return AccessibilityUtilsKt.joinStrings(nameView.getText().toString(),
                    locationView.getText().toString());
        }

        public void bind(GroupInfo group, int position) {
            nameView.setText(GroupUtils.getGroupNameOrDefault(activity, group.getName()));
            // Production builds set the icon through GroupUtils, and other builds draw a
            // GroupIconDrawable from a GroupBean made from the same group.
            if (ServiceKeys.isProduction()) {
                GroupUtils.setGroupIcon(group, plugIcon);
            } else {
                plugIcon.setImageDrawable(new GroupIconDrawable(activity, new GroupBean(group)));
            }
            locationView.setText(GroupUtils.getGroupNameFromInfo(group));

            // When the card is present, it gets a 2dp elevation and a white background on each
            // bind.
            if (card != null) {
                card.setCardElevation(DensityUtils.dpToPx(activity, 2f));
                card.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
            }

            nameView.setTextColor(activity.getResources().getColor(R.color.color_333333));
            locationView.setTextColor(activity.getResources().getColor(R.color.color_home_location_off));
            // Clears every compound drawable on the name, so no start, top, end or bottom drawable
            // left on the view is shown.
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            // A new listener on each bind captures this row's group, so a recycled holder reports
            // the group it shows now, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, group);
                    }
                }
            });

            // Announced as a button whose description is joined from the two texts on demand. No
            // checked state is given, since these rows are not selectable.
            AccessibilityUtilsKt.defaultDelegate(itemView)
                    .asButton()
                    .description(this::getAccessibilityText);
        }
    }

}
