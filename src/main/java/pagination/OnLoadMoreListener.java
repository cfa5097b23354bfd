package pagination;

/**
 * Told when a paginated list reaches its end and wants the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
