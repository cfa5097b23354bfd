/*
 * Subclasses the libwidgetui header adapter to add SectionedItem and a constructor that passes its
 * arguments straight to the base.
 */
package com.jaltatia.hellotp.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The header-inserting adapter of libwidgetui, with the section type the hellotp screens build.
 */
public class SimpleSectionedRecyclerViewAdapter extends com.jaltatia.libwidgetui.common.SimpleSectionedRecyclerViewAdapter {

    /**
     * A section header that keeps the first position it was made with, next to a sectioned
     * position that is set later.
     */
    public static class SectionedItem extends SectionItem {
        private final int firstPosition;
        private int sectionedPosition;

        public SectionedItem(int firstPosition, CharSequence title) {
            super(firstPosition, title);
            this.firstPosition = firstPosition;
        }

        public int getFirstPosition() {
            return firstPosition;
        }

        /**
         * Returns the first position, the same value as getFirstPosition.
         */
        public int getCount() {
            return firstPosition;
        }

        public void setSectionedPosition(int sectionedPosition) {
            this.sectionedPosition = sectionedPosition;
        }
    }

    public SimpleSectionedRecyclerViewAdapter(Context context, int sectionLayoutRes, int sectionTv,
            RecyclerView.Adapter wrappedAdapter) {
        super(context, sectionLayoutRes, sectionTv, wrappedAdapter);
    }
}
