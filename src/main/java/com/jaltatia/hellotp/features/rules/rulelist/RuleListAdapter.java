/*
 * Binds a list of rule items to a RecyclerView, using a layout resource id from RuleHelper as each
 * row's view type, so onCreateViewHolder can inflate that layout directly. onBindViewHolder stores
 * the item's cloud rule id on the holder, gives the row view the shared RuleItemListener, then
 * binds the rule. Row views are cast to AbstractRuleItemView, so every layout returned for a rule
 * type must inflate one. The list is held by reference, and setItems only swaps it, so the caller
 * must call a notify method afterwards.
 */
package com.jaltatia.hellotp.features.rules.rulelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.rules.rulelist.item.AbstractRuleItemView;

import java.util.List;

import app.rules5.RuleHelper;
import app.rules5.RuleItem;
import app.rules5.RuleItemListener;

public class RuleListAdapter extends RecyclerView.Adapter<RuleListAdapter.RuleViewHolder> {

    private List items;
    private RuleItemListener containerDelegate;

    public RuleListAdapter(List items, RuleItemListener containerDelegate) {
        this.items = items;
        this.containerDelegate = containerDelegate;
    }

    // The view type is the layout resource id of the item view
    private View inflateItemView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The RecyclerView adds the row itself; the parent is passed only so the root's layout
        // params are resolved.
        View view = inflater.inflate(viewType, parent, false /* attachToRoot */);
        return view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        RuleItem item = (RuleItem) items.get(position);
        return RuleHelper.getRuleItemViewId(item.getRuleType());
    }

    public List getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RuleViewHolder holder, int position) {
        RuleItem ruleItem = (RuleItem) items.get(position);
        // The id is stored so the fragment can later check that the holder found at a position
        // still shows the same rule before it changes the row.
        RuleViewHolder.setItemId(holder, ruleItem.getCloudRuleId());
        ((AbstractRuleItemView) holder.itemView).setRuleListContainerDelegate(containerDelegate);
        ((AbstractRuleItemView) holder.itemView).bindRule(ruleItem);
    }

    @Override
    public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(parent, viewType);
        return new RuleViewHolder(view);
    }

    public void setItems(List items) {
        this.items = items;
    }

    class RuleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the long default of 0 until the first bind sets it through setItemId.
         */
        private long itemId;

        public RuleViewHolder(View itemView) {
            super(itemView);
        }

        static void setItemId(RuleViewHolder holder, long id) {
            holder.itemId = id;
        }

        public long getCloudRuleId() {
            return itemId;
        }
    }
}
