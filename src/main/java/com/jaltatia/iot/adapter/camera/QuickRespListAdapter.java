/*
 * Lists quick responses as rows followed by an add row, and lets the user re-record, delete and
 * reorder them through a QuickRespViewModel. A single sentinel item stands for the add row: it
 * sits at the end of items outside edit mode, is taken out while editing, and view type 1 marks
 * it. Long-pressing an editable row opens a one-entry popup that leads to a confirmation dialog,
 * whose delete button sends that row's id to the view model. The edit icon opens an action sheet
 * that either re-records the response or leads to the same dialog. The context must be an Activity
 * for the popup.
 */
package com.jaltatia.iot.adapter.camera;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.ItemPopupWindow;
import com.jaltatia.iot.viewmodel.ipcamera.play.QuickRespViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libtapocameranetwork.model.QuickRespItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuickRespListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final QuickRespViewModel viewModel;
    /**
     * Sentinel for the add row; it carries no response data, and getItemViewType finds it by
     * equals.
     */
    private final QuickRespItem addButtonItem = new QuickRespItem();
    /**
     * While true, the add row is left out and rows show no edit actions.
     */
    private boolean editMode = false;
    private final ArrayList<QuickRespItem> items;
    /**
     * Only greys out the add row and switches its click from starting an add to showing a tip.
     */
    private boolean addDisabled = false;

    public QuickRespListAdapter(Context context, QuickRespViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        this.items = new ArrayList<>();
    }

    /**
     * Returning true consumes the long press, so no plain click follows it.
     */
    private boolean onItemLongClick(ViewHolder viewHolder, int position, View view) {
        showItemPopup(viewHolder.itemView, position);
        return true;
    }

    private void onAddClick(View view) {
        if (!addDisabled) {
            viewModel.startAddResponse();
        } else {
            viewModel.showAddDisabledTip();
        }
    }

    private void onDeleteClick(int position, View view) {
        deleteResponse(position);
    }

    /**
     * Any popup entry that is chosen opens the delete dialog; the popup has a single entry.
     */
    private void onPopupItemClick(int position, View view, int popupItemPosition) {
        showDeleteDialog(position);
    }

    private void onRecordClick(int position, View view) {
        showRecordAgainDialog(position);
    }

    private void showRecordAgainDialog(int position) {
        // onAction re-records the response at the captured position, and onDelete routes to the
        // same confirmation dialog as the popup.
        DialogUtils.showActionSheetWithAction(context, R.string.quick_response_record_again, true, true, new DialogUtils.ActionSheetListener() {
            @Override
            public void onAction() {
                viewModel.recordAgain(position);
            }

            @Override
            public void onDelete() {
                showDeleteDialog(position);
            }
        });
    }

    private void showDeleteDialog(int position) {
        TPMaterialDialogV2.Builder dialogBuilder = new TPMaterialDialogV2.Builder(context);
        // The dialog is created before its actions are set so that the cancel lambda can capture
        // it and dismiss it.
        TPMaterialDialogV2 deleteAlarmDialog =
            dialogBuilder.create();
        dialogBuilder.setContent(context.getResources().getString(R.string.quick_response_delete))
                .setNegativeAction(R.string.common_cancel, R.color.common_text_blue_selector, (view) -> {
                    deleteAlarmDialog.dismiss();
                })
                .setPositiveAction(R.string.common_delete, R.color.common_text_red_selector, (view) -> {
                    onDeleteClick(position, view);
                })
                .setButtonMargins(8, 8)
                .setCancelable(false).setCanceledOnTouchOutside(false).create();
        deleteAlarmDialog.show();
    }

    private void showItemPopup(View targetView, int position) {
        List<String> menuList = new ArrayList<>();
        // The single popup entry is the delete label in upper case.
        menuList.add(context.getString(R.string.common_delete).toUpperCase());
        // Throws ClassCastException unless the adapter was built with an Activity context.
        ItemPopupWindow popup = new ItemPopupWindow((Activity) context, menuList);
        popup.setAnimationStyle(R.style.popupAnimLeft);
        popup.setItemTextColor(context.getResources().getColor(R.color.color_FF2954));
        popup.setOnItemClickListener((view, popupItemPosition) -> onPopupItemClick(position, view, popupItemPosition));
        popup.show(targetView);
    }

    /**
     * Replaces the whole list; outside edit mode the add row goes last, so three responses give
     * four rows with the add row at position 3.
     */
    public void setResponses(List<QuickRespItem> list) {
        items.clear();
        items.addAll(list);
        if (!editMode) {
            items.add(addButtonItem);
        }
        notifyDataSetChanged();
    }

    public void setAddDisabled(boolean addDisabled) {
        this.addDisabled = addDisabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add row and type 0 a response row; onCreateViewHolder inflates by the same
        // numbers.
        return (items.get(position).equals(addButtonItem)) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            QuickRespItem quickRespItem = items.get(position);
            viewHolder.getContent().setText(quickRespItem.getName());
            // In edit mode the icon shows a fixed drawable, and neither the icon nor the row
            // reacts to presses.
            if (editMode) {
                viewHolder.getEditIcon().setBackgroundResource(2131232605);
                viewHolder.getEditIcon().setVisibility(View.VISIBLE);
                viewHolder.getEditIcon().setClickable(false);
                viewHolder.itemView.setLongClickable(false);
            } else {
                // A read-only flag of "1" hides the icon, while "0" turns on re-recording and
                // long-press delete. Any other value matches neither branch, so the recycled view
                // keeps whatever its last binding set.
                if ("1".equals(quickRespItem.isReadOnly())) {
                    viewHolder.getEditIcon().setVisibility(View.INVISIBLE);
                    viewHolder.getEditIcon().setClickable(false);
                    viewHolder.itemView.setLongClickable(false);
                }
                if ("0".equals(quickRespItem.isReadOnly())) {
                    viewHolder.getEditIcon().setBackgroundResource(2131232627);
                    // These listeners capture the position at bind time and use it later to look
                    // up the item to act on.
                    viewHolder.getEditIcon().setOnClickListener(view -> onRecordClick(position, view));
                    viewHolder.getEditIcon().setVisibility(View.VISIBLE);
                    viewHolder.itemView.setOnLongClickListener(view -> onItemLongClick(viewHolder, position, view));
                    viewHolder.itemView.setLongClickable(true);
                    viewHolder.getEditIcon().setClickable(true);
                }
            }
        } else {
            // Only the add row reaches this branch, since type 1 holders are the only other kind
            // created.
            AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.itemView.setOnClickListener(view -> onAddClick(view));
            // When disabled, the row shows grey text and a different fixed drawable but still
            // takes clicks, which then show a tip.
            if(addDisabled) {
                viewHolder.getLabel().setTextColor(context.getResources().getColor(R.color.text_grey));
                viewHolder.getIcon().setBackgroundResource(2131233131);
            } else {
                viewHolder.getLabel().setTextColor(context.getResources().getColor(R.color.text_blue));
                viewHolder.getIcon().setBackgroundResource(2131233127);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_response, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add_quick_response, parent, false);
            return new AddViewHolder(view);
        }
    }

    /**
     * Sends only the id of the item at this position to the view model; the list itself is left
     * unchanged here.
     */
    public void deleteResponse(int position) {
        viewModel.deleteResponses(Collections.singletonList(items.get(position).getId()));
    }

    /**
     * Removes the add row if present, then redraws every row with edit styling.
     */
    public void enterEditMode() {
        editMode = true;
        if (items.remove(addButtonItem)) {
            notifyItemRemoved(items.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps two items and their index strings so that each index stays with its position. For
     * example, positions 1 and 3 holding indexes "2" and "4" end with the former item 3 at
     * position 1 holding "2" and the former item 1 at position 3 holding "4".
     */
    public void swapItems(int fromPosition, int toPosition) {
        String fromIndex = items.get(fromPosition).getIndex();
        String toIndex = items.get(toPosition).getIndex();

        QuickRespItem itemFrom = items.get(fromPosition);
        QuickRespItem itemTo = items.get(toPosition);

        itemFrom.setIndex(toIndex);
        itemTo.setIndex(fromIndex);

        items.set(fromPosition, itemTo);
        items.set(toPosition, itemFrom);

        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Puts the add row back at the end only if it is missing, so repeated calls do not add it
     * twice.
     */
    public void exitEditMode() {
        editMode = false;
        if (!items.contains(addButtonItem)) {
            items.add(addButtonItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including the add row when not editing, so changes made by the caller
     * affect the adapter directly.
     */
    public ArrayList<QuickRespItem> getItems() {
        return items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView content;
        private final ImageView editIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_response_content);
            editIcon = itemView.findViewById(R.id.iv_edit_sound);
        }

        TextView getContent() {
            return content;
        }

        ImageView getEditIcon() {
            return editIcon;
        }
    }
    
    public static class AddViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView label;

        public AddViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_add_sound);
            label = itemView.findViewById(R.id.tv_add_sound);
        }

        ImageView getIcon() {
            return icon;
        }

        TextView getLabel() {
            return label;
        }
    }

}
