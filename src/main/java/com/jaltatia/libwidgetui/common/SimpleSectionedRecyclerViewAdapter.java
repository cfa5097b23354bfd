/*
 * Wraps another RecyclerView adapter and places titled header rows between its items at chosen
 * positions. setSections sorts the headers by wrapped position and records each header's display
 * position. It keys each header in a SparseArray by that display position, and every later lookup
 * uses that array to translate positions between this adapter and the wrapped one. An observer on
 * the wrapped adapter forwards its change events with translated start positions and refreshes the
 * hasItems flag, which hides the headers as well when the wrapped list is empty.
 */
package com.jaltatia.libwidgetui.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts true and is refreshed only by the wrapped adapter's change callbacks; while it is
     * false, getItemCount reports zero, so headers never show on their own.
     */
    private boolean hasItems = true;

    /**
     * position is the wrapped-adapter index the header comes before; setSections fills in
     * adjustedPosition as the header's index in this adapter.
     */
    public static class SectionItem {
        int position;
        CharSequence title;
        int adjustedPosition;

        public SectionItem(int pos, CharSequence title) {
            this.position = pos;
            this.title = title;
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SectionViewHolder(View itemView, int textResourceId) {
            super(itemView);
            this.titleView = itemView.findViewById(textResourceId);
        }
    }

    private final Context context;

    // View type 0 is reserved for section headers; wrapped adapter types are shifted by one.
    private static final int SECTION_TYPE = 0;
    private LayoutInflater layoutInflater;

    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Keyed by adjustedPosition, and SparseArray keeps keys in ascending order, so valueAt walks
     * headers in display order; both position-translation loops rely on that order.
     */
    private SparseArray sections = new SparseArray();
    private int sectionLayoutRes;
    private int sectionTextId;

    public SimpleSectionedRecyclerViewAdapter(Context context,
            int sectionLayoutRes,
            int sectionTv,
            RecyclerView.Adapter wrappedAdapter) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.sectionLayoutRes = sectionLayoutRes;
        this.sectionTextId = sectionTv;
        this.wrappedAdapter = wrappedAdapter;
        this.context = context;
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                hasItems = wrappedAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                hasItems = wrappedAdapter.getItemCount() > 0;
                notifyItemRangeChanged(toAdapterPosition(positionStart), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                hasItems = wrappedAdapter.getItemCount() > 0;
                notifyItemRangeInserted(toAdapterPosition(positionStart), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                hasItems = wrappedAdapter.getItemCount() > 0;
                notifyItemRangeRemoved(toAdapterPosition(positionStart), itemCount);
            }
        });
    }

    public int getItemCount() {
        return hasItems ? wrappedAdapter.getItemCount() + sections.size() : 0;
    }

    public long getItemId(int i) {
        if (isSectionPosition(i)) {
            // Header ids count down from Integer.MAX_VALUE by header index, so the first header
            // gets MAX_VALUE and the second MAX_VALUE - 1.
            return Integer.MAX_VALUE - sections.indexOfKey(i);
        } else {
            return wrappedAdapter.getItemId(toWrappedPosition(i));
        }
    }

    public int getItemViewType(int i) {
        if (isSectionPosition(i)) {
            return SimpleSectionedRecyclerViewAdapter.SECTION_TYPE;
        } else {
            return wrappedAdapter.getItemViewType(toWrappedPosition(i)) + 1;
        }
    }

    public boolean isSectionPosition(int position) {
        return sections.get(position) != null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (isSectionPosition(i)) {
            ((SectionViewHolder) viewHolder).titleView
                    .setText(((SectionItem) sections.get(i)).title);
        } else {
            wrappedAdapter.onBindViewHolder(viewHolder, toWrappedPosition(i));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(context)
                    .inflate(sectionLayoutRes, viewgroup, false);
            return new SectionViewHolder(view, sectionTextId);
        } else {
            // Undoes the +1 shift from getItemViewType before handing the type back.
            return wrappedAdapter.onCreateViewHolder(viewgroup, viewType - 1);
        }
    }

    /**
     * Adds one for each header whose wrapped position is at or before the given index; with
     * headers at wrapped 0 and 3, index 3 passes both and maps to 5.
     */
    public int toAdapterPosition(int wrappedAdapterPosition) {
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (((SectionItem) sections.valueAt(i)).position <= wrappedAdapterPosition) {
                offset++;
            } else {
                break;
            }
        }
        return wrappedAdapterPosition + offset;
    }

    /**
     * Header positions return -1; otherwise subtracts one for each header at or before the display
     * position, so with headers at display 0 and 4, position 5 gives 3.
     */
    public int toWrappedPosition(int adapterPosition) {
        if (isSectionPosition(adapterPosition)) {
            return -1;
        }
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (((SectionItem) sections.valueAt(i)).adjustedPosition <= adapterPosition) {
                offset--;
            } else {
                break;
            }
        }
        return adapterPosition + offset;
    }

    public void setSections(SectionItem[] sections) {
        this.sections.clear();
        // Sorts the caller's array in place by ascending wrapped position; ties compare equal and
        // end up as adjacent headers.
        Arrays.sort(sections, new Comparator() {
            public int compareSections(SectionItem o1, SectionItem o2) {
                return o1.position != o2.position ?
                        o1.position < o2.position ?
                                -1 :
                                1 :
                        0;
            }

            public int compare(Object o1, Object o2) {
                return compareSections((SectionItem) o1, (SectionItem) o2);
            }
        });
        // Each earlier header pushes later ones down one row: wrapped positions 0 and 3 become
        // display positions 0 and 4.
        int offset = 0;
        for (SectionItem section : sections) {
            section.adjustedPosition = (section.position + offset);
            this.sections.append(section.adjustedPosition, section);
            offset++;
        }
        notifyDataSetChanged();
    }
}
