/*
 * Recycler adapter for a single-choice list of preset items. One SingleSelector is created with
 * the adapter and shared with every view holder, and the models' selected flags are kept in line
 * with it. Binding hands each model's flag to the selector, while an edit click clears the
 * selector, resets all models, selects the clicked row and rebinds the whole list. New rows are
 * stretched to fill the parent when the whole list fits at natural height.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset_old;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.adapter.SimpleSwappingHolder;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.ViewIds;

import java.util.List;

import selection.MultiSelector;
import selection.SingleSelector;

public class PresetSelectorAdapter extends RecyclerView.Adapter<PresetSelectorAdapter.ViewHolder> {

    private static final String logTag = PresetSelectorAdapter.class.getSimpleName();

    /**
     * Every row is inflated from this layout, whatever the view type.
     */
    private final int itemLayoutResId;
    private Context context;
    private List<PresetSelectorItemViewModel> items;
    private View.OnClickListener itemClickListener;
    /**
     * Single-choice selector, made selectable in the constructor and passed to every holder.
     */
    private MultiSelector selectionHelper;

    public PresetSelectorAdapter(Context context, List<PresetSelectorItemViewModel> items, int itemLayoutResId) {
        this.context = context;
        this.items = items;
        this.itemLayoutResId = itemLayoutResId;
        this.selectionHelper = new SingleSelector();
        selectionHelper.setSelectable(true);
    }

    /**
     * Checks whether all items fit into the parent at their measured height.
     * @param parent the container the items are laid out in
     * @return if the entire list fits into the parent
     */
    private boolean fitsInGroup(ViewGroup parent, View item) {
        // The parent's width becomes the item's exact measuring width. The height spec is
        // unspecified, so the item reports its natural height.
        int availableHeight = parent.getHeight();
        int touchTargetSizeInPx = parent.getWidth();
        item.measure(View.MeasureSpec.makeMeasureSpec(touchTargetSizeInPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The test is strict: a 1000 px parent with 120 px items fits 5 items (600 < 1000) but not
        // 9 (1080).
        return item.getMeasuredHeight() * getItemCount() < availableHeight;
    }

    /**
     * Divides the container height evenly over all items and takes 2 px off each, so 1000 px over
     * 3 items gives 333 - 2 = 331 px. Only the minimum height is set; the height param is wrap
     * content, so taller content can still grow the row. With no items nothing changes.
     */
    private void resizeItemHeight(View container, View item) {
        int height = container.getHeight();
        int itemCount = getItemCount();
        if(itemCount > 0) {
            height = (height / itemCount) - 2;
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            item.setMinimumHeight(height);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Rewrites every model's flag from the selector: true for positions it reports, false for all
     * others.
     */
    private void syncSelectionState() {
        List<Integer> instance = selectionHelper.getSelectedPositions();
        for(int i = 0; i < items.size(); i++) {
            PresetSelectorItemViewModel item = items.get(i);
            if(instance.contains(i)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return items == null ? 0 : items.size();
    }

    public List<PresetSelectorItemViewModel> getItems() {
        return items;
    }

    /**
     * Returns the model at the first selected position. It returns null when nothing is selected,
     * or when that position is past the current list, for example after setItems with a shorter
     * list; that second case is also logged.
     */
    public PresetSelectorItemViewModel getFirstSelectedItem() {
        List<Integer> selected = selectionHelper.getSelectedPositions();
        if (!selected.isEmpty()) {
            try {
                int position = selected.get(0);
                return items.get(position);
            }
            catch (IndexOutOfBoundsException ex) {
                AppLog.warn(logTag, Log.getStackTraceString(ex));
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View view = holder.itemView;
        try {
            // A row that is not a PresetSelectorItemView, or a position past the list, is logged
            // and left unbound.
            PresetSelectorItemView item = (PresetSelectorItemView) view;
            PresetSelectorItemViewModel presetSelectorItemViewModel = items.get(position);
            item.bind(presetSelectorItemViewModel);

            // The model's flag is handed to the shared selector for this position, so the selector
            // follows the models after each rebind.
            holder.selectionHelper.setSelected(position, 0, presetSelectorItemViewModel.isSelected());
            holder.setEditClickListener(itemClickListener);
        } catch (ClassCastException | IndexOutOfBoundsException ex) {
            AppLog.warn(logTag, Log.getStackTraceString(ex));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayoutResId, parent, false);
        // Measured against the parent and item count at creation time; later changes to the list
        // do not resize rows that already exist.
        if (fitsInGroup(parent, view)) {
            resizeItemHeight(parent, view);
        }
        return new PresetSelectorAdapter.ViewHolder(view, selectionHelper);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List<PresetSelectorItemViewModel> items) {
        this.items = items;
    }

    /**
     * Inner class, so it can reach the adapter's items, syncSelectionState and
     * notifyDataSetChanged.
     */
    public class ViewHolder extends SimpleSwappingHolder {

        private View editButton;

        /**
         * Same selector instance the adapter owns, not a copy.
         */
        private MultiSelector selectionHelper;

        public ViewHolder(View itemView, MultiSelector selectionHelper) {
            super(itemView, selectionHelper);
            this.selectionHelper = selectionHelper;
            editButton = itemView.findViewById(ViewIds.edit_selector);
        }

        @Override
        public void setSelectedState(boolean checked) {
            PresetSelectorItemView item = (PresetSelectorItemView)itemView;
            item.setItemSelected(checked);
        }

        /**
         * The order matters: clear the selector, then sync so every model reads unselected, then
         * select the clicked model and this holder. The passed view is then cast and checked
         * directly, and notifyDataSetChanged rebinds all rows so the others show unchecked. Any
         * exception, such as items.get failing on a position of -1, is logged and skips the
         * remaining steps.
         */
        public void onEditClick(View view) {
            int position = getAdapterPosition();
            try {
                selectionHelper.clearSelections();
                syncSelectionState();
                PresetSelectorItemViewModel item = items.get(position);
                item.setSelected(true);
                selectionHelper.setHolderSelected(this, true);

                PresetSelectorItemView pv = (PresetSelectorItemView) view;
                pv.setItemSelected(true);
                notifyDataSetChanged();
            } catch(Exception ex) {
                AppLog.warn(logTag, AppLog.getStackTraceString(ex));
            }
        }

        public void setEditClickListener(View.OnClickListener l) {
            // Rows whose layout has no edit button get no listener.
            if(editButton != null) {
                editButton.setOnClickListener(l);
            }
        }
    }
}
