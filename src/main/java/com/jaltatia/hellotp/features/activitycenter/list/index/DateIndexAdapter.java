/*
 * Drives the horizontal strip of days above the activity list, one item per date section. The
 * scroll listener, exposed through getScrollListener for the list, maps the list's first visible
 * row to a section and moves the strip's selection there. A tap on an enabled day sets the
 * selection and tells the listener. The selected index lives in DateIndexLayoutManager, so both
 * paths go through it and then rebind every item.
 */
package com.jaltatia.hellotp.features.activitycenter.list.index;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;
import com.jaltatia.kasa_android.R;
import com.midetec.common.listing.DateFilter;

import java.util.Date;
import java.util.List;

import app.cloud.query.QueryFilterHolder;

import org.joda.time.DateTime;

/**
 * The row of days above the activity list. It follows the list as it scrolls, and a picked day asks the
 * listener to show that day. Days without events, or outside the applied time range filter, cannot be picked.
 */
public class DateIndexAdapter extends RecyclerView.Adapter<DateIndexAdapter.DateIndexViewHolder> {

    public interface OnDateSelectedListener {
        void onDateSelected(View v, Date date);
    }

    static class DateIndexViewHolder extends RecyclerView.ViewHolder {
        DateIndexViewHolder(View itemView) {
            super(itemView);
        }
    }

    private List<DateHeaderAdapter.DateSection> dateSections;
    private final LinearLayoutManager listLayoutManager;
    private final DateIndexLayoutManager dateIndexLayoutManager;
    private final OnDateSelectedListener listener;
    private final QueryFilterHolder searchContextRepository;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int firstVisible = listLayoutManager.findFirstVisibleItemPosition();
            int index = sectionIndexOf(firstVisible);
            // Only a change of section moves the strip, so scrolling within one day does not
            // rebind the items. A result of -1, meaning no section at or above the row, is
            // ignored.
            if (index >= 0 && index != dateIndexLayoutManager.getSelectedDateIndex()) {
                dateIndexLayoutManager.setSelectedDateIndex(index);
                dateIndexLayoutManager.scrollToPosition(index);
                notifyDataSetChanged();
            }
        }
    };

    public DateIndexAdapter(List<DateHeaderAdapter.DateSection> dateSections, LinearLayoutManager listLayoutManager,
                            DateIndexLayoutManager dateIndexLayoutManager, OnDateSelectedListener listener,
                            QueryFilterHolder searchContextRepository) {
        this.dateSections = dateSections;
        this.listLayoutManager = listLayoutManager;
        this.dateIndexLayoutManager = dateIndexLayoutManager;
        this.listener = listener;
        this.searchContextRepository = searchContextRepository;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * Does not notify; call notifyDatesChanged afterwards so the strip redraws from the new list.
     */
    public void setDateSections(List<DateHeaderAdapter.DateSection> dateSections) {
        this.dateSections = dateSections;
    }

    public void notifyDatesChanged() {
        notifyDataSetChanged();
    }

    /**
     * The section whose header row (first item position plus the headers before it) is the last at or above
     * the given list row.
     */
    private int sectionIndexOf(int listPosition) {
        int index = -1;
        // Sections must be in ascending firstPosition order, because the loop stops at the first
        // header below the row. For example, firstPositions 0, 3 and 5 put headers at list rows 0,
        // 4 and 7. Row 5 passes 0 and 4 but not 7, which gives section 1.
        for (int i = 0; i < dateSections.size(); i++) {
            if (dateSections.get(i).getFirstPosition() + i <= listPosition) {
                index = i;
            } else {
                break;
            }
        }
        return index;
    }

    private boolean isEnabled(DateHeaderAdapter.DateSection section) {
        if (section.isNoEvent()) {
            return false;
        }
        // Only the first time range filter found is used. Without one, every day that has events
        // is enabled.
        List<ActivitySearchContext> searchContexts = searchContextRepository != null ? searchContextRepository.getFilters() : null;
        if (searchContexts != null) {
            for (ActivitySearchContext searchContext : searchContexts) {
                if ("Time Range filter".equalsIgnoreCase(searchContext.getName())) {
                    DateFilter dateFilter = (DateFilter) searchContext.getFilter();
                    long dayStart = new DateTime(section.getDate()).withTimeAtStartOfDay().getMillis();
                    long dayEnd = new DateTime(dayStart).plusDays(1).getMillis();
                    // A day is enabled when it overlaps the range at all. For example, a range
                    // from noon of one day to noon two days later enables all three days: the
                    // first day ends after the range starts, and the last day starts before it
                    // ends.
                    return dayEnd > dateFilter.getGte() && dayStart <= dateFilter.getLte();
                }
            }
        }
        return true;
    }

    @Override
    public DateIndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_horizontal_date_picker_date_index, parent, false);
        return new DateIndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateIndexViewHolder holder, int position) {
        final DateHeaderAdapter.DateSection section = dateSections.get(position);
        // The enabled state is worked out at bind time and captured by the click listener. A
        // change of filter therefore takes effect only after the next rebind.
        final boolean enabled = isEnabled(section);
        DateIndexItemView itemView = (DateIndexItemView) holder.itemView;
        itemView.bindViewModel(new DateIndexItemViewModel(section.getDate(),
                position == dateIndexLayoutManager.getSelectedDateIndex(), enabled));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    // The position is read from the holder at click time rather than taken from
                    // bind time, so it stays correct if items moved since binding.
                    dateIndexLayoutManager.setSelectedDateIndex(holder.getAdapterPosition());
                    notifyDataSetChanged();
                    listener.onDateSelected(v, section.getDate());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dateSections.size();
    }
}
