/*
 * Turns feature view models into RecyclerView rows in one of two modes. In free-trial mode there
 * is one row per item, all using the trial layout. Otherwise position 0 is a header and the items
 * follow, shifted by one. Layout resource ids serve as view types, so onCreateViewHolder inflates
 * the viewType directly.
 */
package com.jaltatia.hellotp.features.lanmetro.planview.featurelistview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.util.Logger2;

import app.resources4.LayoutRes2;

import viewmodel.ActionCallback;

import java.util.List;

public class LanmeTroFeatureListAdapter extends RecyclerView.Adapter<LanmeTroFeatureListAdapter.FeatureViewHolder> {

    private List<ActionCallback> items;
    private boolean freeTrial;

    public LanmeTroFeatureListAdapter(List<ActionCallback> items, boolean freeTrial) {
        this.items = items;
        this.freeTrial = freeTrial;
    }

    private View inflateItem(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public int getItemCount() {
        // For example, 3 items give 3 rows in free-trial mode and 4 otherwise, while 0 items give
        // 0 rows, so no lone header is shown.
        if (freeTrial) {
            return items.size();
        } else {
            // One extra row for the header
            return items.isEmpty() ? 0 : items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (freeTrial) {
            return LayoutRes2.view_kasa_care_free_trial_feature_item;
        }

        if (position == 0) {
            return LayoutRes2.view_kasa_care_feature_header;
        }

        return LayoutRes2.view_kasa_care_feature_item;
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        // A row whose view is not a LanmeTroFeatureItemView, or whose position falls outside
        // items, is logged and left unbound instead of crashing the list.
        try {
            final View view = holder.itemView;
            ActionCallback item;

            if (freeTrial) {
                item = items.get(position);
            } else {
                // The header row has no data to bind.
                if (position == 0) {
                    return;
                }
                // Skips the header offset, so position 2 binds items[1].
                item = items.get(position - 1);
            }

            ((LanmeTroFeatureItemView) view).bind(item, freeTrial);
        } catch (IndexOutOfBoundsException | ClassCastException e) {
            Logger2.warn(LanmeTroFeatureListAdapter.class.getSimpleName(), "Failed to bind");
        }
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItem(parent, viewType);
        return new FeatureViewHolder(view);
    }

    class FeatureViewHolder extends RecyclerView.ViewHolder {
        public FeatureViewHolder(View itemView) {
            super(itemView);
        }
    }

}
