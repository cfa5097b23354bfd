/*
 * Estimates how far a ScrollView, ListView or RecyclerView has scrolled from its top, or how much
 * is left below. For lists it assumes every row has the height of the first or last visible child
 * and adds how far that child sits past the view edge. Null views, other types, lists with no
 * children or no adapter give 0.
 */
package ui.scroll;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {
    public ScrollHelper() {
    }

    // fromTop: distance scrolled from the top; otherwise the distance left to the bottom
    public int getScrollOffset(View view, boolean fromTop) {
        if (view == null) {
            return 0;
        } else if (view instanceof ScrollView) {
            if (fromTop) {
                return view.getScrollY();
            } else {
                ScrollView scrollView = (ScrollView)view;
                View child = scrollView.getChildAt(0);
                int height = scrollView.getHeight();
                // Example: child bottom 2000, height 800, scrollY 900 leaves 2000 - 1700 = 300.
                return child.getBottom() - (height + scrollView.getScrollY());
            }
        } else if (view instanceof ListView) {
            ListView listView = (ListView)view;
            if (listView.getChildCount() > 0) {
                if (listView.getAdapter() == null) {
                    return 0;
                }

                int index;
                if (fromTop) {
                    index = 0;
                    View first = listView.getChildAt(index);
                    // Rows above times row height, plus the hidden part of the first row; e.g.
                    // position 5, height 100, top -30 gives 530.
                    return listView.getFirstVisiblePosition() * first.getHeight() - first.getTop();
                } else {
                    index = listView.getChildCount() - 1;
                    View last = listView.getChildAt(index);
                    // index is reused here as the number of rows after the last visible one.
                    index = listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1;
                    // Example: 20 items, last visible 14, height 100, bottom 950 in a 900-tall
                    // list gives 5 * 100 + 50 = 550.
                    return index * last.getHeight() + last.getBottom() - listView.getHeight();
                }
            } else {
                return 0;
            }
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView)view;
            if (recyclerView.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (recyclerView.getAdapter() == null) {
                    return 0;
                } else {
                    int index;
                    if (fromTop) {
                        index = 0;
                        View first = recyclerView.getChildAt(index);
                        // Decorated sizes include item decoration insets; e.g. layout position 3,
                        // height 120, top -40 gives 360 + 40 = 400.
                        return recyclerView.getChildLayoutPosition(first) * layoutManager.getDecoratedMeasuredHeight(first) - layoutManager.getDecoratedTop(first);
                    } else {
                        index = recyclerView.getChildCount() - 1;
                        View last = recyclerView.getChildAt(index);
                        // Multiplies by the number of rows after the last visible child.
                        index = recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(last) - 1;
                        // Example: 10 items, last at position 7, height 120, bottom 1000, view
                        // height 960 gives 240 + 40 = 280.
                        return index * layoutManager.getDecoratedMeasuredHeight(last) + layoutManager.getDecoratedBottom(last) - recyclerView.getHeight();
                    }
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
