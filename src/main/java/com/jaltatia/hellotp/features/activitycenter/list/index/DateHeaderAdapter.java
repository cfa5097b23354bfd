package com.jaltatia.hellotp.features.activitycenter.list.index;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;

import java.util.Date;

/**
 * Puts a day header above each day of the activity list.
 */
public class DateHeaderAdapter extends SimpleSectionedRecyclerViewAdapter {

    /**
     * The header of one day: its title, the day, and whether the day has no events.
     */
    public static class DateSection extends SimpleSectionedRecyclerViewAdapter.SectionedItem {
        private final Date date;
        private boolean noEvent;

        public DateSection(int firstPosition, CharSequence title, Date date) {
            super(firstPosition, title);
            this.date = date;
        }

        public Date getDate() {
            return date;
        }

        public boolean isNoEvent() {
            return noEvent;
        }

        public void setNoEvent(boolean noEvent) {
            this.noEvent = noEvent;
        }
    }

    public DateHeaderAdapter(Context context, int sectionLayoutRes, int sectionTextId, RecyclerView.Adapter wrappedAdapter) {
        super(context, sectionLayoutRes, sectionTextId, wrappedAdapter);
    }
}
