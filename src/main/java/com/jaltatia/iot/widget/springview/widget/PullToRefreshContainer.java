package com.jaltatia.iot.widget.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the content views given in the layout (usually one scrolling list) and lets the user pull
 * them down past the header set by {@link #setHeader} to refresh, or pull them up at their end to
 * load more when the footer is enabled. The content follows the finger at half speed; the header
 * sits just above it.
 */
public class PullToRefreshContainer extends FrameLayout {

    /** Told when a pull was released past the header's limit, or past the limit at the end. */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Supplies the header view and its heights, and is told when a refresh starts and ends. */
    public interface DragHandler {
        View getView(LayoutInflater inflater, ViewGroup parent);

        /** Pull distance past which releasing starts a refresh. */
        int getDragLimitHeight(View view);

        /** Farthest the content can be pulled. */
        int getDragMaxHeight(View view);

        int getType();

        void onStartAnim();

        int getDragSpringHeight(View view);

        /** Offset the content is held at while refreshing. */
        int getDragRefreshHeight(View view);

        void onFinishAnim();
    }

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 250L;

    private DragHandler header;
    private View headerView;
    private RefreshListener listener;
    private boolean enableHeader = true;
    private boolean enableFooter = true;
    private boolean hasViewScroll;
    private boolean refreshing;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    // Current offset of the content: positive pulled down, negative pulled up.
    private float offset;
    private ValueAnimator animator;

    public PullToRefreshContainer(Context context) {
        this(context, null);
    }

    public PullToRefreshContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeader(DragHandler header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layoutOffset();
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setEnableHeader(boolean enable) {
        enableHeader = enable;
    }

    public void setEnableFooter(boolean enable) {
        enableFooter = enable;
    }

    /** While the content reports itself scrolled, a pull does not start. */
    public void setHasViewScroll(boolean hasViewScroll) {
        this.hasViewScroll = hasViewScroll;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header as refreshing and calls onRefresh, as if the user had pulled. */
    public void autoRefresh() {
        if (refreshing || header == null) {
            return;
        }
        post(() -> startRefresh());
    }

    /** Shows the header as refreshing without calling onRefresh; the caller loads itself. */
    public void beginRefresh() {
        if (refreshing || header == null) {
            return;
        }
        post(() -> showRefreshing());
    }

    /** Ends a refresh or load-more and springs the content back. */
    public void finishRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (header != null) {
            header.onFinishAnim();
        }
        animateTo(0f);
    }

    private void showRefreshing() {
        refreshing = true;
        header.onStartAnim();
        animateTo(refreshHeight());
    }

    private void startRefresh() {
        showRefreshing();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Whether a content child (any child but the header) can still scroll that way. */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    private int headerHeight() {
        return headerView == null ? 0 : headerView.getHeight();
    }

    private int limitHeight() {
        int limit = header == null ? 0 : header.getDragLimitHeight(headerView);
        return limit > 0 ? limit : headerHeight();
    }

    private int maxHeight() {
        int max = header == null ? 0 : header.getDragMaxHeight(headerView);
        return max > 0 ? max : headerHeight() * 3;
    }

    private int refreshHeight() {
        int height = header == null ? 0 : header.getDragRefreshHeight(headerView);
        return height > 0 ? height : limitHeight();
    }

    private boolean canPullDown() {
        return enableHeader && header != null && !hasViewScroll && !contentCanScroll(-1);
    }

    private boolean canPullUp() {
        return enableFooter && !contentCanScroll(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    dragging = true;
                    lastY = ev.getY();
                    if (animator != null) {
                        animator.cancel();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offset += (ev.getY() - lastY) * DRAG_RATE;
                lastY = ev.getY();
                int max = maxHeight();
                offset = Math.max(enableFooter ? -max : 0, Math.min(enableHeader ? max : 0, offset));
                layoutOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private void onRelease() {
        int limit = limitHeight();
        if (offset >= limit && limit > 0) {
            startRefresh();
        } else if (offset <= -limit && limit > 0) {
            refreshing = true;
            animateTo(-refreshHeight());
            if (listener != null) {
                listener.onLoadMore();
            }
        } else {
            animateTo(0f);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            layoutOffset();
        });
        animator.start();
    }

    private void layoutOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                child.setTranslationY(offset);
            }
        }
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0f, offset) - headerHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutOffset();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
