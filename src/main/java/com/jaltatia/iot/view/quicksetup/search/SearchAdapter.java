/*
 * Shows a list of device category strings as rows with a title and an icon, and reports the tapped
 * row's category to an ItemClickListener. setItems copies the given list into the adapter's own
 * list and redraws. onBindViewHolder gets each row's text and icon from DeviceModelHelper, using
 * the form factors fetched and initialized once in the constructor.
 */
package com.jaltatia.iot.view.quicksetup.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.kasa_android.R;

import app.category.DeviceModelHelper;
import app.core.AppController;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Taken from the app's dependency container, with init() called once in the constructor before
     * any bind passes it to getIconResource.
     */
    private KasaUserFormFactors formFactors;
    private ItemClickListener listener;
    /**
     * Null until the first non-empty setItems call; getItemCount treats null as zero rows, so no
     * bind can run before then.
     */
    private List items;

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_search_category_icon);
            nameView = itemView.findViewById(R.id.tv_category_name);
        }
    }

    public SearchAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        formFactors = (KasaUserFormFactors) AppController.getInstance().getDependencyContainer().get(KasaUserFormFactors.class);
        formFactors.init();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each item must be a String, or this cast throws.
        final String category = (String) items.get(position);
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.nameView.setText(DeviceModelHelper.getModelTitle(category, context));
        categoryViewHolder.iconView.setImageResource(DeviceModelHelper.getIconResource(category, formFactors));
        // The listener is replaced on every bind, so a recycled row reports the category it now
        // shows, held in the final local above.
        categoryViewHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCategoryClick(category);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List items) {
        // A null or empty list is ignored and the old rows stay on screen; for example, an empty
        // list passed after three categories still leaves three rows.
        if (items != null && !items.isEmpty()) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            // The contents are copied rather than keeping the caller's list, so later changes to
            // that list reach the adapter only through another setItems call.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public interface ItemClickListener {
        /**
         * Called when a device category is selected
         *
         * @param category the device category
         */
        void onCategoryClick(String category);
    }
}
