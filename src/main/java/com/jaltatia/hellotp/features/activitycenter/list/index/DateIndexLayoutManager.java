/*
 * A LinearLayoutManager for the date index that keeps a selected index and a page size, and slows
 * smooth scrolling with its own scroller. onSaveInstanceState wraps the parent state together with
 * both fields in SavedState. onRestoreInstanceState unwraps that object, restores the two fields,
 * and then hands the inner state back to the parent. getPageSize measures the page lazily from the
 * visible positions.
 */
package com.jaltatia.hellotp.features.activitycenter.list.index;

import android.content.Context;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class DateIndexLayoutManager extends LinearLayoutManager {

    private RecyclerView.SmoothScroller scroller;
    /**
     * Only stored and returned here; the layout itself never reads it.
     */
    private int selectedDateIndex = 0;
    /**
     * Zero means not yet measured, so getPageSize keeps recomputing while it stays 0.
     */
    private int pageSize = 0;

    public DateIndexLayoutManager(Context context) {
        super(context);
    }

    public DateIndexLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public DateIndexLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSelectedDateIndex(int selectedDateIndex) {
        this.selectedDateIndex = selectedDateIndex;
    }

    /**
     * Restores state written by onSaveInstanceState(); any other Parcelable is passed straight to the parent so
     * foreign state still restores.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable goes to the parent unchanged, and the two fields keep their current
        // values.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        this.selectedDateIndex = savedState.selectedDateIndex;
        this.pageSize = savedState.pageSize;
        super.onRestoreInstanceState(savedState.getSuperState());
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // One scroller is created from the first RecyclerView's context and reused; each call just
        // retargets it.
        if (scroller == null) {
            scroller = new DateIndexSmoothScroller(recyclerView.getContext());
        }

        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public int getSelectedDateIndex() {
        return selectedDateIndex;
    }

    public int getPageSize() {
        if (pageSize == 0) {
            // Gives the gap between the last and first visible positions, not the visible count.
            // Seven cells at positions 3 to 9 give 6. With nothing laid out, both calls return -1,
            // so the result is 0 and measurement is retried on the next call.
            pageSize = findLastVisibleItemPosition() - findFirstVisibleItemPosition();
        }
        return pageSize;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState savedState = new SavedState(superState);
        savedState.selectedDateIndex = selectedDateIndex;
        savedState.pageSize = pageSize;
        return savedState;
    }

    private class DateIndexSmoothScroller extends LinearSmoothScroller {
        public DateIndexSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 400 dpi this is 200/400 = 0.5, so a 1000 px scroll runs
            // for about 500 ms at full speed.
            return (float) 200 / (float) displayMetrics.densityDpi;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // A value of 1 is LinearSmoothScroller.SNAP_TO_END, so the target item is aligned with
            // the end edge of the list.
            return 1;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the layout manager so the scroll direction follows its orientation and
            // reverseLayout.
            return DateIndexLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }

    static class SavedState implements Parcelable {

        // Stands in for a missing superclass state read from a parcel
        public static final SavedState EMPTY_STATE = new SavedState() {
        };

        Parcelable superState = null;
        int selectedDateIndex = 0;
        int pageSize = 0;

        SavedState() {
        }

        protected SavedState(Parcel in) {
            // A null parent state read from the parcel becomes EMPTY_STATE, so getSuperState on an
            // unparcelled object is never null.
            Parcelable superState = in.readParcelable(LinearLayoutManager.class.getClassLoader());
            this.superState = superState != null ? superState : EMPTY_STATE;
            // Reads must follow the order used by writeToParcel: parent state, then index, then
            // page size.
            selectedDateIndex = in.readInt();
            pageSize = in.readInt();
        }

        SavedState(Parcelable superState) {
            // Wrapping EMPTY_STATE stores null in its place.
            this.superState = superState != EMPTY_STATE ? superState : null;
        }

        public Parcelable getSuperState() {
            return superState;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(superState, flags);
            dest.writeInt(selectedDateIndex);
            dest.writeInt(pageSize);
        }

        /**
         * Parcelable requires this static field to recreate SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
