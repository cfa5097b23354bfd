/*
 * Shows a list of notification items in one row layout, each with a title and an enable icon that
 * follows the item's LiveData enable state. The adapter's context, taken from the parent in
 * onCreateViewHolder, also serves as the LifecycleOwner for those observers; it is set before any
 * bind because RecyclerView binds only holders it has created. Each row's view tag records the
 * item bound to it, so a rebind can drop the old item's observers before observing the new one. A
 * click on a non-title row also drops them and then passes the item's component type on.
 */
package com.jaltatia.iot.adapter.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.ComponentType;

import notification.NotificationItem;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

/**
 * Lists notification types as function rows; title items are bound with their text only, and
 * every row uses the function layout.
 */
public class NotificationTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ten detection component types, held in a fixed-size list built by Arrays.asList, so add or
     * remove calls on it throw.
     */
    public static final List<ComponentType> aiDetectionTypes = Arrays.asList(
        ComponentType.BABY_CRYING_DETECTION,
        ComponentType.PET_DETECTION,
        ComponentType.VEHICLE_DETECTION,
        ComponentType.ALARM_DETECTION,
        ComponentType.MEOW_DETECTION,
        ComponentType.BARK_DETECTION,
        ComponentType.GLASS_DETECTION,
        ComponentType.EXPRESSION_DETECTION,
        ComponentType.HPR_DETECTION,
        ComponentType.PACKAGE_DETECTION
    );
    private List<NotificationItem> items;
    private Context context;

    /**
     * Clearing observers here stops this row's icon from following the item's state until the row
     * is bound again.
     */
    private void onFunctionClick(NotificationItem notificationItem, View view) {
        notificationItem.getEnableState().removeObservers((LifecycleOwner) context);
        handleComponentType(notificationItem.getComponentType());
    }

    private void handleComponentType(ComponentType componentType) {
        // none of the component types is handled here
        switch (componentType) {
        }
    }

    @Override
    public int getItemCount() {
        // Empty while items is still null; nothing here assigns it.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationItem item = items.get(position);

        // The tag holds the item last bound to this recycled view; removeObservers drops every
        // observer the owner registered on that item's LiveData, not just the one added for this
        // row.
        Object previous = holder.itemView.getTag();
        if (previous instanceof NotificationItem && ((NotificationItem) previous).getEnableState() != null) {
            ((NotificationItem) previous).getEnableState().removeObservers((LifecycleOwner) context);
        }
        holder.itemView.setTag(item);

        // Title items only get their text, and any previous click listener is cleared.
        if (!item.isTitle()) {
            FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
            viewHolder.getTitle().setText(item.getTitle());

            // The context must be a LifecycleOwner or this cast throws. Observers of the item
            // previously bound to this holder are removed above before this one is added.
            item.getEnableState().observe((LifecycleOwner) context, isOpen -> {
                // A null value leaves the icon as it was; INVISIBLE keeps the icon's space in the
                // row, so the title does not shift.
                if (isOpen != null) {
                    viewHolder.getEnableIcon().setVisibility(BooleanUtils.isTrue(isOpen) ? View.VISIBLE : View.INVISIBLE);
                }
            });
            viewHolder.itemView.setOnClickListener(view -> onFunctionClick(item, view));
        } else {
            // Every row is inflated as a FunctionViewHolder in onCreateViewHolder, so this cast
            // holds for title items too.
            FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
            viewHolder.getTitle().setText(item.getTitle());
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved on each creation and later cast to LifecycleOwner during binding and click
        // handling.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification_type, parent, false);
        return new FunctionViewHolder(view);
    }

    public static class PrivilegeTitleViewHolder extends RecyclerView.ViewHolder {

        protected PrivilegeTitleViewHolder() {
            super(null);
        }
    }

    public static class FunctionViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView enableIcon;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once here and reused on every bind.
            title = itemView.findViewById(R.id.tv_notification_title);
            enableIcon = itemView.findViewById(R.id.iv_notification_enable);
        }

        TextView getTitle() {
            return title;
        }

        ImageView getEnableIcon() {
            return enableIcon;
        }
    }

}
