/*
 * Lists groups with checkboxes for multi-selection, holding the chosen groups in a map keyed by
 * group id. setGroups replaces the list and clears the choices. Each bind fills the row, restores
 * its tick from the map, and wires both the checkbox and the row tap to add or remove that group.
 * Checkbox changes report the map size through EditGroupSelectionListener, and getSelectedList
 * returns the chosen groups. No cap or type rule limits what can be picked.
 */
package com.jaltatia.iot.adapter.group;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditGroupAdapter extends RecyclerView.Adapter {

    /**
     * Used in bind for strings, drawables, colours and dp conversion.
     */
    private Context context;

    private List<GroupInfo> groups = new ArrayList<>();

    /**
     * Choices keyed by group id; picking a group again overwrites the same entry.
     */
    private Map<String, GroupInfo> selectedGroups = new HashMap<>();

    private EditGroupSelectionListener selectionListener;

    public EditGroupAdapter(Activity activity) {
        this.context = activity;
    }

    private int getItemLayoutId() {
        if (ServiceKeys.isProduction()) {
            return R.layout.item_edit_group_kasaui;
        } else {
            return R.layout.item_edit_group;
        }
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EditGroupViewHolder itemHolder = (EditGroupViewHolder) holder;
        GroupInfo group = groups.get(position);
        itemHolder.bind(group, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(), parent, false);
        return new EditGroupViewHolder(itemView);
    }

    public List<GroupInfo> getSelectedList() {
        // A new list in HashMap order, so it does not follow the display order.
        return new ArrayList<>(selectedGroups.values());
    }

    public void setGroups(List<GroupInfo> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        // Choices are dropped on every reload, even for groups present in both the old and new
        // lists.
        selectedGroups.clear();
        notifyDataSetChanged();
    }

    public void setSelectionListener(EditGroupSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface EditGroupSelectionListener {
        void onSelectionCountChanged(int selectedCount);
    }

    private class EditGroupViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameView;
        TextView locationView;
        ImageView plugIcon;
        TPCheckboxCompat checkbox;
        RippleCardView card;

        EditGroupViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = view.findViewById(R.id.tv_device_name);
            locationView = view.findViewById(R.id.tv_home_location);
            plugIcon = view.findViewById(R.id.iv_home_plug_icon);
            checkbox = view.findViewById(R.id.cb_home_item);
            card = view.findViewById(R.id.cv_home_item_card);
        }

        /**
         * 无障碍服务相关
         */
        @NonNull
        private String getAccessibilityText() {
            // Joins the texts at the moment they are requested, so the description matches the
            // last bind.
            return AccessibilityUtilsKt.joinStrings(nameView.getText().toString(),
                    locationView.getText().toString());
        }

        @NonNull
        private Boolean getCheckedState() {
            return checkbox.isChecked();
        }

        public void bind(GroupInfo group, int position) {
            nameView.setText(GroupUtils.getGroupNameOrDefault(context, group.getName()));
            // Production builds use GroupUtils for the icon. Other builds draw a GroupIconDrawable
            // and also replace the checkbox's and the name's compound drawables.
            if (ServiceKeys.isProduction()) {
                GroupUtils.setGroupIcon(group, plugIcon);
            } else {
                plugIcon.setImageDrawable(new GroupIconDrawable(context, new GroupBean(group)));

                // Replaces the checkbox's start drawable with a selector resource instead of the
                // one from the layout.
                checkbox.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable
                        .selector_home_long_click_off), null, null, null);

                nameView.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        context.getResources().getDrawable(2131233065),
                        null
                );
            }

            locationView.setText(GroupUtils.getGroupNameFromInfo(group));

            // The card is optional. When present, it gets a 2dp elevation and a white background
            // on each bind.
            if (card != null) {
                card.setCardElevation(DensityUtils.dpToPx(context, 2f));
                card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            }

            nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
            locationView.setTextColor(context.getResources().getColor(R.color.color_home_location_off));
            // Set before the restoring setChecked below, so that call goes through this row's
            // listener and not one tied to the group this holder showed earlier. Only user-set
            // changes edit the map, but every change reports the count.
            checkbox.setOnCheckedChangeListener(new TPCheckboxCompat.OnUserCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, boolean isUserSet) {
                    if (isUserSet) {
                        if (isChecked) {
                            selectedGroups.put(group.getId(), group);
                        } else {
                            selectedGroups.remove(group.getId());
                        }
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelectionCountChanged(selectedGroups.size());
                    }
                }
            });
            // Restores the tick from the map, since a recycled holder would otherwise keep the
            // previous row's state.
            checkbox.setChecked(selectedGroups.containsKey(group.getId()));

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the box, then updates the map itself from the new state, whatever
                    // the checkbox listener does with the same change.
                    checkbox.setChecked(!checkbox.isChecked());
                    if (checkbox.isChecked()) {
                        selectedGroups.put(group.getId(), group);
                    } else {
                        selectedGroups.remove(group.getId());
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelectionCountChanged(selectedGroups.size());
                    }
                }
            });

            // Runs on each bind. The row is exposed as one button whose description and checked
            // state are read from the views on demand.
            AccessibilityUtilsKt.defaultDelegate(rootView)
                    .asButton()
                    .description(this::getAccessibilityText)
                    .checkedState(this::getCheckedState);
        }
    }

}
