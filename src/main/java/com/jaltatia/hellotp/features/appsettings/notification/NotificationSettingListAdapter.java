/*
 * Binds notification setting rows into a RecyclerView using a single row layout. getItemViewType
 * hands out the layout resource id as the view type, and onCreateViewHolder inflates that id
 * directly, so the two must stay in step. The view holder looks up the title, start image and
 * switch views once. Binding reads them back through static accessors before reaching bindRow.
 */
package com.jaltatia.hellotp.features.appsettings.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.midetec.common.utils.Utils;

import resources.LayoutRes;
import app.resources4.ViewIds;

import java.util.List;

public class NotificationSettingListAdapter extends RecyclerView.Adapter<NotificationSettingListAdapter
        .SettingViewHolder> {

    /**
     * Rows to show, read by position; getItemCount reports zero whenever Utils.isEmpty says the
     * list is empty.
     */
    private List<NotificationSettingItem> items;

    @Override
    public int getItemViewType(int position) {
        // Every position yields the same layout id, so all rows share one view type; a null item
        // throws here instead.
        Objects.requireNonNull(items.get(position));
        return LayoutRes.layout_setting_control_row_view_template;
    }

    @Override
    public int getItemCount() {
        if (Utils.isEmpty(items)) {
            return 0;
        }

        return items.size();
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        Objects.requireNonNull(items.get(position));
        // The item type carries no data to bind, so any present view ends the binding with a throw.
        if (SettingViewHolder.getStartImageView(holder) != null) {
            SettingViewHolder.getStartImageView(holder).setVisibility(View.VISIBLE);
            SettingViewHolder.getStartImageView(holder).setActivated(true);
            SettingViewHolder.getStartImageView(holder);
            throw null;
        }
        if (SettingViewHolder.getTitleView(holder) != null) {
            SettingViewHolder.getTitleView(holder);
            throw null;
        }
        if (SettingViewHolder.getSwitchView(holder) != null) {
            SettingViewHolder.getSwitchView(holder);
            throw null;
        }
        bindRow(holder, position);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id as produced by getItemViewType, not an index.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        view = inflater.inflate(viewType, parent, false);
        return new SettingViewHolder(view);
    }

    private void bindRow(SettingViewHolder holder, int position) {

    }

    class SettingViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private ImageView startImageView;

        private SwitchWithProgressView switchView;

        public SettingViewHolder(View itemView) {
            super(itemView);

            // Each lookup yields null when the inflated layout lacks that id, which is why
            // onBindViewHolder checks each view for null.
            titleView = itemView.findViewById(ViewIds.text_control_name);
            startImageView = (ImageView) itemView.findViewById(ViewIds.image_row_start);
            switchView = itemView.findViewById(ViewIds.switch_with_progress_view);
        }

        /**
         * Static accessors let the enclosing adapter read the holder's private views by passing
         * the holder explicitly.
         */
        static TextView getTitleView(SettingViewHolder holder) {
            return holder.titleView;
        }

        static ImageView getStartImageView(SettingViewHolder holder) {
            return holder.startImageView;
        }

        static SwitchWithProgressView getSwitchView(SettingViewHolder holder) {
            return holder.switchView;
        }
    }
}
