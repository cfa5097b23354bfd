/*
 * The caller's adapter is wrapped in an inner adapter that adds one footer column after its items
 * and forwards their changes, so data positions stay unchanged. A scroll listener asks for the
 * next page when the last visible position nears the wrapped count, but at most once for each
 * count. A touch override measures the sideways pull between finger down and finger up and asks
 * for a reload. Further reloads stop until setRefreshing(false) is called. Both checks work only
 * with a LinearLayoutManager.
 */
package com.jaltatia.hellotp.ui.pagination.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pagination.OnLoadMoreListener;
import pagination.OnRefreshListener;

/**
 * Horizontal list that asks for the next page when its last item comes into view and for a reload when pulled past its first item; a footer item shows while a page loads.
 */
public class TPPaginationHorizontalRecyclerView extends RecyclerView {

    /**
     * View type of the footer column; the wrapped adapter must never return this value, or its
     * items would be treated as the footer.
     */
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * One footer view for the whole list, built in the constructor; callers can restyle it through
     * getLoadMoreFooterView.
     */
    private FrameLayout loadMoreFooterView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when a pull fires onRefresh and kept until setRefreshing(false); while it is true, pulls
     * are ignored.
     */
    private boolean refreshing;
    /**
     * X of the last ACTION_DOWN, used as the start of the pull when the finger lifts.
     */
    private float downX;
    /**
     * Count, footer included, at which onLoadMore last fired; -1 means no request yet. A new
     * request needs a different count.
     */
    private int loadMoreRequestedAtCount = -1;

    public TPPaginationHorizontalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TPPaginationHorizontalRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TPPaginationHorizontalRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadMoreFooterView = new FrameLayout(context);
        // Wraps the progress bar in width and fills the list's height, so the footer reads as one
        // more column of the horizontal list.
        loadMoreFooterView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadMoreFooterView.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LayoutManager layoutManager = getLayoutManager();
                Adapter adapter = getAdapter();
                // With 20 data items the count is 21: once position 19 is visible, onLoadMore
                // fires and 21 is stored. Further scrolling stays silent until inserts or removals
                // change the count, or a full change resets the stored value.
                if (onLoadMoreListener != null && adapter != null && layoutManager instanceof LinearLayoutManager
                        && adapter.getItemCount() != loadMoreRequestedAtCount
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadMoreRequestedAtCount = adapter.getItemCount();
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setIAdapter(Adapter adapter) {
        // A new list starts with no request recorded, so the first time it reaches its end it can
        // ask for a page.
        loadMoreRequestedAtCount = -1;
        setAdapter(new LoadMoreFooterAdapter(adapter));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public FrameLayout getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    /**
     * Callers set this back to false when a reload finishes, which makes pull to refresh work
     * again.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && onRefreshListener != null
                && getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            // Pulling away from the first item: rightwards in a normal list, leftwards in a reversed one.
            float pulled = (e.getX() - downX) * (layoutManager.getReverseLayout() ? -1 : 1);
            // Needs the first item fully in view and a pull longer than the touch slop: with a
            // slop of 24 px, a 30 px drag away from the first item fires, a 20 px one does not.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                    && pulled > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                refreshing = true;
                onRefreshListener.onRefresh();
            }
        }
        // The event always reaches RecyclerView, so normal scrolling and flinging work whether or
        // not a refresh fired.
        return super.onTouchEvent(e);
    }

    private class LoadMoreFooterAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> adapter;
        /**
         * Only one holder can exist because there is only one footer view; it is handed out each
         * time the footer column is created.
         */
        private ViewHolder footerHolder;

        @SuppressWarnings("unchecked")
        LoadMoreFooterAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Forwards changes at the same positions, which holds because the footer sits after
            // every data item; a move is sent on as a full data set change.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A page has arrived, so reaching the end may ask for the next one again.
                    loadMoreRequestedAtCount = -1;
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One more than the wrapped count, so an empty wrapped adapter still shows the footer
            // alone at position 0.
            return adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == adapter.getItemCount() ? TYPE_LOAD_MORE_FOOTER : adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != TYPE_LOAD_MORE_FOOTER) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (footerHolder == null) {
                footerHolder = new ViewHolder(loadMoreFooterView) {
                };
            }
            return footerHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The footer column has nothing to bind, so it is skipped.
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }
    }
}
