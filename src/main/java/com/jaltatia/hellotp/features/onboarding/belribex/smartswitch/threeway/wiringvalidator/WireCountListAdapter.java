/*
 * Adapts a list of WireEntry objects to rows of TWSWiringValidatorListItemView, binding each row
 * to its entry and giving every row the same WiringCallback. The list passed in is held by
 * reference and returned as-is by getItems. As a result, the counts that rows write into entries
 * are visible through the list the caller supplied.
 */
package com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.wiringvalidator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutRes2;

import wiring.WireEntry;
import wiring.WiringCallback;

import java.util.ArrayList;
import java.util.List;

public class WireCountListAdapter extends RecyclerView.Adapter<WireCountListAdapter.WireCountViewHolder>
{
    private List<WireEntry> items = new ArrayList<>();
    private WiringCallback delegate;

    public WireCountListAdapter(List<WireEntry> items,
                                WiringCallback delegate)
    {
        this.items = items;
        this.delegate = delegate;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<WireEntry> getItems()
    {
        return items;
    }

    @Override
    public void onBindViewHolder(WireCountViewHolder holder, int position)
    {
        // The casts need the root of the list item layout to be a TWSWiringValidatorListItemView.
        // The delegate is set right after bind, so a recycled row ends up with this adapter's
        // delegate.
        WireEntry item = items.get(position);
        ((TWSWiringValidatorListItemView) holder.itemView).bind(item);
        ((TWSWiringValidatorListItemView) holder.itemView).setListItemDelegate(delegate);
    }

    @Override
    public WireCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes2.view_tws_wiring_validator_list_item, parent, false);
        return new WireCountViewHolder(v);
    }

    /**
     * Inserts the remaining wire colors with a count of zero, starting at position 3
     */
    public void addStandardWires()
    {
        // Needs at least three entries already in the list, otherwise add(3, ...) throws
        // IndexOutOfBoundsException. Any entry at position 3 or later moves down by nine, and each
        // call inserts all nine entries again.
        items.add(3, new WireEntry(0, TWSWireColor.BROWN, TWSWireType.INCOMPATIBLE_VOLTAGE));
        items.add(4, new WireEntry(0, TWSWireColor.ORANGE, TWSWireType.INCOMPATIBLE_VOLTAGE));
        items.add(5, new WireEntry(0, TWSWireColor.PURPLE, TWSWireType.UNEXPECTED));
        items.add(6, new WireEntry(0, TWSWireColor.DARK_BLUE, TWSWireType.VALID));
        items.add(7, new WireEntry(0, TWSWireColor.LIGHT_BLUE, TWSWireType.UNEXPECTED));
        items.add(8, new WireEntry(0, TWSWireColor.GREY, TWSWireType.INCOMPATIBLE_VOLTAGE));
        items.add(9, new WireEntry(0, TWSWireColor.YELLOW, TWSWireType.INCOMPATIBLE_VOLTAGE));
        items.add(10, new WireEntry(0, TWSWireColor.GREEN_YELLOW, TWSWireType.GROUND));
        items.add(11, new WireEntry(0, TWSWireColor.GREEN, TWSWireType.GROUND));

        // Nine entries went in at positions 3 through 11, which matches a range starting at 3 with
        // a count of 9.
        notifyItemRangeInserted(3, 9);
    }

    class WireCountViewHolder extends RecyclerView.ViewHolder
    {
        public WireCountViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
