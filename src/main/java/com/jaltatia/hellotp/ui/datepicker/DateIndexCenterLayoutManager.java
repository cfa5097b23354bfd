/*
 * Lays out items as a LinearLayoutManager does, but smooth scrolling brings the target item's
 * center to the center of the RecyclerView. One CenterSmoothScroller is created on first use and
 * reused for every later call. Saved state wraps the parent's state in a SavedState that also
 * parcels scrollPosition and scrollOffset. Restore unwraps it in the reverse order.
 */
package com.jaltatia.hellotp.ui.datepicker;

import android.content.Context;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class DateIndexCenterLayoutManager extends LinearLayoutManager {

    /**
     * In this class these two are only copied into and out of SavedState; nothing here changes
     * them otherwise.
     */
    private int scrollPosition = 0;
    private int scrollOffset = 0;
    private RecyclerView.SmoothScroller smoothScroller;

    public DateIndexCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public DateIndexCenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onRestoreInstanceState(Parcelable savedState) {
        // State of any other type goes to the parent unchanged.
        if (!(savedState instanceof DateIndexCenterLayoutManager.SavedState)) {
            super.onRestoreInstanceState(savedState);
        } else {
            DateIndexCenterLayoutManager.SavedState ss = (DateIndexCenterLayoutManager.SavedState) savedState;
            this.scrollPosition = ss.position;
            this.scrollOffset = ss.offset;
            // The parent is restored from the inner state once this class's own fields are copied
            // out.
            super.onRestoreInstanceState(ss.getSuperState());
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        DateIndexCenterLayoutManager.SavedState ss = new DateIndexCenterLayoutManager.SavedState(superState);
        ss.position = this.scrollPosition;
        ss.offset = this.scrollOffset;
        return ss;
    }

    /**
     * Smoothly scroll to {@param position}.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        try {
            // Built lazily with the RecyclerView's context, then retargeted on each call.
            if (smoothScroller == null) {
                smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            }
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        } catch (Exception e) {
            // Any exception from starting the scroll is printed and swallowed, so a failed scroll
            // leaves the list where it was.
            e.printStackTrace();
        }
    }

    static class SavedState implements Parcelable {
        /**
         * Sentinel for a missing parent state: the Parcel constructor stores it when the parcel
         * held null, and the Parcelable constructor turns it back into null.
         */
        public static final DateIndexCenterLayoutManager.SavedState EMPTY_STATE = new DateIndexCenterLayoutManager.SavedState() {
        };
        Parcelable superState = null;
        int position = 0;
        int offset = 0;

        SavedState() {
        }

        SavedState(Parcelable superState) {
            this.superState = superState == EMPTY_STATE ? null : superState;
        }

        public Parcelable getSuperState() {
            return this.superState;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in the Parcel constructor: parent state,
            // position, offset.
            dest.writeParcelable(this.superState, flags);
            dest.writeInt(this.position);
            dest.writeInt(this.offset);
        }

        protected SavedState(Parcel in) {
            // LinearLayoutManager's class loader is passed so the parent's own saved state can be
            // unparceled.
            Parcelable superState = in.readParcelable(LinearLayoutManager.class.getClassLoader());
            this.superState = superState != null ? superState : EMPTY_STATE;
            this.position = in.readInt();
            this.offset = in.readInt();
        }

        public static final Parcelable.Creator<DateIndexCenterLayoutManager.SavedState> CREATOR = new Parcelable.Creator<DateIndexCenterLayoutManager.SavedState>() {
            @Override
            public DateIndexCenterLayoutManager.SavedState createFromParcel(Parcel in) {
                return new DateIndexCenterLayoutManager.SavedState(in);
            }

            @Override
            public DateIndexCenterLayoutManager.SavedState[] newArray(int size) {
                return new DateIndexCenterLayoutManager.SavedState[size];
            }
        };
    }


    private class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Distance that moves the view's center onto the box's center, ignoring
            // snapPreference. A box of 0..1000 (center 500) and a view at 100..200 (center 150)
            // gives 350.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_END;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // densityDpi is pixels per inch, so this is 200 ms per inch: at 480 dpi, about 0.417
            // ms per pixel, so 1000 px takes about 417 ms.
            return 200f / displayMetrics.densityDpi;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Direction comes from the enclosing layout manager, so orientation and reverse layout
            // are taken into account.
            return DateIndexCenterLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
